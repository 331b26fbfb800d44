// Stand-in for com.umeng.message.UmengMessageHandler (Umeng push): handles arriving messages. No push
// channel delivers messages here, so the base handling has nothing to do.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }
}
