/*
 * Binds AllclassBean entries into an EasyRecyclerView list, one item_class_item row per entry,
 * each showing the class name. Entries whose type is 1 are drawn in the red colour and all others
 * in tx_l. The base RecyclerArrayAdapter holds the data and calls OnCreateViewHolder and then
 * setData for each row it shows.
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

public class AllclassAdapter extends RecyclerArrayAdapter<AllclassBean> {
    private onClickListener onClickListener;

    public void setOnClickListener(AllclassAdapter.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }
    public AllclassAdapter(Context context, List<AllclassBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<AllclassBean> {
        /**
         * Field initialisers run after the super constructor has inflated item_class_item, so this
         * lookup finds the view once per holder and every bind reuses it.
         */
        private TextView name=$(R.id.name);

        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_class_item);
        }

        @Override
        public void setData(AllclassBean data) {
            super.setData(data);
            name.setText(data.getClass_name());
            // Both branches set a colour because holders are recycled; without the else branch, a
            // row bound after a type-1 row would keep the red text.
            if(data.getType()==1){
                name.setTextColor(getContext().getResources().getColor(R.color.red));

            }else{
                name.setTextColor(getContext().getResources().getColor(R.color.tx_l));
            }
        }
    }
    public interface onClickListener {
        void onClick(String str, int i);
    }

}
