/*
 * A status string and an info message, both read-only.
 */
package com.live.tv.bean;

public class OKLiveBean {
    private String status;
    private String info;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
