// Stand-in for androidx.fragment.app.FragmentManager (AndroidX Fragment): keeps the fragments of an
// activity (or of a parent fragment), runs their transactions (right away for commitNow*, else on
// the main looper or at the next lifecycle dispatch) and moves each fragment to the host's state,
// putting its view into its container view.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public class FragmentManager {

    private FragmentActivity mHost;
    private int mCurState = Fragment.INITIALIZING;
    private boolean mStateSaved;
    private final ArrayList<Fragment> mAdded = new ArrayList<>();
    private final ArrayList<Fragment> mActive = new ArrayList<>();
    private final ArrayList<FragmentTransaction> mPending = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mExecCommit = this::execPendingActions;

    FragmentManager() {
    }

    void attachHost(FragmentActivity host) {
        mHost = host;
    }

    @NonNull
    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    @Nullable
    public Fragment findFragmentByTag(@Nullable String tag) {
        if (tag == null) {
            return null;
        }
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag.equals(mAdded.get(i).mTag)) {
                return mAdded.get(i);
            }
        }
        for (Fragment f : mActive) {
            if (tag.equals(f.mTag)) {
                return f;
            }
        }
        return null;
    }

    boolean isStateSaved() {
        return mStateSaved;
    }

    // ---- transactions ----

    void enqueue(FragmentTransaction transaction) {
        // Unlike AndroidX, a commit after the host has been destroyed is still queued and later
        // run rather than rejected with an exception.
        mPending.add(transaction);
        mHandler.removeCallbacks(mExecCommit);
        mHandler.post(mExecCommit);
    }

    void execNow(FragmentTransaction transaction) {
        execPendingActions();
        executeOps(transaction);
    }

    /**
     * Unlike AndroidX, there is no re-entrancy check, so a commitNow from a callback during this
     * loop runs nested inside it instead of throwing.
     */
    void execPendingActions() {
        while (!mPending.isEmpty()) {
            executeOps(mPending.remove(0));
        }
    }

    private void executeOps(FragmentTransaction transaction) {
        ArrayList<Fragment> touched = new ArrayList<>();
        for (FragmentTransaction.Op op : transaction.mOps) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.OP_REPLACE:
                    for (Fragment old : new ArrayList<>(mAdded)) {
                        if (old != f && old.mContainerId == op.containerId) {
                            removeFragment(old);
                            touched.add(old);
                        }
                    }
                    // fall through: add the new one
                case FragmentTransaction.OP_ADD:
                    f.mContainerId = op.containerId;
                    if (op.tag != null) {
                        f.mTag = op.tag;
                    }
                    if (!mActive.contains(f)) {
                        mActive.add(f);
                    }
                    if (!mAdded.contains(f)) {
                        mAdded.add(f);
                    }
                    f.mAdded = true;
                    f.mRemoving = false;
                    break;
                case FragmentTransaction.OP_REMOVE:
                    removeFragment(f);
                    break;
                case FragmentTransaction.OP_DETACH:
                    if (!f.mDetached) {
                        f.mDetached = true;
                        mAdded.remove(f);
                        f.mAdded = false;
                    }
                    break;
                case FragmentTransaction.OP_ATTACH:
                    if (f.mDetached) {
                        f.mDetached = false;
                        if (!mAdded.contains(f)) {
                            mAdded.add(f);
                        }
                        f.mAdded = true;
                    }
                    break;
                case FragmentTransaction.OP_SET_MAX_LIFECYCLE:
                    f.mMaxState = op.maxState;
                    break;
                default:
                    break;
            }
            touched.add(f);
        }
        for (Fragment f : touched) {
            moveToState(f);
        }
    }

    private void removeFragment(Fragment f) {
        mAdded.remove(f);
        f.mAdded = false;
        f.mRemoving = true;
    }

    // ---- state ----

    void dispatchState(int state) {
        mCurState = state;
        if (state >= Fragment.STARTED) {
            mStateSaved = false;
        }
        execPendingActions();
        for (Fragment f : new ArrayList<>(mActive)) {
            moveToState(f);
        }
        if (state == Fragment.INITIALIZING) {
            mHandler.removeCallbacks(mExecCommit);
        }
    }

    void dispatchStateSaved() {
        mStateSaved = true;
    }

    private int targetState(Fragment f) {
        if (mHost == null || f.mRemoving || (!f.mAdded && !f.mDetached)) {
            return Fragment.INITIALIZING;
        }
        int target = mCurState;
        if (f.mDetached) {
            target = Math.min(target, Fragment.CREATED);
        }
        // Only CREATED and STARTED cap the target here; unlike AndroidX, which holds a fragment
        // capped at INITIALIZED to the attached step, any other max state leaves the host's state
        // as target.
        if (f.mMaxState == Lifecycle.State.CREATED) {
            target = Math.min(target, Fragment.CREATED);
        } else if (f.mMaxState == Lifecycle.State.STARTED) {
            target = Math.min(target, Fragment.STARTED);
        }
        return target;
    }

    private void moveToState(Fragment f) {
        int target = targetState(f);
        if (f.mState < target) {
            if (f.mState < Fragment.ATTACHED) {
                f.performAttach(mHost);
            }
            if (f.mState < Fragment.CREATED && target >= Fragment.CREATED) {
                f.performCreate();
            }
            if (f.mState < Fragment.VIEW_CREATED && target >= Fragment.VIEW_CREATED) {
                f.performCreateView(findContainer(f));
            }
            if (f.mState < Fragment.STARTED && target >= Fragment.STARTED) {
                f.performStart();
            }
            if (f.mState < Fragment.RESUMED && target >= Fragment.RESUMED) {
                f.performResume();
            }
        } else if (f.mState > target) {
            if (f.mState >= Fragment.RESUMED && target < Fragment.RESUMED) {
                f.performPause();
            }
            if (f.mState >= Fragment.STARTED && target < Fragment.STARTED) {
                f.performStop();
            }
            if (f.mState >= Fragment.VIEW_CREATED && target < Fragment.VIEW_CREATED) {
                f.performDestroyView();
            }
            if (f.mState >= Fragment.CREATED && target < Fragment.CREATED) {
                f.performDestroy();
            }
            if (f.mState >= Fragment.ATTACHED && target < Fragment.ATTACHED) {
                f.performDetach();
            }
        }
        if (target == Fragment.INITIALIZING && f.mRemoving) {
            mActive.remove(f);
        }
    }

    @Nullable
    private ViewGroup findContainer(Fragment f) {
        if (f.mContainerId == 0) {
            return null;
        }
        View container = null;
        if (mHost != null) {
            container = mHost.findViewById(f.mContainerId);
        }
        if (!(container instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x"
                    + Integer.toHexString(f.mContainerId) + " for fragment " + f);
        }
        return (ViewGroup) container;
    }

}
