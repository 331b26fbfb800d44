/*
 * Receives Umeng push deliveries. For custom messages and for notification messages, it lets the
 * Umeng base handler process the message first, then logs a label plus the message's raw JSON.
 * PushInitializer.initUmeng installs it as the push agent's message handler.
 */
package app.push;

import android.content.Context;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import app.util.Helpers;

@NBSInstrumented
public class PushMessageReceiver extends UmengMessageHandler {
    private static final String TAG = "a";
    @Override
    public void dealWithCustomMessage(Context context, UMessage msg) {
        // The base handler's processing runs before the log line, which only records what arrived.
        super.dealWithCustomMessage(context, msg);
        StringBuilder builder = Helpers.newBuilder("custom receiver:");
        JSONObject raw = msg.getRaw();
        Log.i(TAG, builder
                .append(!(raw instanceof JSONObject) ? raw.toString()
                        : NBSJSONObjectInstrumentation.toString(raw))
                .toString());
    }

    @Override
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        // Same order as above: the default notification handling happens first, and then the
        // payload is logged.
        super.dealWithNotificationMessage(context, msg);
        StringBuilder builder = Helpers.newBuilder("notification receiver:");
        JSONObject raw = msg.getRaw();
        Log.i(TAG, builder
                .append(!(raw instanceof JSONObject) ? raw.toString()
                        : NBSJSONObjectInstrumentation.toString(raw))
                .toString());
    }
}
