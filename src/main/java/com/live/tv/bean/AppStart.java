package com.live.tv.bean;

/**
 * Reply payload with no field read by the app.
 */
public class AppStart {
}
