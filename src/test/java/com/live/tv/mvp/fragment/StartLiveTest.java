package com.live.tv.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.live.tv.AppCase;
import com.live.tv.R;
import com.live.tv.bean.StartLiveBean;
import com.live.tv.mvp.activity.ContentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class StartLiveTest extends AppCase {

    /** Picks and uploads a cover, types a title and starts; answers the live page's intent. */
    private Intent startLive() throws Exception {
        storeUser();
        FragmentActivity activity = page(ContentActivity.START_LIVE);
        assertEquals("开始直播", text(activity, R.id.tvTitle));
        click(activity, R.id.iv_cover);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File cover = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cover.jpg");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            out.write(new byte[]{1, 2, 3});
        }
        ArrayList<BaseMedia> picked = new ArrayList<>();
        picked.add(new ImageMedia(cover.getPath()));
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, picked));
        Object page = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        await(() -> !"".equals(ReflectionHelpers.getField(page, "cover")));
        ((EditText) activity.findViewById(R.id.et_title)).setText("新品首发");
        click(activity, R.id.tv_start);
        await(activity::isFinishing);
        assertTrue(server.account().getAsJsonObject("live").get("play_img").getAsString().contains("/uploads/"));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void coverAndTitleStartTheLive() throws Exception {
        Intent live = startLive();
        assertEquals(ContentActivity.PUBLISHER, live.getIntExtra("key_fragment", 0));
        StartLiveBean bean = live.getParcelableExtra("StartLiveBean");
        assertEquals("新品首发", bean.getName());
        assertEquals(server.account().getAsJsonObject("live").get("live_id").getAsString(), bean.getLive_id());
    }

    @Test
    public void livePageStreamsAndEndsTheLive() throws Exception {
        FragmentActivity activity = page(startLive());
        await(() -> text(activity, R.id.tv_state).equals("AUDIO_PUBLISH_SUCCESS") || text(activity, R.id.tv_state).equals("VIDEO_PUBLISH_SUCCESS"));
        click(activity, R.id.tv_end);
        await(activity::isFinishing);
        assertFalse(server.account().has("live"));
    }
}
