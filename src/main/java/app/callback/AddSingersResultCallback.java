package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;
import c.k.g.l;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.AddSingersActivity;

public class AddSingersResultCallback extends a {
    public final AddSingersActivity activity;

    public AddSingersResultCallback(AddSingersActivity activity, c_2 requestConfig) {
        super(requestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(Object result) {
        HttpData httpData = (HttpData) result;
        l.b(httpData.getMsg());
        // Sets result code 1000 before finish, so the starting screen receives that code when this
        // one closes.
        activity.setResult(1000);
        activity.finish();
    }
}
