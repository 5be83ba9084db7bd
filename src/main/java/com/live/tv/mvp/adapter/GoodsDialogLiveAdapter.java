/*
 * Shows LiveGoodsBean goods in item_dialog_goods rows with title, image, prices and two buttons.
 * The tv_cancle button toggles pinning and tv_delect asks for deletion. Both pass the bound item
 * to the listener stored by setOnClickListener, so that listener must be set before the user taps
 * either button. The pin label depends on is_top: "1" shows 取消置顶, and any other value shows 置顶.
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
import com.live.tv.bean.LiveGoodsBean;

import java.util.List;

public class GoodsDialogLiveAdapter extends RecyclerArrayAdapter<LiveGoodsBean> {
    private onClickListener onClickListener;

    public void setOnClickListener(GoodsDialogLiveAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public GoodsDialogLiveAdapter(Context context, List<LiveGoodsBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsDialogLiveAdapter.ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<LiveGoodsBean> {
        private TextView title = $(R.id.item_title);
        private ImageView img = $(R.id.item_img);
        private TextView newPirce = $(R.id.new_pirce);
        private TextView oldPirce = $(R.id.old_pirce);
        private TextView tv_cancle = $(R.id.tv_cancle);
        /**
         * The delete button exists only in item_dialog_goods, not in the shared goods row layout.
         */
        private TextView tv_delect = $(R.id.tv_delect);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_dialog_goods);
        }
        @Override
        public void setData(LiveGoodsBean item) {
            Log.i("ViewHolder", "position" + getDataPosition());
            title.setText(item.getGoods_name());
            Glide.with(getContext()).load(item.getGoods_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
            newPirce.setText("现价：￥"+item.getGoods_now_price());
            oldPirce.setText("￥"+item.getGoods_origin_price());
            // The original price is drawn struck through; setFlags replaces the paint's other
            // flags.
            oldPirce.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            // Calling equals on the "1" literal means a null is_top does not throw; null falls
            // through to the 置顶 label like any other value.
            if("1".equals(item.getIs_top())){
                tv_cancle.setText("取消置顶");

            }else{
                tv_cancle.setText("置顶");
            }
            tv_cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs first, then the label is flipped from the one setData
                    // chose for the same is_top. For example, is_top "1" shows 取消置顶 before the tap
                    // and 置顶 after it.
                    onClickListener.onTop(item);
                    if("1".equals(item.getIs_top())){
                        tv_cancle.setText("置顶");
                    }else{
                        tv_cancle.setText("取消置顶");
                    }
                }
            });
            tv_delect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This only forwards the item; taking the row out of the list is up to the
                    // listener.
                    onClickListener.onDelete(item);
                }
            });

        }
    }
    /**
     * onTop gets the item whose pin button was tapped and onDelete the item whose delete button
     * was tapped; both are called from click handlers on the UI thread.
     */
    public interface onClickListener {
        void onTop(LiveGoodsBean item);
        void onDelete(LiveGoodsBean item);
    }

}
