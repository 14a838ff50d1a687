/*
 * Tracks a fragment's visibility and its one-time data load, and sets up its status bar.
 * onCreateView attaches the FragmentDelegateView and marks the fragment visible; onResume requests
 * data the first time and reports visibility; onHiddenChanged flips visibility and re-applies the
 * bar when shown. onDestroyView tears the bar down, while onDestroy detaches the view, after which
 * every setting reads as false or 0.
 */
package com.cytaren.base.delegate;

import androidx.fragment.app.Fragment;

import com.gyf.barlibrary.ImmersionBar;

public class FragmentDelegate {
    /**
     * Set on the first onResume and never reset, so onLoadFragmentData runs at most once per
     * delegate.
     */
    private boolean isDataLoaded;
    private boolean isPrepared;
    private boolean isResumedToUser;
    private FragmentDelegateView mDelegateView;
    private ImmersionBar mImmersionBar;

    public void onCreateView(FragmentDelegateView delegateView) {
        this.mDelegateView = delegateView;
        this.isPrepared = true;
        setResumedToUser(true);
    }

    /**
     * The data load is requested before the visibility callback, so on the first resume
     * onResumedToUser runs after onLoadFragmentData.
     */
    public void onResume() {
        if (!this.isDataLoaded) {
            this.isDataLoaded = true;
            onLoadFragmentData();
        }
        if (isResumedToUser()) {
            onResumedToUser();
        }
    }

    protected void onResumedToUser() {
        FragmentDelegateView fragmentDelegateView = this.mDelegateView;
        if (fragmentDelegateView != null) {
            fragmentDelegateView.onResumedToUser();
        }
    }

    /**
     * Being shown (hidden false) marks the fragment visible, notifies the view and re-applies the
     * bar; being hidden only clears the flag, with no callback.
     */
    public void onHiddenChanged(boolean hidden) {
        setResumedToUser(!hidden);
        if (isResumedToUser()) {
            onResumedToUser();
            resumeImmersionBar();
        }
    }

    public void onDestroyView() {
        destroyImmersionBar();
    }

    public void onDestroy() {
        this.mDelegateView = null;
    }

    public void setResumedToUser(boolean isResumedToUser) {
        this.isResumedToUser = isResumedToUser;
    }

    public boolean isResumedToUser() {
        return this.isResumedToUser;
    }

    protected void onLoadFragmentData() {
        FragmentDelegateView fragmentDelegateView = this.mDelegateView;
        if (fragmentDelegateView != null) {
            fragmentDelegateView.onLoadFragmentData();
        }
    }

    /**
     * Does nothing unless a view is attached and enables immersion. The dark status-bar font is
     * always on; a non-zero colour is set as the bar colour, otherwise 0.2f is passed as the
     * second argument alongside the dark font.
     */
    public void initImmersionBar(Fragment attachFragment) {
        if (isImmersionEnable()) {
            if (this.mImmersionBar == null) {
                this.mImmersionBar = ImmersionBar.with(attachFragment);
            }
            if (getStatusBarColor() != 0) {
                this.mImmersionBar.statusBarColorInt(getStatusBarColor()).statusBarDarkFont(true);
            } else {
                this.mImmersionBar.statusBarDarkFont(true, 0.2f);
            }
            this.mImmersionBar.fitsSystemWindows(isFitsSystemWindows()).keyboardEnable(isKeyboardEnable()).navigationBarWithKitkatEnable(false).init();
        }
    }

    protected void resumeImmersionBar() {
        ImmersionBar immersionBar = this.mImmersionBar;
        if (immersionBar != null) {
            immersionBar.init();
        }
    }

    protected void destroyImmersionBar() {
        ImmersionBar immersionBar = this.mImmersionBar;
        if (immersionBar != null) {
            // The instance is dropped after destroy, so a later initImmersionBar creates a new one.
            immersionBar.destroy();
            this.mImmersionBar = null;
        }
    }

    protected boolean isImmersionEnable() {
        FragmentDelegateView fragmentDelegateView = this.mDelegateView;
        return fragmentDelegateView != null && fragmentDelegateView.isImmersionEnable();
    }

    protected boolean isFitsSystemWindows() {
        FragmentDelegateView fragmentDelegateView = this.mDelegateView;
        return fragmentDelegateView != null && fragmentDelegateView.isFitsSystemWindows();
    }

    protected boolean isKeyboardEnable() {
        FragmentDelegateView fragmentDelegateView = this.mDelegateView;
        return fragmentDelegateView != null && fragmentDelegateView.isKeyboardEnable();
    }

    private int getStatusBarColor() {
        FragmentDelegateView fragmentDelegateView = this.mDelegateView;
        if (fragmentDelegateView != null) {
            return fragmentDelegateView.getStatusBarColor();
        }
        return 0;
    }
}
