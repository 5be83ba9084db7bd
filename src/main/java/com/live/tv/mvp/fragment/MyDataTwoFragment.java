/*
 * Collects the five identity and business-licence photos for the second step of a merchant
 * qualification form and submits them together with the first step's values. Tapping one of the
 * five image views sets type to that slot and opens a bottom popup offering camera or gallery.
 * Each picked or captured picture is shown in the slot's view, shrunk to fit 480x480 and uploaded
 * through the presenter. onImg stores the server path in the field chosen by uploadType. The
 * confirm button sends everything in map through SaveUser, and SaveUserCenter then opens the third
 * step and closes this page.
 */
package com.live.tv.mvp.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.king.base.util.ToastUtils;
import com.live.tv.R;
import com.live.tv.bean.CompanyInfoBean;
import com.live.tv.bean.MaterialBean;
import com.live.tv.bean.PayBean;
import com.live.tv.bean.PingPayBean;
import com.live.tv.bean.UserBean;
import com.live.tv.mvp.base.BaseFragment;
import com.live.tv.mvp.presenter.MyRZPersenter;
import com.live.tv.mvp.view.IMyRZView;
import com.live.tv.util.ImageFactory;
import com.live.tv.util.SpSingleInstance;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 资质认证第二页
 */
public class MyDataTwoFragment extends BaseFragment<IMyRZView, MyRZPersenter> implements IMyRZView {
    /**
     * Loaded in initData; its member id and token go into map and into every multipart upload.
     */
    private UserBean userBean;
    /**
     * Camera output file, replaced on each getFile call and read by the camera branch of
     * onActivityResult.
     */
    private File zxfile;
    private ProgressDialog dialog;
    /**
     * Request parameters for SaveUser: uid and token are added in initData and the form fields on
     * confirm, so a repeated confirm replaces each key's value instead of adding a new one.
     */
    HashMap<String, String> map = new HashMap<>();


    /**
     * Values from the first step, given by newInstance and sent unchanged on confirm.
     */
    private String name = "";
    private String phone = "";
    private String shop = "";
    private String address = "";

    private String number = "";

    /**
     * Server paths of the uploaded photos, set only by onImg; a slot never uploaded is submitted
     * as an empty string.
     */
    private String legal_img = "";
    private String legal_hand_img = "";
    private String legal_face_img = "";
    private String legal_opposite_img = "";
    private String business_img = "";


    private String merchants_province = "";
    private String merchants_city = "";
    private String merchants_country = "";


    Unbinder unbinder;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.tv_top2)
    TextView tvTop2;
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.tv_top3)
    TextView tvTop3;
    @BindView(R.id.iv_three)
    ImageView iv_three;
    @BindView(R.id.bg_two)
    TextView bgTwo;
    @BindView(R.id.iv_example_one)
    ImageView ivExampleOne;
    @BindView(R.id.iv_example_two)
    ImageView ivExampleTwo;
    @BindView(R.id.iv_example_three)
    ImageView ivExampleThree;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.iv_four)
    ImageView iv_four;
    @BindView(R.id.iv_five)
    ImageView iv_five;
    @BindView(R.id.iv_example_four)
    ImageView ivExampleFour;
    private PopupWindow pop;
    private LinearLayout ll_popup;
    /**
     * Slot 1 to 5 of the last tapped image view, 0 before any tap; showImg and the next upload
     * read it.
     */
    private int type;
    // The slot of the latest upload; its answer goes there even if type changes meanwhile.
    private int uploadType;


    /**
     * The form values are stored in fields, not in the arguments Bundle, which stays empty;
     * onSaveInstanceState keeps them for a fragment recreated by the system.
     */
    public static MyDataTwoFragment newInstance(String name, String phone, String shop, String address, String number
            , String merchants_province, String merchants_city, String merchants_country) {
        Bundle args = new Bundle();
        MyDataTwoFragment fragment = new MyDataTwoFragment();
        fragment.name = name;
        fragment.phone = phone;
        fragment.shop = shop;
        fragment.address = address;
        fragment.number = number;
        fragment.merchants_province = merchants_province;
        fragment.merchants_city = merchants_city;
        fragment.merchants_country = merchants_country;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_my_data_next;
    }

    @Override
    public void initUI() {
        Init();
    }


    @Override
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean();
        if (userBean != null) {
            map.put("uid", userBean.getMember_id());
            map.put("token", userBean.getApp_token());
        }
    }

    /**
     * The form values, the uploaded paths, the slot and the camera's file outlive a recreation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // The array order must match onSaveInstanceState: indexes 0 to 7 are the form values,
            // 8 to 12 the uploaded paths.
            String[] values = savedInstanceState.getStringArray("values");
            name = values[0];
            phone = values[1];
            shop = values[2];
            address = values[3];
            number = values[4];
            merchants_province = values[5];
            merchants_city = values[6];
            merchants_country = values[7];
            legal_img = values[8];
            legal_hand_img = values[9];
            legal_face_img = values[10];
            legal_opposite_img = values[11];
            business_img = values[12];
            type = savedInstanceState.getInt("type");
            // Restored so that a camera result arriving after recreation still finds the file it
            // was told to write.
            zxfile = (File) savedInstanceState.getSerializable("zxfile");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArray("values", new String[]{name, phone, shop, address, number, merchants_province,
                merchants_city, merchants_country, legal_img, legal_hand_img, legal_face_img, legal_opposite_img, business_img});
        outState.putInt("type", type);
        outState.putSerializable("zxfile", zxfile);
    }

    /**
     * The camera's pictures are removed once the page is left for good.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // isFinishing separates leaving the page from a configuration change; listFiles gives null
        // when the folder does not exist, which the next check handles.
        File[] captures = getActivity().isFinishing() ? new File(context.getCacheDir(), "CameraDemo").listFiles() : null;
        if (captures != null) {
            for (File capture : captures) {
                capture.delete();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound after the base class inflates the layout; the Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public MyRZPersenter createPresenter() {
        return new MyRZPersenter(getApp());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void SaveUserCenter(String data) {
        // A successful save moves to the third step and removes this page from the flow.
        startMyDataThreeFragment();
        finish();
    }

    /**
     * Callbacks of the shared view interface that this page leaves empty.
     */
    @Override
    public void onString(String code) {

    }

    @Override
    public void onMaterial_info(MaterialBean bean) {

    }

    @Override
    public void onOrdersPay(PayBean data) {

    }

    @Override
    public void onOrdersPay(PingPayBean data) {

    }

    @Override
    public void onCompany_info(CompanyInfoBean data) {

    }

    /**
     * The server reply is routed by the slot the upload was started for.
     */
    @Override
    public void onImg(List<String> code) {
        // Only the first path of the reply is used; imgs keeps it whatever the slot.
        imgs = code.get(0);
        // A slot outside 1 to 5, such as 0, leaves every field unchanged.
        if (uploadType == 1) {
            legal_img = code.get(0);
            //本人身份证正面
        } else if (uploadType == 2) {
            legal_hand_img = code.get(0);
            //本人手持身份证
        } else if (uploadType == 3) {
            legal_face_img = code.get(0);
            //手持身份证正面
        } else if (uploadType == 4) {
            legal_opposite_img = code.get(0);
            //身份证反面
        } else if (uploadType == 5) {
            business_img = code.get(0);
            //营业执照
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Upload and save failures both end here as a toast showing the exception message.
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }


    /**
     * Opens the single-image gallery picker with cropping; the crop is written to Boxing's cache
     * folder under the current millisecond count plus .jpg, and the result comes back with request
     * code 1.
     */
    protected void show_img() {
        String path = BoxingFileHelper.getCacheDir(context);
        // An empty cache path means storage is not available, so the user is told and no picker
        // opens.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast(context.getApplicationContext(), R.string.boxing_storage_deny);
            return;
        }
        Uri uri = new Uri.Builder()
                .scheme("file")
                .appendPath(path)
                .appendPath(String.format(Locale.US, "%s.jpg", System.currentTimeMillis()))
                .build();
        BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                .withCropOption(new BoxingCropOption(uri))
                .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image);
        Boxing.of(singleCropImgConfig).withIntent(context, BoxingActivity.class).start(this, 1);
    }

    /**
     * Builds the photo-source popup once, from initUI; onViewClicked only shows it.
     */
    public void Init() {
        pop = new PopupWindow(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.startlive_photo_pop, null, false);

        ll_popup = view.findViewById(R.id.ll_choose_photo);

        pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup gets a background so that focusable and outside-touch dismissal also work on
        // older platform versions.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);

        RelativeLayout parent = view.findViewById(R.id.parent);
        TextView cancelBtn = view.findViewById(R.id.cancel_btn);
        TextView pz = view.findViewById(R.id.pz);
        TextView xc = view.findViewById(R.id.xc);

        // Tapping the backdrop around the buttons closes the popup like Cancel.
        parent.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });
        // Gallery choice: the popup closes before the picker starts.
        xc.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pop.dismiss();
                ll_popup.clearAnimation();
                show_img();
            }
        });

        // Camera choice: below Android M no runtime check is done; from M on, both permissions
        // must already be granted, otherwise they are requested and this click ends without
        // opening the camera.
        pz.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent captureIntent = null;
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    captureIntent = new Intent();
                    captureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    // getUri also replaces zxfile, so the result handler reads the file given to
                    // this intent.
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getUri());
//找到指定的目录保存照片
                    startActivityForResult(captureIntent, CAMERA_REQUEST_CODE);
                } else {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) ==
                            PackageManager.PERMISSION_GRANTED
                            && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED) {
//匹配存储卡和相机权限
                        Intent intent = new Intent();
                        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, getUri());
                        startActivityForResult(intent, CAMERA_REQUEST_CODE);
                    } else {
                        // The request goes through the activity, so its answer reaches the
                        // activity's callback with code READ_CONTACTS_REQUEST_CODE.
                        ActivityCompat.requestPermissions(getActivity(),
                                new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, READ_CONTACTS_REQUEST_CODE);
                        //动态权限中先检查权限看是否已经有了某个权限，然后在请求授权
                    }
                }
                // The popup is closed on every path, including a permission request.
                pop.dismiss();
                ll_popup.clearAnimation();
            }
        });

    }

    /**
     * Each call makes a new timestamped file and overwrites zxfile. The result handler reads
     * zxfile, so it must be the file handed to the camera. The camera writes it through the app's
     * FileProvider, into the app's private cache.
     */
    private Uri getUri() {
        // The authority, package name plus .fileprovider, must match the provider declared for the
        // app, or getUriForFile throws.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", getFile());
    }

    private File getFile() {
        // The same CameraDemo folder that onDestroy empties when the activity finishes.
        File filePath = new File(context.getCacheDir(), "CameraDemo");
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        // The name has second resolution, so two captures in the same second get the same file
        // name and the second overwrites the first.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String name = format.format(new Date());
        zxfile = new File(filePath.getPath() + File.separator + name + ".jpg");
        return zxfile;
    }

    /**
     * Uploads the latest gallery pick held in path: ImageFactory scales it to fit 480x480, stores
     * it as a new JPEG under a millisecond-based name, and posts it as a multipart form.
     */
    private void upimg() {
        String cacheFile = context.getExternalCacheDir().getPath()
                + System.currentTimeMillis() + ".jpg";
        ImageFactory bp = new ImageFactory();
        Bitmap bt = bp.ratio(path, 480, 480);
        try {
            bp.storeImage(bt, cacheFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
            return;
        } finally {
            if (bt != null) {
                bt.recycle();
            }
        }
        // If storing fails, the user is told and nothing is uploaded.
        File f = new File(cacheFile);
        RequestBody bodys = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", userBean.getMember_id())
                .addFormDataPart("token", userBean.getApp_token())
                .addFormDataPart("file", f.getName(), RequestBody.create(MediaType.parse("image/*"), f))
                .build();

        getPresenter().upimg(bodys);
    }


    private String imgs = "";
    /**
     * Latest gallery result, written by onActivityResult and read by upimg.
     */
    private String path = "";


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 comes from show_img and CAMERA_REQUEST_CODE from the camera button; cancelled
        // results do nothing in either case.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    ArrayList<BaseMedia> medias = Boxing.getResult(data);
                    // Single-image mode, so only the first media item is taken.
                    BaseMedia baseMedia = medias.get(0);
                    if (baseMedia instanceof ImageMedia) {
                        // Image results use their thumbnail path; any other media uses its plain
                        // path.
                        path = ((ImageMedia) baseMedia).getThumbnailPath();
                    } else {
                        path = baseMedia.getPath();
                    }
                    showImg(path);
                    // The slot is fixed before the upload starts, so onImg routes the reply even
                    // if another view is tapped meanwhile.
                    uploadType = type;
                    upimg();
                }
                break;
            case CAMERA_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // The full capture is shown first; the same file is then overwritten in place
                    // by its scaled copy before upload.
                    showImg(zxfile.getPath());
                    //拍照成功，处理拍照的数据
                    ImageFactory bp = new ImageFactory();
                    Bitmap bt = bp.ratio(zxfile.getPath(), 480, 480);
                    try {
                        bp.storeImage(bt, zxfile.getPath());
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (bt != null) {
                            bt.recycle();
                        }
                    }

                    RequestBody bodys = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("uid", userBean.getMember_id())
                            .addFormDataPart("token", userBean.getApp_token())
                            .addFormDataPart("file", zxfile.getName(), RequestBody.create(MediaType.parse("image/*"), zxfile))
                            .build();

                    // Fixed at the same point as in the gallery branch, just before the request.
                    uploadType = type;
                    getPresenter().upimg(bodys);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the picked picture in the view of the current slot; a type outside 1 to 5 shows
     * nothing.
     */
    private void showImg(String path) {
        if (type == 1) {
            BoxingMediaLoader.getInstance().displayThumbnail(iv_one, path, 480, 480);
        } else if (type == 2) {
            BoxingMediaLoader.getInstance().displayThumbnail(iv_two, path, 480, 480);
        } else if (type == 3) {
            BoxingMediaLoader.getInstance().displayThumbnail(iv_three, path, 480, 480);
        } else if (type == 4) {
            BoxingMediaLoader.getInstance().displayThumbnail(iv_four, path, 480, 480);
        } else if (type == 5) {
            BoxingMediaLoader.getInstance().displayThumbnail(iv_five, path, 480, 480);
        }
    }


    /**
     * CAMERA_REQUEST_CODE must not clash with the Boxing request code 1.
     */
    public static final int READ_CONTACTS_REQUEST_CODE = 0;
    public static final int CAMERA_REQUEST_CODE = 2;


    /**
     * Confirm sends the form; each image view selects its slot and opens the popup at the bottom
     * of the root view.
     */
    @OnClick({R.id.tv_ok, R.id.iv_one, R.id.iv_two
            , R.id.iv_three, R.id.iv_four, R.id.iv_five, R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_ok:

                map.put("legal_img", address);
                map.put("legal_hand_img", address);

                // No field is checked here; empty values are sent as they are, and the result
                // comes back through SaveUserCenter or onError.
                map.put("contact_name", name);
                map.put("contact_mobile", phone);
                map.put("merchants_name", shop);
                map.put("merchants_address", address);
                map.put("legal_img", legal_img);
                map.put("legal_hand_img", legal_hand_img);
                map.put("legal_face_img", legal_face_img);
                map.put("legal_opposite_img", legal_opposite_img);
                map.put("business_img", business_img);
                map.put("business_number", number);
                map.put("merchants_province", merchants_province);
                map.put("merchants_city", merchants_city);
                map.put("merchants_country", merchants_country);

                getPresenter().SaveUser(map);
                break;
            case R.id.iv_one:
                // Slots 1 to 5 line up with the fields filled in onImg and the views used by
                // showImg.
                type = 1;
                //本人身份证正面
                pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_two:
                type = 2;
                //本人手持身份证
                pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_three:
                type = 3;
                //手持身份证正面
                pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_four:
                type = 4;
                //身份证反面
                pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.iv_five:
                type = 5;
                //营业执照
                pop.showAtLocation(getRootView(), Gravity.BOTTOM, 0, 0);
                break;
        }
    }
}
