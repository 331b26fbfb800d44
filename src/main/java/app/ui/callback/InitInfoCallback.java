package app.ui.callback;

import common.utils.AppUtils;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.InitInfoBean;
import com.lorvonia.asiamusic.ui.fragment.MeFragment;

import java.util.ArrayList;

/**
 * Saves the init info and then shows its contact number.
 */
public class InitInfoCallback extends c.k.c.i.a {
    public final MeFragment fragment;
    public InitInfoCallback(MeFragment fragment, c.k.c.i.c_2 config) {
        super(config);
        this.fragment = fragment;
    }

    @Override
    public void onSucceed(Object bean) {
        // Neither the response nor its payload is null-checked, so both must be present.
        HttpData<InitInfoBean> data = (HttpData<InitInfoBean>) bean;
        // The fields are saved even when the contact number turns out to be empty and no dialog
        // opens.
        AppUtils.saveInitInfo(fragment.activity, data.getData().getContact_number(),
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
