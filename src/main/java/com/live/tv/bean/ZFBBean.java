/*
 * Three private string fields, null until filled reflectively (by Gson or Java deserialization, as
 * Serializable allows) and read through getters; no setters exist.
 */
package com.live.tv.bean;

import java.io.Serializable;

public class ZFBBean implements Serializable {
    private String alipay;
    private String relname;
    private String alipay_id;

    public String getAlipay() {
        return alipay;
    }

    public String getRelname() {
        return relname;
    }

    public String getAlipay_id() {
        return alipay_id;
    }
}
