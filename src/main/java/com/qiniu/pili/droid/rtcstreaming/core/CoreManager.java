/*
 * Lazily creates one shared instance under synchronization, and its constructor calls
 * AVDEngine.instance() once. It also exposes the unsubscribe-on-unpublish option, which is final
 * and always true.
 */
package com.qiniu.pili.droid.rtcstreaming.core;

import cn.tee3.avd.AVDEngine;

/**
 * 引擎的一次性初始化及全局选项
 */
final class CoreManager {
    private static CoreManager instance;
    // 对端取消发布时，取消订阅并释放其窗口
    private final boolean unsubscribeOnUnpublish = true;

    private CoreManager() {
        AVDEngine.instance();
    }

    static synchronized CoreManager getInstance() {
        if (instance == null) {
            instance = new CoreManager();
        }
        return instance;
    }

    boolean isUnsubscribeOnUnpublishEnabled() {
        return unsubscribeOnUnpublish;
    }
}
