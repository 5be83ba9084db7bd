/*
 * Nests ListBean, one merchant entry with its image address, name and the id of its live, all
 * read-only strings.
 */
package com.live.tv.bean;

public class Merchants {

    public static class ListBean {
        private String merchants_img;
        private String merchants_name;
        private String live_id;

        public String getMerchants_img() {
            return merchants_img;
        }

        public String getMerchants_name() {
            return merchants_name;
        }

        public String getLive_id() {
            return live_id;
        }
    }
}
