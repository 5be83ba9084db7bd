/*
 * Lets the user pick business labels from a four-column grid and submit them, with the labels
 * currently chosen shown in a second grid below. Each request goes through AllclassPresenter with
 * the shared map, which carries uid and token plus an operate_class value. The server reply comes
 * back in operate_class(), which rebuilds both grids and the selected-id list xz. Tapping a label
 * changes only xz and the item's type locally, until the submit button sends them.
 */
package com.live.tv.mvp.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.live.tv.R;
import com.live.tv.bean.AllclassBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.adapter.AllclassAdapter;
import com.live.tv.mvp.adapter.AllclassAdapter2;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.AllclassPresenter;
import com.live.tv.mvp.view.IAllclassView;
import com.live.tv.util.DensityUtil;
import com.live.tv.util.SpSingleInstance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllclassFragment extends BaseFragment<IAllclassView, AllclassPresenter> implements IAllclassView {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.recycleView)
    EasyRecyclerView recycleView;
    @BindView(R.id.recycleView2)
    EasyRecyclerView recycleView2;
    @BindView(R.id.delectAll)
    TextView delectAll;
    AllclassAdapter adapter;
    AllclassAdapter2 adapter2;
    View loadMore;
    /**
     * Request parameters reused by every call: operate_class is overwritten before each getAll,
     * while the uid and token set in initData stay.
     */
    HashMap<String, String> map = new HashMap<>();
    private List<AllclassBean> list, list2;
    private UserBean userBean;
    /**
     * Class ids of the labels marked selected, in the order they were picked; submit sends this
     * list, not the adapter contents.
     */
    private List<String> xz = new ArrayList<>();

    public static AllclassFragment newInstance() {
        Bundle args = new Bundle();
        AllclassFragment fragment = new AllclassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_recharge_list;
    }

    @Override
    public void initUI() {
        tvTitle.setText("选择经营标签");
        tvRight.setText("提交");
        tvRight.setVisibility(View.VISIBLE);

        list = new ArrayList<>();
        list2 = new ArrayList<>();
        adapter = new AllclassAdapter(context, list);

        // The same decoration object is added to both grids, giving each an 8 dp gap converted to
        // pixels for the screen density.
        SpaceDecoration itemDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 8));
        recycleView.addItemDecoration(itemDecoration);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 4);
        gridLayoutManager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookUp(4));
        recycleView.setLayoutManager(gridLayoutManager);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Type 2 marks an unselected label and type 1 a selected one; the contains checks
                // keep xz free of duplicate ids.
                if (adapter.getItem(position).getType() == 2) { // 未选中
                    if (!xz.contains(adapter.getItem(position).getClass_id())) {
                        xz.add(adapter.getItem(position).getClass_id());
                        adapter.getItem(position).setType(1);
                    }
                } else if (adapter.getItem(position).getType() == 1) {//选中
                    if (xz.contains(adapter.getItem(position).getClass_id())) {
                        xz.remove(adapter.getItem(position).getClass_id());
                        // When a removal leaves no id, "0" is appended; submitting sends the list
                        // joined by commas, and a list that is exactly "0" is sent as a clear
                        // request instead.
                        if (xz.size() == 0) {
                            xz.add("0");
                        }
                        adapter.getItem(position).setType(2);
                    }
                }
                // Only the tapped row is redrawn; the lower grid of chosen labels stays unchanged
                // until a server reply arrives.
                adapter.notifyItemChanged(position);
            }
        });


        adapter2 = new AllclassAdapter2(context, list2);

        recycleView2.addItemDecoration(itemDecoration);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(context, 4);
        gridLayoutManager2.setSpanSizeLookup(adapter2.obtainGridSpanSizeLookUp(4));
        recycleView2.setLayoutManager(gridLayoutManager2);
        recycleView2.setAdapter(adapter2);


    }

    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        map.put("uid", userBean.getMember_id());
        map.put("token", userBean.getApp_token());
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty operate_class is sent, so each resume fetches the list again, and a non-empty
        // reply replaces any taps not yet submitted.
        map.put("operate_class", "");
        getPresenter().getAll(map);
    }

    @Override
    public AllclassPresenter createPresenter() {
        return new AllclassPresenter(getApp());
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }


    @Override
    public void operate_class(List<AllclassBean> data) {
        // An empty reply leaves both grids and xz as they were.
        if (data.size() > 0) {
            xz.clear();
            list2.clear();
            adapter.clear();
            adapter.addAll(data);
            adapter.notifyDataSetChanged();
            // xz is rebuilt from the reply: for items A (type 1), B (type 2) and C (type 1), xz
            // becomes [A's id, C's id] and the lower grid shows A and C.
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getType() == 1) {
                    list2.add(data.get(i));
                    xz.add(data.get(i).getClass_id());
                }
            }
            adapter2.clear();
            adapter2.addAll(list2);
            adapter2.notifyDataSetChanged();
        }
    }

    @Override
    public void onclean_class(String code) {
        // After a clear succeeds, the list is fetched again so the grids follow the server state.
        map.put("operate_class", "");
        getPresenter().getAll(map);
    }

    @OnClick({R.id.ivLeft, R.id.tvRight, R.id.delectAll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // An empty xz sends nothing. Ids are joined with commas, so ["3","8","12"] gives
                // "3,8,12".
                if (xz.size() != 0) {
                    String xzs = "";
                    if (xz.size() > 1) {
                        xzs = xz.get(0);
                        for (int i = 1; i < xz.size(); i++) {
                            xzs += ("," + xz.get(i));
                        }
                    } else {
                        xzs = xz.get(0);
                    }
                    // Only a list whose sole entry is "0" takes the clear branch; if another id is
                    // picked afterwards, "0" stays first, as in "0,7", and that string goes to
                    // getAll.
                    if (xzs.equals("0")) {
                        getPresenter().clean_class(map);
                    } else {
                        map.put("operate_class", xzs);
                        getPresenter().getAll(map);
                    }
                }
                break;
            case R.id.delectAll:
                // Clears every label whatever xz holds.
                getPresenter().clean_class(map);
                break;

        }
    }

}
