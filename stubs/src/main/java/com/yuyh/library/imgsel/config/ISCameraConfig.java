// Stand-in for ImageSelector's ISCameraConfig (com.yuyh.library.imgsel.config, obfuscated
// c.s.b.a.e.a with Builder c.s.b.a.e.a.a_2): options of the take-a-photo screen. The platform camera
// used here does not crop, so the crop options stay in the builder.
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

public class ISCameraConfig implements Serializable {

    private ISCameraConfig() {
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
            return new ISCameraConfig();
        }
    }
}
