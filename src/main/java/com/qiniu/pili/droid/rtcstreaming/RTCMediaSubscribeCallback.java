/*
 * Asks, for each user id, whether that user's video stream should be subscribed.
 */
package com.qiniu.pili.droid.rtcstreaming;

public interface RTCMediaSubscribeCallback {
    boolean isSubscribeVideoStream(String userId);
}
