/*
 * Centered confirmation dialog for removing a liked item, which the back key or an outside tap can
 * also close. Its cancel and delete labels each call the matching LikeActionListener method, when
 * one is set, and then dismiss.
 */
package app.ui.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.aop.SingleClick;
import com.hjq.base.action.AnimAction;
import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class RemoveLikeDialog extends BaseDialog.Builder<RemoveLikeDialog> {
    public TextView titleView;
    public TextView messageView;
    public TextView cancelView;
    public TextView removeView;

    public LikeActionListener actionListener;

    public RemoveLikeDialog(AppCompatActivity activity){
        super(activity);
        setContentView(R.layout.remove_like_dialog);
        setAnimStyle(AnimAction.ANIM_IOS);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        setGravity(Gravity.CENTER);

        titleView = findViewById(R.id.tv_remove_title);
        messageView = findViewById(R.id.tv_remove_message);
        cancelView = findViewById(R.id.tv_remove_cancel);
        removeView = findViewById(R.id.tv_delete);

        // Only these two labels are registered, so clicks on the title and message views are
        // ignored.
        setOnClickListener(cancelView,removeView);
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        int id = view.getId();
        // In both branches the listener runs before dismiss. Closing the dialog with the back key
        // or an outside tap calls neither method.
        if(id==R.id.tv_remove_cancel){
            if(actionListener!=null){
                actionListener.cancel();
            }
            dismiss();
        }else if(id==R.id.tv_delete){
                if(actionListener!=null){
                    actionListener.remove();
                }
                dismiss();
        }
    }
}
