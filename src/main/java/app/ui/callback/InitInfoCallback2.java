/*
 * Stores the app's start-up configuration once the init-info request succeeds, copying nine fields
 * of the response into local storage through AppUtils for the media fragment's context.
 */
package app.ui.callback;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;
import app.util2.AppUtils;
import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.InitInfoBean;
import com.lorvonia.asiamusic.ui.fragment.MediaFragment;

public class InitInfoCallback2 extends HttpCallback<HttpData<InitInfoBean>> {
    public final MediaFragment fragment;

    public InitInfoCallback2(MediaFragment fragment, OnHttpListener listener) {
        super(listener);
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(HttpData<InitInfoBean> data) {
        // The loaded flag is set before the values are saved, so it is already true while the copy
        // runs.
        fragment.initInfoLoaded = true;
        // The arguments keep a fixed positional order, from the contact number to the transfer
        // unit amount.
        AppUtils.saveInitInfo(fragment.getContext(),
                data.getData().getContact_number(),
                data.getData().getAbout_us_page(),
                data.getData().getPrivate_police(),
                data.getData().getBit_rate(),
                data.getData().getUser_agreement(),
                data.getData().getKomsan_switch(),
                data.getData().getUnit_topup_amount(),
                data.getData().getUnit_withdraw_amount(),
                data.getData().getUnit_transfer_amount());
    }
}
