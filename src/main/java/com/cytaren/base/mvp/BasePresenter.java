package com.cytaren.base.mvp;

import android.content.Context;

import com.cytaren.fetch.engine.FetchEngine;
import com.cytaren.fetch.retrofit.FetchRetrofitView;

/**
 * Presenter base: holds its view from attachViewToPresenter until detachViewFromPresenter, after
 * which getView() returns null.
 */
public class BasePresenter<V extends BaseView> {

    private V mView;

    public void attachViewToPresenter(V view) {
        this.mView = view;
    }

    public void detachViewFromPresenter() {
        this.mView = null;
    }

    public V getView() {
        return mView;
    }

    /**
     * The view's context, or the application context once the view is gone.
     */
    public Context getContext() {
        V view = mView;
        if (view != null && view.getContext() != null) {
            return view.getContext();
        }
        return FetchEngine.getInstance().getContext();
    }

    /**
     * The view that requests bind their lifecycle to (null when detached: the request is then
     * not bound).
     */
    public FetchRetrofitView getComposeView() {
        return mView;
    }

    public boolean showRequestFail(int requestCode, int errCode, String errMsg) {
        V view = mView;
        return view != null && view.showRequestFail(requestCode, errCode, errMsg);
    }

    /**
     * Entry point a page calls once its view is ready.
     */
    public void start() {
    }
}
