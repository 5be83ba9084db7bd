// Stand-in for the engine's external video source: frames feed the camera it previews, unrotated.
package cn.tee3.avd;

public class FakeVideoCapturer {
    public enum FourccType { ft_I420, ft_NV21 }

    public interface Listener {
        void onStart();
        void onStop();
    }

    private final Listener listener;
    private volatile MVideo video;
    private String cameraId;

    private FakeVideoCapturer(Listener listener) {
        this.listener = listener;
    }

    // each frame names its own format
    public static FakeVideoCapturer Create(Listener listener, FourccType type, boolean screencast) {
        return new FakeVideoCapturer(listener);
    }

    public static void destoryCapturer(FakeVideoCapturer capturer) {
        if (capturer != null) {
            capturer.stop();
        }
    }

    void start(MVideo video, String cameraId) {
        this.cameraId = cameraId;
        this.video = video;
        if (listener != null) {
            listener.onStart();
        }
    }

    void stop() {
        if (video != null) {
            video = null;
            if (listener != null) {
                listener.onStop();
            }
        }
    }

    // I420 and NV21 both take 12 bits a pixel
    public int inputCapturedFrame(long ts, int width, int height, byte[] data, int size, int degrees, boolean mirror, FourccType type) {
        MVideo v = video;
        if (v == null) {
            return -1;
        }
        if (width <= 0 || height <= 0 || data == null || size < width * height * 3 / 2 || size > data.length) {
            return -2;
        }
        v.localFrame(cameraId, ts, width, height, data, size, type);
        return 0;
    }
}
