package com.live.tv.bean;

/**
 * A goods entry of the running live; is_top "1" is pinned.
 */
public class LiveGoodsBean extends GoodsBean.ListBean {
    private String is_top;

    public String getIs_top() {
        return is_top;
    }
}
