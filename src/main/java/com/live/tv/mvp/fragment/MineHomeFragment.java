/*
 * Profile screen that shows the logged-in user's name, signature, avatar, follower count, earnings
 * and verification state, and sends taps on to screens hosted by ContentActivity. initData reads
 * the stored UserBean, puts its uid and token into map and asks the presenter for the upgrade
 * version. onResume asks for fresh user data with that map each time the screen resumes. The
 * presenter answers through IMineHomeView: onGetUser fills the views, onUpgrade may offer an
 * update dialog, onIs_prohibition_live decides whether a live stream may start, and onError logs
 * out on a "token failed" message. Logging out clears the saved session and reopens the login
 * screen.
 */
package com.live.tv.mvp.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.Guideline;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.MaterialBean;
import com.live.tv.bean.OKLiveBean;
import com.live.tv.bean.UpgradeBean;
import com.live.tv.bean.UserBean;
import com.live.tv.bean.UserCenterBean;
import com.live.tv.mvp.activity.ContentActivity;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.mine.MineHomePresenter;
import com.live.tv.mvp.view.mine.IMineHomeView;
import com.live.tv.util.CustomDialog;
import com.live.tv.util.SPUtils;
import com.live.tv.util.SpSingleInstance;
import com.live.tv.view.CurrencyDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

/*
 * 个人信息
 * */
public class MineHomeFragment extends BaseFragment<IMineHomeView, MineHomePresenter> implements IMineHomeView {
    @BindView(R.id.bg_img)
    ImageView bgImg;
    @BindView(R.id.x)
    View x;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.jrsy)
    TextView jrsy;
    @BindView(R.id.zrsy)
    TextView zrsy;
    @BindView(R.id.bysy)
    TextView bysy;
    @BindView(R.id.jrsy_bt)
    TextView jrsyBt;
    @BindView(R.id.zrsy_bt)
    TextView zrsyBt;
    @BindView(R.id.bysy_bt)
    TextView bysyBt;
    @BindView(R.id.guideline3)
    Guideline guideline3;
    @BindView(R.id.guideline4)
    Guideline guideline4;
    @BindView(R.id.x1)
    View x1;
    @BindView(R.id.x2)
    View x2;
    @BindView(R.id.zsy)
    TextView zsy;
    @BindView(R.id.zsy_bt)
    TextView zsyBt;
    @BindView(R.id.zss)
    TextView zss;
    @BindView(R.id.zzs)
    TextView zzs;
    @BindView(R.id.zzs_bt)
    TextView zzsBt;
    @BindView(R.id.zl_v)
    View zlV;
    @BindView(R.id.fl_v)
    View flV;
    @BindView(R.id.rz_v)
    View rzV;
    @BindView(R.id.xy_v)
    View xyV;
    @BindView(R.id.tx_v)
    View txV;
    @BindView(R.id.imageView)
    CircleImageView imageView;
    @BindView(R.id.gz)
    TextView gz;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.btnLive)
    View btnLive;
    @BindView(R.id.rz_t)
    TextView rz_t;


    /**
     * Holds the uid and token of the stored user. It is filled once in initData and reused for
     * every user and live-permission request.
     */
    private Map<String, String> map = new HashMap<>();


    /**
     * Latest profile from onGetUser. Its apply_state decides the rz_t label.
     */
    private UserCenterBean userCenter;

    private UserBean userBean;

    public static MineHomeFragment newInstance() {

        Bundle args = new Bundle();

        MineHomeFragment fragment = new MineHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initUI() {


    }

    @Override
    public void initData() {
        // Reads the stored user. Its uid and token go into map for the requests made later.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();

        map.put("uid", userBean.getMember_id());
        map.put("token", userBean.getApp_token());


        // A separate map, so the upgrade request carries only the version key and not uid or
        // token.
        Map<String,String> upgradeMap = new HashMap<>();

        upgradeMap.put("version","android_merchant_version");


        getPresenter().getUpgrade(upgradeMap);


    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the profile on every resume, so the figures refresh each time the user returns
        // from a screen opened here. It relies on map having been filled by initData.
        getPresenter().getUser(map);

    }

    @Override
    public MineHomePresenter createPresenter() {
        return new MineHomePresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

        // Only an error whose message is exactly "token failed" ends the session. Every other
        // error is dropped without any message to the user.
        if ("token failed".equals(e.getMessage())) {
            exitLogin();
        }

    }

    @Override
    public void onGetUser(UserCenterBean userCenterBean) {

        // A null result leaves both the views and userCenter as they were.
        if (userCenterBean != null) {
            userCenter = userCenterBean;

            name.setText(userCenter.getUsername());
            content.setText(userCenter.getSignature());

            // Glide loads the avatar URL into the circular image and caches it with
            // DiskCacheStrategy.ALL.
            Glide.with(context)
                    .load(userCenterBean.getHeader_img())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);

            // A follow count of 12, for example, shows "12人关注".
            gz.setText(userCenterBean.getFollow_to() + "人关注");

            jrsy.setText(userCenterBean.getToday_earnings());
            zrsy.setText(userCenterBean.getYesterday_earnings());
            bysy.setText(userCenterBean.getMonth_earnings());
            zsy.setText(userCenterBean.getGet_count());
            zzs.setText(userCenterBean.getZan());

            // apply_state "0" to "3" map to not verified, under review, approved and rejected. Any
            // other value, null included, shows "已认证". The rz_v click later reads this label back
            // to choose a screen.
            if ("0".equals(userCenter.getApply_state())) {

                rz_t.setText("未认证");
            } else if ("1".equals(userCenter.getApply_state())) {
                rz_t.setText("审核中");
            } else if ("2".equals(userCenter.getApply_state())) {
                rz_t.setText("审核通过");
            } else if ("3".equals(userCenter.getApply_state())) {
                rz_t.setText("审核拒绝");
            } else {

                rz_t.setText("已认证");

            }


        }
    }

    @Override
    public void onMaterial_info(MaterialBean bean) {

    }

    @Override
    public void onIs_prohibition_live(OKLiveBean bean) {
        // Status "1" means live is allowed and opens the live screen. Any other status shows the
        // server's info message instead.
        if ("1".equals(bean.getStatus())) {
            live();

        } else {
            ToastUtils.showToast(context.getApplicationContext(), bean.getInfo());

        }
    }

    @Override
    public void onUpgrade(UpgradeBean data) {


        try {
            PackageInfo info=context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            // The installed versionCode is compared as an int with the server's version string.
            // For example, installed 5 and server "6" gives 5 < 6, so the dialog shows; an equal
            // or higher installed code shows nothing.
            int code=info.versionCode;

            int sCode=Integer.parseInt(data.getVersion());


            if (code<sCode){


                CustomDialog.Builder builder = new CustomDialog.Builder(context);
                builder.setTitle("版本更新");
                builder.setMessage("有新版本发布,请立即更新");

                builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        // Opens the URL from the response with whatever app handles ACTION_VIEW
                        // for it.
                        Uri content_url = Uri.parse(data.getUrl());
                        intent.setData(content_url);
                        startActivity(intent);
                        dialog.dismiss();

                    }
                });
                builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();

            }

        } catch (PackageManager.NameNotFoundException e) {
            // Reached only if the app's own package cannot be found. The stack trace is logged and
            // no dialog appears.
            e.printStackTrace();
        }




    }

    /**
     * Opens the START_LIVE screen in ContentActivity. It is reached only after
     * onIs_prohibition_live reports status "1".
     */
    private void live() {

        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra("key_fragment", ContentActivity.START_LIVE);
        startActivity(intent);

    }


    /**
     * Opens MY_DATA_ONE. It is used when rz_t reads "未认证".
     */
    private void rz() {

        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra("key_fragment", ContentActivity.MY_DATA_ONE);
        startActivity(intent);

    }

    private void personal() {

        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra("key_fragment", ContentActivity.PERSONAL);
        startActivity(intent);

    }

    private void agreement() {

        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra("key_fragment", ContentActivity.AGREEMENT);
        startActivity(intent);

    }

    private void withdraw() {

        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra("key_fragment", ContentActivity.WITHDRAW);
        startActivity(intent);

    }

    private void exit() {


        CurrencyDialog.Builder builder = new CurrencyDialog.Builder(context);
        builder.setMessage("是否退出登录？");

        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // exitLogin runs whether the chat logout succeeds or fails, so the local
                        // session is cleared once the user confirms.
                        EMClient.getInstance().logout(false, new EMCallBack() {

                            @Override
                            public void onSuccess() {

                                exitLogin();

                            }

                            @Override
                            public void onProgress(int progress, String status) {

                            }

                            @Override
                            public void onError(int code, String message) {

                                exitLogin();

                            }
                        });
                        // The dialog closes right away, without waiting for the logout callback.
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.onCreate().show();

    }

    /**
     * Saves null under "userbean" to drop the stored session, then opens the login page and closes
     * this screen.
     */
    private void exitLogin() {

        SPUtils.saveObJ1(context, "userbean", null);

        Intent intent = new Intent(context, ContentActivity.class);
        intent.putExtra("key_fragment", ContentActivity.LOGIN);
        startActivity(intent);
        finish();
    }


    /**
     * mine_more is bound here but has no case in the switch below, so its clicks do nothing.
     */
    @OnClick({R.id.gz, R.id.zl_v, R.id.fl_v, R.id.rz_v, R.id.xy_v, R.id.tx_v, R.id.mine_more, R.id.btnLive,R.id.tc_v})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLive:
                // Asks the presenter whether live is allowed. The answer arrives in
                // onIs_prohibition_live, which decides whether to open the live screen.
                getPresenter().is_prohibition_live(map);
                break;
            case R.id.gz:
                startFans();

                break;
            case R.id.zl_v:
                personal();
                break;
            case R.id.fl_v:

                startAllclass();

                break;
            case R.id.tx_v:
                withdraw();
                break;
            case R.id.rz_v:


                // Compares against the label set by onGetUser, so only apply_state "0" opens rz().
                // Every other state, including review and rejection, opens
                // startMyDataThreeFragment.
                if (rz_t.getText().equals("未认证")) {

                    rz();
                } else {

                    startMyDataThreeFragment();

                }


                break;
            case R.id.xy_v:

                agreement();


                break;
            case R.id.tc_v:
                exit();


                break;
        }
    }


}
