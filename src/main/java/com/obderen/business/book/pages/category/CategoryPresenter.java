/*
 * Sends the category-table and book-list GET requests through FetchRetrofitEngine and passes
 * results to the attached CategoryView. Each success callback checks getView for null, so a
 * response arriving after the view has gone is dropped. Each failure goes to showRequestFail with
 * request code 0, and its result is returned from onFailure.
 */
package com.obderen.business.book.pages.category;

import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.engine.widget.FetchDialog;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.fetch.retrofit.callback.FetchArrayCallback;
import com.obderen.business.book.pages.category.model.CategoryBookData;

import java.util.ArrayList;

public class CategoryPresenter extends BasePresenter<CategoryView> {

    public static final String MALE = "200";
    public static final String FEMALE = "100";

    public void getCategoryData() {
        FetchRetrofitEngine.get("api/v1/book/category/all")
                .compose(getComposeView())
                .subscribe(new FetchCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (getView() != null) {
                            getView().showCategoryData(data);
                        }
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        return showRequestFail(0, errCode, errMsg);
                    }
                });
    }

    /**
     * Only this request can show a loading dialog: BookCatalogFragment passes true for page-1
     * fetches and false for load-more, where the list footer shows progress. The filters use
     * addParamsNullable because they are null while a 全部 chip is selected; page and limit are sent
     * as strings.
     */
    public void getBookCatalogData(boolean showLoading, String channelId, String categoryId, String finishStatus, int page, int limit) {
        FetchRetrofitEngine.get("api/v1/book/bookstore")
                .setFetchView(showLoading ? FetchDialog.create(getContext(), "加载中...") : null)
                .addParams("channel", channelId)
                .addParamsNullable("category_id", categoryId)
                .addParamsNullable("finish_status", finishStatus)
                .addParams("limit", String.valueOf(limit))
                .addParams("page", String.valueOf(page))
                .compose(getComposeView())
                .subscribe(new FetchArrayCallback<CategoryBookData>() {
                    @Override
                    public void onSuccess(ArrayList<CategoryBookData> data) {
                        if (getView() != null) {
                            getView().showCategoryBooks(data);
                        }
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        return showRequestFail(0, errCode, errMsg);
                    }
                });
    }

}
