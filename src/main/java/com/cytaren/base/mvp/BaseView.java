package com.cytaren.base.mvp;

import com.cytaren.fetch.retrofit.FetchRetrofitView;
import com.cytaren.fetch.view.FetchViewImpl;

/**
 * View side of the MVP pair: a lifecycle the requests bind to (FetchRetrofitView), a fetch
 * loading view (FetchViewImpl) and the request-failure hook.
 */
public interface BaseView extends FetchRetrofitView, FetchViewImpl {

    /**
     * @return true when the view handled the failure itself.
     */
    boolean showRequestFail(int requestCode, int errCode, String errMsg);
}
