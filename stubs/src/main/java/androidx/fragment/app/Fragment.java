// Stand-in for androidx.fragment.app.Fragment (AndroidX Fragment): a piece of a screen hosted by a
// FragmentActivity (or a parent fragment) through a FragmentManager, which moves it through
// attach/create/createView/viewCreated/start/resume and back down to pause/stop/destroyView/
// destroy/detach; it is a LifecycleOwner whose registry follows those steps.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class Fragment implements LifecycleOwner {

    static final int INITIALIZING = -1;
    static final int ATTACHED = 0;
    static final int CREATED = 1;
    static final int VIEW_CREATED = 2;
    /**
     * Unlike AndroidX, no activity-created or effect-waiting states sit between VIEW_CREATED and
     * STARTED, so no onActivityCreated or onViewStateRestored step is run.
     */
    static final int STARTED = 3;
    static final int RESUMED = 4;

    int mState = INITIALIZING;
    Bundle mArguments;
    String mTag;
    int mContainerId;
    View mView;
    boolean mAdded;
    boolean mDetached;
    boolean mRemoving;
    Lifecycle.State mMaxState = Lifecycle.State.RESUMED;
    FragmentActivity mHost;
    private LifecycleRegistry mLifecycleRegistry;

    public Fragment() {
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        if (mLifecycleRegistry == null) {
            mLifecycleRegistry = new LifecycleRegistry(this);
        }
        return mLifecycleRegistry;
    }

    public void setArguments(@Nullable Bundle args) {
        mArguments = args;
    }

    @Nullable
    public final Bundle getArguments() {
        return mArguments;
    }

    @Nullable
    public Context getContext() {
        return mHost;
    }

    @NonNull
    public final Context requireContext() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    @Nullable
    public final FragmentActivity getActivity() {
        return mHost;
    }

    @NonNull
    public final FragmentActivity requireActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    @NonNull
    public final Resources getResources() {
        return requireContext().getResources();
    }

    @NonNull
    public final String getString(@StringRes int resId) {
        return getResources().getString(resId);
    }

    @Nullable
    public View getView() {
        return mView;
    }

    @NonNull
    public LayoutInflater onGetLayoutInflater(@Nullable Bundle savedInstanceState) {
        return requireActivity().getLayoutInflater().cloneInContext(requireContext());
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    /**
     * Unlike AndroidX, the perform steps do not check that an override of these callbacks called
     * super, so leaving it out throws no SuperNotCalledException.
     */
    public void onAttach(@NonNull Context context) {
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    @NonNull
    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + Integer.toHexString(System.identityHashCode(this))
                + (mTag != null ? " tag=" + mTag : "") + "}";
    }

    // ---- steps run by the FragmentManager ----

    void performAttach(FragmentActivity host) {
        mHost = host;
        onAttach(host);
        mState = ATTACHED;
    }

    void performCreate() {
        // Always null, also after the activity is recreated: unlike AndroidX, the stub saves and
        // restores no fragment state, so every savedInstanceState it passes is null.
        onCreate(null);
        mState = CREATED;
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
    }

    void performCreateView(ViewGroup container) {
        View view = onCreateView(onGetLayoutInflater(null), container, null);
        mView = view;
        if (view != null) {
            if (container != null && view.getParent() == null) {
                container.addView(view);
            }
            onViewCreated(view, null);
        }
        mState = VIEW_CREATED;
    }

    void performStart() {
        onStart();
        mState = STARTED;
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_START);
    }

    void performResume() {
        onResume();
        mState = RESUMED;
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
    }

    void performPause() {
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
        onPause();
        mState = STARTED;
    }

    void performStop() {
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        onStop();
        mState = VIEW_CREATED;
    }

    void performDestroyView() {
        onDestroyView();
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
        mState = CREATED;
    }

    void performDestroy() {
        ((LifecycleRegistry) getLifecycle()).handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        onDestroy();
        mState = ATTACHED;
    }

    void performDetach() {
        onDetach();
        mHost = null;
        mLifecycleRegistry = null;
        mState = INITIALIZING;
    }

}
