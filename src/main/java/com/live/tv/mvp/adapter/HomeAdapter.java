/*
 * Lists Merchants.ListBean merchants as item_home rows with an image and a name. It shows the
 * tvStatus view only for merchants whose live id is not "0". The base adapter supplies the data
 * and calls OnCreateViewHolder and setData, and setOnClickListener stores a listener on the
 * adapter.
 */
package com.live.tv.mvp.adapter;

import android.content.Context;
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
import com.live.tv.bean.Merchants;

import java.util.List;

public class HomeAdapter extends RecyclerArrayAdapter<Merchants.ListBean> {
    private onClickListener onClickListener;

    public HomeAdapter(Context context, List<Merchants.ListBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new HomeAdapter.ViewHolder(parent);
    }

    public void setOnClickListener(HomeAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public class ViewHolder extends BaseViewHolder<Merchants.ListBean> {
        /**
         * Resolved after the super constructor inflates item_home, once per holder.
         */
        private ImageView iv = $(R.id.iv);
        private TextView tvTitle = $(R.id.tvTitle);
        private TextView tvStatus = $(R.id.tvStatus);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home);
        }

        @Override
        public void setData(Merchants.ListBean item) {
            Log.i("ViewHolder", "position" + getDataPosition());
            // The moren drawable is shown while loading, and the original download is cached on
            // disk for later binds.
            Glide.with(getContext()).load(item.getMerchants_img())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.moren).into(iv);
            tvTitle.setText(item.getMerchants_name());

            // equals is called on getLive_id, so it must not return null. For example, "0" makes
            // the badge INVISIBLE and "15" makes it VISIBLE; INVISIBLE rather than GONE keeps the
            // badge's space, so the row layout does not shift.
            if (!item.getLive_id().equals("0")) {
                tvStatus.setVisibility(View.VISIBLE);
            } else {
                tvStatus.setVisibility(View.INVISIBLE);
            }
        }
    }

    public interface onClickListener {
        void onClick(Merchants.ListBean item);
    }

}
