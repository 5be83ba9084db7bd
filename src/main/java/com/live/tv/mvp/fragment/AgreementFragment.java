/*
 * Shows a page of agreement links. Each of the three text rows opens a web page with a fixed title
 * and address through startWeb, and the back arrow closes the screen. ButterKnife binds the views
 * in onCreateView and releases them in onDestroyView.
 */
package com.live.tv.mvp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.live.tv.R;
import com.live.tv.mvp.base.SimpleFragment;

public class AgreementFragment extends SimpleFragment {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.sjzb)
    TextView sjzb;
    @BindView(R.id.sjrz)
    TextView sjrz;
    @BindView(R.id.sjtx)
    TextView sjtx;
    Unbinder unbinder;

    public static AgreementFragment newInstance() {
        Bundle args = new Bundle();
        AgreementFragment fragment = new AgreementFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_agreement;
    }

    @Override
    public void initUI() {
        tvTitle.setText("相关协议");
    }

    @Override
    public void initData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view returned by super.onCreateView; the Unbinder is kept so
        // onDestroyView can drop the view references.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding once the view is destroyed keeps the fragment from holding views of a layout
        // that no longer exists.
        unbinder.unbind();
    }

    @OnClick({R.id.sjrz, R.id.sjzb, R.id.sjtx, R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The ids in the addresses do not follow the order of the cases: live streaming uses
            // 1, onboarding uses 3 and withdrawal uses 2.
            case R.id.sjzb:
                startWeb("商家直播协议", "http://store.example//api/Merchant/agreement/id/1", "0");
                break;
            case R.id.sjrz:
                startWeb("商家入驻协议", "http://store.example//api/Merchant/agreement/id/3", "0");
                break;
            case R.id.sjtx:
                startWeb("商家提现协议", "http://store.example//api/Merchant/agreement/id/2", "0");
                break;

            case R.id.ivLeft:
                finish();
                break;
        }
    }
}
