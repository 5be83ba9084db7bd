/*
 * Thins incoming frames to a target rate using the elapsed-realtime clock. setFrameRate sets the
 * interval, for example 1000/20 = 50 ms.
 */
package com.qiniu.pili.droid.rtcstreaming.core;

import android.os.SystemClock;

/**
 * 丢弃超出设定帧率的输入帧（帧率 <= 0 时不限制）
 */
final class FrameRateLimiter {
    private long interval;
    private long next;

    void setFrameRate(int fps) {
        interval = fps > 0 ? 1000 / fps : 0;
        next = 0;
    }

    boolean shouldDropFrame() {
        if (interval == 0) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        if (now < next) {
            return true;
        }
        // 保持帧间隔节奏；输入停顿超过一帧时重新计时
        next = now - next > interval ? now + interval : next + interval;
        return false;
    }
}
