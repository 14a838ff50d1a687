/*
 * Page showing one ranking channel's books as a vertical list. The channel comes from the
 * arguments written by newInstance and is read in setDataBindingPrepare. initDataBindingContent
 * then hands the channel's book list to the list adapter. getPageContent and getPageCode describe
 * the page using that same channel, so all three depend on the channel having been read first.
 */
package com.obderen.business.book.pages.ranking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cytaren.mixins.common.BaseFragment;
import com.cytaren.mixins.entity.BookEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obderen.business.book.R;
import com.obderen.business.book.databinding.FragmentRankingBinding;
import com.obderen.business.book.pages.ranking.model.BookRankingChannel;
import com.obderen.business.book.widget.book.BookThumbnail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BookRankingFragment extends BaseFragment {
    private FragmentRankingBinding mBinding;
    private BookRankingChannel mRankingChannel;

    /**
     * Create instances only through this method. The channel travels in the arguments, so a
     * fragment that the system re-creates has it too.
     */
    public static BookRankingFragment newInstance(BookRankingChannel rankingChannel){
        BookRankingFragment fragment = new BookRankingFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("ranking_channel", rankingChannel);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected void setDataBindingPrepare() {
        super.setDataBindingPrepare();
        // requireArguments throws when the fragment has no arguments. The channel must be set here
        // before initDataBindingContent and getPageContent read it.
        mRankingChannel = (BookRankingChannel) requireArguments().getSerializable("ranking_channel");
    }

    @Override
    protected View setDataBindingContent(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout root's own layout parameters are not resolved against a
        // container during inflation.
        View fragmentView = inflater.inflate(R.layout.fragment_ranking, null);
        mBinding = DataBindingUtil.bind(fragmentView);
        return fragmentView;
    }

    @Override
    protected void initDataBindingContent() {
        // The rows follow the order of the channel's book list, one row per book.
        BookRankingAdapter rankingAdapter = new BookRankingAdapter(mRankingChannel.getChannelBooks());
        mBinding.rvRankingList.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.rvRankingList.setAdapter(rankingAdapter);
    }


    @Override
    protected Map<String, Object> getPageContent() {
        // Reports the channel code and its name under the keys channel and module_name, alongside
        // the fixed page code BOOK_RANK.
        Map<String, Object> pageContent = new HashMap<>();
        pageContent.put("channel", mRankingChannel.getChannel());
        pageContent.put("module_name", mRankingChannel.getChannelName());
        return pageContent;
    }

    @Override
    protected String getPageCode() {
        return "BOOK_RANK";
    }

    private static class BookRankingAdapter extends BaseQuickAdapter<BookEntity, BaseViewHolder> implements LoadMoreModule {
        private BookRankingAdapter(List<BookEntity> data){
            super(R.layout.item_book_ranking, data);
        }
        @Override
        protected void convert(@NonNull BaseViewHolder helper, BookEntity item) {
            BookThumbnail bookThumbnail = helper.getView(R.id.v_book_thumbnail);
            // Every row tags its thumbnail with the same event id that getPageCode returns.
            bookThumbnail.setEventId("BOOK_RANK").setBookEntity(item);

            ImageView ivBookRankingNo = helper.getView(R.id.iv_book_ranking_no);
        }
    }
}
