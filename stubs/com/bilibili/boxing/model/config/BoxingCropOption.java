// Stand-in for Boxing's BoxingCropOption: the crop output Uri (the stand-in picker does not crop).
package com.bilibili.boxing.model.config;

import android.net.Uri;

public class BoxingCropOption {
    public BoxingCropOption(Uri destination) {
    }
}
