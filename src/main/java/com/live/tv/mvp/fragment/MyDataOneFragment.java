/*
 * First step of merchant certification. It has no presenter and only collects eight text fields.
 * When tv_next is tapped, it reads each field's current text and replaces this page with
 * MyDataTwoFragment in android.R.id.content, passing the values on. The back arrow finishes the
 * host activity.
 */
package com.live.tv.mvp.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.tv.R;
import com.live.tv.mvp.base.SimpleFragment;

/**
 * 资质认证第一页: the merchant's details, then the second page in its place.
 */
public class MyDataOneFragment extends SimpleFragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_shop)
    EditText et_shop;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.et_province)
    EditText et_province;
    @BindView(R.id.et_city)
    EditText et_city;
    @BindView(R.id.et_country)
    EditText et_country;

    public static MyDataOneFragment newInstance() {
        Bundle args = new Bundle();
        MyDataOneFragment fragment = new MyDataOneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_my_data_one;
    }

    @Override
    public void initUI() {
        tvTitle.setText("商家认证");
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.ivLeft, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_next:
                // Arguments go in this order: name, phone, shop, address, number, province, city,
                // country. Fields are not checked here, so empty ones are passed as empty strings.
                // The transaction is not added to the back stack, so back leaves the activity
                // instead of returning to this page.
                getFragmentManager().beginTransaction().replace(android.R.id.content, MyDataTwoFragment.newInstance(
                        et_name.getText().toString(), et_phone.getText().toString(), et_shop.getText().toString(),
                        et_address.getText().toString(), et_number.getText().toString(),
                        et_province.getText().toString(), et_city.getText().toString(),
                        et_country.getText().toString())).commit();
                break;
        }
    }
}
