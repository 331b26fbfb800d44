/*
 * Picks the promotion from the window list returned to WebviewActivity and stores it on the
 * activity. When a matching window's info has type "3", it also shows the clickable promotion
 * layout. WebviewActivityClient.onPageFinished reads the same promotionInfo to show or hide that
 * layout again as pages change.
 */
package app.callback;

import android.view.View;

import app.util.Helpers;

import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import com.lorvonia.asiamusic.http.model.HttpData;
import com.lorvonia.asiamusic.http.response.WindowBean;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;

import java.util.List;

public class WebviewPromotionCallback extends HttpCallback<HttpData<List<WindowBean>>> {

    public final WebviewActivity activity;

    public WebviewPromotionCallback(WebviewActivity activity, OnHttpListener httpRequestConfig) {
        super(httpRequestConfig);
        this.activity = activity;
    }

    @Override
    public void onSucceed(HttpData<List<WindowBean>> result) {
        List<WindowBean> data = result.getData();
        for (int i = 0; i < data.size(); i++) {
            WindowBean windowBean = data.get(i);
            // Null windows and windows without info are skipped so the type checks below never see
            // a missing info.
            if (windowBean == null || windowBean.getInfo() == null) {
                continue;
            }

            // There is no break, so if several windows match, the last one's info ends up in
            // promotionInfo.
            if (Helpers.isTypeEqual(windowBean, "3")) {
                activity.promotionInfo = windowBean.getInfo();
                // The layout is only made visible here, never hidden; once shown it stays so until
                // the web client hides it.
                if ("3".equals(activity.promotionInfo.getType())) {
                    activity.clickableLayout.setVisibility(View.VISIBLE);
                }
            }

        }
    }
}
