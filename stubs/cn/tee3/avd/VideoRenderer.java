// Stand-in for the engine's video renderer: holds its stream id and reports the first frame it gets.
package cn.tee3.avd;

public class VideoRenderer {
    public interface FirstFrameCallback {
        void onFirstFrameArrived(VideoRenderer renderer);
    }

    private String videoId;
    private FirstFrameCallback firstFrameCallback;
    private boolean gotFrame;

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
        gotFrame = false;
    }

    public void setFirstFrameCallback(FirstFrameCallback callback) {
        firstFrameCallback = callback;
    }

    void renderFrame() {
        if (!gotFrame) {
            gotFrame = true;
            if (firstFrameCallback != null) {
                firstFrameCallback.onFirstFrameArrived(this);
            }
        }
    }
}
