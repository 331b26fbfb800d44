/*
 * Clickable link span that opens the terms page. A tap reads the address stored in init info under
 * "Terms of Service" and starts WebviewActivity with it, and drawing shows the span red with no
 * underline.
 */
package app.ui.dialog;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lorvonia.asiamusic.ui.activity.WebviewActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TermsClickableSpan extends ClickableSpan {

    public AppCompatActivity activity;
    public TermsClickableSpan(AppCompatActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(@NonNull View widget) {
        NBSActionInstrumentation.onClickEventEnter(widget, this);
        String url = app.util2.AppUtils.getInitInfo(activity, "Terms of Service");
        WebviewActivity.start(activity, url);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // super applies the default link colour and underline first; both are then overridden
        // below.
        super.updateDrawState(ds);
        ds.setColor(Color.RED); // 特殊文字的颜色
        ds.setUnderlineText(false); // 是否要显示下划线
    }
}
