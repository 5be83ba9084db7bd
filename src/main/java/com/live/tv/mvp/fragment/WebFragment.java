/*
 * Plain web page. initUI sets the title from the host activity's "title" extra, and initData loads
 * the "url" extra into the WebView, so both values come from the intent that launched the
 * activity. The presenter callbacks do nothing here, and the back arrow finishes the activity.
 */
package com.live.tv.mvp.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.tv.R;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.WebPresenter;
import com.live.tv.mvp.view.IWebView;

/**
 * Shows the page at the "url" extra under the "title" extra.
 */
public class WebFragment extends BaseFragment<IWebView, WebPresenter> implements IWebView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    public static WebFragment newInstance() {
        Bundle args = new Bundle();
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_web;
    }

    @Override
    public void initUI() {
        tvTitle.setText(getActivity().getIntent().getStringExtra("title"));
    }

    @Override
    public void initData() {
        webView.loadUrl(getActivity().getIntent().getStringExtra("url"));
    }

    @Override
    public WebPresenter createPresenter() {
        return new WebPresenter(getApp());
    }

    @Override
    public void show(String bean) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked(View view) {
        // The back arrow is the only bound click.
        finish();
    }
}
