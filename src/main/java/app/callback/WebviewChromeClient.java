/*
 * Serves as WebviewActivity's WebChromeClient. It passes page progress to NBSWebChromeClient's JS
 * monitor before the default handling. Below API level 23, it treats a page title containing an
 * error marker as a failed load, hiding the WebView and showing titleView.
 */
package app.callback;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lorvonia.asiamusic.ui.activity.WebviewActivity;
import com.networkbench.agent.impl.instrumentation.NBSWebChromeClient;

public class WebviewChromeClient extends WebChromeClient {

    public final WebviewActivity webviewActivity;

    public WebviewChromeClient(WebviewActivity activity) {
        super();
        this.webviewActivity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        NBSWebChromeClient.initJSMonitor(view,newProgress);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView,s);
        // The title check runs only on devices below Android M, and newer versions skip it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            // The matching is a case-sensitive substring test. A normal page titled "Top 500
            // Songs" would also hide the WebView, while a title of "error" would not.
            if (s.contains("404") || s.contains("500") || s.contains("Error") || s.contains("找不到网页") || s.contains("Webpage not available") || s.contains("Couldn't find the URL")){
                webviewActivity.webView.setVisibility(View.GONE);
                webviewActivity.titleView.setVisibility(View.VISIBLE);
            }
        }
    }

}
