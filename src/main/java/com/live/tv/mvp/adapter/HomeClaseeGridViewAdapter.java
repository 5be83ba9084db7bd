package com.live.tv.mvp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.live.tv.bean.GiftBeans;

import java.util.ArrayList;

/**
 * One page of the gift grid: the ten gifts of page `page` out of the whole list. A tap checks that
 * gift and unchecks every other one, on every page; the checked gift is marked.
 */
public class HomeClaseeGridViewAdapter extends BaseAdapter {
    private static final int PAGE_SIZE = 10;
    private final Context context;
    private final ArrayList<GiftBeans> list;
    private final int page;

    public HomeClaseeGridViewAdapter(Context context, ArrayList<GiftBeans> list, int page) {
        this.context = context;
        this.list = list;
        this.page = page;
    }

    @Override
    public int getCount() {
        return Math.min(PAGE_SIZE, list.size() - page * PAGE_SIZE);
    }

    @Override
    public GiftBeans getItem(int position) {
        return list.get(page * PAGE_SIZE + position);
    }

    @Override
    public long getItemId(int position) {
        return page * PAGE_SIZE + position;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        TextView view = convertView == null ? new TextView(context) : (TextView) convertView;
        final GiftBeans gift = getItem(position);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setText(gift.getName() + "\n" + gift.getPrice());
        view.setTextColor(gift.ischecked() ? Color.WHITE : Color.DKGRAY);
        view.setBackgroundColor(gift.ischecked() ? Color.RED : Color.TRANSPARENT);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (GiftBeans other : list) {
                    other.setIschecked(other == gift);
                }
                // The pager's other pages show the same list, so their marks are redrawn too.
                ViewGroup pages = (ViewGroup) parent.getParent();
                for (int i = 0; i < pages.getChildCount(); i++) {
                    ((BaseAdapter) ((AdapterView<?>) pages.getChildAt(i)).getAdapter()).notifyDataSetChanged();
                }
            }
        });
        return view;
    }
}
