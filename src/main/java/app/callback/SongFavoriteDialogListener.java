/*
 * Drives one song row from the favorite and share dialog. onStart and onEnd show and hide the
 * activity's loading dialog. onSucceed and onCancel set is_favorites to "1" or "0", write the bean
 * back into the adapter at the stored position, and sync the play list for the activity's tag. The
 * left and right actions share or copy the song's share URL.
 */
package app.callback;

import android.net.Uri;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import app.ui.dialog.ShareActionListener;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.activity.SongOfSingerActivity;

public class SongFavoriteDialogListener implements ShareActionListener {
    public final SongOfSingerActivity activity;
    public final VideoBean bean;
    public final int position;

    public SongFavoriteDialogListener(SongOfSingerActivity activity, VideoBean bean, int position) {
        this.activity = activity;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onStart(BaseDialog dialog) {
        activity.showDialog();
    }

    @Override
    public void onCancel(BaseDialog dialog) {
        bean.setIs_favorites("0");
        // The same bean is written back at the stored position, so that position must still point
        // to this song when the callback fires.
        activity.adapter.setItem(position, bean);

        // The bean's value is read back after it has been set, so the play list receives the same
        // "0" as the row.
        activity.updateIsFavoritesOfPlayList(activity.tag, bean.getId(), bean.getIs_favorites());
    }

    @Override
    public void onEnd(BaseDialog dialog) {
        activity.hideDialog();
    }

    @Override
    public void onSucceed(BaseDialog dialog) {
        bean.setIs_favorites("1");
        activity.adapter.setItem(position, bean);

        // This is the same sync as in onCancel, with "1", so the adapter row and the play list
        // agree after a favorite is added.
        activity.updateIsFavoritesOfPlayList(activity.tag, bean.getId(), bean.getIs_favorites());
    }

    @Override
    public void onLeftAction(BaseDialog dialog) {
        // Shares only when ShareDialog.canShow accepts ShareLinkContent. Otherwise the left action does nothing.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
            // The content carries only the link; no other field is set on the builder.
            builder.setContentUrl(Uri.parse(bean.getShare_url()));
            ShareLinkContent content = builder.build();
            activity.getShareDialog().show(content);
        }
    }

    @Override
    public void onRightAction(BaseDialog dialog) {
        // The right action passes the same share URL to AppUtils.copyToClipboard.
        app.util2.AppUtils.copyToClipboard(activity.getContext(), bean.getShare_url());
    }
}
