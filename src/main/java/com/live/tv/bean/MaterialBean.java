/*
 * A merchant's application state and merchant name, both read-only strings.
 */
package com.live.tv.bean;

public class MaterialBean {
    private String apply_state;
    private String merchants_name;

    public String getApply_state() {
        return apply_state;
    }

    public String getMerchants_name() {
        return merchants_name;
    }
}
