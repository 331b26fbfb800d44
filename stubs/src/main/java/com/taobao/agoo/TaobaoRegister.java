// Stand-in for com.taobao.agoo.TaobaoRegister (Taobao Agoo, Umeng push channel): picks the ACCS
// config (by tag) push registration uses; nothing is registered here.
package com.taobao.agoo;

import android.content.Context;

public final class TaobaoRegister {

    private TaobaoRegister() {
    }

    public static void setAccsConfigTag(Context context, String tag) {
    }
}
