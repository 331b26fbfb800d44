// Stand-in for lib_zxing's CameraManager (com.uuzuche.lib_zxing.camera, obfuscated c.q.a.b.c_2): the
// scanner's camera, which the app reaches for the torch. The camera is a device: this stand-in's
// CaptureFragment reads a picture instead and never opens one, so there is no camera to give.
package com.uuzuche.lib_zxing.camera;

import android.hardware.Camera;

public final class CameraManager {

    private static final CameraManager INSTANCE = new CameraManager();

    private Camera camera;

    public static CameraManager get() {
        return INSTANCE;
    }

    /** The open camera, or null while none is open. */
    public Camera getCamera() {
        return camera;
    }
}
