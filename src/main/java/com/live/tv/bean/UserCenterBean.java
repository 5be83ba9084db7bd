/*
 * Carries a user's profile, counts and earnings between screens through a Parcel. writeToParcel
 * writes the seventeen strings in one fixed order and CREATOR reads them back in that same order.
 * The class has no setters, so the shown code fills a bean only through createFromParcel.
 */
package com.live.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user's profile and earnings; written to and read from a Parcel in field order.
 */
public class UserCenterBean implements Parcelable {

    /**
     * Rebuilds a bean by reading strings by position: the nth read gets the nth value written, so
     * this list must match writeToParcel entry for entry.
     */
    public static final Creator<UserCenterBean> CREATOR = new Creator<UserCenterBean>() {
        @Override
        public UserCenterBean createFromParcel(Parcel source) {
            UserCenterBean bean = new UserCenterBean();
            // Parcel strings carry no field names; if one read is added, dropped or moved, every
            // later field takes its neighbour's value, so swapping this read with the next would
            // put the signature into username.
            bean.username = source.readString();
            bean.signature = source.readString();
            bean.header_img = source.readString();
            bean.follow_to = source.readString();
            bean.today_earnings = source.readString();
            bean.yesterday_earnings = source.readString();
            bean.month_earnings = source.readString();
            bean.get_count = source.readString();
            bean.zan = source.readString();
            bean.apply_state = source.readString();
            bean.hx_username = source.readString();
            bean.member_id = source.readString();
            bean.sex = source.readString();
            bean.is_fans = source.readString();
            bean.ID = source.readString();
            bean.follow = source.readString();
            bean.give_count = source.readString();
            // A field added to the class but not read here stays null after unparcelling, even
            // when it was set before writing.
            return bean;
        }

        @Override
        public UserCenterBean[] newArray(int size) {
            return new UserCenterBean[size];
        }
    };

    /**
     * Every value, counts and earnings included, is a string, so a screen that adds or compares
     * them must parse first, and any of them may be null.
     */
    private String username;
    private String signature;
    private String header_img;
    private String follow_to;
    private String today_earnings;
    private String yesterday_earnings;
    private String month_earnings;
    private String get_count;
    private String zan;
    private String apply_state;
    private String hx_username;
    private String member_id;
    private String sex;
    private String is_fans;
    private String ID;
    private String follow;
    private String give_count;

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with createFromParcel; a field written here must be read
        // there at the same position.
        dest.writeString(username);
        dest.writeString(signature);
        dest.writeString(header_img);
        dest.writeString(follow_to);
        dest.writeString(today_earnings);
        dest.writeString(yesterday_earnings);
        dest.writeString(month_earnings);
        dest.writeString(get_count);
        dest.writeString(zan);
        dest.writeString(apply_state);
        dest.writeString(hx_username);
        dest.writeString(member_id);
        dest.writeString(sex);
        dest.writeString(is_fans);
        dest.writeString(ID);
        dest.writeString(follow);
        dest.writeString(give_count);
    }

    public String getUsername() {
        return username;
    }

    public String getSignature() {
        return signature;
    }

    public String getHeader_img() {
        return header_img;
    }

    public String getFollow_to() {
        return follow_to;
    }

    public String getToday_earnings() {
        return today_earnings;
    }

    public String getYesterday_earnings() {
        return yesterday_earnings;
    }

    public String getMonth_earnings() {
        return month_earnings;
    }

    public String getGet_count() {
        return get_count;
    }

    public String getZan() {
        return zan;
    }

    public String getApply_state() {
        return apply_state;
    }

    public String getHx_username() {
        return hx_username;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getSex() {
        return sex;
    }

    public String getIs_fans() {
        return is_fans;
    }

    public String getID() {
        return ID;
    }

    public String getFollow() {
        return follow;
    }

    public String getGive_count() {
        return give_count;
    }
}
