/*
 * A WebViewClient for WebviewActivity that keeps the activity's loading dialog and visible views
 * in step with page loads. It records the host of the first page and of the current page, and
 * sends "tel:" links to the system instead of loading them. It shows an error view when the main
 * frame fails. On top-up pages it toggles the promotion layout using promotionInfo, which
 * WebviewPromotionCallback sets.
 */
package app.callback;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.util.Helpers;

import com.lorvonia.asiamusic.ui.activity.WebviewActivity;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;

@NBSInstrumented
public class WebviewActivityClient extends NBSWebViewClient {

    /**
     * The activity whose public fields, such as the views, hosts, flags and promotionInfo, are
     * read and written directly by each callback.
     */
    public final WebviewActivity activity;

    public WebviewActivityClient(WebviewActivity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // The dialog is hidden on any error, because onPageFinished may not be the only callback
        // after a failed load.
        activity.hideDialog();
        String tag = activity.tag;
        error.getDescription().toString();
        error.getErrorCode();
        // Only a failed main-frame load swaps the WebView for the title view; a failed image or
        // script leaves the page visible.
        if (request.isForMainFrame()) {
            activity.webView.setVisibility(View.GONE);
            activity.titleView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String tag = activity.tag;

        //拦截电话请求
        if (url.startsWith("tel:")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
            return true;
        }


        return false;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String tag = activity.tag;
        // Builds a log string and then leaves the decision to the base client.
        Helpers.newBuilder("----->shouldOverrideUrlLoading222  url:").append(request.getUrl()).toString();
        return super.shouldOverrideUrlLoading(view, request);
    }

    /**
     * The first page's host is kept as the one the bridge answers with the token. The loading
     * dialog shown here is dismissed in onPageFinished or onReceivedError.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        String tag = activity.tag;
        super.onPageStarted(view, url, favicon);
        String host = Uri.parse(url).getHost();
        // Set only while it is still null, so later navigations change pageHost but never
        // originHost.
        if (activity.originHost == null) {
            activity.originHost = host;
        }
        activity.pageHost = host;
        activity.showDialog();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.hideDialog();
        // The promotion layout is managed only when topupFlag is set: it is hidden on any URL not
        // ending in "usd-topup-home".
        if (activity.topupFlag) {
            if (!url.endsWith("usd-topup-home")) {
                activity.clickableLayout.setVisibility(View.GONE);
            }else {
                // On the top-up home page it is shown only if the promotion type is "3"; otherwise
                // its visibility is left as it was.
                if(activity.promotionInfo!=null&&"3".equals(activity.promotionInfo.getType())){
                    activity.clickableLayout.setVisibility(View.VISIBLE);
                }
            }
        }

    }
}
