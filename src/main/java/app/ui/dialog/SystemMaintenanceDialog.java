/*
 * Builds a centred, dimmed notice dialog whose text callers set through titleView. It closes on
 * its confirm view, on an outside touch or on back.
 */
package app.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.aop.SingleClick;
import com.hjq.base.action.AnimAction;
import app.util2.AppUtils;
import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;

public final class SystemMaintenanceDialog extends BaseDialog.Builder<SystemMaintenanceDialog> {

    public TextView titleView;

    public SystemMaintenanceDialog(AppCompatActivity context) {
        super(context);
        setBackgroundDimEnabled(true);
        // dim amount; applied at once if the dialog already exists
        setBackgroundDimAmount(0.62f);
        if (isCreated()) {
            Window window = getDialog().getWindow();
            if (window != null) {
                window.setDimAmount(0.62f);
            }
        }
        setContentView(R.layout.dialog_maintenance);
        // Width is the screen width minus AppUtils.dpToPx(context, 72); e.g. a 1080-pixel screen and a
        // result of 216 give 864.
        setWidth(context.getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(context, 72));
        setAnimStyle(AnimAction.ANIM_IOS);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setGravity(Gravity.CENTER);

        // Public so callers can set the text shown in tv_maintenance_content after construction.
        titleView = findViewById(R.id.tv_maintenance_content);

        // Only this id is registered, so it is the only one onClick handles.
        setOnClickListener(R.id.tv_maintenance_confirm);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_maintenance_confirm) {
            dismiss();
        }
    }
}
