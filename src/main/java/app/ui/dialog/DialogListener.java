/*
 * Empty interface declaring no methods; implementers gain only the type.
 */
package app.ui.dialog;

public interface DialogListener {
}
