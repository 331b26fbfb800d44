// Stand-in for com.hjq.http's default log strategy (hjq EasyHttp): where request logs go when logging
// is enabled in EasyConfig.
package com.hjq.http.config;

import android.util.Log;

public class LogStrategy {

    public void print(String message) {
        Log.d("EasyHttp", message);
    }
}
