// Stand-in for androidx.fragment.app.FragmentActivity (AndroidX Fragment): a ComponentActivity whose
// lifecycle callbacks drive the fragments of its support FragmentManager.
package androidx.fragment.app;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentActivity extends ComponentActivity {

    private final FragmentManager mFragments = new FragmentManager();

    public FragmentActivity() {
        mFragments.attachHost(this);
    }

    @NonNull
    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.dispatchState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        mFragments.dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mFragments.dispatchStateSaved();
        mFragments.dispatchState(Fragment.VIEW_CREATED);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Unlike AndroidX, no fragment state goes into outState and onCreate restores none;
        // marking the state saved only makes later commit() calls throw.
        mFragments.dispatchStateSaved();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mFragments.dispatchState(Fragment.INITIALIZING);
    }
}
