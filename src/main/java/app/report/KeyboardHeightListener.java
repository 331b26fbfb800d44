/*
 * Single-method callback that receives an integer height whenever that height changes.
 */
package app.report;

public interface KeyboardHeightListener {
    void onHeightChanged(int height);
}
