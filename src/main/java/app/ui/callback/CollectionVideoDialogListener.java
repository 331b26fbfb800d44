/*
 * Reacts to the favorite dialog opened from the collection list for one video. It shows and hides
 * the activity dialog around the request. When the favorite is cancelled, it removes the row and
 * updates the count label; on success it marks the row "1". When the dialog closes, it opens the
 * share dialog with the video's link.
 */
package app.ui.callback;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.http.response.VideoBean;
import com.lorvonia.asiamusic.ui.fragment.VideoFragment_Collection;

import app.ui.dialog.DialogLifecycleListener2;

public class CollectionVideoDialogListener implements DialogLifecycleListener2 {

    public final VideoFragment_Collection collection;
    public final VideoBean bean;
    public final int position;

    public CollectionVideoDialogListener(VideoFragment_Collection collection, VideoBean bean, int position) {
        this.collection = collection;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onStart(BaseDialog baseDialog) {
        collection.showActivityDialog();
    }

    @Override
    public void onCancel(BaseDialog baseDialog) {
        collection.adapter.removeItem(position);
        // The count is read after the removal, so 5 rows become "(4)".
        collection.countView.setText("(" + collection.adapter.getItemCount() + ")");
    }

    @Override
    public void onEnd(BaseDialog baseDialog) {
        collection.hideActivityDialog();
    }

    @Override
    public void onSucceed(BaseDialog baseDialog) {
        bean.setIs_favorites("1");
        collection.adapter.setItem(position , bean);
    }

    @Override
    public void onDismiss(BaseDialog baseDialog) {
        collection.mActivity.showShareDialog(bean.getShare_url(), false);
    }


}
