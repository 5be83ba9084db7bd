/*
 * Moves one gift through a Parcel: CREATOR reads the three strings and the checked flag in exactly
 * the order writeToParcel writes them, so both lists must change together.
 */
package com.live.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gift of the gift dialog; is_running "1" closes the dialog on send, "2" keeps the choice.
 */
public class GiftBeans implements Parcelable {

    public static final Creator<GiftBeans> CREATOR = new Creator<GiftBeans>() {
        @Override
        public GiftBeans createFromParcel(Parcel source) {
            GiftBeans giftBeans = new GiftBeans();
            giftBeans.name = source.readString();
            giftBeans.price = source.readString();
            giftBeans.is_running = source.readString();
            // The boolean travels as an int: 1 reads back as checked, any other value as
            // unchecked.
            giftBeans.ischecked = source.readInt() == 1;
            return giftBeans;
        }

        @Override
        public GiftBeans[] newArray(int size) {
            return new GiftBeans[size];
        }
    };

    private String name;
    private String price;
    private String is_running;
    private boolean ischecked;

    @Override
    public int describeContents() {
        // Zero because the parcel holds only strings and an int, no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(is_running);
        dest.writeInt(ischecked ? 1 : 0);
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getIs_running() {
        return is_running;
    }

    public boolean ischecked() {
        return ischecked;
    }

    /**
     * The gift grid calls this on each tap, true for the tapped gift and false for every other
     * gift in the list.
     */
    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
