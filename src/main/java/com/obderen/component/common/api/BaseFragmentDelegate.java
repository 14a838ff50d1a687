/*
 * Holds the visibility and immersion state for one fragment seen as a BaseFragmentDelegateView.
 * onCreateView registers the view and marks it visible. onResume loads data once and then reports
 * if the fragment is visible, and onHiddenChanged updates visibility and re-reports and re-applies
 * the bar when the fragment is shown. Each setting getter asks the view and falls back to false or
 * 0 while no view is registered, including after onDestroy.
 */
package com.obderen.component.common.api;

import androidx.fragment.app.Fragment;

import com.gyf.barlibrary.ImmersionBar;

public class BaseFragmentDelegate {
    private ImmersionBar mImmersionBar;

    private boolean isPrepared;
    private boolean isResumedToUser;
    /**
     * This flag is never reset, so data loads only once per delegate, even when the view is
     * recreated.
     */
    private boolean isDataLoaded;

    private  BaseFragmentDelegateView mDelegateView;

    public void onCreateView(BaseFragmentDelegateView delegateView) {
        mDelegateView = delegateView;
        isPrepared = true;
        // A fragment counts as visible as soon as its view is created.
        setResumedToUser(true);
    }

    public void onResume() {
        if (!isDataLoaded) {
            isDataLoaded = true;
            onLoadFragmentData();
        }

        if (isResumedToUser()) {
            onResumedToUser();
        }
    }

    protected void onResumedToUser() {
        if (mDelegateView != null) {
            mDelegateView.onResumedToUser();
        }    
    }

    public void onHiddenChanged(boolean hidden) {
        // A hidden fragment is not resumed to the user, and a shown one is.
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
        mDelegateView = null;
    }

    public void setResumedToUser(boolean resumedToUser) {
        isResumedToUser = resumedToUser;
    }

    public boolean isResumedToUser() {
        return isResumedToUser;
    }

    protected void onLoadFragmentData() {
        if (mDelegateView != null) {
            mDelegateView.onLoadFragmentData();
        }
    }

    public void initImmersionBar(Fragment fragment) {
        if (isImmersionEnable()) {
            //初始化沉浸式Bar，单独在Fragment中使用时，必须与Activity联合在一起使用
            if (mImmersionBar == null) {
                // Created once per delegate and reused on later calls.
                mImmersionBar = ImmersionBar.with(fragment);
            }

            int statusBarColor = getStatusBarColor();
            // A color of 0 or below takes the else branch, which keeps dark font with a 0.2 alpha
            // and sets no color.
            if (statusBarColor > 0) {
                mImmersionBar.statusBarColorInt(statusBarColor)
                        .statusBarDarkFont(true);
            } else {
                mImmersionBar.statusBarDarkFont(true, 0.2f);
            }
            mImmersionBar.fitsSystemWindows(isFitsSystemWindows())    //使用该属性必须指定状态栏的颜色
                    .keyboardEnable(isKeyboardEnable())  //解决软键盘与底部输入框冲突问题
                    .navigationBarWithKitkatEnable(false);   //是否可以修改安卓4.4和emui3.1手机导航栏颜色，默认为true
            mImmersionBar.init();
        }
    }

    protected void resumeImmersionBar() {
        if (mImmersionBar != null) {
            mImmersionBar.init();
        }
    }

    protected void destroyImmersionBar() {
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    protected boolean isImmersionEnable() {
        // Returns false before onCreateView and after onDestroy, so initImmersionBar does nothing
        // then.
        return mDelegateView != null ? mDelegateView.isImmersionEnable() : false;
    }

    protected boolean isFitsSystemWindows() {
        return mDelegateView != null ? mDelegateView.isFitsSystemWindows() : false;
    }

    protected boolean isKeyboardEnable() {
        return mDelegateView != null ? mDelegateView.isKeyboardEnable() : false;
    }

    private int getStatusBarColor() {
        return mDelegateView != null ? mDelegateView.getStatusBarColor() : 0;
    }
}
