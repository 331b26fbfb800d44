/*
 * Holds the external-storage pictures directory name under which scratch resources are looked up.
 */
package app.scratch.resource;

import android.os.Environment;

public class ScratchPaths {
    public static final String picturesDir= Environment.DIRECTORY_PICTURES;
}
