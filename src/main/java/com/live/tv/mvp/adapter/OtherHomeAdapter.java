/*
 * Shows BackLiveBean.ListBean entries as list_live_item rows: a cover image from play_img, an
 * optional title, the date and the play number. Unlike the other adapters here it starts with no
 * data and is filled later through the base adapter. setAutograph stores a string on the adapter.
 */
package com.live.tv.mvp.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.BackLiveBean;

public class OtherHomeAdapter extends RecyclerArrayAdapter<BackLiveBean.ListBean> {
    private String autograph;

    /**
     * Starts with an empty data set; rows appear only after data is added through
     * RecyclerArrayAdapter.
     */
    public OtherHomeAdapter(Context context) {
        super(context);
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<BackLiveBean.ListBean> {
        ImageView iv = $(R.id.iv);
        ImageView my_video_icon;
        TextView tvTitle = $(R.id.tvTitle);
        TextView tvName = $(R.id.tvName);
        TextView tvViewer = $(R.id.tvViewer);
        TextView home_void_title = $(R.id.home_void_title);
        TextView title_name = $(R.id.title_name);
        RelativeLayout rl = $(R.id.rl);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.list_live_item);
        }


        @Override
        public void setData(BackLiveBean.ListBean data) {

            Glide.with(getContext()).load(data.getPlay_img()).into(iv);
            // TextUtils.isEmpty treats null and "" alike, so a missing title hides tvName with
            // GONE and collapses its space. Both branches set visibility because holders are
            // recycled.
            if (TextUtils.isEmpty(data.getTitle())) {
                tvName.setVisibility(View.GONE);
            } else {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(data.getTitle());
                // Clears every compound drawable on tvName, so the title is shown as text alone.
                tvName.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
            }
            tvTitle.setText(data.getDate());
            tvViewer.setText(data.getPlay_number());
            // Puts the zaixinrenshu3x icon at the start edge of the play-number text (the start
            // edge follows right-to-left layouts) and dims the view to 60% opacity.
            tvViewer.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.zaixinrenshu3x, 0, 0, 0);
            tvViewer.setAlpha(0.6f);
            // The home_void_title view in list_live_item is hidden on every bind.
            home_void_title.setVisibility(View.GONE);
        }
    }
}
