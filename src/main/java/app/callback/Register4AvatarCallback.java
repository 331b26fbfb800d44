/*
 * Handles a finished avatar upload. The server path of the image is stored under "avator" and
 * shown by the activity. The local avatarFile is deleted when replaceAvatar is set. MainActivity
 * is then opened on page_item 0 with the register extra, and the other activities are finished.
 */
package app.callback;

import android.content.Intent;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;

import app.manager.ActivityStack;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.ImageBean;
import com.lorvonia.asiamusic.ui.activity.MainActivity;
import com.lorvonia.asiamusic.ui.activity.Register4Activity;

public class Register4AvatarCallback extends HttpCallback<HttpData<ImageBean>> {
    public final Register4Activity activity;
    public final boolean replaceAvatar;

    public Register4AvatarCallback(Register4Activity activity, OnHttpListener config, boolean replaceAvatar) {
        super(config);
        this.activity = activity;
        this.replaceAvatar = replaceAvatar;
    }

    @Override
    public void onSucceed(HttpData<ImageBean> data) {
        HttpData httpData = (HttpData) data;
        super.onSucceed(httpData);
        // The stored value is the path the server returns, not the local file, so the avatar can
        // still be loaded after the local file is deleted below.
        String avatar = ((ImageBean) httpData.getData()).getPath();
        AppUtils.putUserString(activity.getContext(), "avator", avatar);
        Register4Activity.loadAvatar(activity, avatar);

        // The local file is removed only after the upload has succeeded and its server path has
        // been stored.
        if (replaceAvatar) {
            activity.avatarFile.delete();
        }

        Intent dashboardIntent = new Intent(activity, MainActivity.class);
        dashboardIntent.putExtra("page_item", 0);
        // The extra key contains a space ("is register"), so the receiving side must read exactly
        // that string.
        dashboardIntent.putExtra("is register", true);
        activity.startActivity(dashboardIntent);
        ActivityStack.getInstance().finishAllActivities(MainActivity.class);
    }
}
