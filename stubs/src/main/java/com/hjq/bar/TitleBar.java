// Stand-in for com.hjq.bar.TitleBar (hjq TitleBar): a bar with a left (back) text/icon, a centred
// title and a right text/icon, reporting their clicks to an OnTitleBarListener. In layouts it
// reads the attributes title, leftTitle, rightTitle, leftIcon and rightIcon (any namespace); with no
// title it shows the label of its activity, if the manifest gives that activity one.
package com.hjq.bar;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * Builds the bar from three TextViews placed over one another in a FrameLayout at the start, in
 * the centre and at the end, and all three send their clicks through onClick to the listener,
 * which may be null. The constructor applies the default style as it stands at that moment, so
 * setDefaultStyle only changes bars created afterwards. Layout attributes are read next and
 * override that style. The activity label is tried last, and only while the title is still empty.
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    private static ITitleBarStyle sDefaultStyle = new ITitleBarStyle() {
    };

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    public static void setDefaultStyle(ITitleBarStyle style) {
        sDefaultStyle = style;
    }

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = dp(12);
        mLeftView = newPart(Gravity.START | Gravity.CENTER_VERTICAL, padding);
        mTitleView = newPart(Gravity.CENTER, padding);
        mRightView = newPart(Gravity.END | Gravity.CENTER_VERTICAL, padding);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        setMinimumHeight(dp(48));

        ITitleBarStyle style = sDefaultStyle;
        if (style.getTitleBarBackground(context) != null) {
            setBackground(style.getTitleBarBackground(context));
        }
        setLeftIcon(style.getBackButtonDrawable(context));
        if (style.getTitleColor(context) != 0) {
            mTitleView.setTextColor(style.getTitleColor(context));
        }

        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                int resId = attrs.getAttributeResourceValue(i, 0);
                if ("title".equals(name)) {
                    setTitle(resId != 0 ? context.getString(resId) : attrs.getAttributeValue(i));
                } else if ("leftTitle".equals(name)) {
                    setLeftTitle(resId != 0 ? context.getString(resId) : attrs.getAttributeValue(i));
                } else if ("rightTitle".equals(name)) {
                    setRightTitle(resId != 0 ? context.getString(resId) : attrs.getAttributeValue(i));
                } else if ("leftIcon".equals(name)) {
                    setLeftIcon(resId); // @null: no icon
                } else if ("rightIcon".equals(name) && resId != 0) {
                    setRightIcon(context.getDrawable(resId));
                }
            }
        }
        if (TextUtils.isEmpty(mTitleView.getText()) && context instanceof Activity) {
            Activity activity = (Activity) context;
            try {
                ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
                if (info.labelRes != 0) {
                    setTitle(activity.getString(info.labelRes));
                }
            } catch (PackageManager.NameNotFoundException | RuntimeException ignored) {
                // no label to show
            }
        }
    }

    private TextView newPart(int gravity, int padding) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(padding, 0, padding, 0);
        view.setCompoundDrawablePadding(dp(4));
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }
        if (view == mLeftView) {
            mListener.onLeftClick(this);
        } else if (view == mTitleView) {
            mListener.onTitleClick(this);
        } else if (view == mRightView) {
            mListener.onRightClick(this);
        }
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
    }

    public void setTitle(@StringRes int id) {
        setTitle(getResources().getString(id));
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setLeftTitle(CharSequence title) {
        mLeftView.setText(title);
    }

    public CharSequence getLeftTitle() {
        return mLeftView.getText();
    }

    public void setRightTitle(CharSequence title) {
        mRightView.setText(title);
    }

    public CharSequence getRightTitle() {
        return mRightView.getText();
    }

    public void setLeftIcon(@DrawableRes int id) {
        setLeftIcon(id != 0 ? getContext().getDrawable(id) : null);
    }

    public void setLeftIcon(Drawable drawable) {
        mLeftView.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null);
    }

    public Drawable getLeftIcon() {
        return mLeftView.getCompoundDrawablesRelative()[0];
    }

    public void setRightIcon(Drawable drawable) {
        mRightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
    }

    public Drawable getRightIcon() {
        return mRightView.getCompoundDrawablesRelative()[2];
    }

    public TextView getLeftView() {
        return mLeftView;
    }
}
