/*
 * Callbacks delivering FansBean lists to a BaseView screen, with a separate onMoreFans method for
 * follow-up lists.
 */
package com.live.tv.mvp.view;

import com.live.tv.bean.FansBean;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IFansView extends BaseView {
    void onFans(List<FansBean> list);


    void onMoreFans(List<FansBean> list);
}
