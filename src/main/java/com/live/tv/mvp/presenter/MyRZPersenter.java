/*
 * Each of the three certification requests forwards the caller's data to the API service and
 * passes the parsed reply to the view. The upload takes a ready-built multipart body. The
 * submission replies through the view's SaveUserCenter callback. The material info replies through
 * onMaterial_info, which MyDataThreeFragment uses to show the state.
 */
package com.live.tv.mvp.presenter;

import com.live.tv.App;
import com.live.tv.bean.MaterialBean;
import com.live.tv.mvp.base.BasePresenter;
import com.live.tv.mvp.view.IMyRZView;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Uploads certification pictures, submits the certification and reads its state.
 */
public class MyRZPersenter extends BasePresenter<IMyRZView> {
    public MyRZPersenter(App app) {
        super(app);
    }

    /**
     * Uploads one picture; the view receives its stored path.
     */
    public void upimg(RequestBody body) {
        // The body is sent as built, so uid, token and the file must already be inside it as form
        // parts.
        request(getAppComponent().getAPIService().upLoadImg(body), new OnData<List<String>>() {
            @Override
            public void onData(List<String> data) {
                getView().onImg(data);
            }
        });
    }

    /**
     * Submits the certification.
     */
    public void SaveUser(Map<String, String> map) {
        request(getAppComponent().getAPIService().sub_material(map), new OnData<String>() {
            @Override
            public void onData(String data) {
                // The submission reuses the view's SaveUserCenter callback for its string reply.
                getView().SaveUserCenter(data);
            }
        });
    }

    public void getMaterial_info(Map<String, String> map) {
        request(getAppComponent().getAPIService().material_info(map), new OnData<MaterialBean>() {
            @Override
            public void onData(MaterialBean data) {
                getView().onMaterial_info(data);
            }
        });
    }
}
