/*
 * A bottom-anchored gift picker dialog. It reads a parcelable gift list and a balance string from
 * its arguments, then lays the gifts out as five-column grid pages in a ViewPager with one
 * indicator dot per page. On send it reports the chosen gift to a GiftListener and lowers the
 * displayed balance locally when that balance covers the price. setGiftListener must be called
 * before charge or send is tapped, because both handlers call the listener directly.
 */
package com.live.tv.view.live;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.GiftBeans;
import com.live.tv.mvp.adapter.HomeClaseeGridViewAdapter;
import com.live.tv.mvp.adapter.HomeClassViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GiftDialogFrament extends DialogFragment {
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    getDialog().setCanceledOnTouchOutside(true);
    View view = inflater.inflate(R.layout.gift_layout,container);
    setLayout();
    initView(view);
    return view;
  }
  
  /**
   * Makes the window a full-width, content-height strip pinned to the bottom of the screen, with a
   * transparent background, no decor padding, no dimming behind it, and the AnimBottom enter and
   * exit animations.
   */
  private void setLayout() {
    Window window = getDialog().getWindow();
    window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    window.getDecorView().setPadding(0, 0, 0, 0);
    WindowManager.LayoutParams lp = window.getAttributes();
    window.setGravity(Gravity.BOTTOM);
    window.setWindowAnimations(R.style.AnimBottom);
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    lp.dimAmount=0f;
    window.setAttributes(lp);
  }
  
  private ViewPager viewPager;
  /**
   * Starts as the parsed ACCOUNTS argument and only decreases, by a gift's price, when it is at
   * least that price.
   */
  private int maxmoney;
  private TextView dimends_count;
  private ArrayList <GiftBeans> gift_list = new ArrayList <>();
  private void initView(View view) {
    viewPager = view.findViewById(R.id.gift_viewpager);
    final LinearLayout ll_dots = view.findViewById(R.id.ll_dots);
    TextView send_gift = view.findViewById(R.id.send_gift);
    dimends_count = view.findViewById(R.id.dimends_count);
    TextView charge = view.findViewById(R.id.charge);
    // initData writes the balance into dimends_count, so it has to run after that view is looked
    // up above.
    initData();
    charge.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        giftListener.startMoney();
      }
    });
    send_gift.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The list is rescanned on each tap. If several gifts are checked, the last one in list
        // order wins. isRunning follows that gift's is_running flag ("1" gives false, "2" gives
        // true), and any other value keeps the previous value.
        giftBean=null;
        if (gift_list != null) {
          for (int i = 0; i < gift_list.size(); i++) {
            if(gift_list.get(i).ischecked()){
              if(gift_list.get(i).getIs_running().equals("1")){
                isRunning=false;
              }else if(gift_list.get(i).getIs_running().equals("2")){
                isRunning=true;
              }
              giftBean=gift_list.get(i);
            }
          }
        }
        if(giftBean==null){
          ToastUtils.showToast(getActivity(), "请先选择礼物");
        }else{
          // A gift that is not running has all check marks cleared, so the next send needs a fresh
          // choice; a running gift stays selected for repeated sends.
          if(!isRunning){
            for (int i = 0; i <gift_list.size() ; i++) {
              gift_list.get(i).setIschecked(false);
            }
          }
          if(giftBean!=null){
            // A gift with is_running "1" closes the dialog and fires giftDate before songli, while
            // other gifts leave the dialog open.
            if(giftBean.getIs_running().equals("1")){
              dismiss();
              giftListener.giftDate();
            }
            giftListener.songli(giftBean);
            // The price must parse as an int, or parseInt throws. With a balance of 100 and a
            // price of 30, the balance becomes 70. With a price of 150 it stays 100, though songli
            // has already been called.
            int money = Integer.parseInt(giftBean.getPrice());
            if(maxmoney>=money){
              maxmoney=maxmoney-money;
              dimends_count.setText(maxmoney+"");
            }
          }
        }
      }
    });
    if (gift_list != null) {
      // The page count is the list size divided by ten, rounded up. For example, 23 gifts give 2
      // full pages plus 1, so 3 grids, and each grid adapter gets its page index i.
      int pagerCount = gift_list.size() / 10;
      if (gift_list.size() % 10 != 0) {
        pagerCount = pagerCount + 1;
      }
      List<View> mlist = new ArrayList<View>();
      for (int i = 0; i < pagerCount; i++) {
        GridView gridView = new GridView(getActivity());
        gridView.setGravity(Gravity.CENTER);
        gridView.setNumColumns(5);
        gridView.setAdapter(new HomeClaseeGridViewAdapter(getActivity(),gift_list,i));
        mlist.add(gridView);
      }
      viewPager.setAdapter(new HomeClassViewPagerAdapter(mlist));
      // one indicator dot per page
      for (int i = 0; i < pagerCount; i++) {
        ImageView imageView = new ImageView(getActivity());
        if(i==0){
          imageView.setBackgroundResource(R.drawable.white_dot);
        }else{
          imageView.setBackgroundResource(R.drawable.gray_dots);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(
                R.dimen.x10), getResources().getDimensionPixelOffset(R.dimen.x10));
        params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.x10);
        imageView.setLayoutParams(params);
        ll_dots.addView(imageView);
      }
      viewPager.setCurrentItem(0);
      viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
              @Override
              public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  
              }
  
              @Override
              public void onPageSelected(int position) {
                // Dots share page indexes, so only the dot at the selected position turns white
                // and all others turn gray.
                for (int i = 0; i <ll_dots.getChildCount(); i++) {
                  if(i==position){
                    ll_dots.getChildAt(i).setBackgroundResource(R.drawable.white_dot);
                  }else{
                    ll_dots.getChildAt(i).setBackgroundResource(R.drawable.gray_dots);
                  }
                }
              }
  
              @Override
              public void onPageScrollStateChanged(int state) {
  
              }
            }
      );
    }
  }
  private boolean isRunning;
  
  private GiftBeans giftBean;
  private void initData() {
    gift_list=  getArguments().getParcelableArrayList("gift_list");
    // ACCOUNTS must hold an integer string; otherwise parseInt throws NumberFormatException while
    // the view is being built.
    maxmoney = Integer.parseInt(getArguments().getString("ACCOUNTS"));
    dimends_count.setText(maxmoney+"");
  }
  private GiftListener giftListener;
  public void setGiftListener(GiftListener giftListener){
    this.giftListener=giftListener;
  }
  /**
   * Callbacks for the charge button (startMoney), every send (songli with the chosen gift) and the
   * close-on-send case for is_running "1" gifts (giftDate).
   */
  public interface GiftListener{
    void startMoney();
    void songli(GiftBeans bean);
    void giftDate();
  }
}
