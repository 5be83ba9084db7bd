// Stand-in for the engine's video option types.
package cn.tee3.avd;

public class VideoOptions {
    public enum VideoCodec { codec_h264 }
}
