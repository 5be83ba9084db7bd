/*
 * Callbacks that fill a BaseView goods home screen with three separate lists, ShowGoodsBean items,
 * ShowClassBean entries and Banner entries, each arriving through its own method.
 */
package com.live.tv.mvp.view.goods;

import com.live.tv.bean.Banner;
import com.live.tv.bean.ShowClassBean;
import com.live.tv.bean.ShowGoodsBean;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IGoodsHomeView extends BaseView {
    void onGetShowGoods(List<ShowGoodsBean> bean);

    void onGetShowClass(List<ShowClassBean> bean);

    void onGetBanner(List<Banner> bean);
}
