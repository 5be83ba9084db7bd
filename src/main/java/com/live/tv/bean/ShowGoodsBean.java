package com.live.tv.bean;

public class ShowGoodsBean {

    public static class ShowGoods {
        private String goods_name;
        private String goods_img;
        private String goods_now_price;
        private String goods_origin_price;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public String getGoods_now_price() {
            return goods_now_price;
        }

        public String getGoods_origin_price() {
            return goods_origin_price;
        }
    }
}
