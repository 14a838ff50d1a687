/*
 * Requests the ranking channel list from api/v1/book/rank and hands a successful result to the
 * attached BookRankingView.
 */
package com.obderen.business.book.pages.ranking;

import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.fetch.retrofit.callback.FetchArrayCallback;
import com.obderen.business.book.pages.ranking.model.BookRankingChannel;

import java.util.ArrayList;

public class BookRankingPresenter extends BasePresenter<BookRankingView> {

    public void fetchRankChannel(){
        FetchRetrofitEngine.get("api/v1/book/rank")
                .compose(getComposeView())
                .subscribe(new FetchArrayCallback<BookRankingChannel>() {
                    @Override
                    public void onSuccess(ArrayList<BookRankingChannel> responses) {
                        // The view can be detached before the response arrives; in that case the
                        // result is dropped instead of updating a screen that is gone.
                        if(getView() != null){
                            getView().showRankingChannel(responses);
                        }
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        // The error code fills both the request-code and error-code arguments, and
                        // the returned flag is passed back to the callback.
                        return showRequestFail(errCode, errCode, errMsg);
                    }
                });
    }
}
