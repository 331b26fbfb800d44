// Stand-in for ImageSelector's ISListConfig (com.yuyh.library.imgsel.config, obfuscated c.s.b.a.e.b_2
// with Builder c.s.b.a.e.b_2.a): options of the pick-from-album screen. The platform picker used here
// has its own look, so only the selection and crop options reach the config; the look (texts,
// colours, back icon) and camera tile stay in the builder.
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

public class ISListConfig implements Serializable {

    public final boolean multiSelect;
    public final int maxNum;
    public final boolean needCrop;
    /** aspectX, aspectY, outputX, outputY; null when not given. */
    public final int[] cropSize;

    private ISListConfig(Builder builder) {
        multiSelect = builder.multiSelect;
        maxNum = builder.maxNum;
        needCrop = builder.needCrop;
        cropSize = builder.cropSize;
    }

    public static class Builder {
        private boolean multiSelect = true;
        private boolean rememberSelected = true;
        private boolean needCrop;
        private boolean needCamera = true;
        private int maxNum = 9;
        private String allImagesText;
        private String btnText;
        private int btnBgColor;
        private int btnTextColor;
        private int statusBarColor;
        private int backResId;
        private String title;
        private int titleColor;
        private int titleBgColor;
        private int[] cropSize;

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        /**
         * rememberSelected stays in the builder and build() passes it nowhere, so no earlier pick
         * is preselected; the library's config carries it so that its album screen can keep the
         * previous selection.
         */
        public Builder rememberSelected(boolean rememberSelected) {
            this.rememberSelected = rememberSelected;
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        public Builder allImagesText(String allImagesText) {
            this.allImagesText = allImagesText;
            return this;
        }

        public Builder btnText(String btnText) {
            this.btnText = btnText;
            return this;
        }

        public Builder btnBgColor(int btnBgColor) {
            this.btnBgColor = btnBgColor;
            return this;
        }

        public Builder btnTextColor(int btnTextColor) {
            this.btnTextColor = btnTextColor;
            return this;
        }

        public Builder statusBarColor(int statusBarColor) {
            this.statusBarColor = statusBarColor;
            return this;
        }

        public Builder backResId(int backResId) {
            this.backResId = backResId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder titleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            this.cropSize = new int[]{aspectX, aspectY, outputX, outputY};
            return this;
        }

        public ISListConfig build() {
            return new ISListConfig(this);
        }
    }
}
