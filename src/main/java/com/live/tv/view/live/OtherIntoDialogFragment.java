/*
 * Shows another user's profile as a centered, full-width dialog built from a UserCenterBean
 * argument, with buttons that report actions on that user to an OnOnclickListener. onCreateView
 * removes the title, inflates the layout, applies the window settings and wires the views. Click
 * handlers read userCenterBean, which initView assigns after wiring them but before any click can
 * arrive. The follow button flips its own label and flag on each tap, and the manage button is
 * visible only when the IS_ROLE_ANCHOR argument is non-zero. The listener must be set before any
 * button is tapped.
 */
package com.live.tv.view.live;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.live.tv.R;
import com.live.tv.bean.UserCenterBean;

/**
 * 用户信息弹框
 */

public class OtherIntoDialogFragment extends DialogFragment {

    private OnOnclickListener onclickListener;

    public void setclickListener(OnOnclickListener onOnclickListener) {
        this.onclickListener = onOnclickListener;
    }

    /**
     * Callbacks receive fields of the shown user: onATi gets the username, onNews the hx username
     * plus username, and onFollow the member id.
     */
    public interface OnOnclickListener {
        void onOtherHome();

        void onFollow(String id);

        void onNews(String hx_id, String nickname);

        void onATi(String name);

        void onBanned();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.others_info_dialog, container);
        setLayout();
        initView(view);
        return view;
    }

    /**
     * Produces a centered, full-width, content-height window with a transparent background, no
     * decor padding, no dimming and the dialog_exit_live_animation transitions.
     */
    private void setLayout() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.dialog_exit_live_animation);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0f;
        window.setAttributes(lp);
    }

    private UserCenterBean userCenterBean;
    /**
     * A true value pairs with the "关注" label and false with "取消关注". The flag is set from is_fans
     * and flipped on every follow tap, and it starts false.
     */
    private boolean is_guanzhu;

    private void initView(View view) {
        TextView home = view.findViewById(R.id.home);
        home.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        onclickListener.onOtherHome();
                    }
                }
        );

        TextView talk_ta = view.findViewById(R.id.talk_ta);
        talk_ta.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        onclickListener.onATi(userCenterBean.getUsername());
                    }
                }
        );

        TextView talk_private = view.findViewById(R.id.talk_private);
        talk_private.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        onclickListener.onNews(userCenterBean.getHx_username(), userCenterBean.getUsername());
                    }
                }
        );

        final TextView guanzhu = view.findViewById(R.id.guanzhu);
        guanzhu.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The label and flag flip locally before the callback, without waiting for
                        // any result. onFollow receives the same member id either way, so the call
                        // itself does not say which direction the state moved.
                        if (is_guanzhu) {
                            guanzhu.setText("取消关注");
                            is_guanzhu = false;
                        } else {
                            guanzhu.setText("关注");
                            is_guanzhu = true;
                        }
                        onclickListener.onFollow(userCenterBean.getMember_id());
                    }
                }
        );

        ImageView close = view.findViewById(R.id.close);
        close.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                }
        );
        ImageView icon = view.findViewById(R.id.icon);
        ImageView peson_sex = view.findViewById(R.id.peson_sex);
        TextView nickname = view.findViewById(R.id.nickname);
        TextView autograph = view.findViewById(R.id.autograph);
        TextView userid = view.findViewById(R.id.userid);
        TextView guanzhu_count = view.findViewById(R.id.guanzhu_count);
        TextView fans_count = view.findViewById(R.id.fans_count);
        TextView shongchu_count = view.findViewById(R.id.shongchu_count);
        TextView shouyi_count = view.findViewById(R.id.shouyi_count);
        talk_ta.setText("@TA");
        // Every bean lookup below, and each click handler above, reads from this parcelable, so
        // the argument is required.
        userCenterBean = getArguments().getParcelable("usercenterbean");
        // Bundle.getInt returns 0 for an absent key, so a missing role hides the manage button
        // just as an explicit 0 does.
        int is_zb = getArguments().getInt("IS_ROLE_ANCHOR");

        // Only "1" and "2" choose the man or woman icon; empty or other values keep the layout's
        // default image.
        if (!TextUtils.isEmpty(userCenterBean.getSex())) {
            if (userCenterBean.getSex().equals("1")) {
                peson_sex.setImageResource(R.drawable.gxb_man);
            } else if (userCenterBean.getSex().equals("2")) {
                peson_sex.setImageResource(R.drawable.gxb_woman);
            }
        }
        TextView guanli = view.findViewById(R.id.guanli);
        if (is_zb == 0) {
            guanli.setVisibility(View.GONE);
        } else {
            guanli.setVisibility(View.VISIBLE);
        }
        guanli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes first, then the host runs its ban action.
                dismiss();
                onclickListener.onBanned();
            }
        });
        // An is_fans of "1" shows "关注" with the flag true, and "2" shows "取消关注" with it false. Any
        // other value keeps the layout text, and the false default makes the first tap set the
        // flag to true.
        if (userCenterBean.getIs_fans().equals("1")) {
            guanzhu.setText("关注");
            is_guanzhu = true;
        } else if (userCenterBean.getIs_fans().equals("2")) {
            guanzhu.setText("取消关注");
            is_guanzhu = false;
        }
        // The avatar loads from the bean's header image URL and is cached on disk by Glide with
        // DiskCacheStrategy.ALL.
        Glide.with(getActivity())
                .load(userCenterBean.getHeader_img())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(icon);
        nickname.setText(userCenterBean.getUsername());
        userid.setText(userCenterBean.getID());
        autograph.setText(userCenterBean.getSignature());
        // guanzhu_count shows getFollow and fans_count shows getFollow_to, while the last two
        // counters take the give and get counts.
        guanzhu_count.setText(userCenterBean.getFollow());
        fans_count.setText(userCenterBean.getFollow_to());
        shongchu_count.setText(userCenterBean.getGive_count());
        shouyi_count.setText(userCenterBean.getGet_count());
    }
}
