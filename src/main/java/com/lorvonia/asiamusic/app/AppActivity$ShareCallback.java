package com.lorvonia.asiamusic.app;

import app.ui.dialog.ShareListener;

/**
 * The share sheet's link to the screen that opened it: MusicPlayerShareDialog shares val$url
 * through the Facebook dialog of this$0, or through the system share sheet.
 */
public class AppActivity$ShareCallback implements ShareListener {

    public final AppActivity this$0;
    public final String val$url;

    public AppActivity$ShareCallback(AppActivity activity, String url) {
        this$0 = activity;
        val$url = url;
    }
}
