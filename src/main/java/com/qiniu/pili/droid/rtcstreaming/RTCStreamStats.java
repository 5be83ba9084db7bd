/*
 * Immutable copy of one video stream's frame and byte totals, taken from the engine's stats object
 * when it is constructed.
 */
package com.qiniu.pili.droid.rtcstreaming;

import cn.tee3.avd.Room;

/**
 * 一路视频流的统计
 */
public class RTCStreamStats {
    private final long frameCount;
    private final long byteCount;

    public RTCStreamStats(Room.Stats stats) {
        frameCount = stats.frames;
        byteCount = stats.bytes;
    }

    public long getFrameCount() {
        return frameCount;
    }

    public long getByteCount() {
        return byteCount;
    }
}
