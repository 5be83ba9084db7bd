/*
 * Id and name have getters only; type alone has a setter, so the chosen state is the one value a
 * screen changes in place.
 */
package com.live.tv.bean;

/**
 * A business tag; type 1 is chosen, 2 is not.
 */
public class AllclassBean {
    private String class_id;
    private String class_name;
    private int type;

    public String getClass_id() {
        return class_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
