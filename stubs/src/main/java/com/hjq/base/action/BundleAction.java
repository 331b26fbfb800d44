// Stand-in for com.hjq.base.action.BundleAction (hjq base UI kit): typed reads from the extras
// bundle of an activity or the arguments of a fragment.
package com.hjq.base.action;

import android.os.Bundle;

public interface BundleAction {

    Bundle getBundle();

    default boolean getBoolean(String name, boolean defaultValue) {
        Bundle bundle = getBundle();
        return bundle == null ? defaultValue : bundle.getBoolean(name, defaultValue);
    }

    default int getInt(String name, int defaultValue) {
        Bundle bundle = getBundle();
        return bundle == null ? defaultValue : bundle.getInt(name, defaultValue);
    }

    default long getLong(String name, int defaultValue) {
        Bundle bundle = getBundle();
        return bundle == null ? defaultValue : bundle.getLong(name, defaultValue);
    }

    default float getFloat(String name, int defaultValue) {
        Bundle bundle = getBundle();
        return bundle == null ? defaultValue : bundle.getFloat(name, defaultValue);
    }

    default double getDouble(String name, int defaultValue) {
        Bundle bundle = getBundle();
        return bundle == null ? defaultValue : bundle.getDouble(name, defaultValue);
    }
}
