/*
 * Callbacks a BaseView screen implements for image strings, company and material info, payment
 * results and plain string replies. onOrdersPay is overloaded, so the static type of the caller's
 * argument, PayBean or PingPayBean, picks which implementation runs.
 */
package com.live.tv.mvp.view;

import com.live.tv.bean.CompanyInfoBean;
import com.live.tv.bean.MaterialBean;
import com.live.tv.bean.PayBean;
import com.live.tv.bean.PingPayBean;
import com.live.tv.mvp.base.BaseView;

import java.util.List;

public interface IMyRZView extends BaseView {
    void onImg(List<String> bean);

    void onCompany_info(CompanyInfoBean bean);

    void onMaterial_info(MaterialBean bean);

    void onOrdersPay(PayBean bean);

    void onOrdersPay(PingPayBean bean);


    void onString(String bean);

    void SaveUserCenter(String bean);
}
