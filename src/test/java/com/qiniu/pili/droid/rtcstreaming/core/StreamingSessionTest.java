/*
 * Tests StreamingSession against the cn.tee3.avd classes: conference states, the rules for
 * accepting video and audio frames, the mix callbacks, remote users and their windows, kickouts,
 * muting, audio level and stats. setUp turns every callback into a string in events. Engine
 * results arrive as tasks on the main looper, so each test advances the looper clock with idle
 * before reading events. startRTCStreaming must come first, since a frame given before it is
 * refused.
 */
package com.qiniu.pili.droid.rtcstreaming.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;

import cn.tee3.avd.MVideo;
import cn.tee3.avd.Room;

import com.qiniu.pili.droid.rtcstreaming.RTCConferenceOptions;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceState;
import com.qiniu.pili.droid.rtcstreaming.RTCRemoteWindowEventListener;
import com.qiniu.pili.droid.rtcstreaming.RTCUserEventListener;
import com.qiniu.pili.droid.rtcstreaming.RTCVideoWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StreamingSessionTest {
    private static final String SELF = Room.SELF_USER_ID;
    /**
     * One 16 by 16 frame at 12 bits a pixel: 16 × 16 × 3 / 2 = 384 bytes.
     */
    private final byte[] frame = new byte[16 * 16 * 3 / 2];
    private final List<String> events = new ArrayList<>();
    private StreamingSession session;

    @Before
    public void setUp() {
        // true builds a session with a camera; the audioOnly case below passes false.
        session = new StreamingSession(true);
        session.setOptions(new RTCConferenceOptions());
        session.setConferenceStateListener((state, extra) -> events.add(state.name()));
        session.setVideoDataCallback((data, w, h, deg, mirror, fmt, ts) -> events.add("video " + w + "x" + h + " " + fmt));
        session.setAudioDataCallback((data, size, ts) -> events.add("audio " + size));
        session.setAudioLevelCallback(info -> events.add("level " + info.getUserId() + " " + info.getAudioLevel()));
    }

    private boolean video(int size, int format) {
        // The arguments are the frame, its byte size, 16 by 16 pixels, no rotation, no mirroring,
        // the given format and a timestamp of 0.
        return session.inputVideoFrame(frame, size, 16, 16, 0, false, format, 0);
    }

    private void idle(long ms) {
        // Advancing the looper clock also spaces frames in time: 50 ms is the gap for 20 frames a
        // second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void streamingAndMixFollowFrameInputRules() {
        // Refused because streaming has not started yet.
        assertFalse(video(frame.length, 0));
        assertEquals(0, session.startRTCStreaming("room-a"));
        assertEquals(0, session.enableMixDataCallback("room-a"));
        idle(50);
        // Compared as a set because the order of the posted state changes is not fixed here.
        assertEquals(new HashSet<>(Arrays.asList("CONNECTING", "CONNECTED", "VIDEO_PUBLISH_SUCCESS", "AUDIO_PUBLISH_SUCCESS")), new HashSet<>(events));
        events.clear();

        assertTrue(video(frame.length, 0));
        assertTrue(video(frame.length, 0));   // over 20 fps: dropped but not an error
        idle(50);
        // 100 bytes is under the 384 a 16 by 16 frame needs, so this frame is refused.
        assertFalse(video(100, 0));
        idle(50);
        assertTrue(video(frame.length, 1));
        // 64 bytes of mono audio at 16000 Hz, reported back through the audio data callback.
        assertTrue(session.inputAudioFrame(new byte[64], 64, 1, 16000, 0));
        // Only the first of the two back-to-back frames reached the callback.
        assertEquals(Arrays.asList("video 16x16 0", "video 16x16 1", "audio 64"), events);

        // the mix keeps the capture alive after RTC streaming stops
        events.clear();
        assertEquals(0, session.stopRTCStreaming());
        idle(50);
        assertTrue(video(frame.length, 0));
        assertEquals(0, session.disableMixDataCallback());
        idle(50);
        // With both streaming and the mix off, frames are refused again and give no event.
        assertFalse(video(frame.length, 0));
        assertEquals(Arrays.asList("video 16x16 0"), events);
    }

    @Test
    public void remoteUsersWindowsAndKickout() {
        GLSurfaceView view = new GLSurfaceView(RuntimeEnvironment.getApplication());
        // The view id lets kickoutUserByViewId find the user whose video is in this window.
        view.setId(7);
        RTCVideoWindow window = new RTCVideoWindow(view);
        session.addRemoteWindow(window);
        session.setUserEventListener(new RTCUserEventListener() {
            public void onUserJoinConference(String id) { events.add("join " + id); }
            public void onUserLeaveConference(String id) { events.add("leave " + id); }
        });
        session.setRemoteWindowListener(new RTCRemoteWindowEventListener() {
            public void onRemoteWindowAttached(RTCVideoWindow w, String id) { events.add("attach " + id); }
            public void onRemoteWindowDetached(RTCVideoWindow w, String id) { events.add("detach " + id); }
            public void onFirstRemoteFrameArrived(String id) { events.add("first " + id); }
        });
        assertEquals(0, session.startRTCStreaming("room-b"));
        // Room.obtain with the same name gives the room the session joined, so these calls act as
        // a remote user named bob.
        Room room = Room.obtain("room-b");
        room.join("bob");
        MVideo.getVideo(room).publishRemoteCamera("bob");
        idle(50);
        assertTrue(events.containsAll(Arrays.asList("join " + SELF, "join bob", "attach bob", "first bob")));
        assertEquals(View.VISIBLE, view.getVisibility());
        // The local user is listed first, then bob.
        assertEquals(Arrays.asList(SELF, "bob"), session.getUserIds("room-b"));

        events.clear();
        assertTrue(session.kickoutUserByViewId("room-b", 7));
        // Kicking out a user who is not in the room returns false and posts nothing.
        assertFalse(session.kickoutUser("room-b", "nobody"));
        idle(50);
        assertEquals(Arrays.asList("leave bob", "detach bob"), events);
        // After detaching, the renderer holds no video id and the view is hidden.
        assertNull(window.getRenderer().getVideoId());
        assertEquals(View.INVISIBLE, view.getVisibility());
        // Only the local user is left.
        assertEquals(1, session.getUserCount("room-b"));

        events.clear();
        // The local id joining again shows up as a conference state rather than a user join.
        room.join(SELF);
        idle(50);
        assertTrue(session.kickoutUser("room-b", SELF));
        idle(50);
        // Kicking out the local user is reported as USER_KICKOUT_BY_HOST.
        assertEquals(Arrays.asList("USER_JOINED_AGAIN", "USER_KICKOUT_BY_HOST"), events);
        session.stopRTCStreaming();

        // The user listener outlives a stop: a restarted session still reports joins.
        assertEquals(0, session.startRTCStreaming("room-b"));
        Room.obtain("room-b").join("carol");
        idle(50);
        assertTrue(events.contains("join carol"));
        session.stopRTCStreaming();
    }

    @Test
    public void muteAudioLevelAndStats() {
        // Before streaming starts, mute and level calls return -1 and there are no stats.
        assertEquals(-1, session.setMicrophoneMuted(true));
        assertEquals(-1, session.setAudioLevelMonitor(true));
        assertNull(session.getMediaStats());
        session.startRTCStreaming("room-c");
        idle(50);
        events.clear();

        assertEquals(0, session.setSpeakerMuted(true));
        assertTrue(session.isSpeakerMuted());
        assertEquals(0, session.setAudioLevelMonitor(true));
        byte[] pcm = {0, 0x40, 0, (byte) 0xC0};   // 16384 and -16384
        assertTrue(session.inputAudioFrame(pcm, 4, 1, 16000, 0));
        assertEquals(0, session.setMicrophoneMuted(true));
        idle(50);
        assertTrue(session.inputAudioFrame(pcm, 4, 1, 16000, 0));   // muted: not heard
        // The level is the peak over full scale: 16384 × 100 / 32768 = 50, and the muted frame
        // adds no second entry.
        assertEquals(Arrays.asList("level " + SELF + " 50"), events);

        session.setStreamStatsEnabled(true);
        assertTrue(video(frame.length, 0));
        // With stats enabled, the one accepted frame counts under the local user.
        assertEquals(1, session.getMediaStats().get(SELF).getFrameCount());
        session.stopRTCStreaming();

        StreamingSession audioOnly = new StreamingSession(false); // no camera: remote entries only
        audioOnly.startRTCStreaming("room-d");
        audioOnly.setStreamStatsEnabled(true);
        assertTrue(audioOnly.getMediaStats().isEmpty());
        audioOnly.stopRTCStreaming();
    }
}
