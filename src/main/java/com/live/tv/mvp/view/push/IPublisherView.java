/*
 * Callbacks a BaseView publishing screen implements: an ArrayList of LiveGoodsBean, a
 * UserCenterBean, an OverBean, a HeadImageBean through onGetHeadImgList or its
 * onGetMoreHeadImgList follow-up, and five methods that carry only a string result.
 */
package com.live.tv.mvp.view.push;

import com.live.tv.bean.HeadImageBean;
import com.live.tv.bean.LiveGoodsBean;
import com.live.tv.bean.OverBean;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.mvp.base.BaseView;

import java.util.ArrayList;

public interface IPublisherView extends BaseView {
    void onLiveGoods(ArrayList<LiveGoodsBean> goods);

    void delGoods(String bean);

    void onTopGoods(String bean);

    void onOtherUser(UserCenterBean bean);

    void onGUAN_ZHU(String bean);

    void delAllGoods(String bean);

    void onGetHeadImgList(HeadImageBean imgList);

    void onGetMoreHeadImgList(HeadImageBean imgList);

    void onGetgetmoney(String bean);

    void onEndBean(OverBean bean);
}
