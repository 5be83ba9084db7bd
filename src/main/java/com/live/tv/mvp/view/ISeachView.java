/*
 * A single callback that hands a BaseView screen an ArrayList of ShopClassBean entries.
 */
package com.live.tv.mvp.view;

import com.live.tv.bean.ShopClassBean;
import com.live.tv.mvp.base.BaseView;

import java.util.ArrayList;

public interface ISeachView extends BaseView {
    void onAllShopClass(ArrayList<ShopClassBean> bean);
}
