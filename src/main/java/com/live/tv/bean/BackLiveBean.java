/*
 * Wraps a list of ListBean entries, each holding an image address, a title, a date and a play
 * count.
 */
package com.live.tv.bean;

import java.util.List;

/**
 * One page of playback entries.
 */
public class BackLiveBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String play_img;
        private String title;
        private String date;
        /**
         * Kept as a string like every field here, so a screen that needs the count as a number
         * must parse it.
         */
        private String play_number;

        public String getPlay_img() {
            return play_img;
        }

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getPlay_number() {
            return play_number;
        }
    }
}
