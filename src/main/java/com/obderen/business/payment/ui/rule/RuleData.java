package com.obderen.business.payment.ui.rule;

/**
 * One gift of api/v1/book/reward/items: its name and what it costs in coins.
 */
public class RuleData {
    public String id;
    public String name;
    public long coin_num;

    public String getName() {
        return name == null ? "" : name;
    }

    public String getCoin() {
        return coin_num + "书币";
    }
}
