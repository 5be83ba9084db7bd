/*
 * Shows only the goods image of each GoodsBean.ListBean search result in item_search_goodslist
 * rows. The holder looks up the image view once, and setData loads the image into it on every
 * bind. A listener can be stored on the adapter through setOnClickListener.
 */
package com.live.tv.mvp.adapter;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.GoodsBean;

import java.util.List;

public class SearchGoodsListAdapter extends RecyclerArrayAdapter<GoodsBean.ListBean> {
    private onClickListener onClickListener;

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public SearchGoodsListAdapter(Context context, List<GoodsBean.ListBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<GoodsBean.ListBean> {
        /**
         * Resolved after super inflates item_search_goodslist, so the lookup happens once per
         * holder.
         */
        private ImageView img = $(R.id.img);
        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_search_goodslist);
        }
        @Override
        public void setData(GoodsBean.ListBean item) {
            Log.i("ViewHolder", "position" + getDataPosition());
            // DiskCacheStrategy.ALL keeps both the original and the resized image on disk, so
            // scrolling back to a row can reload it from disk instead of the network.
            Glide.with(getContext()).load(item.getGoods_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
        }
    }
    public interface onClickListener {
        void onClick(GoodsBean.ListBean item);
    }
}
