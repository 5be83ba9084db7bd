// Stand-in for Boxing's BoxingConfig: the picker's options (not applied by the stand-in picker).
package com.bilibili.boxing.model.config;

public class BoxingConfig {
    public enum Mode { SINGLE_IMG }

    public BoxingConfig(Mode mode) {
    }

    public BoxingConfig withCropOption(BoxingCropOption cropOption) {
        return this;
    }

    public BoxingConfig withMediaPlaceHolderRes(int resId) {
        return this;
    }
}
