package app.callback;

import c.k.c.i.a;
import c.k.c.i.c_2;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;

public class WebviewEmptyCallback extends a<HttpData<Object>> {

    public final WebviewActivity activity;

    public WebviewEmptyCallback(WebviewActivity activity, c_2 httpRequestConfig) {
        super(httpRequestConfig);
        this.activity = activity;
    }

    /**
     * The success result is ignored; other outcomes go to the base class.
     */
    @Override
    public void onSucceed(HttpData<Object> result) {

    }
}
