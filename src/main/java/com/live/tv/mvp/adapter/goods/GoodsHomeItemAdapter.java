/*
 * Shows home-page goods in a RecyclerView. Each ViewHolder inflates item_home_item, and on every
 * bind it sets the name, loads the picture through Glide, and writes the current price with a
 * label and the original price struck through.
 */
package com.live.tv.mvp.adapter.goods;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.ShowGoodsBean;

import java.util.List;

/**
 * @ Info 首页商品
 */
public class GoodsHomeItemAdapter extends RecyclerArrayAdapter<ShowGoodsBean.ShowGoods> {
    public GoodsHomeItemAdapter(Context context, List<ShowGoodsBean.ShowGoods> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<ShowGoodsBean.ShowGoods> {
        private TextView title;
        private ImageView img;
        private TextView newPirce;
        private TextView oldPirce;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_item);
            title = $(R.id.item_title);
            img = $(R.id.item_img);
            newPirce = $(R.id.new_pirce);
            oldPirce = $(R.id.old_pirce);
        }

        @Override
        public void setData(ShowGoodsBean.ShowGoods item) {
            Log.i("ViewHolder", "position" + getDataPosition());
            title.setText(item.getGoods_name());
            // DiskCacheStrategy.ALL keeps both the downloaded source and the resized result on
            // disk, so a rebound row can be served from disk.
            Glide.with(getContext()).load(item.getGoods_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
            newPirce.setText("现价：￥" + item.getGoods_now_price());
            oldPirce.setText("￥" + item.getGoods_origin_price());
            // setFlags replaces the whole flag set rather than adding to it, so on every bind,
            // including recycled holders, the paint ends up with exactly strike-through plus
            // anti-aliasing.
            oldPirce.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        }
    }
}
