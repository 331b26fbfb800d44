// Stand-in for com.networkbench.agent.impl.instrumentation.NBSWebChromeClient (Tingyun NBS APM
// agent): the agent's WebChromeClient; initJSMonitor (which would inject its page-timing script)
// does nothing.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class NBSWebChromeClient extends WebChromeClient {

    public static void initJSMonitor(WebView view, int newProgress) {
    }
}
