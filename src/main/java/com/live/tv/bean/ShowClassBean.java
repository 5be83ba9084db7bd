/*
 * One category's name, colour and image address, each a string; the colour is not parsed here.
 */
package com.live.tv.bean;

public class ShowClassBean {
    private String class_name;
    private String class_color;
    private String class_img;

    public String getClass_name() {
        return class_name;
    }

    public String getClass_color() {
        return class_color;
    }

    public String getClass_img() {
        return class_img;
    }
}
