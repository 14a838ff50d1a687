/*
 * Compound view with two lists: a horizontal row of ranking channels and, below it, the books of
 * the selected channel. A click on the more view calls ARoute's navToBookRanking with BOOK_STORE.
 * setRankingData fills the channel row and shows the first channel's books. Tapping a different
 * channel then swaps the book list through setRankingBook. setRankModule passes a module id, a
 * module name and an exposure scheduler to the book adapter. The adapter attaches them to each
 * book thumbnail as that row is bound.
 */
package com.obderen.business.book.pages.ranking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.report.exposure.MobExposureScheduled;
import com.cytaren.mixins.route.ARoute;
import com.cytaren.widget.adapter.BaseRecycleAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obderen.business.book.R;
import com.obderen.business.book.pages.ranking.model.BookRankingData;
import com.obderen.business.book.widget.book.BookThumbnailExposure;

import java.util.List;

public class BookThumbnailRanking extends FrameLayout {
    private MobExposureScheduled mExposureScheduled;
    private BookRankingChannelAdapter channelAdapter;
    private BookRankingAdapter bookAdapter;
    public BookThumbnailRanking(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public BookThumbnailRanking(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BookThumbnailRanking(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * The layout must be inflated into this view first, because initThumbnailView looks up its
     * child lists by id.
     */
    protected void init(Context context, AttributeSet attrs) {
        inflate(context, R.layout.view_book_thumbnail_ranking, this);
        initThumbnailView();
    }

    protected void initThumbnailView() {
        RecyclerView rvChannelList = findViewById(R.id.rv_book_thumbnail_channel);
        RecyclerView rvBookRanking = findViewById(R.id.rv_book_thumbnail_ranking);
        rvChannelList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvBookRanking.setLayoutManager(new LinearLayoutManager(getContext()));

        findViewById(R.id.tv_book_thumbnail_more)
                .setOnClickListener(view -> ARoute.getInstance().navToBookRanking(getContext(), "BOOK_STORE"));

        channelAdapter = new BookRankingChannelAdapter(null);
        // Tapping a channel reloads the book list only when that channel is not already selected,
        // and the listener returns whether it did. For example, tapping position 2 while 0 is
        // selected loads channel 2's books and returns true; tapping 0 again returns false.
        channelAdapter.setOnItemClickListener((baseRecycleAdapter, i, bookRankingData) -> {
            boolean isSelect = baseRecycleAdapter.getSelectPosition() != i;
            if (isSelect) {
                setRankingBook(bookRankingData.getBookList());
            }
            return isSelect;
        });
        rvChannelList.setAdapter(channelAdapter);
        // bookAdapter is kept in a field so that setRankingBook and setRankModule can reach it
        // later.
        rvBookRanking.setAdapter(bookAdapter = new BookRankingAdapter(null));
    }

    public void setRankingData(List<BookRankingData> data) {
        // A null or empty list is ignored, which leaves whatever channels and books were shown
        // before.
        if (data != null && data.size() > 0) {
            channelAdapter.setData(data);
            channelAdapter.notifyDataSetChanged();
            // The first channel's books are shown at once, without waiting for a tap.
            setRankingBook(data.get(0).getBookList());
        }
    }

    private void setRankingBook(List<BookEntity> bookData) {
        // setNewInstance replaces the book adapter's whole list with the given one.
        bookAdapter.setNewInstance(bookData);
    }

    public void setRankModule(final String moduleId, final String moduleName, MobExposureScheduled exposureScheduled) {
        mExposureScheduled = exposureScheduled;
        // convert reads these settings at bind time, so they reach rows bound after this call.
        // Rows already on screen keep their old values until they are bound again.
        if(bookAdapter != null){
            bookAdapter.setExposureScheduled(moduleId, moduleName, exposureScheduled);
        }
    }

    public static class BookRankingChannelAdapter extends BaseRecycleAdapter<BookRankingData, BookRankingChannelViewHolder> {

        /**
         * Selection starts at position 0, which is also the channel whose books setRankingData
         * shows first.
         */
        BookRankingChannelAdapter(List<BookRankingData> data) {
            setData(data);
            setSelectPosition(0);
        }

        @Override
        public BookRankingChannelViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // The item is inflated without a parent, so its root layout parameters are not
            // resolved against the list.
            return new BookRankingChannelViewHolder(View.inflate(viewGroup.getContext(), R.layout.item_book_ranking_channel, null));
        }

        @Override
        protected void convertView(BookRankingChannelViewHolder holder, int position, BookRankingData item) {
            // The selected channel gets the first color and a visible label; the others get the
            // second color. Their label is set to INVISIBLE, which still takes up its space, so
            // items keep the same size.
            boolean isSelected = getSelectPosition() == position;
            holder.tvChannelName.setText(item.getRankingName());
            holder.tvChannelName.setTextColor(isSelected ? 0xFF5FC3E3 : 0xFF666666);
            holder.vChannelLabel.setVisibility(isSelected ? VISIBLE : INVISIBLE);
        }
    }

    public static class BookRankingChannelViewHolder extends RecyclerView.ViewHolder {
        private TextView tvChannelName;
        private View vChannelLabel;

        private BookRankingChannelViewHolder(@NonNull View itemView) {
            super(itemView);
            tvChannelName = itemView.findViewById(R.id.tv_ranking_channel_name);
            vChannelLabel = itemView.findViewById(R.id.v_ranking_channel_label);
        }
    }

    /**
     * Book list adapter for this view. moduleId, moduleName and exposureScheduled stay null until
     * setExposureScheduled is called, and convert passes them to each thumbnail as they are.
     */
    public static class BookRankingAdapter extends BaseQuickAdapter<BookEntity, BaseViewHolder> implements LoadMoreModule {
        private String moduleId;
        private String moduleName;
        private MobExposureScheduled exposureScheduled;

        BookRankingAdapter(List<BookEntity> data) {
            super(R.layout.item_book_store_thumbail, data);
        }

        public void setExposureScheduled(String moduleId, String moduleName, MobExposureScheduled exposureScheduled) {
            this.moduleId = moduleId;
            this.moduleName = moduleName;
            this.exposureScheduled = exposureScheduled;
        }

        @Override
        protected void convert(@NonNull BaseViewHolder helper, BookEntity item) {
            BookThumbnailExposure bookThumbnail = helper.getView(R.id.v_book_thumbnail);
            bookThumbnail.setEventId("BOOK_STORE").setModuleId(moduleId).setModuleName(moduleName);
            bookThumbnail.setOnExposureCallback(exposureScheduled);
            bookThumbnail.setBookEntity(item);
        }
    }
}
