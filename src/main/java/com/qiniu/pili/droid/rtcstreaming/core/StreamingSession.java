/*
 * Connects externally captured audio and video frames to a conference room of the AVD engine. It
 * publishes a fake camera and a fake audio capturer, subscribes remote cameras into a pool of
 * RTCVideoWindow views, and can also receive the engine's mixed audio and video back through
 * callbacks. Both public modes, startRTCStreaming and enableMixDataCallback, share one local
 * capture set up by startLocalCapture, and each stop method tears that capture down only when the
 * other mode is off. inputAvailable gates frame input while either mode runs. The room, video,
 * audio and user-manager listeners attach windows, place mixer overlays and forward conference
 * state to the app's listeners. Options and mixer rects are read when a mode starts, so they only
 * take effect if set before that.
 */
package com.qiniu.pili.droid.rtcstreaming.core;

import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import cn.tee3.avd.AVDEngine;
import cn.tee3.avd.Device;
import cn.tee3.avd.FakeAudioCapturer;
import cn.tee3.avd.FakeVideoCapturer;
import cn.tee3.avd.MAudio;
import cn.tee3.avd.MUserManager;
import cn.tee3.avd.MVideo;
import cn.tee3.avd.PublishVideoOptions;
import cn.tee3.avd.Room;
import cn.tee3.avd.RoomInfo;
import cn.tee3.avd.User;
import cn.tee3.avd.VideoOptions;
import cn.tee3.avd.VideoRenderer;

import com.qiniu.pili.droid.rtcstreaming.RTCAudioInfo;
import com.qiniu.pili.droid.rtcstreaming.RTCAudioLevelCallback;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceOptions;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceState;
import com.qiniu.pili.droid.rtcstreaming.RTCConferenceStateChangedListener;
import com.qiniu.pili.droid.rtcstreaming.RTCMediaSubscribeCallback;
import com.qiniu.pili.droid.rtcstreaming.RTCRemoteWindowEventListener;
import com.qiniu.pili.droid.rtcstreaming.RTCStreamStats;
import com.qiniu.pili.droid.rtcstreaming.RTCUserEventListener;
import com.qiniu.pili.droid.rtcstreaming.RTCVideoWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class StreamingSession implements RTCVideoWindow.OverlayChangedListener{
    private static final String TAG = "StreamingSession";
    /**
     * Format codes as passed by callers of inputVideoFrame; toFourccType maps them to capturer
     * formats, and videoFormat stores the last one seen.
     */
    private static final int VIDEO_FORMAT_I420 = 0;
    private static final int VIDEO_FORMAT_NV21 = 1;

    /**
     * Engine singleton obtained in the constructor; every public start path first checks
     * engine.isWorking() and returns 1002 or false when it is not.
     */
    private AVDEngine engine;

    /**
     * Created together with fakeCamera in startFakeCameraPreview and destroyed together with it in
     * stopVideoCapture; inputVideoFrame refuses frames while this is null.
     */
    private FakeVideoCapturer fakeVideoCapturer;
    /**
     * Assigned only at the end of a successful startLocalCapture and cleared in stopLocalCapture,
     * so a non-null value means local capture is running against this room.
     */
    private Room room;
    /**
     * Both media modules come from the room in startLocalCapture and are kept after
     * stopLocalCapture, so the audio and stats methods that only check for null still reach them
     * after a stop.
     */
    private MVideo videoModule;
    private MAudio audioModule;
    private MVideo.Camera fakeCamera;

    private RTCConferenceOptions options;
    /**
     * Set once startLocalCapture completes; streaming and mix mode both rely on it and start it on
     * demand.
     */
    private boolean localCaptureStarted = false;
    private boolean streamingStarted = false;
    private boolean mixDataStarted = false;
    /**
     * Volatile, so a start or stop on one thread is seen by threads calling the input methods; it
     * is true while streaming or mixing is active.
     */
    private volatile boolean inputAvailable = false;
    /**
     * Set true only by onOpenMicrophoneResult with code 0, not by the return value of
     * openMicrophone, so it lags behind the open request.
     */
    private boolean microphoneOpened = false;

    /**
     * Window pool for remote video; a window is idle when its renderer's videoId is null and in
     * use once onSubscribeResult assigns one.
     */
    private ArrayList<RTCVideoWindow> remoteWindows;
    private VideoDataCallback videoDataCallback;
    private AudioDataCallback audioDataCallback;
    private RTCRemoteWindowEventListener remoteWindowListener;
    private RTCUserEventListener userEventListener;
    private RTCConferenceStateChangedListener conferenceStateListener;
    private RTCAudioLevelCallback audioLevelCallback;
    private RTCMediaSubscribeCallback mediaSubscribeCallback;
    /**
     * Counter and timestamp used only to log the mixed-video frame rate about once per second in
     * onVideoData.
     */
    private int previewFrameCount = 0;
    private long previewFpsTime = 0;
    /**
     * Mixer canvas size, -1 until setOverlayRect or setOverlayRectF runs; enableMixDataCallback
     * uses the overlay path only when both are positive.
     */
    private int mixerVideoWidth = -1;
    private int mixerVideoHeight = -1;
    /**
     * At most one of the two rects is non-null, because each setter clears the other one.
     */
    private Rect mixerOverlayRect = null;
    private RectF mixerOverlayRectF = null;
    private boolean videoEnabled = true;
    /**
     * Reset to I420 when video capture stops, so a new capturer starts in I420 until input frames
     * say otherwise.
     */
    private int videoFormat = VIDEO_FORMAT_I420;
    /**
     * Set only through setStreamStatsEnabled while a room exists; getMediaStats returns null
     * unless it is true.
     */
    private boolean statsEnabled = false;

    /**
     * Throttles inputVideoFrame to the encoding fps passed in setOptions.
     */
    private FrameRateLimiter frameRateLimiter;

    /**
     * Mixed video is always delivered with degrees 0 and mirror false, in the format last fed to
     * inputVideoFrame.
     */
    public interface VideoDataCallback {
        void onVideoData2(byte[] data, int width, int height, int degrees, boolean mirror, int fmt, long timestamp);
    }

    /**
     * Receives each block of mixed audio exactly as the audio mixer listener reports it.
     */
    public interface AudioDataCallback {
        void onAudioData2(byte[] data, int size, long timestamp);
    }

    /**
     * The engine options are set once per instance: H264 codec priority, 16-aligned resolutions
     * and width/height swapping by rotation. The boolean picks between audio-and-video and
     * audio-only sessions and cannot be changed later.
     */
    public StreamingSession(boolean video) {
        CoreManager.getInstance();
        engine = AVDEngine.instance();
        setPreferredCodec("H264");
        engine.setOption(AVDEngine.Option.eo_video_resolution_16balign, "true");
        engine.setOption(AVDEngine.Option.eo_video_swapwh_by_rotation, "true");
        remoteWindows = new ArrayList<>();
        options = new RTCConferenceOptions();
        frameRateLimiter = new FrameRateLimiter();
        videoEnabled = video;
    }

    /**
     *  窗口的混流覆盖区域变化时，更新混流布局
     */
    @Override
    public void onOverlayChanged(RTCVideoWindow rtcVideoWindow) {
        // Only acts while local capture runs and the window already has a subscribed stream. A
        // RectF (relative coordinates) takes precedence over a Rect (pixels), and the overlay is
        // always updated on layer 0.
        String videoId = rtcVideoWindow.getRenderer().getVideoId();
        if (localCaptureStarted && videoModule != null && videoId != null) {
            if(rtcVideoWindow.getMixOverlayRectF() != null) {
                RectF rectF = rtcVideoWindow.getMixOverlayRectF();
                videoModule.updateMixerOverlayVideo(videoId, 0, rectF.left, rectF.top, rectF.width(), rectF.height());
            } else if(rtcVideoWindow.getMixOverlayRect() != null) {
                Rect rect = rtcVideoWindow.getMixOverlayRect();
                videoModule.updateMixerOverlayVideoPixel(videoId, 0, rect.left, rect.top, rect.width(), rect.height());
            }
            else {
                Log.e(TAG, "Please config mix overlay rect !");
            }
        }
    }

    /**
     * 销毁远端窗口，释放资源
     */
    public void releaseWindows() {
        // Releases every window and empties the pool, so later subscriptions find no idle window
        // until windows are added again.
        for (RTCVideoWindow remoteWindow : remoteWindows) {
            remoteWindow.release();
        }
        remoteWindows.clear();
    }

    /**
     *  添加远端视频窗口
     */
    public void addRemoteWindow(RTCVideoWindow window) {
        // Registers this session as the window's overlay listener, so later rect changes on the
        // window re-layout its mixer overlay through onOverlayChanged.
        remoteWindows.add(window);
        window.setOverlayChangedListener(this);
    }

    /**
     * 设置混流画面尺寸及本地画面的覆盖区域
     */
    public void setOverlayRectF(int width, int height, RectF rectF) {
        // Width and height are stored before the null check, so a null rect still changes the
        // mixer size before the exception is thrown.
        mixerVideoWidth = width;
        mixerVideoHeight = height;
        if (rectF == null) {
            throw new NullPointerException("RectF cannot be null");
        }
        mixerOverlayRectF = rectF;
        mixerOverlayRect = null;
    }

    /**
     * Pixel variant of setOverlayRectF; it clears any relative rect so that enableMixDataCallback
     * takes the pixel path.
     */
    public void setOverlayRect(int width, int height, Rect rect) {
        mixerVideoWidth = width;
        mixerVideoHeight = height;
        if (rect == null) {
            throw new NullPointerException("Rect cannot be null");
        }
        mixerOverlayRect = rect;
        mixerOverlayRectF = null;
    }

    /**
     * 设置视频回调函数
     *
     * @param callback 视频回调函数
     */
    public void setVideoDataCallback(VideoDataCallback callback) {
        // Read on every mixed frame; setting null stops delivery without stopping the mixer.
        videoDataCallback = callback;
    }

    /**
     * 设置音频回调函数
     *
     * @param callback 音频回调函数
     */
    public void setAudioDataCallback(AudioDataCallback callback) {
        audioDataCallback = callback;
    }

    /**
     * 设置远端视频回调接口
     *
     * @param listener
     */
    public void setRemoteWindowListener(RTCRemoteWindowEventListener listener) {
        remoteWindowListener = listener;
    }

    /**
     * 设置用户加入、退出回调接口
     *
     * @param listener
     */
    public final void setUserEventListener(RTCUserEventListener listener) {
        // If a room exists, a non-null listener is attached to the user manager and each current
        // participant is replayed to it as a join. For example, with users A and B already in the
        // room, the listener gets onUserJoinConference for A and then for B before any live
        // events. Without a room, the listener is only stored and startLocalCapture attaches it
        // later.
        userEventListener = listener;
        if (room != null) {
            MUserManager userManager = MUserManager.getUserManager(room);
            if (userManager == null) {
                Log.e(TAG, "can't get user manager !");
            } else {
                // A null listener detaches the room listener; stopLocalCapture relies on this and
                // then restores userEventListener, so the app's listener survives a restart.
                if (listener == null) {
                    userManager.setListener(null);
                } else {
                    userManager.setListener(userManagerListener);
                    // get current participants
                    List<User> users = userManager.getParticipants(0, userManager.getParticipantsCount());
                    for (User user : users) {
                        listener.onUserJoinConference(user.getUserId());
                        Log.d(TAG, "onUserJoinNotify:" + user.getUserId());
                    }
                }
            }
        }
    }

    /**
     * 设置会议状态回调接口
     */
    public void setConferenceStateListener(RTCConferenceStateChangedListener listener) {
        conferenceStateListener = listener;
    }

    /**
     * 设置音频电平回调接口
     */
    public void setAudioLevelCallback(RTCAudioLevelCallback callback) {
        audioLevelCallback = callback;
    }

    public void setMediaSubscribeCallback(RTCMediaSubscribeCallback callback) {
        mediaSubscribeCallback = callback;
    }

    /**
     * 启动视频捕获
     *
     * @return 结果码
     */
    private int startFakeCameraPreview() {
        // camera device && localVideo
        if (fakeCamera == null || fakeVideoCapturer == null) {
            // A new camera and capturer are built only when either one is missing; otherwise the
            // existing pair is previewed again.
            fakeCamera = new MVideo.Camera("RTCFakeCamera", "RTC fake camera");
            // set profile before preview
            int width = options.getVideoEncodingWidth();
            int height = options.getVideoEncodingHeight();
            // Publish quality is set only when both encoding dimensions are positive, for example
            // 640x480 at the configured fps with H264; otherwise the engine keeps its defaults.
            if (width > 0 && height > 0) {
                PublishVideoOptions pubVideoOptions = new PublishVideoOptions(new MVideo.CameraCapability(width, height, options.getVideoEncodingFps()), VideoOptions.VideoCodec.codec_h264);
                fakeCamera.setPublishedQualities(pubVideoOptions);
            }
            // The capturer starts in the format currently held in videoFormat, which is I420
            // unless earlier input switched it. A failed creation returns 1006 and leaves
            // fakeCamera set but the capturer null.
            fakeVideoCapturer = FakeVideoCapturer.Create(fakeCapturerListener, toFourccType(videoFormat), false);
            if (fakeVideoCapturer == null) {
                Log.e(TAG, "Failed to create RTCFakeCamera !");
                return 1006;
            }
            Log.d(TAG, "create local fake camera success !");
        }

        // Non-zero engine codes are passed back unchanged to startLocalCapture, which aborts on
        // them.
        int ret = videoModule.previewLocalCamera(fakeCamera, fakeVideoCapturer, null);
        if (ret != 0) {
            Log.e(TAG, "prepare local video failed: " + ret);
            return ret;
        } else {
            Log.d(TAG, "prepare local video success !");
            Log.d(TAG, "startLocalVideoCapture success !");
        }
        return 0;
    }

    /**
     * 启动音频捕获
     *
     * @return 结果码
     */
    private int startAudioCapture() {
        // Returns -1 without a module. The listener is set before opening because the open result
        // arrives through onOpenMicrophoneResult, which is what sets microphoneOpened.
        int ret;
        if (audioModule == null) {
            ret = -1;
        } else {
            // set listener
            audioModule.setListener(audioListener);
            // open microphone
            ret = audioModule.openMicrophone();
            if (ret != 0) {
                Log.e(TAG, "failed to open microphone: " + ret);
            } else {
                Log.d(TAG, "startLocalAudioCapture success !");
            }
        }
        return ret;
    }

    /**
     * 停止视频捕获
     *
     * @return
     */
    private int stopVideoCapture() {
        // Returns -1 only when there is no video module. Unpreview and capturer destruction happen
        // only when both camera and capturer exist, and both references are then nulled so the
        // next preview builds fresh ones.
        int ret = 0;
        if (videoModule == null) {
            ret = -1;
        } else {
            // unpreview
            if (fakeCamera != null && fakeVideoCapturer != null) {
                videoModule.unpreviewLocalCamera(fakeCamera.getId());
                FakeVideoCapturer.destoryCapturer(fakeVideoCapturer);
                fakeVideoCapturer = null;
                fakeCamera = null;
            }

            // reset format
            videoFormat = VIDEO_FORMAT_I420;

            Log.d(TAG, "stopLocalVideoCapture success !");
        }
        return ret;
    }

    /**
     * 停止音频捕获
     *
     * @return 结果码
     */
    private int stopAudioCapture() {
        // Closes the microphone only if the engine confirmed it open, then detaches the audio
        // listener, so later open/close results are no longer tracked.
        int ret = 0;
        if (audioModule == null) {
            ret = -1;
        } else {
            // close microphone
            if (microphoneOpened) {
                audioModule.closeMicrophone();
                microphoneOpened = false;
            }
            // set listener
            audioModule.setListener(null);
            Log.d(TAG, "stopLocalAudioCapture success !");
        }
        return ret;
    }

    /**
     * 开始本地音视频采集
     *
     * @return 结果码
     */
    private int startLocalCapture(String roomId) {
        // Steps run in dependency order: engine check (1002), room lookup (404), codec and
        // reconnect options, media modules (1006), video preview, video listener, audio capture,
        // and finally room and user listeners. Any failure returns before the room field or
        // localCaptureStarted is set.
        int ret = 0;

        if (!engine.isWorking()) {
            Log.e(TAG, "RTCEngine is not initialize !");
            ret = 1002;
            return ret;
        }

        // Returns 0 without touching any state, so a second mode started on the same session
        // reuses the running capture even if a different room id is given.
        if (localCaptureStarted) {
            Log.e(TAG, "Local preview already started !");
            return ret;
        }

        // obtain the room
        Room room = Room.obtain(roomId);
        if (room == null) {
            Log.e(TAG, "startLocalCapture obtain room id failed !");
            ret = 404;
            return ret;
        }

        // room options
        if (options.isHWCodecEnabled()) {
            engine.setOption(AVDEngine.Option.eo_video_codec_hw_priority, "true");
        } else {
            engine.setOption(AVDEngine.Option.eo_video_codec_hw_priority, "false");
        }

        room.setOption(Room.Option.ro_room_auto_rejoin, "true");
        // The same reconnect count is used for both rejoin and reconnect attempts.
        room.setOption(Room.Option.ro_room_rejoin_times, String.valueOf(options.getReconnectTimes()));
        room.setOption(Room.Option.ro_room_reconnect_times, String.valueOf(options.getReconnectTimes()));
        room.setOption(Room.Option.ro_room_connect_timeout, String.valueOf(options.getConnectTimeout()));

        // 获取媒体模块
        videoModule = MVideo.getVideo(room);
        audioModule = MAudio.getAudio(room);
        if (videoModule == null || audioModule == null) {
            Log.e(TAG, "mVideoModule == null || mAudioModule == null !");
            ret = 1006;
            return ret;
        }

        // Audio-only sessions never create the fake camera, which is why later video paths check
        // videoEnabled or fakeCamera first.
        if (videoEnabled) {
            ret = startFakeCameraPreview();
            if (ret != 0) {
                return ret;
            }
        }

        // set video listener
        if (videoModule != null) {
            videoModule.setListener(videoListener);
        }

        // If audio fails, the preview started above is stopped as well; the video listener set
        // above stays on the module.
        ret = startAudioCapture();
        if (ret != 0) {
            // The preview started above is stopped, so its camera and capturer do not stay alive.
            if (videoEnabled) {
                stopVideoCapture();
            }
            return ret;
        }

        this.room = room;
        // set the room listener
        this.room.setListener(roomListener);

        // 如果监听房间成员，则设置成员监听器
        if (userEventListener != null) {
            setUserEventListener(userEventListener);
        }

        localCaptureStarted = true;
        Log.d(TAG, "start local capture success !");
        return ret;
    }

    /**
     * 停止本地音视频采集
     *
     * @return 结果码
     */
    private int stopLocalCapture() {
        // Returns 0 even when nothing was started, so both stop methods can call it
        // unconditionally.
        if (!localCaptureStarted) {
            Log.e(TAG, "stopLocalCapture failed, not started !");
            return 0;
        }

        // 停止本地视频捕获
        if (videoEnabled) {
            // Teardown roughly mirrors startLocalCapture: video preview, video listener, audio,
            // user listener, room listener.
            stopVideoCapture();
        }

        // 关闭视频监听
        if (videoModule != null) {
            videoModule.setListener(null);
        }

        // 停止本地音频捕获
        stopAudioCapture();

        // 关闭用户管理器监听
        RTCUserEventListener listener = userEventListener;
        setUserEventListener(null);
        userEventListener = listener;

        if (room != null) {
            // 关闭房间监听器.
            room.setListener(null);
            room = null;
        }

        localCaptureStarted = false;
        Log.d(TAG, "stop local capture success !");

        return 0;
    }

    /**
     * 启动后台混流，获取混流后的音视频
     *
     * @param roomId 房间id
     * @return 结果码
     */
    public int enableMixDataCallback(String roomId) {
        // Error codes: 1002 when the engine is not working, 1008 for a null room id, or whatever
        // startLocalCapture returns; a repeated call returns 0 and changes nothing.
        if (!engine.isWorking()) {
            Log.e(TAG, "RTCEngine is not initialize !");
            return 1002;
        }

        if (mixDataStarted) {
            Log.e(TAG, "setMixDataCallbackEnabled failed, callback already started !");
            return 0;
        }

        if (roomId == null) {
            Log.e(TAG, "setMixDataCallbackEnabled failed, invalid params !");
            return 1008;
        }

        // Starts the shared local capture only if streaming has not already done so.
        if (!localCaptureStarted) {
            int ret = startLocalCapture(roomId);
            if (ret != 0) {
                Log.e(TAG, "failed to startLocalCapture !");
                return ret;
            }
        }

        if (videoEnabled) {
            // set mixer main video
            if (mixerVideoWidth > 0 && mixerVideoHeight > 0) {
                int mixRet = videoModule.setMixerVideoSize(mixerVideoWidth, mixerVideoHeight, "");
                Log.d(TAG, "setMixerMainVideo: " + mixerVideoWidth + "x" + mixerVideoHeight + ", result = " + mixRet);
                if (mixerOverlayRect != null) {
                    addOverlayRect(mixerOverlayRect, fakeCamera.getId());
                } else if(mixerOverlayRectF != null) {
                    addOverlayRectF(mixerOverlayRectF, fakeCamera.getId());
                } else {
                    Log.e(TAG, "Both Rect or RectF are null");
                }
            } else {
                // 未设置混流尺寸时，本地画面作为混流主画面
                int result = videoModule.setMixerMainVideo(fakeCamera.getId());
                Log.d(TAG, "setMixerMainVideo result = " + result);
            }

            // add later joined user
            for (RTCVideoWindow remoteWindow : remoteWindows) {
                String videoId = remoteWindow.getRenderer().getVideoId();
                if (videoId != null) {
                    addMixerOverlay(remoteWindow, videoId);
                }
            }
            videoModule.setMixerDataListener(videoMixerDataListener);
        }

        // 后台混音的语音回调
        audioModule.setMixerDataListener(audioMixerDataListener);

        mixDataStarted = true;
        inputAvailable = true;
        Log.d(TAG, "setMixDataCallbackEnabled success !");

        return 0;
    }

    /**
     * 结束后台混流
     *
     * @return 结果码
     */
    public int disableMixDataCallback() {

        // Input is blocked first so frames stop before mixer listeners are removed; it is set
        // again at the end to match whether streaming is still running.
        inputAvailable = false;

        if (!mixDataStarted) {
            Log.e(TAG, "setMixDataCallbackDisabled failed, callback already stopped !");
            return 0;
        }

        // 停止语音接收
        if (audioModule != null) {
            audioModule.setMixerDataListener(null);
        }

        // 视频
        if (videoModule != null && videoEnabled) {
            videoModule.clearMixerVideos();
            videoModule.setMixerDataListener(null);
            Log.d(TAG, "clearMixerVideos !");
        }

        // 停止音视频捕获
        if (!streamingStarted) {
            stopLocalCapture();
        }

        mixDataStarted = false;
        inputAvailable = streamingStarted;
        Log.d(TAG, "setMixDataCallbackDisabled success !");

        return 0;
    }

    /**
     * 获取当前是否处于后台混流状态
     */
    public boolean isMixDataEnabled() {
        return mixDataStarted;
    }

    /**
     * 启动RTC会议模式直播
     *
     * @return 结果码
     */
    public int startRTCStreaming(String roomId) {
        Log.d(TAG, "start rtc streaming...");

        if (!engine.isWorking()) {
            Log.e(TAG, "RTCEngine is not initialize !");
            return 1002;
        }

        // Repeat calls return 0, and a null room id returns 1008. The log text names the mix
        // method although this is the streaming path.
        if (streamingStarted) {
            Log.e(TAG, "startRTCStreaming failed, RTCStreaming already started !");
            return 0;
        }

        if (roomId == null) {
            Log.e(TAG, "setMixDataCallbackEnabled failed, invalid params !");
            return 1008;
        }

        if (!localCaptureStarted) {
            int ret = startLocalCapture(roomId);
            if (ret != 0) {
                Log.e(TAG, "failed to startLocalCapture !");
                return ret;
            }
        }

        // publish local fake camera
        if (videoEnabled) {
            // A publish failure returns the engine code after local capture has already started,
            // so capture stays running until a stop call.
            int ret = videoModule.publishLocalCamera(fakeCamera, fakeVideoCapturer);
            if (ret != 0) {
                Log.e(TAG, "failed to publish local fake camera, result = " + ret);
                return ret;
            }
        }

        // subscribe peers camera
        List<MVideo.Camera> cameras = videoModule.getPublishedCameras();
        for (MVideo.Camera camera : cameras) {
            // let the user decide whether to subscribe
            String userId = videoModule.getOwnerId(camera.getId());
            // The app can veto subscriptions by user id; without a callback, every remote camera
            // is subscribed.
            if (mediaSubscribeCallback != null && !mediaSubscribeCallback.isSubscribeVideoStream(userId)) {
                Log.d(TAG, "user ignore the camera, don't subscribe it !");
                continue;
            }
            // The result is ignored: own cameras and a full window pool simply leave a camera
            // unsubscribed.
            subscribeCamera(camera);
        }

        streamingStarted = true;
        inputAvailable = true;
        Log.d(TAG, "start rtc streaming success !");
        return 0;
    }

    /**
     * 停止RTC会议模式直播
     *
     * @return
     */
    public int stopRTCStreaming() {

        // Input is blocked before the teardown and set again at the end to reflect whether mixing
        // is still active.
        inputAvailable = false;
        if (!streamingStarted) {
            Log.e(TAG, "RTC streaming is not started !");
            return 0;
        }

        // unpublish local fake camera
        if (videoEnabled && videoModule != null && fakeCamera != null) {
            videoModule.unpublishLocalCamera(fakeCamera.getId());
        }

        // detach remote windows
        for (RTCVideoWindow remoteWindow : remoteWindows) {
            String videoId = remoteWindow.getRenderer().getVideoId();
            if (videoModule != null && videoId != null) {
                detachRemoteWindow(videoId);
                videoModule.unsubscribe(videoId);
            }
        }

        // 如果没有开启后台混音，需要停止本地音视频捕获
        if (!mixDataStarted) {
            stopLocalCapture();
        }

        streamingStarted = false;
        inputAvailable = mixDataStarted;
        Log.d(TAG, "stop rtc streaming success !");
        return 0;
    }

    /**
     * 输入外部采集的视频帧
     *
     * @param data      视频帧数据，目前支持I420或NV21
     * @param size      视频帧数据大小
     * @param width     视频宽，单位px
     * @param height    视频高，单位px
     * @param degrees   视频方向
     * @param format    视频格式，目前支持I420或NV21
     * @param timeStamp 时间戳
     */
    public boolean inputVideoFrame(byte[] data, int size, int width, int height, int degrees, boolean mirror, int format, long timeStamp) {
        // Checks run in this order: engine, capturer, video mode and input state, each returning
        // false. A frame dropped by the rate limiter returns true because it is not an error.
        if (!engine.isWorking()) {
            Log.e(TAG, "RTCEngine is not initialize !");
            return false;
        }

        if (fakeVideoCapturer == null) {
            Log.e(TAG, "inputVideoFrame failed since fake video has been destroyed");
            return false;
        }

        if (!videoEnabled) {
            Log.e(TAG, "inputVideoFrame failed, not support send video frame in pure audio mode !");
            return false;
        }

        if (!inputAvailable) {
            Log.e(TAG, "inputVideoFrame failed not available !");
            return false;
        }

        if (frameRateLimiter.shouldDropFrame()) {
            return true;
        }

        // 格式变化时，同步混流回调的数据格式
        if (format != videoFormat) {
            // Any value other than 1 selects I420 here and in toFourccType, while videoFormat
            // keeps the raw value. For example, format 5 sets the option to I420, and mixed frames
            // are then reported with fmt 5.
            if (format == VIDEO_FORMAT_NV21) {
                room.setOption(Room.Option.ro_video_mixerdata_callback_format, "NV21");
                Log.d(TAG, "inputVideoFrame, set video format: NV21 !");
            } else {
                room.setOption(Room.Option.ro_video_mixerdata_callback_format, "I420");
                Log.d(TAG, "inputVideoFrame, set video format: I420 !");
            }
            videoFormat = format;
        }

        FakeVideoCapturer.FourccType fourccType = toFourccType(format);

        // The capturer receives the frame with its rotation and mirror flag; a non-zero result
        // becomes false.
        int ret = fakeVideoCapturer.inputCapturedFrame(timeStamp, width, height, data, size, degrees, mirror, fourccType);
        if (ret != 0) {
            Log.e(TAG, "inputCapturedVideoFrame failed, result: " + ret);
            return false;
        }

        return true;
    }

    /**
     * 输入外部采集的音频帧
     *
     * @param data       音频帧数据
     * @param size       音频帧大小
     * @param channels   通道数量
     * @param sampleRate 音频采样率
     * @param timeStamp  时间戳
     */
    public boolean inputAudioFrame(byte[] data, int size, int channels, int sampleRate, long timeStamp) {
        // Frames are rejected only when input is unavailable and the microphone has been confirmed
        // open. While the microphone is not open, frames are passed to the capturer whatever
        // inputAvailable says.
        if (!engine.isWorking()) {
            Log.e(TAG, "RTCEngine is not initialize !");
            return false;
        }

        if (!inputAvailable && microphoneOpened) {
            Log.e(TAG, "inputAudioFrame failed not available !");
            return false;
        }

        // Fed through the engine-wide FakeAudioCapturer instance rather than a per-session object.
        int ret = FakeAudioCapturer.instance().inputCapturedFrame(timeStamp, channels, sampleRate, data, size);
        if (ret != 0) {
            Log.e(TAG, "inputAudioFrame failed, result: " + ret);
            return false;
        }

        return true;
    }

    /**
     * 获取当前房间中用户数量
     */
    public int getUserCount(String roomId) {
        // Looks the room up again by id, so it does not depend on this session having started; -1
        // means the room was not found.
        int ret = -1;
        Room room = Room.obtain(roomId);
        if (room == null) {
            Log.e(TAG, "getUserCount obtain room failed: " + roomId);
        } else {
            MUserManager userManager = MUserManager.getUserManager(room);
            ret = userManager.getParticipantsCount();
        }
        return ret;
    }

    /**
     * 获取当前房间中的用户ID
     *
     * @param roomId 房间id
     */
    public List<String> getUserIds(String roomId) {
        // Returns an empty list when the room or user manager is missing, never null.
        List<String> userIds = new ArrayList<>();
        Room room = Room.obtain(roomId);
        if (room == null) {
            Log.e(TAG, "getUserCount obtain room failed: " + roomId);
        } else {
            MUserManager userManager = MUserManager.getUserManager(room);
            if (userManager == null) {
                Log.e(TAG, "can't get user manager !");
            } else {
                // get current participants
                List<User> users = userManager.getParticipants(0, userManager.getParticipantsCount());
                for (User user : users) {
                    userIds.add(user.getUserId());
                }
            }
        }
        return userIds;
    }

    /**
     * 踢掉房间中的某个用户
     *
     * @param roomId            房间id
     * @param glSurfaceViewId   用户的surfaceView id
     */
    public boolean kickoutUserByViewId(String roomId, int glSurfaceViewId) {
        // Maps the view id to a user through the attached windows; views without a subscribed
        // stream give false.
        boolean ret;
        String userId = getUserIdByViewId(glSurfaceViewId);
        if (userId == null) {
            Log.e(TAG, "kickoutUser no user attached with glSurfaceViewId: " + glSurfaceViewId);
            ret = false;
        } else {
            ret = kickoutUser(roomId, userId);
        }
        return ret;
    }

    /**
     * 踢掉房间中的某个用户
     *
     * @param roomId    房间id
     * @param userId    用户id
     */
    public boolean kickoutUser(String roomId, String userId) {
        boolean ret = false;
        Room room = Room.obtain(roomId);
        if (room == null) {
            Log.e(TAG, "kickoutUser obtain room failed: " + roomId);
        } else {
            // Only an engine result of 0 counts as success.
            int opRet = room.kickoutUser(0, userId);
            if (opRet == 0) {
                ret = true;
            }
        }
        return ret;
    }

    /**
     * 设置会议参数
     *
     * @param conferenceOptions
     */
    public void setOptions(RTCConferenceOptions conferenceOptions) {
        // The fps reaches the rate limiter at once, while the other options are read only at the
        // next preview, local capture or publish result.
        this.options = conferenceOptions;
        frameRateLimiter.setFrameRate(conferenceOptions.getVideoEncodingFps());
    }


    /**
     * 根据SurfaceView的id获取用户id
     */
    private String getUserIdByViewId(int glSurfaceViewId) {
        // Idle windows are skipped, and the first window whose GL view id matches gives the owner
        // of its stream.
        for (RTCVideoWindow remoteWindow : remoteWindows) {
            String videoId = remoteWindow.getRenderer().getVideoId();
            if (videoId == null) {
                continue;
            }

            if (remoteWindow.getGLSurfaceView().getId() == glSurfaceViewId) {
                return videoModule.getOwnerId(videoId);
            }
        }
        return null;
    }

    /**
     * 查找空的远端窗口
     */
    private RTCVideoWindow findIdleWindow() {
        // Returns the first window with no videoId; both subscribeCamera and onSubscribeResult
        // depend on this same choice.
        for (RTCVideoWindow remoteWindow : remoteWindows) {
            if (remoteWindow.getRenderer().getVideoId() == null) {
                return remoteWindow;
            }
        }

        Log.e(TAG, "no idle remote view holder ");
        return null;
    }

    /**
     * 获取远端视频窗口
     */
    private RTCVideoWindow findWindowByVideoId(String targetVideoId) {
        // Only windows with an assigned videoId can match; null is logged and returned when none
        // does.
        for (RTCVideoWindow remoteWindow : remoteWindows) {
            String videoId = remoteWindow.getRenderer().getVideoId();
            if (videoId != null && targetVideoId.equals(videoId)) {
                return remoteWindow;
            }
        }

        Log.e(TAG, "remote view holder not found: " + targetVideoId);
        return null;
    }

    /**
     * 主动订阅对端视频流
     *
     * @param userId 用户id
     * @return
     */
    public boolean subscribeVideoStream(String userId) {
        // Allowed only while streaming; returns false when the user has no published camera.
        if (!streamingStarted || videoModule == null) {
            Log.e(TAG, "subscribeVideoStream failed: must be called after rtc streaming !");
            return false;
        }

        MVideo.Camera camera = findCameraByUserId(userId);
        if (camera == null) {
            Log.e(TAG, "subscribeVideoStream failed: can't find camera from userId:" + userId);
            return false;
        }

        return subscribeCamera(camera);
    }

    /* subscribe the camera, fails when there is no idle window */
    private boolean subscribeCamera(Device camera) {
        // don't subscribe self
        if (isLocalVideo(camera.getId())) {
            // The session's own published camera is never shown in a remote window.
            return false;
        }

        // search idle window
        RTCVideoWindow remoteWindow = findIdleWindow();
        // Only checks that a window is free; the window is bound later in onSubscribeResult, which
        // again picks the first idle one. True means the subscribe request was accepted, not that
        // video is showing.
        if (remoteWindow == null) {
            Log.e(TAG, "subscribeVideoStream failed: can't find idle window !");
            return false;
        }

        boolean ret = false;
        int subscribeRet = videoModule.subscribe(camera.getId());
        Log.d(TAG, "subscribe remote video streaming: " + subscribeRet + ", " + camera.getId());
        if (subscribeRet == 0) {
            ret = true;
        }
        return ret;
    }

    /**
     * 取消订阅对端视频流
     *
     * @param userId 用户id
     * @return
     */
    public boolean unsubscribeVideoStream(String userId) {
        if (!streamingStarted || videoModule == null) {
            Log.e(TAG, "unsubscribeVideoStream failed: must be called after rtc streaming !");
            return false;
        }

        // Only users whose stream is attached to a window can be found, so an unattached
        // subscription cannot be undone through this method.
        String videoId = findVideoIdByUserId(userId);
        if (videoId == null) {
            Log.e(TAG, "unsubscribeVideoStream failed: can't find camera from userId:" + userId);
            return false;
        }

        // unsubscribe peer's camera
        int unsubscribeRet = videoModule.unsubscribe(videoId);
        detachRemoteWindow(videoId);
        boolean ret = false;

        Log.d(TAG, "unsubscribe remote video streaming: " + unsubscribeRet + ", " + videoId);
        if (unsubscribeRet == 0) {
            ret = true;
        }

        return ret;
    }

    /**
     * 根据用户id获取当前媒体设备
     */
    private MVideo.Camera findCameraByUserId(String userId) {
        // Searches all published cameras, including this client's own, and returns the first one
        // owned by the user.
        List<MVideo.Camera> cameras = videoModule.getPublishedCameras();
        for (MVideo.Camera camera : cameras) {
            if (videoModule.getOwnerId(camera.getId()).equals(userId)) {
                return camera;
            }
        }
        return null;
    }

    /**
     * 根据用户id获取视频id
     */
    private String findVideoIdByUserId(String userId) {
        // Returns the stream id of the first attached window owned by the user.
        for (RTCVideoWindow remoteWindow : remoteWindows) {
            String videoId = remoteWindow.getRenderer().getVideoId();
            if (videoId == null) {
                continue;
            }

            if (videoModule.getOwnerId(videoId).equals(userId)) {
                return videoId;
            }
        }
        return null;
    }


    /**
     * 设置麦克风是否静音
     *
     * @param muted
     * @return
     */
    public int setMicrophoneMuted(boolean muted) {
        // Muting closes the microphone and detaches the audio listener; unmuting opens it again.
        // The return value is the stop or start result, or -1 without an audio module.
        if (audioModule == null) {
            Log.e(TAG, "setMicrophoneMuted must be called after rtc streaming");
            return -1;
        }

        Log.d(TAG, "setMicrophoneMuted: " + muted);
        if (muted) {
            return stopAudioCapture();
        } else {
            return startAudioCapture();
        }
    }

    /**
     * 设置声音是否静音
     *
     * @param muted
     * @return
     */
    public int setSpeakerMuted(boolean muted) {
        // Passes the engine's result through; -1 means no audio module yet.
        if (audioModule == null) {
            Log.e(TAG, "setSpeakerMuted must be called after rtc streaming");
            return -1;
        }

        Log.d(TAG, "setSpeakerMuted: " + muted);
        if (muted) {
            return audioModule.muteSpeaker();
        } else {
            return audioModule.unmuteSpeaker();
        }
    }


    /**
     * 获取声音是否静音
     *
     * @return
     */
    public boolean isSpeakerMuted() {
        // Reports false when there is no audio module, which cannot be told apart from an unmuted
        // speaker.
        boolean muted = false;
        if (audioModule != null) {
            muted = audioModule.ismuteSpeaker();
        } else {
            Log.e(TAG, "isSpeakerMuted must be called after rtc streaming");
        }
        return muted;
    }

    /**
     * 设置首选的编解码器，目前支持H264与VP8
     *
     * @param codec 需要设置的编解码器
     */
    private boolean setPreferredCodec(String codec) {
        // Only the exact strings H264 and VP8 are accepted; anything else leaves the engine option
        // unchanged and returns false.
        boolean ret = false;
        if (codec.equals("H264") || codec.equals("VP8")) {
            engine.setOption(AVDEngine.Option.eo_video_codec_priority, codec);
            ret = true;
        }
        return ret;
    }

    /**
     * 设置音频监听
     */
    public int setAudioLevelMonitor(boolean enabled) {
        // -1 without an audio module, otherwise the engine's result; levels arrive through
        // onAudioLevelMonitorNotify.
        int ret = -1;
        if (audioModule != null) {
            if (enabled) {
                ret = audioModule.monitorAudioLevel();
            } else {
                ret = audioModule.unmonitorAudioLevel();
            }
        } else {
            Log.w(TAG, "Audio level monitor must be enabled after rtc streaming");
        }
        return ret;
    }

    /**
     * 获取用户和视频流状态的对应
     */
    public HashMap<String, RTCStreamStats> getMediaStats() {
        // Keyed by user id: the local user's stats come from the fake camera and each remote
        // user's from the stream in their window. Null unless a room exists and stats were
        // enabled.
        if (room == null || !statsEnabled) {
            Log.w(TAG, "getMediaStats must be called after rtc streaming");
            return null;
        } else {
            HashMap<String, RTCStreamStats> stats = new HashMap<>();

            // The local entry requires the fake camera, so an audio-only session has remote
            // entries only.
            if (fakeCamera != null)
                stats.put(videoModule.getOwnerId(fakeCamera.getId()), new RTCStreamStats(room.getMediaStats(fakeCamera.getId())));
            for (RTCVideoWindow remoteWindow : remoteWindows) {
                // camera has stop, ingnore it
                int viewId = remoteWindow.getGLSurfaceView().getId();
                // Skips windows whose view has no id and windows with no attached stream.
                if (viewId == -1 || getUserIdByViewId(viewId) == null) {
                    continue;
                }
                stats.put(getUserIdByViewId(viewId), new RTCStreamStats(room.getMediaStats(remoteWindow.getRenderer().getVideoId())));
            }
            return stats;
        }
    }

    /**
     * 打开视频流状态收集
     */
    public void setStreamStatsEnabled(boolean enabled) {
        // Without a room the request is dropped and statsEnabled is left unchanged.
        if (room == null) {
            Log.w(TAG, "setStreamStatsEnabled must be called after rtc streaming");
        } else {
            room.enableStats(enabled);
            statsEnabled = enabled;
        }
    }

    /**
     * Unknown codes fall back to I420, the same as code 0.
     */
    public FakeVideoCapturer.FourccType toFourccType(int format) {
        FakeVideoCapturer.FourccType fourccType;
        switch (format) {
            case VIDEO_FORMAT_I420:
                fourccType = FakeVideoCapturer.FourccType.ft_I420;
                break;
            case VIDEO_FORMAT_NV21:
                fourccType = FakeVideoCapturer.FourccType.ft_NV21;
                break;
            default:
                fourccType = FakeVideoCapturer.FourccType.ft_I420;
                break;
        }
        return fourccType;
    }

    /**
     * Reports the owner of the stream when a window renders its first remote frame; this callback
     * is set on each renderer in onSubscribeResult.
     */
    private VideoRenderer.FirstFrameCallback firstFrameCallback = new VideoRenderer.FirstFrameCallback() {
        @Override
        public void onFirstFrameArrived(VideoRenderer render) {
            if (remoteWindowListener != null && videoModule != null) {
                remoteWindowListener.onFirstRemoteFrameArrived(videoModule.getOwnerId(render.getVideoId()));
            }
        }
    };

    /**
     * Does nothing if no window shows the stream. Otherwise it unbinds the renderer, clears its
     * videoId so the window counts as idle again, hides it, removes its overlay while mixing, and
     * notifies the app.
     */
    private void detachRemoteWindow(String videoId) {
        // unattach remote view holder
        RTCVideoWindow remoteWindow = findWindowByVideoId(videoId);
        if (remoteWindow != null) {
            Log.d(TAG, "unsubscribe remote video streaming: " + videoId);
            videoModule.detachRender(remoteWindow.getRenderer());
            remoteWindow.getRenderer().setVideoId(null);
            // Visibility changes are posted to the main thread, because engine callbacks and app
            // calls may come from other threads.
            setWindowVisibility(remoteWindow, View.INVISIBLE);

            if (mixDataStarted) {
                videoModule.removeOverlayVideo(videoId);
            }

            if (remoteWindowListener != null) {
                remoteWindowListener.onRemoteWindowDetached(remoteWindow, videoModule.getOwnerId(videoId));
            }

            Log.d(TAG, "unsubscribe remote video streaming success " + videoId);
        }
    }

    /**
     * Returns false for a null id or before the video module exists, otherwise whether the
     * stream's owner is this client.
     */
    private boolean isLocalVideo(String videoId) {
        if (videoModule == null || videoId == null) {
            return false;
        }

        String userId = videoModule.getOwnerId(videoId);
        return videoModule.isSelfUser(userId);
    }

    public boolean isOptionsFlagEnabled() {
        return options.isOptionsFlagEnabled();
    }

    /**
     * A new main-looper Handler is made per call; the change happens asynchronously, after this
     * method returns.
     */
    private void setWindowVisibility(final RTCVideoWindow remoteWindow, final int visibility) {
        Handler uiHandler = new Handler(Looper.getMainLooper());
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                remoteWindow.setVisibility(visibility);
            }
        });
    }

    /**
     * The window's relative rect takes precedence over its pixel rect; a window with neither gets
     * no overlay.
     */
    private void addMixerOverlay(RTCVideoWindow remoteWindow, String videoId) {
        if(remoteWindow.getMixOverlayRectF() != null) {
            addOverlayRectF(remoteWindow.getMixOverlayRectF(), videoId);
        } else if(remoteWindow.getMixOverlayRect() != null) {
            addOverlayRect(remoteWindow.getMixOverlayRect(), videoId);
        } else {
            Log.e(TAG, "Please config mix overlay rect !");
        }
    }

    /**
     * Overlays are always added on layer 0, in pixel coordinates of the mixer canvas.
     */
    private void addOverlayRect(Rect rect, String videoId) {
        if (rect != null && videoModule != null) {
            // 按像素坐标将该视频叠加到混流画面
            videoModule.addMixerOverlayVideoPixel(videoId, 0, rect.left, rect.top, rect.width(), rect.height());
            Log.d(TAG, "addRemoteWindowOverlayRect: " + rect.left + "," + rect.top + "," + rect.width() + "," + rect.height());
        } else {
            Log.e(TAG, "addRemoteWindowOverlayRect with null Rect param");
        }
    }

    /**
     * Relative coordinates: left, top, width and height are passed as RectF fractions rather than
     * pixels.
     */
    private void addOverlayRectF(RectF rect, String videoId) {
        if (rect != null && videoModule != null) {
            // 按相对坐标将该视频叠加到混流画面
            videoModule.addMixerOverlayVideo(videoId, 0, rect.left, rect.top, rect.width(), rect.height());
            Log.d(TAG, "addRemoteWindowOverlayRect: " + rect.left + "," + rect.top + "," + rect.width() + "," + rect.height());
        } else {
            Log.e(TAG, "addRemoteWindowOverlayRect with null RectF param");
        }
    }

    /**
     * 通知宿主当前连接状态
     */
    private void notifyConferenceStateChanged(RTCConferenceState state, int extra) {
        // Every state change is logged even when no app listener is set.
        Log.d(TAG, "notifyConferenceStateChanged: " + state + ", extra = " + extra);
        if (conferenceStateListener != null) {
            conferenceStateListener.onConferenceStateChanged(state, extra);
        }
    }

    ///////////////////////// 内部回调信息 /////////////////////////

    // 房间状态回调接口
    private Room.Listener roomListener = new Room.Listener() {
        @Override
        public void onJoinResult(int i) {

        }

        @Override
        public void onLeaveIndication(int reason, String s) {
            // Reason 804 is reported as USER_JOINED_AGAIN and every other leave reason as
            // USER_KICKOUT_BY_HOST, both with extra 0.
            if (reason == 804) {
                notifyConferenceStateChanged(RTCConferenceState.USER_JOINED_AGAIN, 0);
            } else {
                notifyConferenceStateChanged(RTCConferenceState.USER_KICKOUT_BY_HOST, 0);
            }
        }

        @Override
        public void onPublicData(byte[] bytes, int uid, String s) {

        }

        @Override
        public void onPrivateData(byte[] bytes, int uid, String s) {

        }

        @Override
        public void onAppDataNotify(String key, String value) {

        }

        @Override
        public void onRoomStatusNotify(RoomInfo.RoomStatus roomStatus) {

        }

        @Override
        public void onConnectionStatus(Room.ConnectionStatus connectionStatus) {
            // Only these three connection states are forwarded; all others are ignored.
            if (connectionStatus == Room.ConnectionStatus.connecting) {
                notifyConferenceStateChanged(RTCConferenceState.CONNECTING, 0);
            } else if (connectionStatus == Room.ConnectionStatus.connected) {
                notifyConferenceStateChanged(RTCConferenceState.CONNECTED, 0);
            } else if (connectionStatus == Room.ConnectionStatus.connectFailed) {
                notifyConferenceStateChanged(RTCConferenceState.CONNECT_FAIL, 0);
            }
        }
    };

    // 本地视频采集状态回调接口
    private FakeVideoCapturer.Listener fakeCapturerListener = new FakeVideoCapturer.Listener() {
        @Override
        public void onStart() {
            Log.d(TAG, "Fake video capture started !");
        }

        @Override
        public void onStop() {
            Log.d(TAG, "Fake video capture stopped !");
        }
    };

    // 视频状态回调接口
    private MVideo.Listener videoListener = new MVideo.Listener() {
        @Override
        public void onCameraStatusNotify(Device.DeviceStatus deviceStatus, String cameraId) {
            // Publish success of the local camera is reported only while streaming, and only for
            // the published status.
            if (isLocalVideo(cameraId) && streamingStarted && deviceStatus == Device.DeviceStatus.published) {
                notifyConferenceStateChanged(RTCConferenceState.VIDEO_PUBLISH_SUCCESS, 0);
            }
        }

        @Override
        public void onCameraDataNotify(int i, String s, String s1) {
        }

        @Override
        public void onPublishCameraNotify(MVideo.Camera camera) {
            // Handles cameras published after this client joined, with the same veto and subscribe
            // logic as startRTCStreaming.
            Log.d(TAG, "onPublishCameraNotify: " + camera.getId());

            // let the user decide whether to subscribe
            String userId = videoModule.getOwnerId(camera.getId());
            if (mediaSubscribeCallback != null && !mediaSubscribeCallback.isSubscribeVideoStream(userId)) {
                Log.d(TAG, "user ignore the camera, don't subscribe it !");
                return;
            }
            subscribeCamera(camera);
        }

        @Override
        public void onUnpublishCameraNotify(MVideo.Camera camera) {
            Log.d(TAG, "onUnpublishCameraNotify: " + camera.getId());

            // Unsubscribing and detaching on unpublish happen only when the CoreManager flag
            // allows it; otherwise the window keeps its assignment.
            if (CoreManager.getInstance().isUnsubscribeOnUnpublishEnabled()) {
                if (videoModule != null) {
                    videoModule.unsubscribe(camera.getId());
                }
                detachRemoteWindow(camera.getId());
            }
        }

        @Override
        public void onPublishLocalResult(int code, String cameraId) {
            Log.d(TAG, "onPublishLocalResult: " + cameraId);
            // A non-zero code is forwarded as VIDEO_PUBLISH_FAILED with the code as extra. On
            // success, the local camera becomes the mixer main video when no overlay rect was set,
            // and bitrate limits apply only when both are positive.
            if (code != 0) {
                notifyConferenceStateChanged(RTCConferenceState.VIDEO_PUBLISH_FAILED, code);
            } else {
                if (mixerOverlayRect == null && mixerOverlayRectF == null) {
                    // 未设置覆盖区域时，本地画面作为混流主画面
                    videoModule.setMixerMainVideo(cameraId);
                }
                if (options.getMinVideoBitrate() > 0 && options.getMaxVideoBitrate() > 0) {
                    videoModule.setVideoBitrate(cameraId, options.getMinVideoBitrate(), options.getMaxVideoBitrate());
                }
            }
        }

        @Override
        public void onUnpublishLocalResult(int code, String cameraId) {
            Log.d(TAG, "onUnpublishLocalResult: " + cameraId);
        }

        @Override
        public void onSubscribeResult(int result, String videoId) {
            Log.d(TAG, "onSubscribeResult: " + videoId);
            // Binds the stream to the first idle window, records its videoId, sets the first-frame
            // callback and shows the window. It adds the mixer overlay while mixing and then tells
            // the app; with no idle window the stream stays unbound.
            if (result == 0) {
                RTCVideoWindow remoteWindow = findIdleWindow();
                if (remoteWindow != null) {
                    videoModule.attachRender(videoId, remoteWindow.getRenderer());
                    remoteWindow.getRenderer().setVideoId(videoId);
                    remoteWindow.getRenderer().setFirstFrameCallback(firstFrameCallback);
                    setWindowVisibility(remoteWindow, View.VISIBLE);
                    if (mixDataStarted) {
                        addMixerOverlay(remoteWindow, videoId);
                    }
                    if (remoteWindowListener != null) {
                        remoteWindowListener.onRemoteWindowAttached(remoteWindow, videoModule.getOwnerId(videoId));
                    }
                    Log.d(TAG, "onSubscribe success: " + videoId);
                }
            }
        }

        @Override
        public void onUnsubscribeResult(int result, String videoId) {
            Log.d(TAG, "onUnsubscribeResult: " + videoId);
        }
    };

    // 视频混流后的数据回调
    private MVideo.MixerDataListener videoMixerDataListener = new MVideo.MixerDataListener() {
        // Size reported by onVideoSize; mixed frames are not passed on until both values are
        // positive.
        private int width = 0;
        private int height = 0;

        @Override
        public void onVideoSize(int width, int height) {
            Log.d(TAG, "onVideoSize: " + width + "x" + height);
            this.width = width;
            this.height = height;
        }

        @Override
        public void onVideoData(long timeStamp, byte[] data, int format) {
            // The fps is logged as frames times 1000 over elapsed milliseconds, in integer math;
            // for example, 31 frames over 1033 ms logs 30.
            previewFrameCount++;
            long ts = System.currentTimeMillis();
            if (previewFrameCount != 0 && (ts - previewFpsTime) > 1000) {
                Log.d(TAG, "Video preview fps : " + previewFrameCount * 1000 / (ts - previewFpsTime));
                previewFpsTime = ts;
                previewFrameCount = 0;
            }

            if (videoDataCallback != null && width > 0 && height > 0) {
                // Width and height come from the last onVideoSize call, not from the frame itself,
                // and fmt is the last input format.
                videoDataCallback.onVideoData2(data, width, height, 0, false, videoFormat, timeStamp);
            }
        }
    };

    // 音频混流后的数据回调
    private MAudio.MixerDataListener audioMixerDataListener = new MAudio.MixerDataListener() {
        @Override
        public void onAudioParam(int i, int i1) {
        }

        @Override
        public void onAudioData(long timeStamp, byte[] data, int len) {
            // Audio mixer parameters are ignored, so the consumer gets only the byte count and
            // timestamp.
            if (audioDataCallback != null) {
                audioDataCallback.onAudioData2(data, len, timeStamp);
            }
        }
    };

    // 音频监听器
    private MAudio.Listener audioListener = new MAudio.Listener() {
        @Override
        public void onMicrophoneStatusNotify(Device.DeviceStatus deviceStatus, String userId) {
            // Only this client's microphone is reported, and only while streaming once it reaches
            // the published status.
            if (audioModule.isSelfUser(userId)) {
                if (streamingStarted && deviceStatus == Device.DeviceStatus.published) {
                    notifyConferenceStateChanged(RTCConferenceState.AUDIO_PUBLISH_SUCCESS, 0);
                }
            }
        }

        @Override
        public void onAudioLevelMonitorNotify(MAudio.AudioInfo audioInfo) {
            if (audioLevelCallback != null) {
                Log.d(TAG, "onAudioLevelMonitorNotify " + audioInfo.toString());
                audioLevelCallback.onAudioLevelChanged(new RTCAudioInfo(audioInfo));
            }
        }

        @Override
        public void onOpenMicrophoneResult(int code) {
            Log.d(TAG, "onOpenMicrophoneResult " + code);
            // A failed open is forwarded as AUDIO_PUBLISH_FAILED with the engine code, and
            // microphoneOpened stays false.
            if (code == 0) {
                microphoneOpened = true;
            } else {
                notifyConferenceStateChanged(RTCConferenceState.AUDIO_PUBLISH_FAILED, code);
            }
        }

        @Override
        public void onCloseMicrophoneResult(int code) {
            Log.d(TAG, "onOpenMicrophoneResult " + code);
            // Any close result, success or not, marks the microphone closed; the log text reads
            // "open" although this is the close result.
            microphoneOpened = false;
        }
    };

    // 用户加入、退出回调
    private MUserManager.Listener userManagerListener = new MUserManager.Listener() {
        @Override
        public void onUserJoinNotify(User user) {
            Log.d(TAG, "onUserJoinNotify:" + user.getUserId());
            // Live joins and leaves go to whichever listener is stored at the time of the event.
            if (userEventListener != null) {
                userEventListener.onUserJoinConference(user.getUserId());
            }
        }

        @Override
        public void onUserUpdateNotify(User user) {
        }

        @Override
        public void onUserStatusNotify(int i, String s) {
        }

        @Override
        public void onUserDataNotify(String s, String s1) {
        }

        @Override
        public void onUserLeaveNotify(User user) {
            Log.d(TAG, "onUserLeaveNotify:" + user.getUserId());
            if (userEventListener != null) {
                userEventListener.onUserLeaveConference(user.getUserId());
            }
        }
    };
}
