/*
 * Walks from choosing a live cover to streaming. startLive feeds a cover through the Boxing
 * result, waits for its upload, types a title and starts; that creates a "live" object in the
 * server account and opens the PUBLISHER page with a StartLiveBean. livePage opens that page and
 * waits for a publish state. Tests then either end the live with tv_end, which removes "live", or
 * press back, which leaves the room but keeps "live". Room, MVideo and MUserManager are read for
 * the bean's qiniu_room_id.
 */
package com.live.tv.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import cn.tee3.avd.MUserManager;
import cn.tee3.avd.MVideo;
import cn.tee3.avd.Room;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.live.tv.AppCase;
import com.live.tv.R;
import com.live.tv.bean.StartLiveBean;
import com.live.tv.mvp.activity.ContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;

public class StartLiveTest extends AppCase {

    /** Picks and uploads a cover, types a title and starts; answers the live page's intent. */
    private Intent startLive() throws Exception {
        storeUser();
        FragmentActivity activity = page(ContentActivity.START_LIVE);
        assertEquals("开始直播", text(activity, R.id.tvTitle));
        click(activity, R.id.iv_cover);
        // The picker intent is used only to route the result back to the page; its contents are
        // not checked.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        File cover = new File(RuntimeEnvironment.getApplication().getFilesDir(), "cover.jpg");
        // Reuses CertificationTest's JPEG writer so the cover file decodes.
        CertificationTest.writeImage(cover);
        ArrayList<BaseMedia> picked = new ArrayList<>();
        picked.add(new ImageMedia(cover.getPath()));
        // Boxing.EXTRA_RESULT carries the picked media list, here a single ImageMedia for the
        // written cover.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(Boxing.EXTRA_RESULT, picked));
        Object page = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // The fragment's cover field stays "" until the upload answers with a path.
        await(() -> !"".equals(ReflectionHelpers.getField(page, "cover")));
        awaitPicture(activity, R.id.iv_cover);
        ((EditText) activity.findViewById(R.id.et_title)).setText("新品首发");
        click(activity, R.id.tv_start);
        await(activity::isFinishing);
        assertTrue(server.account().getAsJsonObject("live").get("play_img").getAsString().contains("/uploads/"));
        // Consumes the intent the page started as it finished, so callers receive the live page's
        // intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void coverAndTitleStartTheLive() throws Exception {
        Intent live = startLive();
        assertEquals(ContentActivity.PUBLISHER, live.getIntExtra("key_fragment", 0));
        StartLiveBean bean = live.getParcelableExtra("StartLiveBean");
        assertEquals("新品首发", bean.getName());
        // The bean's live_id must equal the id the server stored for this live.
        assertEquals(server.account().getAsJsonObject("live").get("live_id").getAsString(), bean.getLive_id());
    }

    /** Opens the live page of the started live and waits until it publishes. */
    private ActivityController<ContentActivity> livePage(Intent intent) throws Exception {
        ActivityController<ContentActivity> live = Robolectric.buildActivity(ContentActivity.class, intent).setup();
        // Either publish state counts, whichever the room reaches first.
        await(() -> text(live.get(), R.id.tv_state).equals("AUDIO_PUBLISH_SUCCESS") || text(live.get(), R.id.tv_state).equals("VIDEO_PUBLISH_SUCCESS"));
        return live;
    }

    @Test
    public void livePageStreamsAndEndsTheLive() throws Exception {
        ActivityController<ContentActivity> live = livePage(startLive());
        click(live.get(), R.id.tv_end);
        await(live.get()::isFinishing);
        // The live activity is taken through its lifecycle before checking that ending removed
        // "live" from the account.
        live.pause().stop().destroy();
        assertFalse(server.account().has("live"));
    }

    @Test
    public void backOnTheLivePageLeavesTheRoom() throws Exception {
        Intent intent = startLive();
        Room room = Room.obtain(((StartLiveBean) intent.getParcelableExtra("StartLiveBean")).getQiniu_room_id());
        ActivityController<ContentActivity> live = livePage(intent);
        // Exactly one camera is published while the live runs.
        assertEquals(1, MVideo.getVideo(room).getPublishedCameras().size());
        live.get().onBackPressed();
        live.pause().stop().destroy();
        // After back and destroy the room has no participants and no published cameras, yet "live"
        // stays in the account, so back leaves the room without ending the live.
        assertEquals(0, MUserManager.getUserManager(room).getParticipantsCount());
        assertTrue(MVideo.getVideo(room).getPublishedCameras().isEmpty());
        assertTrue(server.account().has("live"));
    }
}
