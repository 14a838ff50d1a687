/*
 * Holds one recharge-side record and builds its row text: a label from type, a price or VIP
 * length, whole-number amounts, and a formatted creation time.
 */
package com.obderen.business.payment.ui.record;

import com.obderen.component.text.utils.TextFormatUtil;

public class RechargeRecordData {

    /*
    "type": 0-书币充值；1-签到赠送；2-vip充值;3-任务赠送
    */
    public int type;
    public String vip_days;
    public double price;
    public double coin_num;
    public double ticket_num;
    public String created_at;

    public int getType() {
        return type;
    }

    public String getName() {
        // Types 1, 2 and 3 get their own labels. 0 and any other value fall back to the coin
        // recharge label.
        return type == 1 ? "签到" : type == 2 ? "VIP充值" : type == 3 ? "任务" : "书币充值";
    }

    public String getPrice() {
        // The price is divided by 100 and printed as a double, so 600 gives "￥6.0". A type-0
        // record with price 0 gives an empty string, as do types 1 and 3.
        if (price > 0 && type == 0) {
            return String.format("￥%s", price / 100);
        } else if (type == 2) {
            return String.format("VIP%s天", vip_days);
        }
        return "";
    }

    public String getDescribe() {
        StringBuilder coinBuilder = new StringBuilder();
        if (coin_num > 0) {
            coinBuilder.append((int) coin_num).append("书币");
        }
        if (ticket_num > 0) {
            // Tickets are joined with "+", so tickets alone give a string that starts with "+".
            coinBuilder.append("+").append((int) ticket_num).append("阅读券");
        }
        return coinBuilder.toString();
    }

    public int getCoinNum() {
        return (int) coin_num;
    }

    public int getTicketNum() {
        return (int) ticket_num;
    }

    public String getCreatedTime() {
        return TextFormatUtil.formatDate(created_at, "yyyy-MM-dd HH:mm");
    }

}
