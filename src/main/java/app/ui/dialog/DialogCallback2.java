/*
 * Interface that declares no methods, so implementing it adds no behavior.
 */
package app.ui.dialog;

public interface DialogCallback2 {
}
