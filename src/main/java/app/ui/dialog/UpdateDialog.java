/*
 * Shows a centered, cancelable update prompt with an iOS-style animation. Its confirm button opens
 * the app's Play Store listing and then dismisses; its close button only dismisses.
 */
package app.ui.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;

import app.aop.SingleClick;
import com.hjq.base.action.AnimAction;
import app.util2.AppUtils;

/**
 *    desc   : 版本更新对话框
 */
public final class UpdateDialog extends BaseDialog.Builder<UpdateDialog> {

    public UpdateDialog(AppCompatActivity activity) {
        super(activity);
        setContentView(R.layout.update_dialog);
        // The dialog is the screen width less 72dp: for example, if 72dp converts to 216 px on a
        // 1080 px-wide screen, the dialog is 864 px wide.
        setWidth(activity.getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(activity, 72));

        setAnimStyle(AnimAction.ANIM_IOS);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setGravity(Gravity.CENTER);

        setOnClickListener(R.id.tv_update_confirm, R.id.iv_update_close);
    }

    @SingleClick
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tv_update_confirm) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String url = "https://play.google.com/store/apps/details?id=" + "com.example.musicapp";
                intent.setData(Uri.parse(url));
                // Tying the intent to the Play Store app opens the listing there rather than in a
                // browser.
                intent.setPackage("com.android.vending");
                startActivity(intent);
            } catch (Exception e) {
                // If that launch throws, for example because the store app is missing, the same
                // listing URL is opened without a package so that any handler can take it.
                e.printStackTrace();
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + "com.example.musicapp")));
            }

            // Dismisses after either launch path.
            dismiss();
        } else if (v.getId() == R.id.iv_update_close) {
            dismiss();
        }
    }
}
