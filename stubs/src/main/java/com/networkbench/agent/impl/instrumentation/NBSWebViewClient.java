// Stand-in for com.networkbench.agent.impl.instrumentation.NBSWebViewClient (Tingyun NBS APM
// agent): the agent's WebViewClient base (it would time page loads); behaves as WebViewClient.
package com.networkbench.agent.impl.instrumentation;

import android.webkit.WebViewClient;

public class NBSWebViewClient extends WebViewClient {
}
