// Stand-in for Boxing's BoxingFileHelper: the picker's cache folder.
package com.bilibili.boxing.utils;

import android.content.Context;

import java.io.File;

public class BoxingFileHelper {
    /** The external cache dir's "boxing" folder, created; null when there is no external cache. */
    public static String getCacheDir(Context context) {
        File root = context.getExternalCacheDir();
        if (root == null) {
            return null;
        }
        File dir = new File(root, "boxing");
        return dir.isDirectory() || dir.mkdirs() ? dir.getAbsolutePath() : null;
    }
}
