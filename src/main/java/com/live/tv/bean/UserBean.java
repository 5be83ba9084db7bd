/*
 * The logged-in user's member id and app token, stored under "userbean" and read back at launch.
 */
package com.live.tv.bean;

public class UserBean {
    private String member_id;
    private String app_token;

    public String getMember_id() {
        return member_id;
    }

    public String getApp_token() {
        return app_token;
    }
}
