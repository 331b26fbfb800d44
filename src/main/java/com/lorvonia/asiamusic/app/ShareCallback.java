package com.lorvonia.asiamusic.app;

import app.ui.dialog.ShareListener;

/**
 * The share sheet's link to the screen that opened it: MusicPlayerShareDialog shares the url
 * through the activity's Facebook dialog, or through the system share sheet.
 */
public class ShareCallback implements ShareListener {

    public final AppActivity activity;
    public final String url;

    public ShareCallback(AppActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }
}
