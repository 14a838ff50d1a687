/*
 * Base fragment for MVP screens. onCreateView prepares the options menu and presenter, asks the
 * subclass for its view, and then registers this fragment with a BaseFragmentDelegate before the
 * content and callback hooks run. Lifecycle calls are forwarded to the delegate, which tracks
 * visibility, triggers a one-time data load on the first resume, and calls back onResumedToUser to
 * report the page view. Status bar settings come from getters here that the delegate reads, and
 * postMessageEvent passes events to a hosting BaseActivity.
 */
package com.obderen.component.common.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.base.mvp.BaseView;
import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.base.mvp.factory.PresenterFactory;
import com.obderen.component.common.report.MobReport;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.Map;

public abstract class BaseFragment<P extends BasePresenter<? extends BaseView>> extends RxFragment
        implements BaseView, BaseFragmentDelegateView {
    protected View mDataBindingView;

    protected P mPresenter;

    protected String mPageCode;
    protected BaseFragmentDelegate mBaseDelegate;

    /**
     * The delegate is created in the constructor so it exists before any lifecycle call. An
     * overriding createFragmentDelegate therefore runs before the subclass's own field
     * initializers.
     */
    public BaseFragment() {
        mBaseDelegate = createFragmentDelegate();
    }

    protected BaseFragmentDelegate createFragmentDelegate() {
        return new BaseFragmentDelegate();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setDataBindingPrepare();
        mDataBindingView = setDataBindingContentView(inflater, container, savedInstanceState);
        // Registers this fragment with the delegate and marks it visible to the user, after the
        // view exists and before the hooks run.
        mBaseDelegate.onCreateView(this);
        initDataBindingContent();
        initDataBindingCallback();
        return mDataBindingView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The immersion bar is set up only once the view has been created.
        mBaseDelegate.initImmersionBar(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mBaseDelegate.onResume();
    }

    @Override
    public void onDestroyView() {
        mBaseDelegate.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The delegate drops its reference to this fragment after super.onDestroy, and only then
        // is the presenter detached.
        mBaseDelegate.onDestroy();
        detachViewFromPresenter();
    }

    protected abstract View setDataBindingContentView(LayoutInflater inflater, ViewGroup container,
                                                      Bundle savedInstanceState);

    public void setResumedToUser(boolean isResumedToUser) {
        mBaseDelegate.setResumedToUser(isResumedToUser);
    }

    public boolean isResumedToUser() {
        return mBaseDelegate.isResumedToUser();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mBaseDelegate.onHiddenChanged(hidden);

        // Logs at error level on every change of hidden state.
        Log.e("onResume", getClass().getSimpleName() + "#onHiddenChanged==isResumedToUser==" + mBaseDelegate.isResumedToUser());
    }

    @Override
    public void onResumedToUser() {
        Log.e("onResume", getClass().getSimpleName());
        MobReport.onResume(getPageCode(), getPageContent());
    }

    protected String getPageCode() {
        return mPageCode;
    }

    protected void setDataBindingPrepare() {
        // Runs on every onCreateView, so the fragment takes part in the options menu, including
        // handling of the home item.
        setHasOptionsMenu(true);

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

    protected void detachViewFromPresenter() {
        if (mPresenter != null) {
            mPresenter.detachViewFromPresenter();
            mPresenter = null;
        }
    }

    /**
     * Empty here, but marked CallSuper, so overrides must call super. The delegate calls it only
     * once per delegate.
     */
    @CallSuper
    @Override
    public void onLoadFragmentData() {

    }

    @Override
    public int getStatusBarColor() {
        // The delegate applies a status bar color only when this value is above zero, so the
        // default of 0 applies no color.
        return 0;
    }

    @Override
    public boolean isImmersionEnable() {
        return true;
    }

    @Override
    public boolean isFitsSystemWindows() {
        return false;
    }

    @Override
    public boolean isKeyboardEnable() {
        return true;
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

    /**
     * Returns the host activity's result. It returns false when the fragment is not attached to a
     * BaseActivity, including when getActivity returns null.
     */
    public boolean postMessageEvent(int event, Object data) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).onReceiveMessageEvent(event, data);
        }
        return false;
    }

    @Override
    public Context getContext() {
        return super.getContext();
    }

    @Override
    public <T> LifecycleTransformer<T> bindComposeDestroyEvent() {
        //在DESTROY生命周期时停止RxJava
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    protected Map<String, Object> getPageContent() {
        return null;
    }
}
