/*
 * Carries the eighteen string fields of a started live session and makes them Parcelable, so an
 * instance can be passed in an Intent or Bundle. writeToParcel writes every field in one fixed
 * order, and CREATOR.createFromParcel reads them back in exactly that order into a new instance.
 * The Parcel stores no field names, so the two sequences must match one for one. The accessors
 * only get and set fields, with no checks. Null values survive the round trip because Parcel's
 * string methods accept and return null.
 */
package com.live.tv.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StartLiveBean  implements Parcelable{

    /**
     * The Android framework looks up this public static field named CREATOR to rebuild instances,
     * so renaming it or making it non-static breaks unparceling at run time.
     */
    public static final Creator<StartLiveBean> CREATOR = new Creator<StartLiveBean>() {
        @Override
        public StartLiveBean createFromParcel(Parcel source) {

            // Uses the implicit no-argument constructor and then assigns the private fields
            // directly, which is legal because this anonymous class is nested inside
            // StartLiveBean.
            StartLiveBean startLiveBean = new StartLiveBean();
            // The read order mirrors writeToParcel line for line. If one side gains or loses a
            // field, every later value shifts: dropping the play_address read would leave
            // play_address null and fill room_id with the written play_address value, and so on
            // down the list.
            startLiveBean.nums = source.readString();
            startLiveBean.push_flow_address = source.readString();
            startLiveBean.play_address = source.readString();
            startLiveBean.room_id = source.readString();
            startLiveBean.ID = source.readString();
            startLiveBean.money = source.readString();
            startLiveBean.start_time = source.readString();
            startLiveBean.url = source.readString();
            startLiveBean.qrcode_path = source.readString();
            startLiveBean.live_id = source.readString();
            startLiveBean.time = source.readString();
            startLiveBean.qiniu_room_id = source.readString();
            startLiveBean.qiniu_room_name = source.readString();
            startLiveBean.qiniu_token = source.readString();
            startLiveBean.is_wheat = source.readString();
            startLiveBean.grade_img = source.readString();
            startLiveBean.name = source.readString();
            // share_url is read last because it is written last, so a newly added field must go at
            // the same position on both sides.
            startLiveBean.share_url = source.readString();
            return startLiveBean;
        }

        @Override
        public StartLiveBean[] newArray(int size) {
            // Returns an array of nulls, sized for Parcel's typed-array readers to fill.
            return new StartLiveBean[size];
        }
    };

    private String nums;
    private String push_flow_address;
    private String play_address;
    private String room_id;
    private String ID;
    private String money;
    private String start_time;
    private String url;
    private String qrcode_path;
    private String live_id;
    private String time;
    private String qiniu_room_id;
    private String qiniu_room_name;
    private String qiniu_token;
    private String is_wheat;
    private String grade_img;
    private String name;
    private String share_url;

    /**
     * share_url's accessors sit apart from the others, but it is parceled like every other field,
     * as the final entry.
     */
    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors, which holds because every field is a
        // String.
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write sequence defines the parcel layout, and createFromParcel must read in the
        // same order. The flags argument is not used.
        dest.writeString(this.nums);
        dest.writeString(this.push_flow_address);
        dest.writeString(this.play_address);
        dest.writeString(this.room_id);
        dest.writeString(this.ID);
        dest.writeString(this.money);
        dest.writeString(this.start_time);
        dest.writeString(this.url);
        dest.writeString(this.qrcode_path);
        dest.writeString(this.live_id);
        dest.writeString(this.time);
        dest.writeString(this.qiniu_room_id);
        dest.writeString(this.qiniu_room_name);
        dest.writeString(this.qiniu_token);
        dest.writeString(this.is_wheat);
        dest.writeString(this.grade_img);
        dest.writeString(this.name);
        dest.writeString(this.share_url);
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getPush_flow_address() {
        return push_flow_address;
    }

    public void setPush_flow_address(String push_flow_address) {
        this.push_flow_address = push_flow_address;
    }

    public String getPlay_address() {
        return play_address;
    }

    public void setPlay_address(String play_address) {
        this.play_address = play_address;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getQrcode_path() {
        return qrcode_path;
    }

    public void setQrcode_path(String qrcode_path) {
        this.qrcode_path = qrcode_path;
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getQiniu_room_id() {
        return qiniu_room_id;
    }

    public void setQiniu_room_id(String qiniu_room_id) {
        this.qiniu_room_id = qiniu_room_id;
    }

    public String getQiniu_room_name() {
        return qiniu_room_name;
    }

    public void setQiniu_room_name(String qiniu_room_name) {
        this.qiniu_room_name = qiniu_room_name;
    }

    public String getQiniu_token() {
        return qiniu_token;
    }

    public void setQiniu_token(String qiniu_token) {
        this.qiniu_token = qiniu_token;
    }

    public String getIs_wheat() {
        return is_wheat;
    }

    public void setIs_wheat(String is_wheat) {
        this.is_wheat = is_wheat;
    }

    public String getGrade_img() {
        return grade_img;
    }

    public void setGrade_img(String grade_img) {
        this.grade_img = grade_img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
