// Stand-in for androidx.fragment.app.FragmentTransaction (AndroidX Fragment): records add/replace/
// remove/attach/detach/setMaxLifecycle and hands them to its FragmentManager on commit.
package androidx.fragment.app;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public class FragmentTransaction {

    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;
    static final int OP_DETACH = 6;
    static final int OP_ATTACH = 7;
    static final int OP_SET_MAX_LIFECYCLE = 8;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        final int containerId;
        final String tag;
        final Lifecycle.State maxState;

        Op(int cmd, Fragment fragment, int containerId, String tag, Lifecycle.State maxState) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.containerId = containerId;
            this.tag = tag;
            this.maxState = maxState;
        }
    }

    final ArrayList<Op> mOps = new ArrayList<>();
    private final FragmentManager mManager;
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    @NonNull
    public FragmentTransaction add(@NonNull Fragment fragment, @Nullable String tag) {
        return add(0, fragment, tag);
    }

    @NonNull
    public FragmentTransaction add(@IdRes int containerViewId, @NonNull Fragment fragment, @Nullable String tag) {
        // Unlike AndroidX, nothing is checked here: re-adding a fragment with another tag or
        // container id overwrites them instead of throwing IllegalStateException, and the fragment
        // class need not be public.
        mOps.add(new Op(OP_ADD, fragment, containerViewId, tag, null));
        return this;
    }

    @NonNull
    public FragmentTransaction replace(@IdRes int containerViewId, @NonNull Fragment fragment) {
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        mOps.add(new Op(OP_REPLACE, fragment, containerViewId, null, null));
        return this;
    }

    @NonNull
    public FragmentTransaction remove(@NonNull Fragment fragment) {
        mOps.add(new Op(OP_REMOVE, fragment, 0, null, null));
        return this;
    }

    @NonNull
    public FragmentTransaction detach(@NonNull Fragment fragment) {
        mOps.add(new Op(OP_DETACH, fragment, 0, null, null));
        return this;
    }

    @NonNull
    public FragmentTransaction attach(@NonNull Fragment fragment) {
        mOps.add(new Op(OP_ATTACH, fragment, 0, null, null));
        return this;
    }

    @NonNull
    public FragmentTransaction setMaxLifecycle(@NonNull Fragment fragment, @NonNull Lifecycle.State state) {
        mOps.add(new Op(OP_SET_MAX_LIFECYCLE, fragment, 0, null, state));
        return this;
    }

    public int commit() {
        if (mManager.isStateSaved()) {
            throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
        }
        return commitAllowingStateLoss();
    }

    public int commitAllowingStateLoss() {
        markCommitted();
        mManager.enqueue(this);
        return -1;
    }

    public void commitNowAllowingStateLoss() {
        markCommitted();
        mManager.execNow(this);
    }

    private void markCommitted() {
        if (mCommitted) {
            throw new IllegalStateException("commit already called");
        }
        mCommitted = true;
    }
}
