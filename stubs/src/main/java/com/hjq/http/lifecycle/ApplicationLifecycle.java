// Stand-in for com.hjq.http's ApplicationLifecycle (hjq EasyHttp): a lifecycle owner that is never
// destroyed, for requests that belong to the whole application.
package com.hjq.http.lifecycle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public final class ApplicationLifecycle implements LifecycleOwner {

    private final LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(this);

    public ApplicationLifecycle() {
        lifecycle.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
