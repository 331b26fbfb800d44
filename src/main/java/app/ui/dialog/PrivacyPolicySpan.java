/*
 * Clickable text span that opens the URL stored under the "private_police" init key in
 * WebviewActivity, drawn in red without an underline.
 */
package app.ui.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import app.util2.AppUtils;
import com.lorvonia.asiamusic.ui.activity.WebviewActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class PrivacyPolicySpan extends ClickableSpan {

    public AppCompatActivity activity;

    public PrivacyPolicySpan(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        NBSActionInstrumentation.onClickEventEnter(widget, this);
        // The URL is looked up on every click, not at construction.
        String url = AppUtils.getInitInfo(activity,"private_police");
        WebviewActivity.start(activity,url);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // Opaque red in ARGB; it is set after super so it overrides the default link color and
        // underline.
        ds.setColor(0xFFFF0000);
        ds.setUnderlineText(false);
    }
}
