package common.local.app.support;

import android.net.ConnectivityManager;
import android.net.Network;

import androidx.annotation.NonNull;

import com.hjq.toast.ToastUtils;
import com.lorvonia.asiamusic.R;

/**
 * Tells the user when the default network is lost.
 */
public class NetworkStateCallback extends ConnectivityManager.NetworkCallback {

    @Override
    public void onLost(@NonNull Network network) {
        ToastUtils.show(R.string.network_error);
    }
}
