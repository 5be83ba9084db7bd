/*
 * Renders FansBean entries as item_fans rows with an avatar, a username and a signature. The
 * holder constructor looks up each view once, and setData fills them on every bind. A selection
 * listener can be stored on the adapter through setOnSelectListener.
 */
package com.live.tv.mvp.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.FansBean;

import java.util.List;

public class FansListAdapter extends RecyclerArrayAdapter<FansBean> {
    public onListener selectListener;

    public void setOnSelectListener(onListener selectListener) {
        this.selectListener = selectListener;
    }

    public FansListAdapter(Context context, List<FansBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<FansBean> {
        private ImageView iv_img;
        private TextView tv_name;
        private TextView tv_level;
        private TextView tv_sale_num;
        private TextView tv_cancle;

        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_fans);
            // These lookups must come after super(), because that call inflates item_fans; before
            // it the holder has no views to search.
            iv_img = $(R.id.iv_img);
            tv_name = $(R.id.tv_name);
            tv_level = $(R.id.tv_level);
            tv_sale_num = $(R.id.tv_sale_num);
            tv_cancle = $(R.id.tv_cancle);
        }

        @Override
        public void setData(FansBean data) {
            super.setData(data);
            // Glide shows the moren drawable while the avatar loads and caches the original
            // download on disk (SOURCE), so later binds can decode it again without the network.
            Glide.with(getContext()).load(data.getHeader_img())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.moren).into(iv_img);
            tv_name.setText(data.getUsername());
            // The tv_sale_num view shows the fan's signature text.
            tv_sale_num.setText(data.getSignature());
            // Each bind replaces the previous click listener, so a recycled holder never keeps a
            // handler from an earlier item.
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

        }
    }

    public interface onListener {
        void OnClick(String str);
    }

}
