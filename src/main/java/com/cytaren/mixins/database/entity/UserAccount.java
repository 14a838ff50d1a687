/*
 * Account balances and VIP state for a user, held in public fields with getters.
 */
package com.cytaren.mixins.database.entity;

public class UserAccount {

    public String user_id;

    public long coin_balance;

    public long ticket_balance;

    public int is_vip;

    public String vip_expired_at;

    public long getCoinBalance() {
        return coin_balance;
    }

    public long getTicketBalance() {
        return ticket_balance;
    }

    /**
     * Returns the raw is_vip integer rather than a boolean.
     */
    public int IsVip() {
        return is_vip;
    }

    public String getVipExpiredAt() {
        return vip_expired_at;
    }

    @Override
    public String toString() {
        // The output carries the UserLoginAccount prefix and lists all five fields.
        return "UserLoginAccount{" +
                ", user_id='" + user_id + '\'' +
                ", coin_balance=" + coin_balance +
                ", ticket_balance=" + ticket_balance +
                ", is_vip=" + is_vip +
                ", vip_expired_at=" + vip_expired_at +
                '}';
    }
}
