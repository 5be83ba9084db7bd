// Stand-in for the engine's publish quality of a camera (not kept: nothing encodes here).
package cn.tee3.avd;

public class PublishVideoOptions {
    public PublishVideoOptions(MVideo.CameraCapability capability, VideoOptions.VideoCodec codec) {
    }
}
