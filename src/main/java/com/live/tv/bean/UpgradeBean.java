/*
 * A version string and an address, both read-only.
 */
package com.live.tv.bean;

public class UpgradeBean {
    private String version;
    private String url;

    public String getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
