/*
 * Single static slot for the dialog that the shared click listeners dismiss.
 */
package app.ui.dialog;

import android.app.Dialog;

public class DialogHolder {

    public static Dialog dialog = null;
}
