/*
 * States passed to RTCConferenceStateChangedListener: connection progress, audio and video publish
 * results, a rejoin and removal by the host.
 */
package com.qiniu.pili.droid.rtcstreaming;

public enum RTCConferenceState {
    CONNECTING,
    CONNECTED,
    CONNECT_FAIL,
    VIDEO_PUBLISH_SUCCESS,
    VIDEO_PUBLISH_FAILED,
    AUDIO_PUBLISH_SUCCESS,
    AUDIO_PUBLISH_FAILED,
    USER_JOINED_AGAIN,
    USER_KICKOUT_BY_HOST
}
