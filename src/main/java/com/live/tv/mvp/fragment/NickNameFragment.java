/*
 * Lets the user edit a nickname, prefilled from the intent's USERNAME extra, and shows a counter
 * of 9 minus the current length that updates on every change. The right title button trims the
 * text and, only if it is not empty, passes it to BlackNick and closes the page.
 */
package com.live.tv.mvp.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.live.tv.R;
import com.live.tv.mvp.base.SimpleFragment;

/**
 * 昵称
 */
public class NickNameFragment extends SimpleFragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.nickname_activity_name)
    EditText nickname_activity_name;
    @BindView(R.id.nickname_activity_xz)
    TextView nickname_activity_xz;
    /**
     * Length of the starting name only; the text watcher uses its own local count and leaves this
     * field unchanged.
     */
    private int size;
    private String name;
    private String nickname;

    public static NickNameFragment newInstance() {
        Bundle args = new Bundle();
        NickNameFragment fragment = new NickNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_nickname;
    }

    @Override
    public void initUI() {
        tvTitle.setText(R.string.NickName);
    }

    @Override
    public void initData() {
        // A missing extra counts as length 0, so the counter starts at 9.
        name = getIntent().getStringExtra("USERNAME");
        if (name == null) {
            size = 0;
        } else {
            size = name.length();
        }
        // For example, a starting name of 3 characters shows 6, and 11 characters show -2.
        nickname_activity_xz.setText("" + (9 - size));
        nickname_activity_name.setText(name);
        nickname_activity_name.requestFocus();
        nickname_activity_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the EditText itself rather than s; both hold the same new text.
                String tv_content = nickname_activity_name.getText().toString();
                int size = tv_content.length();
                // Empty text shows 9, the same value 9 minus 0 would give.
                if (tv_content == null || tv_content.equals("")) {
                    nickname_activity_xz.setText("9");
                } else {
                    nickname_activity_xz.setText("" + (9 - size));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // The trim means a name of only spaces counts as empty, so the click leaves the
                // page open.
                nickname = nickname_activity_name.getText().toString().trim();
                if (!TextUtils.isEmpty(nickname)) {
                    BlackNick(nickname);
                    finish();
                }
                break;
        }
    }


}
