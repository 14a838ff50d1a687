/*
 * Runs the book search screen: an input box, a list of recent search keywords and a list of
 * popular searches. Starting a search, from the keyboard, the button or a recent-keyword tag, goes
 * through fetchSearchData. That method hides the keyboard, asks the presenter to store the keyword
 * and then shows results in a BookSearchFragment. The fragment is created on the first search and
 * reused for later ones. The activity only shows the stored keywords and popular searches; the
 * fragment fetches and lists the results itself. Pressing back first removes the results fragment
 * and only then leaves the screen.
 */
package com.obderen.business.book.pages.search;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.base.utils.KeyboardUtils;
import com.cytaren.base.utils.ToastUtils;
import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.report.exposure.MobExposureScheduled;
import com.cytaren.mixins.route.ARoute;
import com.obderen.business.book.R;
import com.obderen.business.book.databinding.ActivityBookSearchBinding;
import com.obderen.business.book.pages.search.model.BookSearchHot;
import com.obderen.business.book.pages.search.model.BookSearchRecord;
import com.obderen.business.book.widget.book.BookThumbnailExposure;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(BookSearchPresenter.class)
public class BookSearchActivity extends BaseActivity<BookSearchPresenter> implements BookSearchView, TextWatcher, TextView.OnEditorActionListener {
    private ActivityBookSearchBinding mBinding;
    /**
     * Keywords last passed to showSearchRecordData, handed back to the presenter on each new
     * search so it can merge the new keyword into them.
     */
    private List<BookSearchRecord> mSearchKeys;
    /**
     * Null while no results page is shown; both fetchSearchData and onBackPressed use that null
     * check to decide what to do.
     */
    private BookSearchFragment mBookSearchFragment;

    @Override
    protected void setDataBindingContent() {
        mBinding= DataBindingUtil.setContentView(this, R.layout.activity_book_search);
        // Focus is requested at once so the input box is active when the screen opens.
        mBinding.etSearchInput.setFocusable(true);
        mBinding.etSearchInput.setFocusableInTouchMode(true);
        mBinding.etSearchInput.requestFocus();
        mBinding.etSearchInput.addTextChangedListener(this);
        mBinding.etSearchInput.setOnEditorActionListener(this);
        // A results page that the system re-created is back in its container.
        mBookSearchFragment = (BookSearchFragment) getSupportFragmentManager().findFragmentById(R.id.fl_book_search_container);
        // The clear icon empties the input, which makes afterTextChanged hide the icon again.
        mBinding.ivSearchStates.setOnClickListener(v->mBinding.etSearchInput.setText(""));

        // One button does two jobs: with blank or whitespace-only input it acts like back,
        // otherwise it searches the trimmed text.
        mBinding.tvSearchCancel.setOnClickListener(v -> {
            String text = mBinding.etSearchInput.getText().toString().trim();
            if (TextUtils.isEmpty(text)) onBackPressed();
            else fetchSearchData(text);
        });

    }

    @Override
    protected void initDataBindingContent() {
        // Clearing triggers showSearchRecordData with an empty list, which hides the record
        // section.
        mBinding.btnSearchRecordClear.setOnClickListener(v -> getPresenter().clearSearchRecordData());
        // Stored keywords are read first, then popular searches are requested; the popular list
        // arrives later through showSearchHotData.
        getPresenter().fetchSearchRecordData();
        getPresenter().fetchSearchHotData();


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The button text and the clear icon follow whether the box is empty, matching the two
        // roles of the cancel/search button.
        boolean isEmpty = TextUtils.isEmpty(s);
        mBinding.tvSearchCancel.setText(isEmpty ? "取消" : "搜索");
        mBinding.ivSearchStates.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the keyboard's search action is handled; whitespace-only input counts as empty
        // after trim and shows a toast.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String search = mBinding.etSearchInput.getText().toString().trim();
            if (TextUtils.isEmpty(search)) {
                ToastUtils.showToast(this, R.string.search_no_word);
            } else {
                fetchSearchData(search);
            }
        }
        // Returning false leaves the event unconsumed, so the default editor handling still runs.
        return false;
    }

    /**
     * Left empty because the results are shown by BookSearchFragment, which has its own presenter.
     */
    @Override
    public void showSearchData(ArrayList<BookEntity> searchBooks, String keyWord) {

    }

    @Override
    public void showSearchRecordData(List<BookSearchRecord> searchKeys) {
        this.mSearchKeys = searchKeys;
        // Both the header row and the tag list are hidden for a null or empty list, for example
        // after clearing.
        boolean hasData = searchKeys != null && searchKeys.size() > 0;
        mBinding.llSearchRecord.setVisibility(hasData ? View.VISIBLE : View.GONE);
        mBinding.tagSearchRecord.setVisibility(hasData ? View.VISIBLE : View.GONE);
        // A new adapter is built on every update; tapping a tag searches that keyword again and so
        // refreshes its stored time.
        SearchRecordAdapter adapter = new SearchRecordAdapter(searchKeys, record -> fetchSearchData(record.searchKey));
        mBinding.tagSearchRecord.setAdapter(adapter);
    }

    @Override
    public void showSearchHotData(ArrayList<BookSearchHot> data) {
        // For an empty or null reply the popular-search views keep their layout visibility, so no
        // empty section appears.
        if (data != null && data.size() > 0) {
            mBinding.tvSearchHot.setVisibility(View.VISIBLE);
            mBinding.tagSearchHot.setVisibility(View.VISIBLE);
            mBinding.tagSearchHot.setAdapter(new SearchHotAdapter(data));
        }
    }

    @Override
    public void onBackPressed() {
        // While results are shown, back only removes them and returns to the record and popular
        // lists; a second press leaves the screen.
        if (mBookSearchFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(mBookSearchFragment).commitAllowingStateLoss();
            // Clearing the reference makes the next search create a fresh fragment instead of
            // calling the removed one.
            mBookSearchFragment = null;
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Every search, even a repeat, updates the stored keywords before any results are requested.
     */
    private void fetchSearchData(String keyword) {
        KeyboardUtils.hideSoftInput(this);
        getPresenter().addSearchRecordData(keyword, mSearchKeys);
        // The first search adds the fragment, which reads the keyword from its arguments; later
        // searches reuse it and restart its paging at page one.
        if (mBookSearchFragment == null) {
            mBookSearchFragment = BookSearchFragment.create(keyword);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_book_search_container, mBookSearchFragment).commitAllowingStateLoss();
        } else {
            mBookSearchFragment.fetchBookCategoryData(keyword);
        }
    }

    private static class SearchRecordAdapter extends TagAdapter<BookSearchRecord> {
        private OnClickTagCallback callback;

        SearchRecordAdapter(List<BookSearchRecord> data, OnClickTagCallback callback) {
            // At most five recent keywords are shown as tags; for example, with eight stored
            // records only the first five appear.
            super(data.size() > 5 ? data.subList(0, 5) : data);
            this.callback = callback;
        }

        @Override
        public View getView(FlowLayout parent, int position, BookSearchRecord record) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_book_search_tag, parent, false);
            TextView tvTag = view.findViewById(R.id.tv_book_search_tag);
            tvTag.setText(record.getSearchKey());
            view.setOnClickListener(v -> {
                if (callback != null) callback.onClickTag(record);
            });
            return view;
        }
    }

    private static class SearchHotAdapter extends TagAdapter<BookSearchHot> {
        /**
         * One exposure tracker per adapter, tagged with the page code, collects exposure events
         * from every popular-search tile it creates.
         */
        private MobExposureScheduled mExposureScheduled = new MobExposureScheduled("SEARCH", "");

        SearchHotAdapter(List<BookSearchHot> data) {
            super(data);
            // Exposure tracking restarts each time a new popular list is bound.
            mExposureScheduled.resetExposureVisit("");
        }

        @Override
        public View getView(FlowLayout parent, int position, BookSearchHot hot) {
            Context context = parent.getContext();
            View view = LayoutInflater.from(context).inflate(R.layout.item_book_search_hot, parent, false);
            BookThumbnailExposure thumbnailExposure = view.findViewById(R.id.v_book_thumbnail);
            thumbnailExposure.setModuleName("SEARCH_HOT");
            thumbnailExposure.setOnExposureCallback(exposureData -> {
                if (mExposureScheduled != null) {
                    // Link types 2 and 3 report the entry's activity id; any other type reports
                    // its book id.
                    if (hot.getLinkType() == 2 || hot.getLinkType() == 3) {
                        exposureData.activityId = hot.activity_id;
                    } else {
                        exposureData.bookId = hot.book_id;
                    }
                    mExposureScheduled.onReceiveExposureEvent(exposureData);
                }
            });
            thumbnailExposure.setBookName(hot.getLinkName());
            // Tapping a tile follows the entry's own route link, with the page and module names
            // passed for reporting.
            thumbnailExposure.setOnClickListener(v -> ARoute.getInstance().gotoRouteLink(context, hot, "SEARCH", "SEARCH_HOT"));
            return view;
        }
    }

    @Override
    protected String getPageCode() {
        // Same page code as the one used by the exposure tracker and the result thumbnails.
        return "SEARCH";
    }

    /**
     * Lets the static record adapter call back into the activity without holding a reference to
     * it.
     */
    public interface OnClickTagCallback {
        void onClickTag(BookSearchRecord record);
    }

}
