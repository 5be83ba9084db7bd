/*
 * Binds first-level goods categories to a RecyclerView: the adapter holds the ShowClassBean list
 * and creates one ViewHolder per row, and each holder fills an item_class layout with the category
 * name, its text colour and its image.
 */
package com.live.tv.mvp.adapter.goods;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.ShowClassBean;

import java.util.List;

/**
 * @ Info 商品一级分类
 */
public class GoodsClassAdapter extends RecyclerArrayAdapter<ShowClassBean> {
    public GoodsClassAdapter(Context context, List<ShowClassBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<ShowClassBean> {
        private TextView title;
        private ImageView img;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_class);
            title = $(R.id.title);
            img = $(R.id.img);
        }

        @Override
        public void setData(ShowClassBean item) {
            Log.i("ViewHolder", "position" + getDataPosition());
            title.setText(item.getClass_name());
            // Color.parseColor throws IllegalArgumentException when the colour string is not in a
            // form it knows, such as "#RRGGBB", so a malformed value fails the bind.
            title.setTextColor(Color.parseColor(item.getClass_color()));
            Glide.with(getContext()).load(item.getClass_img()).placeholder(R.drawable.moren).into(img);
        }
    }
}
