package app.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.aop.SingleClick;
import c.k.b.e.c_2;
import c.k.d.d_2;
import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;

/**
 * Centered notice whose only wired control is the confirm view; its text is set by callers through
 * titleView.
 */
public final class SystemMaintenanceDialog extends BaseDialog.b_2<SystemMaintenanceDialog> {

    public TextView titleView;

    public SystemMaintenanceDialog(AppCompatActivity context) {
        super(context);
        i(true);
        // dim amount; applied at once if the dialog already exists
        k = 0.62f;
        if (e()) {
            Window window = c_4.getWindow();
            if (window != null) {
                window.setDimAmount(0.62f);
            }
        }
        l(R.layout.dialog_maintenance);
        // Width is the screen width minus d_2.s(context, 72); e.g. a 1080-pixel screen and a
        // result of 216 give 864.
        o(context.getResources().getDisplayMetrics().widthPixels - d_2.s(context, 72));
        h(c_2.P);
        k(true);
        j(true);
        m(Gravity.CENTER);

        titleView = findViewById(R.id.tv_maintenance_content);

        setOnClickListener(R.id.tv_maintenance_confirm);
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_maintenance_confirm) {
            c();
        }
    }
}
