/*
 * Pairs a page's GLSurfaceView with its own renderer and records where the window sits in the
 * mixed picture, either in pixels or as fractions. The two overlay forms exclude each other:
 * setting one clears the other and then notifies the registered listener. Callers should therefore
 * check which getter is non-null, and both are null until one is set. release drops the listener
 * and clears the renderer's video id.
 */
package com.qiniu.pili.droid.rtcstreaming;

import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLSurfaceView;

import cn.tee3.avd.VideoRenderer;

/**
 * 远端视频窗口：页面的 GLSurfaceView、它的渲染器及其在混流画面中的位置
 */
public class RTCVideoWindow {
    public interface OverlayChangedListener {
        void onOverlayChanged(RTCVideoWindow window);
    }

    private final GLSurfaceView glSurfaceView;
    /**
     * The renderer is created with the window and never replaced, so getRenderer returns the same
     * instance for the window's whole life.
     */
    private final VideoRenderer renderer = new VideoRenderer();
    private Rect mixOverlayRect;
    private RectF mixOverlayRectF;
    private OverlayChangedListener overlayChangedListener;

    public RTCVideoWindow(GLSurfaceView view) {
        glSurfaceView = view;
    }

    public GLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }

    public VideoRenderer getRenderer() {
        return renderer;
    }

    public Rect getMixOverlayRect() {
        return mixOverlayRect;
    }

    public RectF getMixOverlayRectF() {
        return mixOverlayRectF;
    }

    /** 按像素设置混流覆盖区域（取代相对区域） */
    public void setMixOverlayRect(Rect rect) {
        mixOverlayRect = rect;
        mixOverlayRectF = null;
        notifyOverlayChanged();
    }

    /** 按相对比例设置混流覆盖区域（取代像素区域） */
    public void setMixOverlayRectF(RectF rectF) {
        mixOverlayRectF = rectF;
        mixOverlayRect = null;
        notifyOverlayChanged();
    }

    public void setOverlayChangedListener(OverlayChangedListener listener) {
        overlayChangedListener = listener;
    }

    public void setVisibility(int visibility) {
        glSurfaceView.setVisibility(visibility);
    }

    public void release() {
        overlayChangedListener = null;
        renderer.setVideoId(null);
    }

    /**
     * This runs after both fields are updated, so the listener sees the new overlay with the other
     * form already null.
     */
    private void notifyOverlayChanged() {
        if (overlayChangedListener != null) {
            overlayChangedListener.onOverlayChanged(this);
        }
    }
}
