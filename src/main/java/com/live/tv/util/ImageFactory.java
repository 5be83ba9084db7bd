/*
 * Shrinks image files for upload and writes bitmaps out as JPEG. ratio first reads only the
 * bounds, then picks the largest power-of-two sample size that still covers both targets. It
 * decodes at that size and scales the result down to fit inside width x height. storeImage
 * compresses at quality 90 and closes the stream even when compressing fails.
 */
package com.live.tv.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Scales pictures down for upload and writes them as JPEG files.
 */
public class ImageFactory {

    /**
     * The image at path, scaled to fit within width x height with its aspect ratio kept.
     */
    public Bitmap ratio(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // The sample size doubles while the next size still covers both targets. For 4000x3000
        // with a 1000x1000 target it stops at 2, because 3000/4 is below 1000.
        while (options.outWidth / (options.inSampleSize * 2) >= width
                && options.outHeight / (options.inSampleSize * 2) >= height) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // The scale is capped at 1, so small images are never enlarged. In the example,
        // min(1000/2000, 1000/1500) = 0.5 gives 1000x750.
        float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
        if (scale >= 1f) {
            return bitmap;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
        bitmap.recycle();
        return scaled;
    }

    public void storeImage(Bitmap bitmap, String outPath) throws FileNotFoundException {
        FileOutputStream os = new FileOutputStream(outPath);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } finally {
            try {
                os.close();
            } catch (IOException ignored) {
            }
        }
    }
}
