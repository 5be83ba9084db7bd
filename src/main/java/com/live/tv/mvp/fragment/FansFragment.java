/*
 * Fan list page. initUI puts an empty adapter in the recycler view, and initData builds the
 * request map from the saved user and asks the presenter for the first page. Each tap on tv_more
 * raises page and requests again with the same map. Replies arrive through onFans, which replaces
 * the rows, or onMoreFans, which appends them. Errors show as a toast.
 */
package com.live.tv.mvp.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.FansBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.adapter.FansListAdapter;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.FansPresenter;
import com.live.tv.mvp.view.IFansView;
import com.live.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 粉丝: the first page on open, the next page on each tap of tv_more.
 */
public class FansFragment extends BaseFragment<IFansView, FansPresenter> implements IFansView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.recycleView)
    EasyRecyclerView recycleView;
    FansListAdapter adapter;
    /**
     * Shared request parameters: uid and token are set once in initData, and page is overwritten
     * before each request.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Number of the last page asked for. It starts at 1 and only ever grows.
     */
    private int page = 1;

    public static FansFragment newInstance() {
        Bundle args = new Bundle();
        FansFragment fragment = new FansFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_fans;
    }

    @Override
    public void initUI() {
        tvTitle.setText("我的粉丝");
        adapter = new FansListAdapter(context, new ArrayList<FansBean>());
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        recycleView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        map.put("uid", userBean.getMember_id());
        map.put("token", userBean.getApp_token());
        map.put("page", "" + page);
        // page goes both into the map and as a separate argument.
        getPresenter().getFans(map, page);
    }

    @Override
    public FansPresenter createPresenter() {
        return new FansPresenter(getApp());
    }

    @Override
    public void onFans(List<FansBean> list) {
        // Clearing first means a reload replaces the rows instead of duplicating them.
        adapter.clear();
        adapter.addAll(list);
    }

    @Override
    public void onMoreFans(List<FansBean> list) {
        // Appends without clearing, so earlier pages stay visible above the new rows.
        adapter.addAll(list);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }

    @OnClick({R.id.ivLeft, R.id.tv_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_more:
                // For example, after the first load page is 1; the first tap asks for "2" and the
                // next for "3".
                page++;
                map.put("page", "" + page);
                getPresenter().getFans(map, page);
                break;
        }
    }
}
