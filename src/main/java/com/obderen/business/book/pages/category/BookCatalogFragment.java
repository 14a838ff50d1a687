/*
 * Shows one channel's paged book list under two rows of filter chips: a category row built from
 * items added before first load, and a finish-status row with fixed values. onLoadFragmentData
 * builds the adapter once, puts both chip rows in a list header and requests page 1 with each
 * row's null-id first chip. A chip click restarts at page 1 with the new filter, and reaching the
 * list end asks CategoryPresenter for the next page. mPage, mCategoryId and mFinishStatus are
 * shared by all requests, so the result and failure callbacks can tell a first page from a later
 * one.
 */
package com.obderen.business.book.pages.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.mixins.common.BaseFragment;
import com.cytaren.mixins.widget.CustomLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obderen.business.book.R;
import com.obderen.business.book.databinding.FragmentBookCatalogBinding;
import com.obderen.business.book.pages.category.model.CategoryBookData;
import com.obderen.business.book.pages.category.model.CategorySortData;
import com.obderen.business.book.widget.book.BookThumbnail;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(CategoryPresenter.class)
public class BookCatalogFragment extends BaseFragment<CategoryPresenter> implements CategoryView, OnLoadMoreListener {

    private FragmentBookCatalogBinding mBinding;
    /**
     * Must be filled through addCategoryItem before onLoadFragmentData first runs, since the chip
     * row is built from it then; at that point a null-id entry is inserted at index 0.
     */
    private final ArrayList<CategorySortData> mCategoryList = new ArrayList<>();
    private BookCatalogAdapter mBookCatalogAdapter;
    /**
     * 1-based page of the latest request; every filtered fetch resets it to 1 and onLoadMore
     * pre-increments it.
     */
    private int mPage = 1;
    /**
     * Page size; a result of exactly this many items keeps load-more on, so a shorter page ends
     * paging.
     */
    private int mLimit = 10;
    /**
     * Set in create and read back from the arguments in setDataBindingContent, so the value also
     * comes back when the fragment is rebuilt from its Bundle.
     */
    private String mChannelId;
    /**
     * Current filters, null while the 全部 chip of that row is selected; they are resent unchanged
     * with every later page.
     */
    private String mCategoryId;
    private String mFinishStatus;

    /**
     * Writes the channel both to the arguments and straight to mChannelId, so the field is set
     * before any view exists.
     */
    public static BookCatalogFragment create(String channel) {
        BookCatalogFragment fragment = new BookCatalogFragment();
        Bundle args = new Bundle();
        args.putString("channel", channel);
        fragment.setArguments(args);
        fragment.mChannelId = channel;
        return fragment;
    }

    public void addCategoryItem(CategorySortData item) {
        mCategoryList.add(item);
    }

    @Override
    protected String getPageCode() {
        return "BOOK_CATEGORY";
    }

    /**
     * The page parameters carry only the channel id, not the current filters.
     */
    @Override
    protected Map<String, Object> getPageContent() {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", mChannelId);
        return params;
    }

    @Override
    protected View setDataBindingContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            mChannelId = getArguments().getString("channel");
        }
        View view = inflater.inflate(R.layout.fragment_book_catalog, null);
        mBinding = DataBindingUtil.bind(view);
        return view;
    }

    @Override
    public void onLoadFragmentData() {
        // The null check runs the setup once per fragment instance, so later calls neither rebuild
        // the header nor refetch.
        if (mBookCatalogAdapter == null) {
            View header = View.inflate(getContext(), R.layout.item_book_category_header, null);
            mBookCatalogAdapter = new BookCatalogAdapter(null);
            mBookCatalogAdapter.addHeaderView(header, 0);
            mBookCatalogAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
            mBookCatalogAdapter.getLoadMoreModule().setOnLoadMoreListener(this);

            // Each helper returns its null-id default chip, so the first request goes out with
            // both filters null.
            CategorySortData categoryItem = addCategorySortView(header.findViewById(R.id.rv_book_category_sort), mCategoryList);
            CategorySortData finishItem = addFinishSortView(header.findViewById(R.id.rv_book_finish_sort));

            mBinding.rvBookCategoryCatalog.setLayoutManager(new LinearLayoutManager(getActivity()));
            mBinding.rvBookCategoryCatalog.setAdapter(mBookCatalogAdapter);

            fetchBookCatalogData(categoryItem.getId(), finishItem.getId());
        }
    }

    @Override
    public void onLoadMore() {
        // mPage is bumped before the request; showRequestFail steps it back if this page fails.
        getPresenter().getBookCatalogData(false, mChannelId, mCategoryId, mFinishStatus, ++mPage, mLimit);
    }

    /**
     * Inserts the null-id entry in front of the shared list, so each call adds another one. A
     * click on any chip other than the selected one refetches with that category and the current
     * finish status; the listener returns whether it fetched.
     */
    private CategorySortData addCategorySortView(RecyclerView rvCategorySort, ArrayList<CategorySortData> categoryList) {
        CategorySortData item = new CategorySortData(null, "全部");
        categoryList.add(0, item);

        BookCatalogSortAdapter adapter = new BookCatalogSortAdapter(categoryList);
        adapter.setOnItemClickListener((sortAdapter, position, data) -> {
            boolean enable = sortAdapter.getSelectPosition() != position;
            if (enable) {
                fetchBookCatalogData(data.getId(), mFinishStatus);
            }
            return enable;
        });

        rvCategorySort.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvCategorySort.setAdapter(adapter);
        return item;
    }

    /**
     * Same pattern over a fixed list: the null id, then "0" and "1" as finish-status values; a
     * click keeps the current category.
     */
    private CategorySortData addFinishSortView(RecyclerView rvFinishSort) {
        ArrayList<CategorySortData> finishList = new ArrayList<>();
        CategorySortData item = new CategorySortData(null, "全部");
        finishList.add(item);
        finishList.add(new CategorySortData("0", "连载"));
        finishList.add(new CategorySortData("1", "完结"));

        BookCatalogSortAdapter adapter = new BookCatalogSortAdapter(finishList);
        adapter.setOnItemClickListener((sortAdapter, position, data) -> {
            boolean enable = sortAdapter.getSelectPosition() != position;
            if (enable) {
                fetchBookCatalogData(mCategoryId, data.getId());
            }
            return enable;
        });

        rvFinishSort.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        rvFinishSort.setAdapter(adapter);
        return item;
    }

    /**
     * The assignment mPage = 1 is what makes the results replace the list instead of appending,
     * and true shows the loading dialog.
     */
    protected void fetchBookCatalogData(String categoryId, String finishStatus) {
        mCategoryId = categoryId;
        mFinishStatus = finishStatus;
        getPresenter().getBookCatalogData(true, mChannelId, mCategoryId, mFinishStatus, mPage = 1, mLimit);
    }

    @Override
    public void showCategoryData(String data) {

    }

    /**
     * Page 1: empties the list, shows the empty view and returns false. Later page: mPage steps
     * back, so the next load-more asks for the same page again, and the footer shows its failure
     * state; returns true.
     */
    @Override
    public boolean showRequestFail(int requestCode, int errCode, String errMsg) {
        if (mPage == 1) {
            mBookCatalogAdapter.getData().clear();
            mBookCatalogAdapter.notifyDataSetChanged();
            mBinding.vBookCatalogEmpty.setVisibility(View.VISIBLE);
            return false;
        } else {
            // the failed page has to be requested again on the next load
            mPage--;
            mBookCatalogAdapter.getLoadMoreModule().loadMoreFail();
            return true;
        }
    }

    @Override
    public void showCategoryBooks(ArrayList<CategoryBookData> categoryBooks) {
        if (mPage == 1) {
            mBookCatalogAdapter.setNewInstance(categoryBooks);
            mBinding.vBookCatalogEmpty.setVisibility(categoryBooks.size() == 0 ? View.VISIBLE : View.GONE);
        } else {
            mBookCatalogAdapter.addData(categoryBooks);
            mBookCatalogAdapter.getLoadMoreModule().loadMoreComplete();
        }
        mBookCatalogAdapter.getLoadMoreModule().setEnableLoadMore(categoryBooks.size() == mLimit);
    }

    /**
     * Binds each book into the row's BookThumbnail, tagged with the same page code as getPageCode.
     */
    static class BookCatalogAdapter extends BaseQuickAdapter<CategoryBookData, BaseViewHolder> implements LoadMoreModule {

        BookCatalogAdapter(List<CategoryBookData> data) {
            super(R.layout.item_book_catalog, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CategoryBookData item) {
            ((BookThumbnail) helper.getView(R.id.v_book_thumbnail)).setEventId("BOOK_CATEGORY").setBookEntity(item);
        }
    }
}
