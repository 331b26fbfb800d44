/*
 * Handles taps on Umeng push notifications. Each of the three overridden actions (dismiss, launch
 * app, open activity) first runs the Umeng base behaviour via super, then logs the action label
 * followed by the message's raw JSON payload. The text is built by appending that JSON to the
 * builder returned by Helpers.newBuilder for the label.
 */
package app.push;

import android.content.Context;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import app.util.Helpers;

@NBSInstrumented
public class NotificationClickReceiver extends UmengNotificationClickHandler {
    /**
     * Log tag shared by all three handlers in this class.
     */
    private static final String TAG = "a";

    @Override
    public void dismissNotification(Context context, UMessage msg) {
        // super runs first, so the default dismissal has already happened before the logging below
        // runs.
        super.dismissNotification(context, msg);
        StringBuilder builder = Helpers.newBuilder("click dismissNotification: ");
        JSONObject raw = msg.getRaw();
        // raw is declared as JSONObject, so any non-null payload takes the branch that renders it
        // through the NBS instrumentation toString.
        Log.i(TAG, builder
                .append(!(raw instanceof JSONObject) ? raw.toString()
                        : NBSJSONObjectInstrumentation.toString(raw))
                .toString());
    }

    @Override
    public void launchApp(Context context, UMessage msg) {
        super.launchApp(context, msg);
        StringBuilder builder = Helpers.newBuilder("click launchApp: ");
        JSONObject raw = msg.getRaw();
        Log.i(TAG, builder
                .append(!(raw instanceof JSONObject) ? raw.toString()
                        : NBSJSONObjectInstrumentation.toString(raw))
                .toString());
    }

    @Override
    public void openActivity(Context context, UMessage msg) {
        super.openActivity(context, msg);
        StringBuilder builder = Helpers.newBuilder("click openActivity: ");
        JSONObject raw = msg.getRaw();
        Log.i(TAG, builder
                .append(!(raw instanceof JSONObject) ? raw.toString()
                        : NBSJSONObjectInstrumentation.toString(raw))
                .toString());
    }
}
