package com.cytaren.base.delegate;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of titled fragments. The page shown is told it is resumed
 * to the user (FragmentDelegateView), the page left is told it is not.
 */
public class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    private final List<String> mTitles;
    private final List<Fragment> mFragments;
    private Fragment mPrimaryFragment;
    private boolean isResumedToUser = true;

    public BaseFragmentPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mTitles = titles;
        this.mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles != null && position < mTitles.size() ? mTitles.get(position) : null;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (object != mPrimaryFragment) {
            if (mPrimaryFragment instanceof FragmentDelegateView) {
                ((FragmentDelegateView) mPrimaryFragment).setResumedToUser(false);
            }
            mPrimaryFragment = (Fragment) object;
            if (mPrimaryFragment instanceof FragmentDelegateView) {
                ((FragmentDelegateView) mPrimaryFragment).setResumedToUser(isResumedToUser);
            }
        }
    }

    /**
     * Called by the hosting page when it becomes (in)visible; the current page follows it.
     */
    public void setResumedToUser(boolean resumedToUser) {
        this.isResumedToUser = resumedToUser;
        if (mPrimaryFragment instanceof FragmentDelegateView) {
            FragmentDelegateView view = (FragmentDelegateView) mPrimaryFragment;
            view.setResumedToUser(resumedToUser);
            if (resumedToUser && mPrimaryFragment.isResumed()) {
                view.onResumedToUser();
            }
        }
    }
}
