/*
 * Builds a centered, cancelable hotline dialog with an iOS-style animation, two text lines and a
 * cancel text. Only the cancel text is wired for clicks. Tapping it runs the optional cancelAction
 * and then dismisses.
 */
package app.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;

import app.aop.SingleClick;

/**
 * DESC：客服热线弹框
 */
public final class HotLineDialog extends BaseDialog.Builder<HotLineDialog> {
    public TextView cancelView;
    public TextView firstText;
    public TextView secondText;

    /**
     * Optional; leave it null to make the cancel text only dismiss.
     */
    public CancelAction cancelAction;

    public HotLineDialog(AppCompatActivity activity) {
        super(activity);
        setContentView(R.layout.hot_line_dialog);
        setAnimStyle(com.hjq.base.action.AnimAction.ANIM_IOS);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setGravity(Gravity.CENTER);

        firstText = findViewById(R.id.firstText);
        secondText = findViewById(R.id.secondText);
        cancelView = findViewById(R.id.cancel_text);

        // firstText and secondText get no listener, so cancel_text is the only view that reaches
        // onClick.
        setOnClickListener(cancelView);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_text){
            if (cancelAction != null){
                cancelAction.cancel();
            }
            // Dismisses whether or not a cancelAction is set.
            dismiss();
        }
    }
}
