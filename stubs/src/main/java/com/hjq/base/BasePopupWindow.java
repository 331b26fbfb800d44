// Stand-in for com.hjq.base.BasePopupWindow (hjq base UI kit): a PopupWindow that tells its show
// and dismiss listeners and can dim the activity behind it; BasePopupWindow.Builder holds the
// content view and window settings that its owner uses to build and show the window.
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.hjq.base.action.ActivityAction;
import com.hjq.base.action.AnimAction;
import com.hjq.base.action.ClickAction;
import com.hjq.base.action.ResourcesAction;

import java.util.ArrayList;
import java.util.List;

public class BasePopupWindow extends PopupWindow implements ActivityAction, PopupWindow.OnDismissListener {

    private final Context mContext;
    private List<OnShowListener> mShowListeners = new ArrayList<>();
    private List<OnDismissListener> mDismissListeners = new ArrayList<>();
    private float mBackgroundDimAmount;

    public BasePopupWindow(Context context) {
        super(context);
        mContext = context;
        super.setOnDismissListener(this);
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    public void setOnShowListeners(List<OnShowListener> listeners) {
        mShowListeners = listeners;
    }

    public void setOnDismissListeners(List<OnDismissListener> listeners) {
        mDismissListeners = listeners;
    }

    /** How much the activity behind dims while the window shows (0 = not at all). */
    public void setBackgroundDimAmount(float amount) {
        // In the library this throws IllegalArgumentException for an amount outside 0 to 1; this
        // stub stores any value, and setActivityAlpha then sets the activity alpha to 1 minus it.
        mBackgroundDimAmount = amount;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (isShowing()) {
            return;
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        onShown();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (isShowing()) {
            return;
        }
        super.showAtLocation(parent, gravity, x, y);
        onShown();
    }

    private void onShown() {
        setActivityAlpha(1 - mBackgroundDimAmount);
        for (OnShowListener listener : new ArrayList<>(mShowListeners)) {
            listener.onShow(this);
        }
    }

    @Override
    public void onDismiss() {
        setActivityAlpha(1);
        for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
            listener.onDismiss(this);
        }
    }

    private void setActivityAlpha(float alpha) {
        Activity activity = getActivity();
        if (activity == null || mBackgroundDimAmount <= 0) {
            return;
        }
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // This stub sets the alpha at once, where the library animates the activity's alpha to the
        // target value.
        params.alpha = alpha;
        window.setAttributes(params);
    }

    /** Told each time the window is shown. */
    public interface OnShowListener {
        void onShow(BasePopupWindow popupWindow);
    }

    /** Told each time the window is dismissed. */
    public interface OnDismissListener {
        void onDismiss(BasePopupWindow popupWindow);
    }

    /** Content view and window settings of a popup; the window itself is popupWindow once built. */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder<?>> implements ActivityAction, ResourcesAction, ClickAction {

        public final Context context;
        public final Activity activity;
        public View contentView;
        public BasePopupWindow popupWindow;
        public int gravity = Gravity.START | Gravity.TOP;
        public int animStyle = AnimAction.ANIM_DEFAULT;
        public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        public boolean focusable = true;
        public boolean touchable = true;
        public boolean outsideTouchable;
        public List<OnShowListener> popupListeners;
        public List<OnDismissListener> popupCallbacks;

        public Builder(Context context) {
            this.context = context;
            this.activity = ActivityAction.super.getActivity();
        }

        @Override
        public Context getContext() {
            return context;
        }

        @Override
        public Activity getActivity() {
            return activity;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        /**
         * Only code outside this stub Builder sets popupWindow, since it has no create or show
         * methods, unlike the library's Builder, which builds and shows the window itself.
         */
        public boolean isCreated() {
            return popupWindow != null;
        }

        public boolean isShowing() {
            return popupWindow != null && popupWindow.isShowing();
        }

        public void dismiss() {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }

        @Override
        public <V extends View> V findViewById(int id) {
            if (contentView == null) {
                throw new IllegalStateException("The popup has no content view");
            }
            return contentView.findViewById(id);
        }
    }
}
