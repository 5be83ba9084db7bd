/*
 * Callbacks for a BaseView home screen: a Merchants result with its onGetMoreMerchants follow-up,
 * a list of Banner entries, and a plain string passed to onISLive.
 */
package com.live.tv.mvp.view.home;

import com.live.tv.bean.Banner;
import com.live.tv.bean.Merchants;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IHomeView extends BaseView {
    void onGetMerchants(Merchants merchants);

    void onGetBanner(List<Banner> banners);

    void onGetMoreMerchants(Merchants merchants);


    void onISLive(String msg);
}
