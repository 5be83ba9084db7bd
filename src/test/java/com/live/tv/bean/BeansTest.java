/*
 * Checks two bean contracts. StartLiveBean is written to a Parcel and read back through CREATOR,
 * and it must keep every field. TCChatEntity's equals and hashCode must depend on sender, content
 * and type, with null sender or content allowed.
 */
package com.live.tv.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.live.tv.mvp.im.TCChatEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeansTest {

    @Test
    public void startLiveBeanSurvivesAParcelFieldForField() {
        String[] fields = {"nums", "push_flow_address", "play_address", "room_id", "ID", "start_time", "url", "qrcode_path",
                "live_id", "time", "qiniu_room_id", "qiniu_room_name", "qiniu_token", "is_wheat", "grade_img", "name", "share_url"};
        JsonObject json = new JsonObject();
        // Each field gets its own value, such as "room_id-v", so two fields swapped in the parcel
        // order would show up as different JSON.
        for (String f : fields) json.addProperty(f, f + "-v");
        Gson gson = new Gson();
        StartLiveBean bean = gson.fromJson(json, StartLiveBean.class); // money left null
        Parcel parcel = Parcel.obtain();
        bean.writeToParcel(parcel, 0);
        // Rewind before reading, otherwise reading would start at the end of the data just
        // written.
        parcel.setDataPosition(0);
        StartLiveBean copy = StartLiveBean.CREATOR.createFromParcel(parcel);
        // Comparing the Gson output checks all fields at once. Gson leaves null fields out of both
        // strings, so a null that the round trip turned into a value would still show as a
        // difference.
        assertEquals(gson.toJson(bean), gson.toJson(copy));
    }

    private static TCChatEntity chat(String sender, String content, int type) {
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(sender);
        entity.setContext(content);
        entity.setType(type);
        return entity;
    }

    @Test
    public void chatEntitiesAreEqualWhenSenderContentAndTypeMatch() {
        assertEquals(chat("li", "hi", 1), chat("li", "hi", 1));
        // Equal entities must also give equal hash codes, and this is checked again with a null
        // sender and content.
        assertEquals(chat("li", "hi", 1).hashCode(), chat("li", "hi", 1).hashCode());
        assertEquals(chat(null, null, 1), chat(null, null, 1));
        assertEquals(chat(null, null, 1).hashCode(), chat(null, null, 1).hashCode());
        // Each of these pairs differs in exactly one field, or has null against a value, so each
        // of the three fields is shown to take part in equals.
        assertNotEquals(chat("li", "hi", 1), chat("li", "hi", 2));
        assertNotEquals(chat("li", "hi", 1), chat("wang", "hi", 1));
        assertNotEquals(chat("li", "hi", 1), chat("li", "yo", 1));
        assertNotEquals(chat(null, "hi", 1), chat("li", "hi", 1));
        assertNotEquals(chat("li", null, 1), chat("li", "hi", 1));
    }
}
