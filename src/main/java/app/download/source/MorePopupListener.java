package app.download.source;

/**
 * Empty type; MorePopup only checks whether a listener is set.
 */
public interface MorePopupListener {
}
