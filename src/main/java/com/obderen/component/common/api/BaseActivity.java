/*
 * Base activity for MVP screens that runs a fixed setup order in onCreate. First it reads the page
 * source extra and builds the presenter from the class annotation, then the subclass sets its
 * content, then the toolbar and status bar are configured, and finally the content and callback
 * hooks run. Resume and pause report page views to MobReport and MobKit, and destroy releases the
 * immersion bar and detaches the presenter. It also keeps its own list of added fragments, so Back
 * removes the newest of them before normal back handling applies.
 */
package com.obderen.component.common.api;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.barlibrary.ImmersionBar;
import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.base.mvp.BaseView;
import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.base.mvp.factory.PresenterFactory;
import com.obderen.component.common.R;
import com.obderen.component.common.report.MobReport;
import com.cytaren.mobile.engine.MobKit;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity
        implements BaseView {
    static {
        // 解决低版本资源不存在问题
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Created in onCreate only when isImmersionEnable returns true, and set back to null by
     * onDestroyDataBinding, so any use must check for null.
     */
    protected ImmersionBar mImmersionBar;

    /**
     * Built once in setDataBindingPrepare unless a subclass has already assigned it, and cleared
     * on destroy.
     */
    protected P mPresenter;

    /**
     * mPageCode is never assigned here, so it stays null for MobReport until a subclass sets it.
     * mPageFrom holds the "page_from" intent extra, or null when the extra is absent.
     */
    protected String mPageCode, mPageFrom;

    /**
     * The newest fragment is kept at index 0. The list is created on the first
     * addBackFragmentStack call and is null before that.
     */
    protected List<Fragment> backFragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so that the presenter already exists when the subclass builds its content in
        // the next step.
        setDataBindingPrepare();

        setDataBindingContent();
        // Must follow setDataBindingContent, because the toolbar is found with findViewById in the
        // content that was just set.
        initDataBindingToolbar();
        initDataBindingContent();
        initDataBindingCallback();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onResumeToAgent();
        resetImmersion();
    }

    protected void resetImmersion() {
        //有一些页面在onResume后重新设置了沉浸式，需要在onResume后再次更新沉浸式
        if (mImmersionBar != null) {
            mImmersionBar.init();
        }
    }

    protected void onResumeToAgent() {
        // getPageContent returns null unless a subclass overrides it, so by default only the page
        // code is reported.
        MobReport.onResume(getPageCode(), getPageContent());
        MobKit.UMConfigure().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        onPauseToAgent();
    }

    protected void onPauseToAgent() {
        MobKit.UMConfigure().onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The immersion bar and presenter are released before the platform teardown in
        // super.onDestroy.
        onDestroyDataBinding();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow that initDataBindingToolbar enables. Pressing it finishes
        // the activity, and the item still goes to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    protected String getPageCode() {
        return mPageCode;
    }

    protected abstract void setDataBindingContent();

    protected void setDataBindingPrepare() {
        //页面来源
        mPageFrom = getIntent().getStringExtra("page_from");

        if (mPresenter == null) {
            mPresenter = PresenterFactory.create(getClass().getAnnotation(CreatePresenter.class), this);
        }
    }

    public P getPresenter() {
        return mPresenter;
    }

    protected void initDataBindingContent() {

    }

    protected void initDataBindingCallback() {

    }

    protected void initDataBindingToolbar() {
        // A toolbar id of 0 skips the lookup. A missing view also leaves toolbar null, which skips
        // both the titleBar binding and the action bar setup.
        int toolbarId = getToolbarId();
        View toolbar = null;
        if (toolbarId != 0) {
            toolbar = findViewById(toolbarId);
        }
        
        if (isImmersionEnable()) {
            mImmersionBar = ImmersionBar.with(this);
            if (toolbar != null) {
                mImmersionBar.titleBar(toolbar);
            }
            // A transparent bar takes precedence over getStatusBarColor. The color is applied
            // unless it is -1, and the default -1 leaves it unset.
            if (isImmersionTransparentStatusBar()) {
                //透明状态栏，不写默认透明色
                mImmersionBar.transparentBar();
            } else if (getStatusBarColor() != -1) {
                mImmersionBar.statusBarColorInt(getStatusBarColor());
            }
            mImmersionBar.statusBarDarkFont(isImmersionDarkFont(), 0.3f)    //状态栏字体是深色，不写默认为亮色
                    .fitsSystemWindows(isFitsSystemWindows())
                    .keyboardEnable(isImmersionKeyboardEnable());
            mImmersionBar.init();
        }
        
        // Only an androidx Toolbar becomes the action bar, and instanceof is also false for null.
        // The title is cleared so that no default title text is drawn.
        if (toolbar instanceof Toolbar) {
            ((Toolbar) toolbar).setTitle("");
            setSupportActionBar(((Toolbar) toolbar));
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }            
        }
    }

    protected int getToolbarId() {
        return R.id.toolbar;
    }

    protected boolean isImmersionEnable() {
        return true;
    }

    protected boolean isImmersionDarkFont() {
        return true;
    }

    protected boolean isImmersionKeyboardEnable() {
        return true;
    }

    protected boolean isImmersionTransparentStatusBar() {
        return true;
    }

    protected boolean isFitsSystemWindows() {
        return false;
    }

    /**
     * A value of -1 is ignored by initDataBindingToolbar.
     */
    protected int getStatusBarColor() {
        return -1;
    }

    /**
     * Both fields are set to null after release, so a second call does nothing.
     */
    protected void onDestroyDataBinding() {
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
            mImmersionBar = null;
        }

        if (mPresenter != null) {
            mPresenter.detachViewFromPresenter();
            mPresenter = null;
        }
    }

    @Override
    public void showFetchView() {

    }

    @Override
    public void hideFetchView() {

    }

    @Override
    public boolean showRequestFail(int requestCode, int errCode, String errMsg) {
        return false;
    }

    public boolean onReceiveMessageEvent(int event, Object data) {
        return false;
    }

    @Override
    public <T> LifecycleTransformer<T> bindComposeDestroyEvent() {
        //在DESTROY生命周期时停止RxJava
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @Override
    public void onBackPressed() {
        // Back is consumed while any fragment added through addBackFragmentStack remains in the
        // list.
        if (!popBackFragmentStack()) {
            super.onBackPressed();
        }
    }

    /**
     * Takes the entry at index 0, which is the newest. For example, after adding A and then B the
     * list is [B, A]: the first Back removes B, the second removes A, and the third falls through
     * to super. It returns true whenever the list was non-empty, even when the fragment is no
     * longer added, in which case the entry is simply dropped.
     */
    public boolean popBackFragmentStack() {
        if (backFragments != null && backFragments.size() > 0) {
            Fragment fragment = backFragments.remove(0);
            if (fragment != null && fragment.isAdded()) {
                // Called by hand before removal, so a BaseFragment re-reports itself and
                // re-applies its bar. popBackStack then drops the entry made by addToBackStack.
                fragment.onHiddenChanged(false);
                FragmentManager manager = getSupportFragmentManager();
                beginBackFragmentTransaction(manager)
                        .remove(fragment)
                        .commitAllowingStateLoss();
                manager.popBackStack();
            }
            return true;
        }
        return false;
    }

    public void addBackFragmentStack(@IdRes int containerViewId, Fragment fragment, String tag) {
        // A null or empty tag becomes the fragment's simple class name. That tag names both the
        // fragment and its back stack entry.
        if (TextUtils.isEmpty(tag)) {
            tag = fragment.getClass().getSimpleName();
        }
        beginBackFragmentTransaction(getSupportFragmentManager())
                .add(containerViewId, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
        if (backFragments == null) {
            backFragments = new ArrayList<>();
        }
        backFragments.add(0, fragment);
    }

    /**
     * Both adding and popping go through this method, so an override here shapes both
     * transactions.
     */
    protected FragmentTransaction beginBackFragmentTransaction(FragmentManager manager) {
        return manager.beginTransaction();
    }

    @Override
    public Context getContext() {
        return this;
    }

    protected Map<String, Object> getPageContent() {
        return null;
    }
}
