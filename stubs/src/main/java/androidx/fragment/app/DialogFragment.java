// Stand-in for androidx.fragment.app.DialogFragment (AndroidX Fragment): a fragment shown in its own
// Dialog (made by onCreateDialog when the fragment's view is made, holding that view); the dialog
// shows while the fragment is started and is dismissed with the fragment's view.
package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogFragment extends Fragment {

    private Dialog mDialog;

    public DialogFragment() {
    }

    @Nullable
    public Dialog getDialog() {
        return mDialog;
    }

    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(requireContext());
    }

    @Override
    void performCreateView(ViewGroup container) {
        mDialog = onCreateDialog(null);
        super.performCreateView(container);
        if (mView != null && mView.getParent() == null) {
            mDialog.setContentView(mView);
        }
    }

    @Override
    void performStart() {
        super.performStart();
        mDialog.show();
    }

    @Override
    void performStop() {
        super.performStop();
        mDialog.hide();
    }

    @Override
    void performDestroyView() {
        super.performDestroyView();
        mDialog.dismiss();
        mDialog = null;
    }
}
