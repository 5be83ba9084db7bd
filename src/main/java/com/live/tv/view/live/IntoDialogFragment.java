/*
 * Builds a user profile popup as a plain Dialog in the dialog_exit_live style, filling the avatar,
 * sex icon, names and counters from string arguments and routing its buttons to an
 * OnOnclickListener. The dialog is made non-cancelable, so the close, home, @TA and
 * private-message buttons are the only way to shut it. Each of those buttons dismisses before
 * calling back, while the follow button calls back and leaves the popup open. The listener has to
 * be set before any button is tapped.
 */
package com.live.tv.view.live;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.live.tv.R;

/**
 * 用户信息弹框
 */

public class IntoDialogFragment extends DialogFragment {

    private OnOnclickListener onclickListener;

    public void setclickListener(OnOnclickListener onOnclickListener) {
        this.onclickListener = onOnclickListener;
    }

    /**
     * The callbacks carry no user data, so the host must already know which user the popup shows.
     */
    public interface OnOnclickListener {
        void onOtherHome();

        void onFollow();

        void onNews();

        void onATi();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog mDetailDialog = new Dialog(getActivity(), R.style.dialog_exit_live);
        mDetailDialog.setContentView(R.layout.others_info_dialog);

        // The back key cannot close the dialog; only the buttons wired below dismiss it.
        setCancelable(false);
        TextView home = mDetailDialog.findViewById(R.id.home);
        home.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is dismissed before the callback runs, so the host acts with
                        // the dialog already closing.
                        mDetailDialog.dismiss();
                        onclickListener.onOtherHome();
                    }
                }
        );

        TextView talk_ta = mDetailDialog.findViewById(R.id.talk_ta);
        talk_ta.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDetailDialog.dismiss();

                        onclickListener.onATi();
                    }
                }
        );

        TextView talk_private = mDetailDialog.findViewById(R.id.talk_private);
        talk_private.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDetailDialog.dismiss();

                        onclickListener.onNews();
                    }
                }
        );

        TextView guanzhu = mDetailDialog.findViewById(R.id.guanzhu);
        guanzhu.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // There is no dismiss here, so the popup stays visible after a follow tap.
                        onclickListener.onFollow();
                    }
                }
        );


        ImageView close = mDetailDialog.findViewById(R.id.close);
        close.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Close only dismisses and reports nothing to the listener.
                        mDetailDialog.dismiss();

                    }
                }
        );
        ImageView icon = mDetailDialog.findViewById(R.id.icon);
        ImageView peson_sex = mDetailDialog.findViewById(R.id.peson_sex);
        TextView nickname = mDetailDialog.findViewById(R.id.nickname);
        TextView autograph = mDetailDialog.findViewById(R.id.autograph);
        TextView userid = mDetailDialog.findViewById(R.id.userid);
        TextView guanzhu_count = mDetailDialog.findViewById(R.id.guanzhu_count);
        TextView fans_count = mDetailDialog.findViewById(R.id.fans_count);
        TextView shongchu_count = mDetailDialog.findViewById(R.id.shongchu_count);
        TextView shouyi_count = mDetailDialog.findViewById(R.id.shouyi_count);
        talk_ta.setText("@TA");
        // Only "1" and "2" choose the man or woman icon; a missing or other value keeps whatever
        // the layout defines.
        if (getArguments().getString("peson_sex") != null) {
            if (getArguments().getString("peson_sex").equals("1")) {
                peson_sex.setImageResource(R.drawable.gxb_man);
            } else if (getArguments().getString("peson_sex").equals("2")) {
                peson_sex.setImageResource(R.drawable.gxb_woman);
            }
        }
        // Glide loads the icon URL argument and caches it on disk with DiskCacheStrategy.ALL.
        Glide.with(getActivity())
                .load(getArguments().getString("icon"))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(icon);
        // Each label takes the string argument stored under its own key, and a missing key leaves
        // that label empty.
        nickname.setText(getArguments().getString("nickname"));
        userid.setText(getArguments().getString("userid"));
        autograph.setText(getArguments().getString("autograph"));
        guanzhu_count.setText(getArguments().getString("guanzhu_count"));
        fans_count.setText(getArguments().getString("fans_count"));
        shongchu_count.setText(getArguments().getString("shongchu_count"));
        shouyi_count.setText(getArguments().getString("shouyi_count"));
        return mDetailDialog;
    }
}
