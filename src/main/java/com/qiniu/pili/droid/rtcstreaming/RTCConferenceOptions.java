/*
 * Fixed conference defaults that are read through getters only: 640x480 video at 20 fps, software
 * codec, 3 reconnect attempts, a 5000 ms connect timeout and a video bitrate from 300000 to
 * 800000. The class has no setters, so every value comes from these initializers.
 */
package com.qiniu.pili.droid.rtcstreaming;

/**
 * 会议参数（默认值）
 */
public class RTCConferenceOptions {
    private int videoEncodingWidth = 640;
    private int videoEncodingHeight = 480;
    private int videoEncodingFps = 20;
    private boolean hwCodecEnabled = false;
    private int reconnectTimes = 3;
    private int connectTimeout = 5000;
    /**
     * The bitrates are plain counts, so 300 * 1000 is 300000, and the minimum stays below the
     * maximum.
     */
    private int minVideoBitrate = 300 * 1000;
    private int maxVideoBitrate = 800 * 1000;
    private boolean optionsFlagEnabled = false;

    public int getVideoEncodingWidth() {
        return videoEncodingWidth;
    }

    public int getVideoEncodingHeight() {
        return videoEncodingHeight;
    }

    public int getVideoEncodingFps() {
        return videoEncodingFps;
    }

    public boolean isHWCodecEnabled() {
        return hwCodecEnabled;
    }

    public int getReconnectTimes() {
        return reconnectTimes;
    }

    /** 毫秒 */
    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getMinVideoBitrate() {
        return minVideoBitrate;
    }

    public int getMaxVideoBitrate() {
        return maxVideoBitrate;
    }

    public boolean isOptionsFlagEnabled() {
        return optionsFlagEnabled;
    }
}
