/*
 * Builds a bottom-anchored dialog that lists phone numbers. Tapping a row requests the call
 * permission and, through CallPermissionCallback, dials that number. setPhones must be called to
 * fill the list; until then the tap handler does nothing because phones is null. The cancel label
 * dismisses the dialog and then notifies cancelListener if one is set.
 */
package app.ui.dialog;

import android.Manifest;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.aop.SingleClick;
import com.hjq.base.action.AnimAction;
import app.util2.AppUtils;
import com.hjq.permissions.XXPermissions;
import com.hjq.base.BaseAdapter;
import com.hjq.base.BaseDialog;
import com.lorvonia.asiamusic.R;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 *   @desc : 展示电话号码列表对话框
 */
@NBSInstrumented
public final class BottomShowPhoneDialog extends BaseDialog.Builder<BottomShowPhoneDialog>{
    public Context context;
    public RecyclerView phoneList;
    public TextView cancelView;

    public PhoneAdapter phoneAdapter;

    public ArrayList<String> phones;

    public CancelListener cancelListener;

    public BottomShowPhoneDialog(Context context){
        super(context);
        this.context = context;
        setContentView(R.layout.bottom_show_phone_dialog);

        // Width is the screen width in pixels minus AppUtils.dpToPx(context, 20), which leaves a
        // margin beside the bottom sheet.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels- AppUtils.dpToPx(context, 20.0F);
        setWidth(screenWidth);
        setGravity(Gravity.BOTTOM);
        setAnimStyle(AnimAction.ANIM_BOTTOM);

        phoneList = findViewById(R.id.phone_list);
        cancelView = findViewById(R.id.tv_cancel);

        phoneAdapter = new PhoneAdapter(context);
        phoneAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // The guard checks the phones field while the row value comes from the adapter's
                // data. After setPhones both refer to the same list, so the position indexes the
                // number that was tapped.
                if(phones!=null){
                    final String phone = (String) phoneAdapter.data.get(position);
                    // Dialing waits for the CALL_PHONE result. The callback carries this builder
                    // and the tapped number so it can start the call and close the dialog.
                    XXPermissions permissionRequest = new XXPermissions(BottomShowPhoneDialog.this.context);
                    permissionRequest.permission(Manifest.permission.CALL_PHONE);
                    permissionRequest.request(new CallPermissionCallback(BottomShowPhoneDialog.this, phone));
                }

            }
        });
        phoneList.setLayoutManager(new LinearLayoutManager(context));
        phoneList.setAdapter(phoneAdapter);

        setOnClickListener(cancelView);
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the cancel label is registered for clicks, so other ids fall through. Dismissal
        // happens before cancelListener runs.
        if(id==R.id.tv_cancel){
            dismiss();
            if(cancelListener!=null){
                cancelListener.onCancel();
            }
        }

    }

    /**
     * Hands the given list to the adapter rather than copying it, so later changes to that list
     * appear after the next notify. Returns this for chaining.
     */
    public BottomShowPhoneDialog setPhones(List<String> phones) {
        this.phones = (ArrayList<String>) phones;
        phoneAdapter.data = this.phones;
        phoneAdapter.notifyDataSetChanged();
        return this;
    }
}
