// Stand-in for com.taobao.accs.ACCSClient (Taobao ACCS, Umeng push channel): the push connection.
// There is no push server here, so init only takes the config.
package com.taobao.accs;

import android.content.Context;

public final class ACCSClient {

    private ACCSClient() {
    }

    public static void init(Context context, AccsClientConfig config) {
    }
}
