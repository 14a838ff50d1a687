/*
 * Hosts the book store page: when its data load starts it asks the presenter for the store
 * channels, and when they arrive it places a BookStoreMultiFragment for the first channel into the
 * container view. The nested fragment is kept so that later visibility changes of this page can be
 * passed down to it.
 */
package com.obderen.business.book.pages.store;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.mixins.common.BaseFragment;
import com.cytaren.mixins.route.ARoute;
import com.obderen.business.book.R;
import com.obderen.business.book.databinding.FragmentBookStoreBinding;
import com.obderen.business.book.pages.store.model.BookStoreChannelData;
import com.obderen.business.book.pages.store.model.BookStoreModuleItemEntity;
import com.obderen.business.book.pages.store.model.BookStoreView;

import java.util.ArrayList;

@CreatePresenter(BookStorePresenter.class)
public class BookStoreFragment extends BaseFragment<BookStorePresenter> implements BookStoreView {

    private FragmentBookStoreBinding mBinding;

    private BookStoreMultiFragment mBookStoreFragment;

    @Override
    protected View setDataBindingContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, and the binding is kept so initDataBindingContent can reach
        // the views afterwards.
        View view = inflater.inflate(R.layout.fragment_book_store, null);
        mBinding = DataBindingUtil.bind(view);

        return view;
    }

    @Override
    protected void initDataBindingContent() {
        // The button is hidden, but its click route to search is still set, so making it visible
        // is enough to enable it.
        mBinding.btnStoreBookSearch.setVisibility(View.GONE);
        mBinding.btnStoreBookSearch.setOnClickListener(view -> {
            ARoute.getInstance().gotoSearch(getActivity(), "BOOK_STORE");
        });
    }

    @Override
    public void onLoadFragmentData() {
        getPresenter().getBookStoreChannel();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The child is null until the channel list has arrived, so hide events before that are
        // ignored.
        if (mBookStoreFragment != null) {
            mBookStoreFragment.setResumedToUser(super.isResumedToUser());
        }
    }

    @Override
    public void showBookStoreChannel(ArrayList<BookStoreChannelData> dataList) {
        // A null or empty channel list leaves the container empty.
        if (dataList != null && dataList.size() > 0) {
            // only the first channel is shown
            mBookStoreFragment = BookStoreMultiFragment.newInstance(dataList.get(0));
            // commitAllowingStateLoss lets the replacement go through even if the presenter
            // answers after the state has been saved.
            getChildFragmentManager().
                    beginTransaction().
                    replace(R.id.fl_book_store_container, mBookStoreFragment).
                    commitAllowingStateLoss();
        }
    }

    /**
     * Left empty because module data is handled by BookStoreMultiFragment's own implementation of
     * this view.
     */
    @Override
    public void showBookStoreData(ArrayList<BookStoreModuleItemEntity> dataList) {
    }
}
