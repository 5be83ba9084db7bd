/*
 * Covers the merchant certification flow. Page one (MY_DATA_ONE) is filled and advanced to page
 * two, where an ID picture is added from the album or the camera, uploaded, and submitted into the
 * server account's "material" object. Page three (MY_DATA_THREE) then shows apply_state. Images
 * answers media queries with one row so the album has one picture, and writeImage makes real JPEG
 * files for both paths. choose opens a slot's popup and presses an action; awaitUploaded waits for
 * that slot's upload. Each picture test expects exactly one upload, and the other slot is
 * submitted empty.
 */
package com.live.tv.mvp.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.google.gson.JsonObject;
import com.live.tv.AppCase;
import com.live.tv.R;
import com.live.tv.mvp.activity.ContentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;

public class CertificationTest extends AppCase {

    /** The device's image store, holding one picture. */
    public static class Images extends ContentProvider {
        /**
         * Set by the test before the provider is registered; every query returns this one path in
         * the DATA column.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, projection, selection and order and always returns a one-row cursor, so
         * any image query sees exactly the written file.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Creates the parent directories, then writes an empty 800x600 ARGB bitmap as a JPEG at
     * quality 90, giving the album and camera paths a file that decodes; StartLiveTest reuses it
     * for the live cover.
     */
    static void writeImage(File file) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /**
     * Fills the eight page-one fields in the same order as values, then taps tv_next so the
     * activity shows page two; "王五小店" is what later comes back as merchants_name.
     */
    private FragmentActivity pageTwo() {
        storeUser();
        FragmentActivity activity = page(ContentActivity.MY_DATA_ONE);
        int[] fields = {R.id.et_name, R.id.et_phone, R.id.et_shop, R.id.et_address, R.id.et_number,
                R.id.et_province, R.id.et_city, R.id.et_country};
        String[] values = {"王五", "13912345678", "王五小店", "人民路1号", "91110000", "北京", "北京", "朝阳"};
        for (int i = 0; i < fields.length; i++) ((EditText) activity.findViewById(fields[i])).setText(values[i]);
        click(activity, R.id.tv_next);
        return activity;
    }

    /**
     * After tapping the slot, reads and drops the next started activity, then presses the action
     * inside the latest popup window, xc for the album or pz for the camera.
     */
    private void choose(FragmentActivity activity, int slot, int action) {
        click(activity, slot);
        shadowOf(activity).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(action).performClick();
    }

    /** Waits until the slot's field holds the path the server answered for the upload. */
    private void awaitUploaded(FragmentActivity activity, String slot) throws Exception {
        // The page-two fragment sits in android.R.id.content; its slot field, legal_img or
        // legal_hand_img, is read by reflection and stays "" until the upload answers.
        Object pageTwo = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Requiring exactly one upload also proves that tapping a second slot while the first
        // upload is pending uploads nothing.
        await(() -> server.uploads() == 1 && !"".equals(ReflectionHelpers.getField(pageTwo, slot)));
    }

    @Test
    public void albumPictureIsUploadedAndTheSubmissionOpensPageThree() throws Exception {
        FragmentActivity activity = pageTwo();
        assertTrue(shown(activity, R.id.tv_ok));
        File picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "id.jpg");
        writeImage(picture);
        Images.path = picture.getPath();
        // Registers Images under the MediaStore authority so the album's queries reach it.
        Robolectric.setupContentProvider(Images.class, MediaStore.AUTHORITY);

        choose(activity, R.id.iv_one, R.id.xc);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BoxingActivity.class.getName(), picker.intent.getComponent().getClassName());
        BoxingActivity album = Robolectric.buildActivity(BoxingActivity.class, picker.intent).setup().get();
        // The album's list is the first child of its content view; clicking position 0 picks the
        // only row Images returns.
        ListView list = (ListView) ((android.view.ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, 0, 0);
        assertTrue(album.isFinishing());
        // Hands the album's result intent back to the page under the picker's request.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(album).getResultIntent());
        activity.findViewById(R.id.iv_two).performClick(); // another slot, before the upload answers
        awaitUploaded(activity, "legal_img");
        awaitPicture(activity, R.id.iv_one);

        click(activity, R.id.tv_ok);
        await(activity::isFinishing);
        JsonObject material = server.account().getAsJsonObject("material");
        assertTrue(material.get("legal_img").getAsString().contains("/uploads/"));
        // The untouched slot is submitted as an empty string.
        assertEquals("", material.get("legal_hand_img").getAsString());
        assertEquals("王五小店", material.get("merchants_name").getAsString());
        // Submitting sets apply_state to "1", which page three labels "审核中".
        assertEquals("1", server.account().get("apply_state").getAsString());
        assertEquals(ContentActivity.MY_DATA_THREE, shadowOf(activity).getNextStartedActivity().getIntExtra("key_fragment", 0));
    }

    @Test
    public void cameraAsksForPermissionsThenUploadsTheCapture() throws Exception {
        FragmentActivity activity = pageTwo();
        choose(activity, R.id.iv_two, R.id.pz);
        // Without camera and storage permissions, the pz action only requests them.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivityForResult().intent.getAction());

        // Once both are granted, the same action starts the capture intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        choose(activity, R.id.iv_two, R.id.pz);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera writes through the app's provider into its private cache.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        // The content URI's last path segment is the file name under the cache's CameraDemo
        // folder, where the test writes the captured picture itself.
        File capture = new File(new File(RuntimeEnvironment.getApplication().getCacheDir(), "CameraDemo"), output.getLastPathSegment());
        writeImage(capture);
        // The system recreates the page while the camera is in front.
        Bundle state = new Bundle();
        // State is saved and a new activity is built from it, so the camera result goes to the
        // restored page rather than the original, and the pending slot must survive recreation.
        new Instrumentation().callActivityOnSaveInstanceState(activity, state);
        ActivityController<ContentActivity> again = Robolectric.buildActivity(ContentActivity.class, activity.getIntent()).setup(state);
        FragmentActivity restored = again.get();
        // The result carries no data; the upload has to come from the file at the output location.
        shadowOf(restored).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, null);
        awaitUploaded(restored, "legal_hand_img");
        awaitPicture(restored, R.id.iv_two);

        click(restored, R.id.tv_ok);
        await(restored::isFinishing);
        JsonObject material = server.account().getAsJsonObject("material");
        assertEquals("", material.get("legal_img").getAsString());
        assertTrue(material.get("legal_hand_img").getAsString().contains("/uploads/"));
        assertEquals("王五小店", material.get("merchants_name").getAsString());
        // Destroying the restored activity is expected to delete the capture file.
        again.pause().stop().destroy();
        assertFalse(capture.exists());
    }

    @Test
    public void pageThreeShowsTheState() throws Exception {
        storeUser();
        // Page three reads apply_state and material.merchants_name from the account.
        server.account().addProperty("apply_state", "1");
        JsonObject material = new JsonObject();
        material.addProperty("merchants_name", "王五小店");
        server.account().add("material", material);
        FragmentActivity activity = page(ContentActivity.MY_DATA_THREE);
        await(() -> text(activity, R.id.tv_state).equals("审核中"));
        assertEquals("王五小店", text(activity, R.id.tv_shop));
        server.account().addProperty("apply_state", "5"); // certified, as the home labels it
        // A second page is opened so the changed state is loaded afresh.
        FragmentActivity certified = page(ContentActivity.MY_DATA_THREE);
        await(() -> text(certified, R.id.tv_state).equals("已认证"));
    }
}
