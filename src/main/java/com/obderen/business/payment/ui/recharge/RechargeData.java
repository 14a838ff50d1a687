/*
 * Plain record for one recharge product as received from the pay config request, with helpers for
 * display.
 */
package com.obderen.business.payment.ui.recharge;

public class RechargeData {
    public int id;
    public double price;
    public long coin_num;
    public long ticket_num;
    public String label;
    public String label_name;

    public int getId() {
        return id;
    }

    /**
     * Joins the two amounts: 100 coins and 20 tickets give "100书币+20阅读券", only coins give "100书币",
     * and only tickets give "+20阅读券".
     */
    public String getCoin() {
        StringBuilder sb = new StringBuilder();
        if (coin_num > 0) {
            sb.append(coin_num).append("书币");
        }
        if (ticket_num > 0) {
            sb.append("+").append(ticket_num).append("阅读券");
        }
        return sb.toString();
    }

    public double getPrice() {
        return price;
    }

    public String getLabelName() {
        // Null becomes "", which the adapter treats as no label.
        return label_name == null ? "" : label_name;
    }
}
