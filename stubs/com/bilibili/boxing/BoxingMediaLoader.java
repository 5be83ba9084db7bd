// Stand-in for Boxing's BoxingMediaLoader: shows local images through Glide.
package com.bilibili.boxing;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Images load through Glide directly, with no init() call; Boxing's own BoxingMediaLoader hands
 * them to the loader given to init().
 */
public class BoxingMediaLoader {
    private static final BoxingMediaLoader INSTANCE = new BoxingMediaLoader();

    public static BoxingMediaLoader getInstance() {
        return INSTANCE;
    }

    public void displayThumbnail(ImageView img, String path, int width, int height) {
        Glide.with(img.getContext()).load(new File(path)).override(width, height).into(img);
    }
}
