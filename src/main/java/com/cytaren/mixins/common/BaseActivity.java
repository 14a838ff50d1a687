/*
 * Serves as the base for MVP activities: it creates the presenter named by the subclass's
 * CreatePresenter annotation, drives an ActivityDelegate through the lifecycle, reports page
 * visits and ties Rx streams to destruction. onCreate runs a fixed order: prepare (page source,
 * presenter, optional gray filter), then the subclass's abstract setDataBindingContent, then
 * delegate view and immersion setup, then two empty hooks for content and callbacks. Subclasses
 * change behaviour by overriding small getters such as getToolbarId, isGrayMode and getPageContent
 * rather than the lifecycle methods. On destroy, the delegate is released before the presenter is
 * detached.
 */
package com.cytaren.mixins.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.cytaren.base.delegate.ActivityDelegate;
import com.cytaren.base.delegate.ActivityDelegateView;
import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.base.mvp.BaseView;
import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.base.mvp.factory.PresenterFactory;
import com.cytaren.mixins.R;
import com.cytaren.mixins.report.MobReport;
import com.cytaren.mobile.engine.MobKit;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.Map;

/**
 * Base Activity MVP.
 */
public abstract class BaseActivity<P extends BasePresenter<?>> extends RxAppCompatActivity implements BaseView, ActivityDelegateView {

    protected P mPresenter;
    /**
     * Initialised while the object is constructed, so an override of createActivityDelegate runs
     * before the subclass's own fields are set and must not depend on them.
     */
    protected ActivityDelegate mActivityDelegate = createActivityDelegate();
    protected String mPageCode;
    protected String mPageFrom;

    static {
        // Runs once when the class loads and turns on AppCompat vector support from resources for
        // the whole process.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * create activity lifecycle delegate.
     */
    protected ActivityDelegate createActivityDelegate() {
        return new ActivityDelegate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingPrepare();
        setDataBindingContent();
        // Comes after setDataBindingContent so that the delegate and the toolbar lookup see the
        // inflated layout; findViewById would return null before it.
        mActivityDelegate.onCreateView(this);
        // A toolbar id of 0 passes null, so immersion setup runs without a toolbar.
        mActivityDelegate.initImmersionBar(this, getToolbarId() != 0 ? findViewById(getToolbarId()) : null);
        initDataBindingContent();
        initDataBindingCallback();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onResume() {
        super.onResume();
        mActivityDelegate.onResume();
        onResumeToDelegate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBackPressed() {
        // The delegate gets the first chance to pop a fragment; the activity handles back itself
        // only when that returns false.
        if (mActivityDelegate != null && mActivityDelegate.popBackFragmentStack(getSupportFragmentManager())) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onPause() {
        super.onPause();
        onPauseToDelegate();
    }

    @Override
    protected void onDestroy() {
        // The delegate and the presenter are released before super.onDestroy runs.
        mActivityDelegate.onDestroy();
        onDestroyDataBinding();
        super.onDestroy();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The toolbar home button closes the activity, and the item is still passed to super.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    protected void onResumeToDelegate() {
        // The page code comes from mPageCode, which stays null unless a subclass sets it, and the
        // page content defaults to null.
        MobReport.onResume(getPageCode(), getPageContent());
        MobKit.UMConfigure().onResume(this);
    }

    protected void onPauseToDelegate() {
        MobKit.UMConfigure().onPause(this);
    }

    protected String getPageCode() {
        return mPageCode;
    }

    protected void setDataBindingPrepare() {
        mPageFrom = getIntent().getStringExtra("page_from");
        // The presenter is made once, from the annotation on the concrete class, and a presenter
        // set earlier is kept.
        if (mPresenter == null) {
            mPresenter = PresenterFactory.create(getClass().getAnnotation(CreatePresenter.class), this);
        }
        // Gray mode sets saturation to 0 on a paint used for a hardware layer over the whole decor
        // view, so the window draws in grayscale; it is off by default.
        if (isGrayMode()) {
            Paint paint = new Paint();
            ColorMatrix saturation = new ColorMatrix();
            saturation.setSaturation(0F);
            paint.setColorFilter(new ColorMatrixColorFilter(saturation));
            getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }

    /**
     * init layout content view.
     */
    protected abstract void setDataBindingContent();

    protected void initDataBindingContent() {
    }

    protected void initDataBindingCallback() {
    }

    /**
     * destroy data binding content.
     */
    protected void onDestroyDataBinding() {
        if (mPresenter != null) {
            // Detached and then nulled, so later calls to getPresenter return null instead of a
            // presenter tied to a destroyed view.
            mPresenter.detachViewFromPresenter();
            mPresenter = null;
        }
    }

    @Override
    public int getStatusBarColor() {
        return Color.WHITE;
    }

    protected Map<String, Object> getPageContent() {
        return null;
    }

    protected int getToolbarId() {
        // A subclass whose layout lacks this view may return 0 to skip the toolbar lookup.
        return R.id.toolbar;
    }

    protected boolean isGrayMode() {
        return false;
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }

    @Override
    public boolean isImmersionEnable() {
        return true;
    }

    @Override
    public boolean isImmersionDarkFont() {
        return true;
    }

    @Override
    public boolean isImmersionTransparent() {
        return true;
    }

    @Override
    public boolean onReceiveEventMessage(int eventCode, Object eventData) {
        return false;
    }

    @Override
    public boolean isKeyboardEnable() {
        return true;
    }

    @Override
    public <T> LifecycleTransformer<T> bindComposeDestroyEvent() {
        // Rx streams composed with this transformer end when the activity reaches DESTROY.
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    public P getPresenter() {
        return mPresenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void hideFetchView() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void showFetchView() {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean showRequestFail(int requestCode, int errCode, String errMsg) {
        return false;
    }

}
