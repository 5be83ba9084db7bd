/*
 * Wraps ListBean, which holds one avatar image address.
 */
package com.live.tv.bean;

public class HeadImageBean {

    public static class ListBean {
        private String header_img;

        public String getHeader_img() {
            return header_img;
        }
    }
}
