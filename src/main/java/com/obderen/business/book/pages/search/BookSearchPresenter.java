/*
 * Serves the search screen and its results fragment. It keeps recent keywords as a JSON list in
 * preferences and reads, merges, saves and clears that list. It also fetches popular searches and
 * paged results from the network. Results go back through whichever BookSearchView is attached,
 * and each call first checks getView so a detached view gets nothing.
 */
package com.obderen.business.book.pages.search;

import android.text.TextUtils;

import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.base.utils.PreferencesUtils;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.fetch.retrofit.callback.FetchArrayCallback;
import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.report.MobReport;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obderen.business.book.pages.search.model.BookSearchHot;
import com.obderen.business.book.pages.search.model.BookSearchRecord;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookSearchPresenter extends BasePresenter<BookSearchView> {
    /**
     * Preferences key holding the recent keywords as a JSON array of BookSearchRecord.
     */
    public final String GLOBAL_SEARCH_RECORDS = "global_search_records";

    public void fetchSearchRecordData() {
        String records = PreferencesUtils.getString(GLOBAL_SEARCH_RECORDS);
        // With nothing stored the view is never called, so the record section keeps its layout
        // visibility.
        if (TextUtils.isEmpty(records)) return;
        Gson gson = new Gson();
        Type type = new TypeToken<ArrayList<BookSearchRecord>>() {
        }.getType();
        ArrayList<BookSearchRecord> cache = gson.fromJson(records, type);
        // Records are sorted by BookSearchRecord's own ordering before display, the same as after
        // adding one.
        Collections.sort(cache);
        if (getView() != null) getView().showSearchRecordData(cache);
    }

    public void addSearchRecordData(String key, List<BookSearchRecord> cache) {
        boolean isContains = false;
        ArrayList<BookSearchRecord> records = new ArrayList<>();
        if (cache != null) {
            // only the first five stored records are carried over
            List<BookSearchRecord> listRecord = cache.size() > 5 ? cache.subList(0, 5) : cache;
            for (BookSearchRecord record : listRecord) {
                // A keyword already in the list is not added again; only its search time is set to
                // now.
                if (TextUtils.equals(key, record.searchKey)) {
                    isContains = true;
                    record.searchMills = System.currentTimeMillis();
                }
                records.add(record);
            }
        }
        // A new keyword joins the carried-over records; for example, with five stored and a new
        // key the saved list holds six.
        if (!isContains) records.add(new BookSearchRecord(key, System.currentTimeMillis()));
        Collections.sort(records);
        if (getView() != null)
            getView().showSearchRecordData(records);
        // The merged list is shown before it is written back, replacing the whole stored value.
        PreferencesUtils.putString(GLOBAL_SEARCH_RECORDS, new Gson().toJson(records));
    }

    public void clearSearchRecordData() {
        // The view is emptied at once and the stored key is removed, so the next read finds
        // nothing.
        if (getView() != null) getView().showSearchRecordData(new ArrayList<>());
        PreferencesUtils.remove(GLOBAL_SEARCH_RECORDS);
    }

    public void fetchSearchHotData() {
        FetchRetrofitEngine.get("api/v1/global/hotwords")
                .compose(getComposeView())
                .subscribe(new FetchArrayCallback<BookSearchHot>() {
                    @Override
                    public void onSuccess(ArrayList<BookSearchHot> data) {
                        if (getView() != null) getView().showSearchHotData(data);
                    }
                });
    }

    public void fetchSearchKeyData(String keyword, int page, int limit) {
        // While the request runs a loading dialog is shown; page and limit are sent as strings.
        FetchRetrofitEngine.get("api/v1/global/search")
                .setLoadingView(getContext(), "搜索中...")
                .addParams("keyword", keyword)
                .addParams("limit", String.valueOf(limit))
                .addParams("page", String.valueOf(page))
                .compose(getComposeView())
                .subscribe(new FetchArrayCallback<BookEntity>() {
                    @Override
                    public void onSuccess(ArrayList<BookEntity> data) {
                        // The keyword is passed back along with the books so the view knows which
                        // search they belong to.
                        if (getView() != null) getView().showSearchData(data, keyword);
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        // Failures are passed to showRequestFail with request code 0, and its
                        // result becomes this callback's result.
                        return showRequestFail(0, errCode, errMsg);
                    }
                });
        // A click report with the keyword is sent for every request, including each load-more
        // page.
        MobReport.createClick("SEARCH", null)
                .addParams("keyword", keyword).report();
    }
}
