// Stand-in for the native RTC engine's entry point; engine results reach the main thread.
package cn.tee3.avd;

import android.os.Handler;
import android.os.Looper;

public class AVDEngine {
    public enum Option { eo_video_resolution_16balign, eo_video_swapwh_by_rotation, eo_video_codec_hw_priority, eo_video_codec_priority }

    private static AVDEngine instance;

    public static synchronized AVDEngine instance() {
        if (instance == null) {
            instance = new AVDEngine();
        }
        return instance;
    }

    // the options tune native video processing, which is not done here
    public void setOption(Option option, String value) {
    }

    // nothing native to start, so the engine works once created
    public boolean isWorking() {
        return true;
    }

    // results come later, on the main thread, as from the real engine's threads
    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
