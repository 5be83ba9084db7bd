/*
 * Lazily created, process-wide holder for one UserBean, so all code reaching getSpSingleInstance
 * reads and writes the same user.
 */
package com.live.tv.util;

import com.live.tv.bean.UserBean;

public class SpSingleInstance {
    private static SpSingleInstance sp;
    /**
     * Null until set; it is public, so it can also be read or replaced directly without the
     * setter.
     */
    public UserBean userBean;


    /**
     * Private so that instances come only from getSpSingleInstance.
     */
    private SpSingleInstance() {
    }

    /**
     * Synchronized so two threads making the first call cannot each build an instance; every later
     * call returns the same object.
     */
    public static synchronized SpSingleInstance getSpSingleInstance() {
        if (sp == null) {

            sp = new SpSingleInstance();
        }
        return sp;
    }

    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    public UserBean getUserBean() {
        return userBean;
    }
}
