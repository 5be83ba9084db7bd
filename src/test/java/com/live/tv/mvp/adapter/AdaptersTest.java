/*
 * Renders list adapters inside a RecyclerView on a bare Activity and checks what their rows show.
 * The checks cover names and colours, prices with the old price struck through, selection and pin
 * labels, click reports, visibility driven by field values, and pictures loaded by Glide after an
 * upload to the test server. Each test builds beans from JSON with Gson, sets the adapter on the
 * shared list, idles the main looper so rows are laid out, and then reads views by id.
 */
package com.live.tv.mvp.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.live.tv.App;
import com.live.tv.AppCase;
import com.live.tv.R;
import com.live.tv.bean.AllclassBean;
import com.live.tv.bean.BackLiveBean;
import com.live.tv.bean.FansBean;
import com.live.tv.bean.GoodsBean;
import com.live.tv.bean.HeadImageBean;
import com.live.tv.bean.LiveGoodsBean;
import com.live.tv.bean.Merchants;
import com.live.tv.bean.ShowClassBean;
import com.live.tv.bean.ShowGoodsBean;
import com.live.tv.mvp.adapter.goods.GoodsClassAdapter;
import com.live.tv.mvp.adapter.goods.GoodsHomeItemAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AdaptersTest extends AppCase {
    /**
     * One product in JSON, shared by the four goods adapters, that fills the name, the current
     * price and the original price.
     */
    private static final String GOODS = "{\"goods_name\":\"鞋\",\"goods_now_price\":\"99\",\"goods_origin_price\":\"199\"}";
    private Activity activity;
    private RecyclerView list;

    @Before
    public void setUp() {
        // A plain Activity hosts the list so its rows get a real parent and get laid out. JUnit
        // runs this after the base class's @Before, so the server is already running.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    private static <T> List<T> beans(Class<T> type, String... json) {
        List<T> out = new ArrayList<>();
        // Gson fills only the fields present in each string, and the rest keep their defaults.
        for (String j : json) out.add(new Gson().fromJson(j, type));
        return out;
    }

    /** Lays the adapter out in the list; returns row i. */
    private View row(RecyclerView.Adapter<?> adapter, int i) {
        // Setting a new adapter replaces the previous adapter's rows, so each call sees only this
        // adapter's items.
        list.setAdapter(adapter);
        // Idling runs the queued layout, so the holder for position i has been bound before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return at(i);
    }

    private View at(int i) {
        // Only positions that have been laid out have a holder; for any other position,
        // findViewHolderForAdapterPosition returns null.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static TextView tv(View row, int id) {
        // Looks up a TextView inside one row, so the same id in another row is never picked up by
        // mistake.
        return (TextView) row.findViewById(id);
    }

    private static String text(View row, int id) {
        return tv(row, id).getText().toString();
    }

    private void assertLook(String label, int colour, int background, TextView view) {
        assertEquals(label, view.getText().toString());
        // The colour is compared as the resolved int. The background is compared by constant
        // state, because two loads of the same drawable are different objects but share their
        // state.
        assertEquals(activity.getResources().getColor(colour), view.getCurrentTextColor());
        assertSame(activity.getDrawable(background).getConstantState(), view.getBackground().getConstantState());
    }

    @Test
    public void classRowsShowNamesInTheirColours() {
        // AllclassAdapter's colours by type are checked on the business tags page (AllclassTest).
        View tag = row(new AllclassAdapter2(activity, beans(AllclassBean.class, "{\"class_name\":\"鞋包\",\"type\":2}")), 0);
        assertEquals("鞋包", text(tag, R.id.name));
        // For this tag bean the name colour is expected to be the red resource, compared as a
        // resolved int.
        assertEquals(activity.getResources().getColor(R.color.red), tv(tag, R.id.name).getCurrentTextColor());

        View shown = row(new GoodsClassAdapter(activity, beans(ShowClassBean.class, "{\"class_name\":\"美妆\",\"class_color\":\"#3366CC\"}")), 0);
        assertEquals("美妆", text(shown, R.id.title));
        // The class_color string is parsed, so "#3366CC" becomes the opaque int 0xFF3366CC.
        assertEquals(0xFF3366CC, tv(shown, R.id.title).getCurrentTextColor());
    }

    @Test
    public void goodsRowsShowNameAndPricesWithTheOldPriceStruck() {
        // The four adapters take different bean classes built from the same JSON, so the same ids
        // and texts are expected from each one.
        RecyclerView.Adapter<?>[] adapters = {
                new GoodsListAdapter(activity, beans(GoodsBean.ListBean.class, GOODS)),
                new GoodsDialogListAdapter(activity, beans(GoodsBean.ListBean.class, GOODS)),
                new GoodsDialogLiveAdapter(activity, beans(LiveGoodsBean.class, GOODS)),
                new GoodsHomeItemAdapter(activity, beans(ShowGoodsBean.ShowGoods.class, GOODS))};
        for (RecyclerView.Adapter<?> adapter : adapters) {
            View row = row(adapter, 0);
            assertEquals("鞋", text(row, R.id.item_title));
            // The current price gets a label and a currency sign, while the original price gets
            // only the sign: 99 becomes "现价：￥99" and 199 becomes "￥199".
            assertEquals("现价：￥99", text(row, R.id.new_pirce));
            assertEquals("￥199", text(row, R.id.old_pirce));
            // Strike-through is a paint flag, so it is tested by masking the flags rather than by
            // reading the text.
            assertTrue((tv(row, R.id.old_pirce).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        }
        // The dialog list variant is expected to hide its select button; calling row() again
        // rebuilds its row before the check.
        assertEquals(View.GONE, tv(row(adapters[1], 0), R.id.tv_cancle).getVisibility());
    }

    @Test
    public void goodsSelectionTogglesLabelColourAndBackground() {
        List<GoodsBean.ListBean> goods = beans(GoodsBean.ListBean.class, GOODS);
        // Collects each bean that the adapter reports, so both the number of clicks and the item
        // passed can be checked.
        List<GoodsBean.ListBean> clicked = new ArrayList<>();
        GoodsListAdapter adapter = new GoodsListAdapter(activity, goods);
        adapter.setOnClickListener(clicked::add);
        TextView button = tv(row(adapter, 0), R.id.tv_cancle);
        assertLook("选择", R.color.bg_1, R.drawable.bg_red_frame, button);
        button.performClick();
        assertLook("已选择", R.color.white, R.drawable.bg_red_all, button);
        // Rebinding the row shows that the selected state lives in the data and not only on the
        // view, because the label survives the rebind.
        adapter.notifyItemChanged(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The holder may have been replaced by the change, so the button is looked up again from
        // position 0.
        button = tv(at(0), R.id.tv_cancle);
        assertLook("已选择", R.color.white, R.drawable.bg_red_all, button);
        button.performClick();
        assertLook("选择", R.color.bg_1, R.drawable.bg_red_frame, button);
        // Two clicks report the same bean twice, once for selecting and once for deselecting.
        assertEquals(Arrays.asList(goods.get(0), goods.get(0)), clicked);
    }

    @Test
    public void liveGoodsPinLabelFollowsIsTopAndButtonsReport() {
        // The first bean has is_top "1" and the second "0", so their button labels are expected to
        // differ.
        List<LiveGoodsBean> goods = beans(LiveGoodsBean.class, "{\"goods_name\":\"鞋\",\"is_top\":\"1\"}", "{\"goods_name\":\"帽\",\"is_top\":\"0\"}");
        StringBuilder calls = new StringBuilder();
        GoodsDialogLiveAdapter adapter = new GoodsDialogLiveAdapter(activity, goods);
        adapter.setOnClickListener(new GoodsDialogLiveAdapter.onClickListener() {
            public void onTop(LiveGoodsBean item) { calls.append("top ").append(item.getGoods_name()).append(';'); }
            public void onDelete(LiveGoodsBean item) { calls.append("delete ").append(item.getGoods_name()).append(';'); }
        });
        // row() lays out the whole list, so position 1 can be read with at(1) afterwards.
        View pinned = row(adapter, 0);
        assertEquals("置顶", text(at(1), R.id.tv_cancle));
        assertEquals("取消置顶", text(pinned, R.id.tv_cancle));
        tv(pinned, R.id.tv_cancle).performClick();
        // Clicking both reports onTop and flips the label on the row itself.
        assertEquals("置顶", text(pinned, R.id.tv_cancle));
        tv(pinned, R.id.tv_delect).performClick();
        // The listener appends in call order, so the string also checks that top came before
        // delete.
        assertEquals("top 鞋;delete 鞋;", calls.toString());
    }

    @Test
    public void merchantFanAndPlaybackRowsShowTheirTexts() {
        // A live_id of "12" against "0" decides whether the status label is visible or just
        // invisible, which keeps its space in the row.
        HomeAdapter home = new HomeAdapter(activity, beans(Merchants.ListBean.class,
                "{\"merchants_name\":\"小王的店\",\"live_id\":\"12\"}", "{\"merchants_name\":\"小李的店\",\"live_id\":\"0\"}"));
        assertEquals("小王的店", text(row(home, 0), R.id.tvTitle));
        assertEquals(View.VISIBLE, tv(at(0), R.id.tvStatus).getVisibility());
        assertEquals(View.INVISIBLE, tv(at(1), R.id.tvStatus).getVisibility());

        View fan = row(new FansListAdapter(activity, beans(FansBean.class, "{\"signature\":\"爱买鞋\"}")), 0);
        assertEquals("爱买鞋", text(fan, R.id.tv_sale_num));
        // Fan rows show the signature and the cancel label.
        assertEquals("取消", text(fan, R.id.tv_cancle));

        // This adapter receives its items through addAll instead of its constructor.
        OtherHomeAdapter playback = new OtherHomeAdapter(activity);
        playback.addAll(beans(BackLiveBean.ListBean.class, "{\"title\":\"\",\"date\":\"05-01\",\"play_number\":\"128\"}",
                "{\"title\":\"清仓特卖\",\"date\":\"05-08\",\"play_number\":\"342\"}"));
        View live = row(playback, 0);
        // An empty title hides the name view, while the date and play count still show.
        assertEquals(View.GONE, tv(live, R.id.tvName).getVisibility());
        assertEquals("05-01 128", text(live, R.id.tvTitle) + " " + text(live, R.id.tvViewer));
        assertEquals(View.GONE, tv(live, R.id.home_void_title).getVisibility());
        // Binding position 1 into the same holder checks that a titled row makes the name view
        // visible again instead of keeping the earlier GONE.
        playback.onBindViewHolder((BaseViewHolder) list.getChildViewHolder(live), 1); // the holder reused for a titled row
        assertEquals(View.VISIBLE, tv(live, R.id.tvName).getVisibility());
        assertEquals("清仓特卖", text(live, R.id.tvName));
    }

    @Test
    public void imageRowsLoadTheBeansImage() throws Exception {
        // One uploaded URL fills both image fields, so each adapter gets a loadable picture
        // whichever field it reads.
        String url = upload(), img = "{\"header_img\":\"" + url + "\",\"goods_img\":\"" + url + "\"}";
        // Each of these adapters' row root is cast straight to ImageView, so the picture is
        // expected on the root view itself.
        ImageView anchor = (ImageView) row(new AnchorAdapter(R.layout.holder_item_anchor, beans(HeadImageBean.ListBean.class, img)), 0);
        ImageView news = (ImageView) row(new newsAnchorAdapter(activity, beans(HeadImageBean.ListBean.class, img)), 0);
        ImageView search = (ImageView) row(new SearchGoodsListAdapter(activity, beans(GoodsBean.ListBean.class, img)), 0);
        // Glide loads asynchronously, so await polls until all three rows hold a loaded drawable,
        // failing after 5 s.
        await(() -> loaded(anchor) && loaded(news) && loaded(search));
    }

    /** Puts a small picture on the server stand-in and returns its URL. */
    private String upload() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 bitmap compressed to PNG at quality 100 gives the file bytes for the upload.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The form carries the user id, the token from the server's account and the file part with
        // its PNG media type.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("uid", "1001").addFormDataPart("token", server.account().get("app_token").getAsString())
                .addFormDataPart("file", "a.png", RequestBody.create(MediaType.parse("image/png"), png.toByteArray())).build();
        // blockingFirst waits for the API observable's first emission, so the URL is known before
        // any row is built; get(0) is the first returned string.
        return ((App) RuntimeEnvironment.getApplication()).getAppComponent().getAPIService()
                .upLoadImg(body).blockingFirst().getData().get(0);
    }
}
