package com.app.core.manager;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables a view (usually a submit button) only while every bound text input is filled.
 */
public final class ButtonStateBinder implements TextWatcher {

    private final List<TextView> views;
    private final View target;
    private final StateListener listener;

    private ButtonStateBinder(Builder builder) {
        views = new ArrayList<>(builder.views);
        target = builder.target;
        listener = builder.listener;
    }

    /**
     * Starts a binding for a screen: add the inputs to views, set target, then call build().
     */
    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Enables the target when no input is empty, and tells the listener.
     */
    public void notifyChanged() {
        boolean enabled = true;
        for (TextView view : views) {
            if (view.getText().toString().isEmpty()) {
                enabled = false;
                break;
            }
        }
        if (target != null) {
            target.setEnabled(enabled);
        }
        if (listener != null) {
            listener.onStateChanged(target, enabled);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        notifyChanged();
    }

    /**
     * Told each time the target is enabled or disabled.
     */
    public interface StateListener {
        default void onStateChanged(View target, boolean enabled) {
        }
    }

    public static final class Builder {

        public final Activity activity;
        /** The inputs that must all be filled. */
        public final List<TextView> views = new ArrayList<>();
        /** The view that is enabled while they are. */
        public View target;
        public StateListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        /**
         * Watches the inputs and sets the target's state at once.
         */
        public ButtonStateBinder build() {
            ButtonStateBinder binder = new ButtonStateBinder(this);
            for (TextView view : binder.views) {
                view.addTextChangedListener(binder);
            }
            binder.notifyChanged();
            return binder;
        }
    }
}
