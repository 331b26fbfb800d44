// Stand-in for androidx.fragment.app.FragmentPagerAdapter (AndroidX Fragment): a PagerAdapter whose
// pages are fragments of a FragmentManager, added into the ViewPager and detached when they leave
// it; only the current page is resumed (BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT).
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {

    public static final int BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1;

    private final FragmentManager mFragmentManager;
    private FragmentTransaction mCurTransaction;
    private Fragment mCurrentPrimaryItem;

    public FragmentPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        // The behavior argument is ignored: pages are always capped with setMaxLifecycle as with
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, unlike AndroidX, where
        // BEHAVIOR_SET_USER_VISIBLE_HINT uses visibility hints instead.
        mFragmentManager = fm;
    }

    @NonNull
    public abstract Fragment getItem(int position);

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // Unlike AndroidX, the tag uses the position itself, as there is no getItemId to override,
        // so a page whose position changes picks up the fragment kept under its new position.
        String name = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = mFragmentManager.findFragmentByTag(name);
        if (fragment != null) {
            mCurTransaction.attach(fragment);
        } else {
            fragment = getItem(position);
            mCurTransaction.add(container.getId(), fragment, name);
        }
        if (fragment != mCurrentPrimaryItem) {
            mCurTransaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
        }
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        mCurTransaction.detach(fragment);
        if (fragment == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null;
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == mCurrentPrimaryItem) {
            return;
        }
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        if (mCurrentPrimaryItem != null) {
            mCurTransaction.setMaxLifecycle(mCurrentPrimaryItem, Lifecycle.State.STARTED);
        }
        mCurTransaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        mCurrentPrimaryItem = fragment;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (mCurTransaction != null) {
            FragmentTransaction transaction = mCurTransaction;
            mCurTransaction = null;
            transaction.commitNowAllowingStateLoss();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }
}
