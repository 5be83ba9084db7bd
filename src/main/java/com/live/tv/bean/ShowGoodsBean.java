package com.live.tv.bean;

public class ShowGoodsBean {

    /**
     * A goods entry of the mall, with the same fields as a shop's goods.
     */
    public static class ShowGoods extends GoodsBean.ListBean {
    }
}
