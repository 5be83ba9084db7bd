/*
 * Binds HeadImageBean.ListBean avatars into holder_item_anchor rows for an EasyRecyclerView. The
 * holder finds the avatar view once, and setData loads the header image into it on every bind.
 */
package com.live.tv.mvp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.HeadImageBean;

import java.util.List;

public class newsAnchorAdapter extends RecyclerArrayAdapter<HeadImageBean.ListBean> {
    public newsAnchorAdapter(Context context, List<HeadImageBean.ListBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<HeadImageBean.ListBean> {
        /**
         * Resolved after the super constructor inflates holder_item_anchor.
         */
        private ImageView icon = $(R.id.avatar);
        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.holder_item_anchor);
        }
        @Override
        public void setData(HeadImageBean.ListBean item) {
            // Logs the bound data position under the tag ViewHolder on every bind.
            Log.i("ViewHolder", "position" + getDataPosition());
            // The moren drawable is shown until Glide finishes loading header_img. No disk
            // strategy is given here, so Glide's default caching applies.
            Glide.with(getContext()).load(item.getHeader_img()).placeholder(R.drawable.moren).into(icon);
        }
    }
}
