/*
 * Runs after a favourite request from the most-popular screen succeeds. It shows a centred custom
 * toast and reloads the list for the fragment's media type. "song" gets the song message and
 * loadAudioList; any other value gets the video message and loadVideoList. The response itself is
 * not read.
 */
package app.ui.callback;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvonia.asiamusic.R;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.fragment.MostPopularFragment;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

public class MostPopularCallback extends HttpCallback {
    public final MostPopularFragment fragment;
    public MostPopularCallback(MostPopularFragment fragment, OnHttpListener config) {
        super(config);
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(Object bean) {
        HttpData data = (HttpData<?>) bean;
        // Calling equals on the literal keeps a null mediaType from throwing; null falls through
        // to the video branch.
        if ("song".equals(fragment.mediaType)) {
            Toast toast = new Toast(fragment.mActivity);
            View layout = LayoutInflater.from(fragment.mActivity).
                    inflate(R.layout.toast_tip, null, false);
            // The inflated layout must contain R.id.tip, or the setText call below fails on a null
            // view.
            TextView  toastText= layout.findViewById(R.id.tip);
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toastText.setText(fragment.getString(R.string.favorites_success_song));
            toast.show();
            fragment.loadAudioList(true, false, null);
        } else {
            Toast toast = new Toast(fragment.mActivity);
            View layout = LayoutInflater.from(fragment.mActivity).
                    inflate(R.layout.toast_tip, null, false);
            TextView  toastText= layout.findViewById(R.id.tip);
            toast.setView(layout);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toastText.setText(fragment.getString(R.string.favorites_success_video));
            toast.show();
            fragment.loadVideoList(true, false, null);
        }
    }
}
