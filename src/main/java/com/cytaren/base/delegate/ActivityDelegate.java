/*
 * Drives an activity's status-bar setup and a simple stack of fragments for back navigation. Every
 * bar setting is read from the ActivityDelegateView passed to onCreateView; onResume re-applies
 * the bar, and onDestroy tears it down and detaches the view, after which every setting reads as
 * false or 0. Fragments added through addBackFragmentStack are committed to the manager's back
 * stack and also recorded in a list, and popBackFragmentStack undoes them one at a time, newest
 * first.
 */
package com.cytaren.base.delegate;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class ActivityDelegate {
    /**
     * Source of all bar settings; null before onCreateView and after onDestroy, when the getters
     * below fall back to false or 0.
     */
    private ActivityDelegateView mDelegateView;
    /**
     * Created on the first add, so it can be null; popBackFragmentStack treats null the same as
     * empty.
     */
    private List<Fragment> mFragmentStack;
    /**
     * Built once by initImmersionBar and reused by later calls until destroyImmersionBar clears
     * it.
     */
    private ImmersionBar mImmersionBar;

    public void onCreateView(ActivityDelegateView delegateView) {
        this.mDelegateView = delegateView;
    }

    public void onResume() {
        resumeImmersionBar();
    }

    public void onDestroy() {
        destroyImmersionBar();
        this.mDelegateView = null;
    }

    /**
     * The bar is only configured when a view is attached and enables immersion, so onCreateView
     * must run first. A transparent bar takes precedence over a colour, and a colour of 0 leaves
     * the bar's colour unset. The toolbar block below runs even when immersion is off.
     */
    public void initImmersionBar(AppCompatActivity attachActivity, View immersionView) {
        if (isImmersionEnable()) {
            if (this.mImmersionBar == null) {
                this.mImmersionBar = ImmersionBar.with(attachActivity);
            }
            if (immersionView != null) {
                this.mImmersionBar.titleBar(immersionView);
            }
            if (isImmersionTransparent()) {
                this.mImmersionBar.transparentBar();
            } else if (getStatusBarColor() != 0) {
                this.mImmersionBar.statusBarColorInt(getStatusBarColor());
            }
            this.mImmersionBar.statusBarDarkFont(isImmersionDarkFont(), 0.3f).fitsSystemWindows(isFitsSystemWindows()).keyboardEnable(isKeyboardEnable()).init();
        }
        // A toolbar passed as the immersion view also becomes the support action bar, with an
        // empty title and the up button enabled only if the action bar was actually installed.
        if (immersionView instanceof Toolbar) {
            Toolbar toolbar = (Toolbar) immersionView;
            toolbar.setTitle("");
            attachActivity.setSupportActionBar(toolbar);
            if (attachActivity.getSupportActionBar() != null) {
                attachActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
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
            immersionBar.destroy();
            this.mImmersionBar = null;
        }
    }

    protected boolean isImmersionEnable() {
        ActivityDelegateView activityDelegateView = this.mDelegateView;
        return activityDelegateView != null && activityDelegateView.isImmersionEnable();
    }

    private boolean isImmersionTransparent() {
        ActivityDelegateView activityDelegateView = this.mDelegateView;
        return activityDelegateView != null && activityDelegateView.isImmersionTransparent();
    }

    private boolean isImmersionDarkFont() {
        ActivityDelegateView activityDelegateView = this.mDelegateView;
        return activityDelegateView != null && activityDelegateView.isImmersionDarkFont();
    }

    protected boolean isFitsSystemWindows() {
        ActivityDelegateView activityDelegateView = this.mDelegateView;
        return activityDelegateView != null && activityDelegateView.isFitsSystemWindows();
    }

    protected boolean isKeyboardEnable() {
        ActivityDelegateView activityDelegateView = this.mDelegateView;
        return activityDelegateView != null && activityDelegateView.isKeyboardEnable();
    }

    /**
     * 0 doubles as "no colour", which initImmersionBar skips.
     */
    private int getStatusBarColor() {
        ActivityDelegateView activityDelegateView = this.mDelegateView;
        if (activityDelegateView != null) {
            return activityDelegateView.getStatusBarColor();
        }
        return 0;
    }

    /**
     * Returns true whenever the list had an entry, even if that entry is null or no longer added,
     * so the back press counts as handled; false only when nothing is recorded. Example: after
     * adding A then B, the first call removes B, the second removes A, and the third returns
     * false.
     */
    public boolean popBackFragmentStack(FragmentManager manager) {
        List<Fragment> list = this.mFragmentStack;
        if (list != null && list.size() > 0) {
            Fragment fragment = this.mFragmentStack.remove(0);
            if (fragment != null && fragment.isAdded()) {
                fragment.onHiddenChanged(false);
                beginBackFragmentTransaction(manager).remove(fragment).commitAllowingStateLoss();
                // Removing the fragment and popping the back stack are separate steps: the
                // transaction removes this fragment, and popBackStack unwinds the entry that
                // addToBackStack recorded for it.
                manager.popBackStack();
            }
            return true;
        }
        return false;
    }

    /**
     * A null or empty tag falls back to the fragment's simple class name, so a fragment of class
     * HomeFragment gets the tag HomeFragment, and that same string names the back-stack entry.
     * commitAllowingStateLoss lets this run even after the activity state is saved.
     */
    public void addBackFragmentStack(int containerViewId, Fragment fragment, String tag, FragmentManager manager) {
        if (TextUtils.isEmpty(tag)) {
            tag = fragment.getClass().getSimpleName();
        }
        beginBackFragmentTransaction(manager).add(containerViewId, fragment, tag).addToBackStack(tag).commitAllowingStateLoss();
        if (this.mFragmentStack == null) {
            this.mFragmentStack = new ArrayList<>();
        }
        // Most recently added fragment is kept at the front
        this.mFragmentStack.add(0, fragment);
    }

    /**
     * Both the add and the pop transactions start here, so a subclass can override it to adjust
     * every such transaction.
     */
    protected FragmentTransaction beginBackFragmentTransaction(FragmentManager manager) {
        return manager.beginTransaction();
    }
}
