/*
 * Holds one purchase record and builds its display text: the chapter name as title, the formatted
 * time plus the book name as description, amounts cut to whole numbers, and consume type 3 flagged
 * as expired.
 */
package com.obderen.business.payment.ui.record;

import com.obderen.component.text.utils.TextFormatUtil;

public class PurchaseRecordData {

    public int consume_type;
    public String chapter_name;
    public String book_name;
    public double coin_num;
    public double ticket_num;
    public String created_at;


    public String getPurchaseName() {
        return chapter_name;
    }

    public String getPurchaseDescribe() {
        return String.format("%s《%s》", TextFormatUtil.formatDate(created_at, "yyyy-MM-dd HH:mm"), book_name);
    }

    /**
     * The cast drops the fraction, so 12.9 becomes 12.
     */
    public int getCoinNum() {
        return (int) coin_num;
    }

    public int getTicketNum() {
        return (int) ticket_num;
    }

    public boolean isTicketExpired() {
        return consume_type == 3;
    }

    /**
     * Coins come first and tickets follow after a "-", so 5 coins and 2 tickets give "5书币-2阅读券".
     * Tickets alone give a string that starts with "-".
     */
    public String getPurchaseCoin() {
        StringBuilder coinBuilder = new StringBuilder();
        if (coin_num > 0) {
            // Appends the int value, so 5 coins prints as "5书币", as getDescribe in
            // RechargeRecordData does.
            coinBuilder.append(getCoinNum()).append("书币");
        }
        if (ticket_num > 0) {
            coinBuilder.append("-").append(getTicketNum()).append("阅读券");
        }
        return coinBuilder.toString();
    }


}
