/*
 * Lists GoodsBean.ListBean goods for a dialog using the shared item_home_item row: title, image,
 * current price and a struck-through original price. The row's tv_cancle button is hidden.
 * OnCreateViewHolder makes one holder per row, and setData refills it on every bind.
 */
package com.live.tv.mvp.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.GoodsBean;

import java.util.List;

public class GoodsDialogListAdapter extends RecyclerArrayAdapter<GoodsBean.ListBean> {
    private onClickListener onClickListener;

    public void setOnClickListener(GoodsDialogListAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public GoodsDialogListAdapter(Context context, List<GoodsBean.ListBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsDialogListAdapter.ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<GoodsBean.ListBean> {
        /**
         * These initialisers run after the super constructor inflates item_home_item, so each view
         * is looked up once per holder.
         */
        private TextView title = $(R.id.item_title);
        private ImageView img = $(R.id.item_img);
        private TextView newPirce = $(R.id.new_pirce);
        private TextView oldPirce = $(R.id.old_pirce);
        private TextView tv_cancle = $(R.id.tv_cancle);
        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_item);
        }
        @Override
        public void setData(GoodsBean.ListBean item) {
            // Logs the bound data position under the tag ViewHolder on every bind.
            Log.i("ViewHolder", "position" + getDataPosition());
            title.setText(item.getGoods_name());
            Glide.with(getContext()).load(item.getGoods_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
            // The price is appended to a fixed prefix, so a goods_now_price of 12.50 is shown as
            // 现价：￥12.50.
            newPirce.setText("现价：￥"+item.getGoods_now_price());
            oldPirce.setText("￥"+item.getGoods_origin_price());
            // setFlags replaces the paint's whole flag set with strike-through plus anti-aliasing,
            // so any other paint flags on this TextView are cleared.
            oldPirce.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // item_home_item carries a tv_cancle button that this dialog does not use; hiding it
            // on every bind keeps recycled rows from showing it.
            tv_cancle.setVisibility(View.GONE);
        }
    }
    public interface onClickListener {
        void onClick(GoodsBean.ListBean item);
    }
}
