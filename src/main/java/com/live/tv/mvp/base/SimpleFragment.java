/*
 * Base for pages that have no presenter. onCreateView inflates the layout named by getRootViewId
 * and binds the annotated views with ButterKnife, and onViewCreated then calls initUI and
 * initData, so both can use bound views. onDestroyView releases the binding. The other helpers act
 * on the host activity, so they only work while the fragment is attached.
 */
package com.live.tv.mvp.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.live.tv.mvp.activity.ContentActivity;

/**
 * A page without a presenter: inflates getRootViewId(), binds its views, then runs initUI() and
 * initData().
 */
public abstract class SimpleFragment extends Fragment {

    /**
     * Set in onCreateView and used in onDestroyView to release the bound views.
     */
    private Unbinder unbinder;

    public abstract int getRootViewId();

    public abstract void initUI();

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getRootViewId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initUI runs before initData, so a subclass can build its adapters and titles before data
        // requests go out.
        initUI();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public Intent getIntent() {
        return getActivity().getIntent();
    }

    public void finish() {
        getActivity().finish();
    }

    public void startWeb(String title, String url, String type) {
        ContentActivity.startWeb(getContext(), title, url);
    }

    /**
     * Hands the nickname back to the page that opened this one.
     */
    public void BlackNick(String nickname) {
        // This only stores the result. The opener receives it in onActivityResult once this
        // activity finishes.
        getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("USERNAME", nickname));
    }
}
