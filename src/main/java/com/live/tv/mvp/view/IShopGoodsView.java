/*
 * Callbacks delivering a GoodsBean to a BaseView screen, split between onGetGoods and the
 * onGetMoreGoods follow-up.
 */
package com.live.tv.mvp.view;

import com.live.tv.bean.GoodsBean;
import com.live.tv.mvp.base.BaseView;

public interface IShopGoodsView extends BaseView {
    void onGetGoods(GoodsBean bean);

    void onGetMoreGoods(GoodsBean bean);
}
