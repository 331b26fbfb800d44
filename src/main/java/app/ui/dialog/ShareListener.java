package app.ui.dialog;

/**
 * 分享监听
 */
public interface ShareListener {
}
