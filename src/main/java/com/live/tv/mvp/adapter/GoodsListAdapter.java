/*
 * Presents GoodsBean.ListBean goods in item_home_item rows with a select toggle, and remembers
 * which items the user picked. The selected set is shared by every holder. setData reads it to
 * restore a row's look, and the click handler adds or removes the item before notifying the
 * onClickListener. The same callback fires for selecting and deselecting, so it does not say which
 * way the toggle went.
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

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoodsListAdapter extends RecyclerArrayAdapter<GoodsBean.ListBean> {
    private onClickListener onClickListener;
    /**
     * Shared by all holders for the adapter's lifetime. Membership follows ListBean's equals and
     * hashCode, and nothing here clears the set when the data list changes.
     */
    private final Set<GoodsBean.ListBean> selected = new HashSet<>();

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public GoodsListAdapter(Context context, List<GoodsBean.ListBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<GoodsBean.ListBean> {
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
            Log.i("ViewHolder", "position" + getDataPosition());
            title.setText(item.getGoods_name());
            Glide.with(getContext()).load(item.getGoods_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
            // The current price is prefixed with a fixed label, so 9.90 is shown as 现价：￥9.90.
            newPirce.setText("现价：￥"+item.getGoods_now_price());
            oldPirce.setText("￥"+item.getGoods_origin_price());
            // The original price is struck through; setFlags replaces every other flag on this
            // paint.
            oldPirce.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Every bind resets the button to the unselected look, then shows the selected look
            // for an item in the selected set, so a recycled or rebound row keeps its state.
            tv_cancle.setTextColor(getContext().getResources().getColor(R.color.bg_1));
            tv_cancle.setBackgroundResource(R.drawable.bg_red_frame);
            tv_cancle.setText("选择");
            if (selected.contains(item)) {
                tv_cancle.setTextColor(getContext().getResources().getColor(R.color.white));
                tv_cancle.setBackgroundResource(R.drawable.bg_red_all);
                tv_cancle.setText("已选择");
            }
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current label decides the direction: 已选择 means the row is selected, so a
                    // tap deselects it, and any other label selects it. Adding "" turns the
                    // CharSequence into a String for the comparison.
                    if ("已选择".equals(tv_cancle.getText() + "")) {

                        tv_cancle.setTextColor(getContext().getResources().getColor(R.color.bg_1));
                        tv_cancle.setBackgroundResource(R.drawable.bg_red_frame);
                        tv_cancle.setText("选择");
                        // The set is updated before the listener runs, so a rebind triggered from
                        // the listener draws the row in its new state.
                        selected.remove(item);
                        // The listener is called without a null check, so setOnClickListener must
                        // have been called before the first tap.
                        onClickListener.onClick(item);
                    }else{
                        tv_cancle.setTextColor(getContext().getResources().getColor(R.color.white));
                        tv_cancle.setBackgroundResource(R.drawable.bg_red_all);
                        tv_cancle.setText("已选择");
                        // Adding an item already in the set leaves the set unchanged.
                        selected.add(item);
                        onClickListener.onClick(item);
                    }
                }
            });
        }
    }
    public interface onClickListener {
        void onClick(GoodsBean.ListBean item);
    }
}
