/*
 * Uses the same item_class_item row and class-name binding as the other class-list adapter, but
 * every row is drawn in the red colour whatever its type.
 */
package com.live.tv.mvp.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.live.tv.R;
import com.live.tv.bean.AllclassBean;

import java.util.List;

public class AllclassAdapter2 extends RecyclerArrayAdapter<AllclassBean> {
    private onClickListener onClickListener;

    public void setOnClickListener(onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public AllclassAdapter2(Context context, List<AllclassBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<AllclassBean> {
        /**
         * The lookup runs after the super constructor has inflated the layout, so the view is
         * found once per holder.
         */
        private TextView name=$(R.id.name);

        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_class_item);
        }

        @Override
        public void setData(AllclassBean data) {
            super.setData(data);
            name.setText(data.getClass_name());
            // The colour is set on every bind without a condition, so a recycled holder always
            // ends up red.
            name.setTextColor(getContext().getResources().getColor(R.color.red));
        }
    }
    public interface onClickListener {
        void onClick(String str, int i);
    }

}
