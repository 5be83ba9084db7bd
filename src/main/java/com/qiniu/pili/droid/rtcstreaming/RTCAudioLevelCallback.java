/*
 * Callback that receives an RTCAudioInfo when a user's audio level changes.
 */
package com.qiniu.pili.droid.rtcstreaming;

public interface RTCAudioLevelCallback {
    void onAudioLevelChanged(RTCAudioInfo audioInfo);
}
