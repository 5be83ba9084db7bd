/*
 * Callbacks a BaseView playback screen implements: an onOtherUser UserCenterBean, a GiftBeans
 * list, a HeadImageBean, a GETMONEYBean, the IntoBean from onEnterLive, and four methods that
 * carry only a string result.
 */
package com.live.tv.mvp.view.play;

import com.live.tv.bean.GETMONEYBean;
import com.live.tv.bean.GiftBeans;
import com.live.tv.bean.HeadImageBean;
import com.live.tv.bean.IntoBean;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.mvp.base.BaseView;

import java.util.ArrayList;

public interface IPlayView extends BaseView {
    void onOtherUser(UserCenterBean bean);

    void onGUAN_ZHU(String bean);

    void onGetGiftList(ArrayList<GiftBeans> bean);

    void onGetHeadImgList(HeadImageBean bean);

    void onGetgetmoney(String bean);

    void onGetmoney(GETMONEYBean bean);

    void onEnterLive(IntoBean into);

    void onEndLive(String bean);

    void onSongLi(String bean);
}
