/*
 * Immutable snapshot of one user's audio level. The user id and level are copied out of the
 * engine's audio info when the object is built.
 */
package com.qiniu.pili.droid.rtcstreaming;

import cn.tee3.avd.MAudio;

/**
 * 用户的音量（0-100）
 */
public class RTCAudioInfo {
    private final String userId;
    private final int audioLevel;

    public RTCAudioInfo(MAudio.AudioInfo info) {
        userId = info.userId;
        audioLevel = info.level;
    }

    public String getUserId() {
        return userId;
    }

    public int getAudioLevel() {
        return audioLevel;
    }
}
