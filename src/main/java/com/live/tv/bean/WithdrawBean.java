/*
 * Holds the three values the my_wallet request decodes its payload into. All of them are kept as
 * strings, so callers that compare or add amounts must parse them first.
 */
package com.live.tv.bean;

public class WithdrawBean {

    private String all_fire;
    private String all_get_money;
    private String lowest_limit;

    public String getAll_fire() {
        return all_fire;
    }

    public void setAll_fire(String all_fire) {
        this.all_fire = all_fire;
    }

    public String getAll_get_money() {
        return all_get_money;
    }

    public void setAll_get_money(String all_get_money) {
        this.all_get_money = all_get_money;
    }

    public String getLowest_limit() {
        return lowest_limit;
    }

    public void setLowest_limit(String lowest_limit) {
        this.lowest_limit = lowest_limit;
    }
}
