package app.ui.callback;

import app.util2.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.InitInfoBean;
import com.lorvonia.asiamusic.ui.fragment.MeFragment;

import java.util.ArrayList;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

/**
 * Saves the init info and then shows its contact number.
 */
public class InitInfoCallback extends HttpCallback<HttpData<InitInfoBean>> {
    public final MeFragment fragment;
    public InitInfoCallback(MeFragment fragment, OnHttpListener config) {
        super(config);
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(HttpData<InitInfoBean> data) {
        // Neither the response nor its payload is null-checked, so both must be present.
        // The fields are saved even when the contact number turns out to be empty and no dialog
        // opens.
        AppUtils.saveInitInfo(fragment.mActivity, data.getData().getContact_number(),
                data.getData().getAbout_us_page(), data.getData().getPrivate_police(),
                data.getData().getBit_rate(), data.getData().getUser_agreement(),
                data.getData().getKomsan_switch(), data.getData().getUnit_topup_amount(),
                data.getData().getUnit_withdraw_amount(), data.getData().getUnit_transfer_amount());
        String whatsupPrefs = data.getData().getContact_number();
        if(!AppUtils.isEmpty(whatsupPrefs)){
            final ArrayList<String> numbers = new ArrayList<>();
            numbers.add(whatsupPrefs);
            MeFragment.showListDialog(fragment, numbers);
        }
    }
}
