// Stand-in for Boxing's ImageMedia: a picked image; no thumbnails are made, so the thumbnail is the file.
package com.bilibili.boxing.model.entity.impl;

import com.bilibili.boxing.model.entity.BaseMedia;

public class ImageMedia extends BaseMedia {
    public ImageMedia(String path) {
        super(path);
    }

    public String getThumbnailPath() {
        return getPath();
    }
}
