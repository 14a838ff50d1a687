/*
 * Base fragment that wires a FragmentDelegate and a presenter built from an annotation into the
 * fragment lifecycle. The delegate is built in the constructor, so every lifecycle callback can
 * forward to it. onCreateView creates the presenter first, then asks the subclass for its view,
 * lets the delegate see that view, and runs the two init hooks. When the delegate calls
 * onResumedToUser, the page code and content are reported, and onDestroy releases the presenter.
 * Most view and immersion callbacks have no-op or fixed defaults for subclasses to override.
 */
package com.cytaren.mixins.common;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.cytaren.base.delegate.ActivityDelegateView;
import com.cytaren.base.delegate.FragmentDelegate;
import com.cytaren.base.delegate.FragmentDelegateView;
import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.base.mvp.BaseView;
import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.base.mvp.factory.PresenterFactory;
import com.cytaren.mixins.report.MobReport;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.Map;

public abstract class BaseFragment<P extends BasePresenter<? extends BaseView>> extends RxFragment implements BaseView, FragmentDelegateView {

    protected P mPresenter;

    protected FragmentDelegate mFragmentDelegate;

    protected View mDataBindingView;

    protected String mPageCode;

    public BaseFragment() {
        super();
        mFragmentDelegate = createFragmentDelegate();
    }

    /**
     * Called from the constructor, so an override runs before the subclass's own field
     * initializers and must not depend on them.
     */
    protected FragmentDelegate createFragmentDelegate() {
        return new FragmentDelegate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs first so that mPresenter already exists when setDataBindingContent and the init
        // hooks use it.
        setDataBindingPrepare();
        mDataBindingView = setDataBindingContent(inflater, container, savedInstanceState);
        // The delegate is notified only after the view is stored in mDataBindingView and before
        // the init hooks run.
        mFragmentDelegate.onCreateView(this);
        initDataBindingContent();
        initDataBindingCallback();
        return mDataBindingView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFragmentDelegate.initImmersionBar(this);
    }

    @Override
    public void setResumedToUser(boolean isResumedToUser) {
        mFragmentDelegate.setResumedToUser(isResumedToUser);
    }

    public boolean isResumedToUser() {
        return mFragmentDelegate.isResumedToUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mFragmentDelegate.onHiddenChanged(hidden);
        Log.e("onResume", getClass().getSimpleName() + "#onHiddenChanged==isResumedToUser==" + mFragmentDelegate.isResumedToUser());
    }

    @Override
    public void onResume() {
        super.onResume();
        mFragmentDelegate.onResume();
    }

    @Override
    public void onDestroyView() {
        // Delegate cleanup runs before the superclass tears down the view.
        mFragmentDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mFragmentDelegate.onDestroy();
        // Runs after super.onDestroy and the delegate's cleanup, so the presenter outlives both.
        detachViewFromPresenter();
    }

    @Override
    public void onResumedToUser() {
        Log.e("onResume", getClass().getSimpleName());
        // getPageCode returns mPageCode, which is null unless a subclass sets it, and
        // getPageContent defaults to null.
        MobReport.onResume(getPageCode(), getPageContent());
    }

    protected String getPageCode() {
        return mPageCode;
    }

    protected Map<String, Object> getPageContent() {
        return null;
    }

    protected void setDataBindingPrepare() {
        setHasOptionsMenu(true);
        // Reuses an existing presenter, so a fragment whose view is recreated keeps the same
        // presenter until onDestroy clears it.
        if (mPresenter == null) {
            // The subclass's own CreatePresenter annotation selects the presenter, and
            // getAnnotation yields null when the class has none.
            mPresenter = PresenterFactory.create(getClass().getAnnotation(CreatePresenter.class), this);
        }
    }

    protected abstract View setDataBindingContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initDataBindingContent() {
    }

    protected void initDataBindingCallback() {
    }

    public P getPresenter() {
        return mPresenter;
    }

    protected void detachViewFromPresenter() {
        if (mPresenter != null) {
            mPresenter.detachViewFromPresenter();
            // Nulling the field makes a repeated call do nothing, and it lets
            // setDataBindingPrepare build a new presenter later.
            mPresenter = null;
        }
    }

    /**
     * Returns false when the fragment is detached (getActivity is null) or the host doesn't
     * implement ActivityDelegateView; otherwise it returns the host's own result.
     */
    public boolean postMessageEvent(int messageCode, Object messageObject) {
        FragmentActivity activity = getActivity();
        if (activity instanceof ActivityDelegateView) {
            return ((ActivityDelegateView) activity).onReceiveEventMessage(messageCode, messageObject);
        }
        return false;
    }

    @Override
    public <T> LifecycleTransformer<T> bindComposeDestroyEvent() {
        // Streams composed with this transformer stop at the fragment's DESTROY event.
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    @Override
    public void hideFetchView() {
    }

    @Override
    public void showFetchView() {
    }

    @Override
    public void onLoadFragmentData() {
    }

    /**
     * Immersion defaults are no system-window fitting, immersion and keyboard handling on, and
     * status bar color 0.
     */
    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }

    @Override
    public boolean isImmersionEnable() {
        return true;
    }

    @Override
    public boolean isKeyboardEnable() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public Context getContext() {
        // This is Fragment.getContext, which is null while the fragment isn't attached.
        return super.getContext();
    }

    @Override
    public boolean showRequestFail(int requestCode, int errCode, String errMsg) {
        return false;
    }
}
