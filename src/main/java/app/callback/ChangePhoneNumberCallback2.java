package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.ChangePhoneNewNumberActivity;
import com.lorvonia.asiamusic.ui.activity.ChangePhoneNumberActivity;

/**
 * On success, this opens the new-number screen. The response body is never read, and this activity
 * is not finished here.
 */
public class ChangePhoneNumberCallback2 extends a {

    public final ChangePhoneNumberActivity activity;

    public ChangePhoneNumberCallback2(ChangePhoneNumberActivity activity, c_2 requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object data) {
        HttpData<Object> model = ((HttpData<Object>) data);
        activity.startActivity(ChangePhoneNewNumberActivity.class);
    }
}
