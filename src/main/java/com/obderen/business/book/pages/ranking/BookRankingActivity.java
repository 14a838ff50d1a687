/*
 * Screen that loads the book ranking channels through BookRankingPresenter and shows each channel
 * that has books as one ViewPager page with a matching tab. initDataBindingContent starts the
 * first fetch and sets the error view's retry to repeat it. Each fetch shows the loading view
 * first. The presenter answers through showRankingChannel, which either shows the empty view or
 * builds both the pager and the tab navigator from the same filtered list. A failed request
 * switches the content layout to its error view.
 */
package com.obderen.business.book.pages.ranking;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.widget.tab.CommonNavigator;
import com.cytaren.widget.tab.TabNavigatorAdapter;
import com.cytaren.widget.utils.ViewPagerHelper;
import com.obderen.business.book.R;
import com.obderen.business.book.databinding.ActivityBookRankingBinding;
import com.obderen.business.book.pages.ranking.model.BookRankingChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(BookRankingPresenter.class)
public class BookRankingActivity extends BaseActivity<BookRankingPresenter> implements BookRankingView {
    private ActivityBookRankingBinding mBinding;

    @Override
    protected void setDataBindingPrepare() {
        super.setDataBindingPrepare();

    }

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_book_ranking);

    }

    @Override
    protected void initDataBindingContent() {
        // Retry from the error view runs the same method as the first load, so it also switches
        // back to the loading view before requesting again.
        mBinding.uiContentLayout.setOnErrorRetryListener(v -> fetchRankChannel());
        fetchRankChannel();
    }

    /**
     * 获取排行专区
     */
    private void fetchRankChannel(){
        showFetchView();
        getPresenter().fetchRankChannel();
    }

    @Override
    public void showFetchView() {
        mBinding.uiContentLayout.showLoadingView();
    }

    @Override
    public void hideFetchView() {
        mBinding.uiContentLayout.hideDecorView();
    }

    @Override
    public void showRankingChannel(List<BookRankingChannel> data) {
        // data must not be null, because size() is called on it without a check; an empty list
        // shows the empty view instead of tabs.
        if(data.size() == 0){
            mBinding.uiContentLayout.showEmptyView();
        }else {
            hideFetchView();

            // Both lists are filled together from the same filter, so tab i and pager page i
            // always refer to the same channel. For example, channels A (3 books), B (no books)
            // and C (1 book) give tabs A, C and two pages.
            List<String> channelTabs = new ArrayList<>();
            List<BookRankingChannel> bookRankingChannels = new ArrayList<>();
            for (BookRankingChannel rankingChannel : data) {
                if (rankingChannel.getChannelBooks() != null && rankingChannel.getChannelBooks().size() > 0) {
                    channelTabs.add(rankingChannel.getChannelName());
                    bookRankingChannels.add(rankingChannel);
                }
            }

            mBinding.vpBookRanking.setAdapter(new BookRankingPagerAdapter(getSupportFragmentManager(), bookRankingChannels));
            // The limit equals the page count, so every ranking page stays alive once created
            // instead of being destroyed when the user moves several tabs away.
            mBinding.vpBookRanking.setOffscreenPageLimit(bookRankingChannels.size());

            // Tapping tab i calls setCurrentItem(i), which moves the pager to page i.
            TabNavigatorAdapter tabAdapter = new TabNavigatorAdapter(channelTabs, this::setCurrentItem);
            tabAdapter.setIndicatorWidth(getResources().getDimension(R.dimen.dp_20));
            tabAdapter.setIndicatorHeight(getResources().getDimension(R.dimen.dp_4));

            CommonNavigator commonNavigator = new CommonNavigator(this);
            commonNavigator.setAdjustMode(true);
            commonNavigator.setAdapter(tabAdapter);

            mBinding.tabIndicatorRanking.setNavigator(commonNavigator);
            ViewPagerHelper.bind(mBinding.tabIndicatorRanking, mBinding.vpBookRanking);
        }
    }

    private void setCurrentItem(int position) {
        mBinding.vpBookRanking.setCurrentItem(position);
    }

    @Override
    public boolean showRequestFail(int requestCode, int errCode, String errMsg) {
        mBinding.uiContentLayout.showErrorView();
        return true;
    }

    /**
     * Pager adapter that creates one BookRankingFragment per channel and keeps it by position in
     * mFragmentMap.
     */
    static class BookRankingPagerAdapter extends FragmentStatePagerAdapter {

        private Map<String, BookRankingFragment> mFragmentMap = new HashMap<>();

        private List<BookRankingChannel> mChannelList;

        public BookRankingPagerAdapter(@NonNull FragmentManager fm, List<BookRankingChannel> channelList) {
            // With this behavior only the visible page's fragment is moved to the resumed state;
            // the other pages are held at started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            mChannelList = channelList;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            String key = String.valueOf(position);
            // The position string, such as "0", is the cache key. A fragment is built from the
            // channel only the first time its position is asked for. After that, this adapter
            // returns the same instance for that position.
            BookRankingFragment rankingFragment = mFragmentMap.containsKey(key) ? mFragmentMap.get(key) : null;
            if(rankingFragment == null){
                rankingFragment = BookRankingFragment.newInstance(mChannelList.get(position));
                mFragmentMap.put(key, rankingFragment);
            }
            return rankingFragment;
        }

        @Override
        public int getCount() {
            return mChannelList == null ? 0 : mChannelList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mChannelList.get(position).module_name;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager treat every page as removed whenever the adapter
            // reports a change, so pages are instantiated again through getItem.
            return POSITION_NONE;
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            // Returning null means the adapter writes no page state into the activity's saved
            // state, so the page fragments' states are not restored from it.
            return null;
        }
    }
}
