// Stand-in for ImageSelector's ISCameraConfig (com.yuyh.library.imgsel.config, obfuscated
// c.s.b.a.e.a with Builder c.s.b.a.e.a.a_2): options of the take-a-photo screen: whether the photo
// is cropped, and to what.
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

public class ISCameraConfig implements Serializable {

    public final boolean needCrop;
    /** aspectX, aspectY, outputX, outputY; null when not given. */
    public final int[] cropSize;

    private ISCameraConfig(Builder builder) {
        needCrop = builder.needCrop;
        cropSize = builder.cropSize;
    }

    public static class Builder {

        private boolean needCrop;
        private int[] cropSize;

        public Builder needCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            this.cropSize = new int[]{aspectX, aspectY, outputX, outputY};
            return this;
        }

        public ISCameraConfig build() {
            return new ISCameraConfig(this);
        }
    }
}
