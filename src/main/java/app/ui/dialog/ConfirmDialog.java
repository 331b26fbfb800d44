/*
 * Centered dialog that neither the back key nor an outside tap can dismiss. Only the confirm and
 * close labels close it, and each first calls the matching DialogActionListener method when a
 * listener is set. setAmount hides the icon and puts an HTML-formatted amount into the title
 * through a custom tag handler.
 */
package app.ui.dialog;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.config.AppConfig;
import app.scratch.resource.SpanExtTagHandler;
import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class ConfirmDialog extends BaseDialog.Builder<ConfirmDialog>{
    public Context context;
    public TextView titleView;
    public TextView confirmView;
    public TextView closeView;
    public ImageView iconView;

    public DialogActionListener listener;

    public ConfirmDialog(Context context){
        super(context);
        this.context = context;
        setContentView(R.layout.confirm_dialog);

        setGravity(Gravity.CENTER);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        titleView = findViewById(R.id.tv_title);
        confirmView = findViewById(R.id.tv_confirm);
        closeView = findViewById(R.id.tv_close);
        iconView = findViewById(R.id.iv_icon);

        setOnClickListener(confirmView,closeView);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        if(id==R.id.tv_confirm){
            if(listener!=null){
                listener.onConfirm();
            }
            dismiss();
        }else if(id==R.id.tv_close){
            if(listener!=null){
                listener.close();
            }
            dismiss();
        }
    }

    public ConfirmDialog setAmount(String amount){
        iconView.setVisibility(View.GONE);
        // When AppConfig.getLanguage() returns "en", an amount of "5000" becomes "KHR 5000". For
        // any other language the amount comes first, followed by a fixed suffix. SpanExtTagHandler
        // renders the wrapping spanExt tag and its style.
        String kh = "<spanExt style='color:#FFF587;  font-size:20px;'>"
                + (AppConfig.getLanguage().equals("en") ? "KHR " + amount : amount + " \u179a\u17c0\u179b") + "</spanExt>";
        // 在使用带有HTML标记的字符串时， 使用Html.fromHtml()并解析标
        titleView.setText(
                Html.fromHtml(String.format(getString(R.string.activity_finish_success),kh),
                null,new SpanExtTagHandler(context,null)));
        return this;
    }
}
