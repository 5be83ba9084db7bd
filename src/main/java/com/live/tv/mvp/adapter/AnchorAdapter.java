/*
 * Shows an avatar image for each HeadImageBean.ListBean. BaseQuickAdapter inflates the layout id
 * passed to the constructor and calls convert for every bound position.
 */
package com.live.tv.mvp.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.tv.R;
import com.live.tv.bean.HeadImageBean;

import java.util.List;

public class AnchorAdapter extends BaseQuickAdapter<HeadImageBean.ListBean, BaseViewHolder> {
    public AnchorAdapter(int layoutResId, List<HeadImageBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HeadImageBean.ListBean item) {
        // The layout given to the constructor must contain an ImageView with id avatar.
        ImageView icon = baseViewHolder.getView(R.id.avatar);
        // Glide loads the header_img URL asynchronously into the view, using the mContext provided
        // by BaseQuickAdapter.
        Glide.with(mContext).load(item.getHeader_img()).into(icon);
    }
}
