/*
 * Tests that VideoPresenter.getbacklive sends the first page of playback to onbacklive and later
 * pages to onMorebacklive, with the test itself as the IVideoView. load builds a new presenter for
 * each call, attaches this view and passes uid, token and page in the request map, plus the page
 * number as its own argument. The callbacks store the bean in first or more, and the test awaits
 * each field becoming non-null.
 */
package com.live.tv.mvp.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonArray;
import com.live.tv.App;
import com.live.tv.AppCase;
import com.live.tv.bean.BackLiveBean;
import com.live.tv.mvp.view.IVideoView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

public class VideoPresenterTest extends AppCase implements IVideoView {
    /**
     * Written only by the view callbacks; null means that callback has not run yet.
     */
    private BackLiveBean first, more;

    private void load(String token, int page) {
        // A fresh presenter per call, so nothing but these two fields carries over between the
        // page loads.
        VideoPresenter presenter = new VideoPresenter((App) RuntimeEnvironment.getApplication());
        presenter.attachView(this);
        Map<String, String> map = new HashMap<>();
        map.put("uid", "1001");
        map.put("token", token);
        map.put("page", String.valueOf(page));
        // The page goes in the map for the server and separately for the presenter, which uses it
        // to pick the callback.
        presenter.getbacklive(map, page);
    }

    @Test
    public void firstPageGoesToOnbackliveLaterPagesToOnMorebacklive() throws Exception {
        JsonArray playback = server.account().getAsJsonArray("playback");
        for (int i = 0; i < 9; i++) playback.add(playback.get(1)); // 12 entries: pages of 10 and 2
        String token = storeUser().getApp_token();
        load(token, 1);
        await(() -> first != null);
        // The list now holds 3 + 9 = 12 entries, so page one holds indexes 0 to 9.
        assertEquals(10, first.getList().size());
        assertEquals("新品上架", first.getList().get(0).getTitle());
        // Still null shows that the first page did not also reach onMorebacklive.
        assertNull(more);
        load(token, 2);
        await(() -> more != null);
        assertEquals(2, more.getList().size());
        // Page two holds indexes 10 and 11; index 11 is the ninth copy of entry 1, so it carries
        // entry 1's title.
        assertEquals("清仓特卖", more.getList().get(1).getTitle());
    }

    @Override
    public void onbacklive(BackLiveBean bean) {
        first = bean;
    }

    @Override
    public void onMorebacklive(BackLiveBean bean) {
        more = bean;
    }

    /**
     * Progress, completion and errors are not checked here; a failed load would surface as an
     * await that never succeeds.
     */
    @Override
    public void showProgress() {}

    @Override
    public void onCompleted() {}

    @Override
    public void onError(Throwable e) {}
}
