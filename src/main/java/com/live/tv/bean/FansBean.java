/*
 * One fan's avatar address, user name and signature, each a string that stays null unless set.
 */
package com.live.tv.bean;

public class FansBean {
    private String header_img;
    private String username;
    private String signature;

    public String getHeader_img() {
        return header_img;
    }

    public String getUsername() {
        return username;
    }

    public String getSignature() {
        return signature;
    }
}
