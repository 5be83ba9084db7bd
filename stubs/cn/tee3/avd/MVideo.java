// Stand-in for the engine's video module of a room: local preview and publish, remote cameras,
// subscriptions, remote renderers and the mixer. Only the local camera carries pixels, so the mix is that stream.
package cn.tee3.avd;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;

public class MVideo {
    public static class Camera extends Device {
        FakeVideoCapturer capturer;
        boolean published;

        public Camera(String id, String description) {
            super(id);
        }

        // nothing encodes here, so publish qualities are not kept
        public void setPublishedQualities(PublishVideoOptions options) {
        }
    }

    public static class CameraCapability {
        public CameraCapability(int width, int height, int fps) {
        }
    }

    public interface Listener {
        void onCameraStatusNotify(Device.DeviceStatus status, String cameraId);
        void onCameraDataNotify(int level, String data, String cameraId);
        void onPublishCameraNotify(Camera camera);
        void onUnpublishCameraNotify(Camera camera);
        void onPublishLocalResult(int result, String cameraId);
        void onUnpublishLocalResult(int result, String cameraId);
        void onSubscribeResult(int result, String cameraId);
        void onUnsubscribeResult(int result, String cameraId);
    }

    public interface MixerDataListener {
        void onVideoSize(int width, int height);
        void onVideoData(long timestamp, byte[] data, int format);
    }

    private interface Call {
        void on(Listener l);
    }

    private final Room room;
    private Listener listener;
    private MixerDataListener mixer;
    private final LinkedHashMap<String, Camera> cameras = new LinkedHashMap<>();
    private final HashSet<String> subscribed = new HashSet<>();
    private final HashMap<String, VideoRenderer> renderers = new HashMap<>();
    private final HashSet<String> overlays = new HashSet<>();
    private String mainVideo;
    private int mixWidth;
    private int mixHeight;

    MVideo(Room room) {
        this.room = room;
    }

    public static MVideo getVideo(Room room) {
        return room.video;
    }

    public void setListener(Listener l) {
        listener = l;
    }

    // the session previews with no local renderer
    public int previewLocalCamera(Camera camera, FakeVideoCapturer capturer, VideoRenderer renderer) {
        if (camera == null || capturer == null) {
            return -1;
        }
        camera.owner = Room.SELF_USER_ID;
        camera.capturer = capturer;
        cameras.put(camera.getId(), camera);
        capturer.start(this, camera.getId());
        return 0;
    }

    public void unpreviewLocalCamera(String cameraId) {
        Camera camera = cameras.get(cameraId);
        if (camera != null && camera.capturer != null) {
            camera.capturer.stop();
            camera.capturer = null;
            camera.published = false;
        }
    }

    public int publishLocalCamera(Camera camera, FakeVideoCapturer capturer) {
        if (camera == null || capturer == null || camera.capturer != capturer) {
            return -1;
        }
        camera.published = true;
        String id = camera.getId();
        report(l -> {
            l.onPublishLocalResult(0, id);
            l.onCameraStatusNotify(Device.DeviceStatus.published, id);
        });
        return 0;
    }

    public void unpublishLocalCamera(String cameraId) {
        Camera camera = cameras.get(cameraId);
        if (camera != null && camera.published) {
            camera.published = false;
            report(l -> l.onUnpublishLocalResult(0, cameraId));
        }
    }

    // a remote participant publishes a camera; null when the user is not in the room
    public String publishRemoteCamera(String userId) {
        if (!room.users.containsKey(userId) || isSelfUser(userId)) {
            return null;
        }
        Camera camera = new Camera(userId + "/camera", null);
        camera.owner = userId;
        camera.published = true;
        cameras.put(camera.getId(), camera);
        report(l -> l.onPublishCameraNotify(camera));
        return camera.getId();
    }

    // a participant left, its cameras stop
    void dropUser(String userId) {
        for (Camera camera : cameras.values()) {
            if (userId.equals(camera.owner) && camera.published) {
                camera.published = false;
                report(l -> l.onUnpublishCameraNotify(camera));
            }
        }
    }

    public List<Camera> getPublishedCameras() {
        List<Camera> list = new ArrayList<>();
        for (Camera camera : cameras.values()) {
            if (camera.published) {
                list.add(camera);
            }
        }
        return list;
    }

    public String getOwnerId(String cameraId) {
        Camera camera = cameras.get(cameraId);
        return camera == null ? null : camera.owner;
    }

    public boolean isSelfUser(String userId) {
        return Room.SELF_USER_ID.equals(userId);
    }

    public int subscribe(String cameraId) {
        Camera camera = cameras.get(cameraId);
        if (camera == null || !camera.published || isSelfUser(camera.owner)) {
            return -1;
        }
        subscribed.add(cameraId);
        report(l -> l.onSubscribeResult(0, cameraId));
        return 0;
    }

    public int unsubscribe(String cameraId) {
        if (!subscribed.remove(cameraId)) {
            return -1;
        }
        report(l -> l.onUnsubscribeResult(0, cameraId));
        return 0;
    }

    // a subscribed remote stream is live, so its first frame follows the attach
    public void attachRender(String cameraId, VideoRenderer renderer) {
        renderers.put(cameraId, renderer);
        AVDEngine.post(() -> {
            if (subscribed.contains(cameraId) && renderers.get(cameraId) == renderer) {
                renderer.renderFrame();
            }
        });
    }

    public void detachRender(VideoRenderer renderer) {
        renderers.values().remove(renderer);
    }

    // sizes and positions only place streams in a composed picture, which one stream does not need
    public int setMixerVideoSize(int width, int height, String background) {
        return width > 0 && height > 0 ? 0 : -1;
    }

    public int setMixerMainVideo(String cameraId) {
        mainVideo = cameraId;
        return 0;
    }

    public void setMixerDataListener(MixerDataListener l) {
        mixer = l;
        mixWidth = mixHeight = 0;
    }

    public void clearMixerVideos() {
        mainVideo = null;
        overlays.clear();
    }

    public void addMixerOverlayVideo(String cameraId, int zorder, float x, float y, float w, float h) {
        overlays.add(cameraId);
    }

    public void addMixerOverlayVideoPixel(String cameraId, int zorder, int x, int y, int w, int h) {
        overlays.add(cameraId);
    }

    public void updateMixerOverlayVideo(String cameraId, int zorder, float x, float y, float w, float h) {
    }

    public void updateMixerOverlayVideoPixel(String cameraId, int zorder, int x, int y, int w, int h) {
    }

    public void removeOverlayVideo(String cameraId) {
        overlays.remove(cameraId);
    }

    // there is no encoder here to limit
    public void setVideoBitrate(String cameraId, int min, int max) {
    }

    private void report(Call call) {
        AVDEngine.post(() -> {
            if (listener != null) {
                call.on(listener);
            }
        });
    }

    void localFrame(String cameraId, long ts, int width, int height, byte[] data, int size, FakeVideoCapturer.FourccType type) {
        room.count(cameraId, size);
        MixerDataListener m = mixer;
        if (m != null && (cameraId.equals(mainVideo) || overlays.contains(cameraId))) {
            if (width != mixWidth || height != mixHeight) {
                mixWidth = width;
                mixHeight = height;
                m.onVideoSize(width, height);
            }
            m.onVideoData(ts, Arrays.copyOf(data, size), type.ordinal());
        }
    }
}
