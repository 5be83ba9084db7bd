/*
 * Callbacks a BaseView screen implements to receive a list of image strings, a UserCenterBean, and
 * two plain string results from SaveImg and SaveUserCenter.
 */
package com.live.tv.mvp.view;

import com.live.tv.bean.UserCenterBean;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IMyDataView extends BaseView {
    void onImg(List<String> bean);

    void SaveImg(String bean);

    void onGetUser(UserCenterBean bean);


    void SaveUserCenter(String bean);
}
