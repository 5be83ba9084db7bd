/*
 * Full-screen dialog that tells the user the shop is live and reports the user's choice to a
 * listener. The caller puts member_id, LIVE_ID, ROOM_ID and play_address into the arguments Bundle
 * and must call setclickListener before a button is tapped. The yes button passes all four values
 * on, the no button passes only member_id, and both then dismiss. Tapping the background layout
 * dismisses without notifying the listener.
 */
package com.live.tv.view;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.live.tv.R;

public class InfoLiveDialogFragment extends DialogFragment {
    public void setclickListener(OnOnclickListener onclickListener) {
        this.onclickListener = onclickListener;
    }

    private OnOnclickListener onclickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Removing the title has to happen before the dialog's content is set, so this runs first.
        // Touches outside the window also close the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.info_live_dialog, container);
        setLayout();
        initView(view);
        return view;
    }

    private void initView(View view) {
        ((TextView) view.findViewById(R.id.title)).setText("当前店铺正在直播，去看看吧！亲～");
        // The keys use mixed case, two lower-case and two upper-case, and a missing key yields
        // null. getArguments() must be non-null here.
        final String member_id = getArguments().getString("member_id");
        final String live_id = getArguments().getString("LIVE_ID");
        final String room_id = getArguments().getString("ROOM_ID");
        final String play_address = getArguments().getString("play_address");
        TextView no = view.findViewById(R.id.no);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called before dismiss, so it gets the id while the dialog is
                // still attached.
                onclickListener.no(member_id);
                dismiss();
            }
        });
        TextView yes = view.findViewById(R.id.yes);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickListener.yes(member_id, live_id, room_id, play_address);
                dismiss();
            }
        });
        // Clicks on the root layout itself only dismiss, with no listener callback.
        ConstraintLayout mConstraint = view.findViewById(R.id.constraint);
        mConstraint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setLayout() {
        Window window = getDialog().getWindow();//取得DialogFragment的Window
        // The window background is filled with the text_error_color resource.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.text_error_color)));
        window.getDecorView().setPadding(0, 0, 0, 0); //消除边距
        window.setGravity(Gravity.CENTER);
        //取得LayoutParams对象可以设置高度，宽度等
        WindowManager.LayoutParams lp = window.getAttributes();
        // MATCH_PARENT in both directions, together with a zero dimAmount below, makes the window
        // cover the screen without darkening what lies behind it.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.dimAmount = 0.0f;// 设置成0或者0.1f就行
        window.setAttributes(lp);
    }

    /**
     * Receives the user's choice. yes gets the four argument values read in initView, and no gets
     * only the member id.
     */
    public interface OnOnclickListener {
        void yes(String member_id, String live_id, String room_id, String play_address);

        void no(String member_id);
    }
}
