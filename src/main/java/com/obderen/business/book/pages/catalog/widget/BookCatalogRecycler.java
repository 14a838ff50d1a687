/*
 * Catalog panel that ties a header (title, chapter count, sort toggle), a chapter RecyclerView
 * backed by BookCatalogAdapter and a BookCatalogSeekBar used as a fast scroller. inflate must run
 * first to find the child views, and setCatalogData must run before the other methods, since they
 * use the adapter; setReverseText does not check it for null. The seek bar runs inverted:
 * scrolling sets progress to max minus the first visible row, and dragging scrolls to max minus
 * progress, so both directions share one mapping. Row clicks are converted to original-order
 * chapter indexes before reaching Callback.
 */
package com.obderen.business.book.pages.catalog.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytaren.mixins.entity.BookChapterEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obderen.business.book.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookCatalogRecycler extends LinearLayout
                        implements SeekBar.OnSeekBarChangeListener, OnItemClickListener {

    private Callback mCallback;

    private TextView mChapterTitle;

    private TextView mChapterLength;

    private View mSortButton;

    private ImageView mSortIcon;

    private TextView mSortText;

    private BookCatalogSeekBar mSeekBar;

    private RecyclerView mRecycleView;

    private BookCatalogAdapter mCatalogAdapter;

    public BookCatalogRecycler(Context context) {
        super(context);
    }

    public BookCatalogRecycler(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BookCatalogRecycler(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Looks up children by id, so it has to be called once the layout's children exist; the scroll
     * listener keeps the seek bar in step with the list.
     */
    public void inflate(Callback callback) {
        mCallback = callback;

        mChapterTitle = findViewById(R.id.tv_catalog_title);
        mChapterLength = findViewById(R.id.tv_catalog_length);
        mSortButton = findViewById(R.id.btn_catalog_sort);
        mSortIcon = findViewById(R.id.iv_catalog_sort);
        mSortText = findViewById(R.id.tv_catalog_sort);
        mSeekBar = findViewById(R.id.ui_seek_bar);

        mRecycleView = findViewById(R.id.rv_catalog_directory);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecycleView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onSeekBarScrolled(recyclerView.getLayoutManager());
            }
        });
    }

    public void setRecyclerColor(int fontColor) {
        mChapterTitle.setTextColor(fontColor);
        mChapterLength.setTextColor(fontColor);
        mSortText.setTextColor(fontColor);
        mSortIcon.setColorFilter(fontColor);

        // Before setCatalogData there is no adapter, and a new adapter starts with its default
        // font color, so the color must be set again after loading data.
        if (mCatalogAdapter != null) {
            mCatalogAdapter.setTextColor(fontColor);
        }
    }

    public void setCatalogData(String title, List<BookChapterEntity> chapters) {
        if (!TextUtils.isEmpty(title)) {
            mChapterTitle.setText(title);
        }
        mChapterLength.setText(String.format("共%s章", chapters.size()));

        // The list is copied because reversing the catalog reverses the adapter's list in place.
        mCatalogAdapter = new BookCatalogAdapter(new ArrayList<>(chapters));
        mCatalogAdapter.setOnItemClickListener(this);
        mRecycleView.setAdapter(mCatalogAdapter);

        // Seek bar range is the last row index, e.g. 100 chapters give a max of 99.
        int max = chapters.size() - 1;
        mSeekBar.setMax(max);
        mSeekBar.hideSeekBarDelayed(1000);
        mSeekBar.setOnSeekBarChangeListener(this);

        mSortButton.setOnClickListener(view -> onClickSort());
        setReverseText();
    }

    private void onSeekBarScrolled(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager != null) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            int first = manager.findFirstVisibleItemPosition();
            // Example: max 99 and first visible row 10 give progress 89.
            int second = mSeekBar.getMax() - first;
            mSeekBar.setProgress(second);
            // Each scroll makes the bar fully visible again and restarts the delayed hide.
            mSeekBar.setAlpha(1);
            mSeekBar.hideSeekBarDelayed(1000);
        }
    }

    private void onClickSort() {
        if (mCatalogAdapter == null || !mCatalogAdapter.reverseCatalog()) {
            return;
        }

        // After reversal the list jumps to its new top.
        mRecycleView.scrollToPosition(0);

        ObjectAnimator animator;
        // The icon turns 0 to 180 when entering reversed order and -180 to 0 when leaving it.
        if (setReverseText()) {
            animator = ObjectAnimator.ofFloat(mSortIcon, "rotation", 0, 180);
        } else {
            animator = ObjectAnimator.ofFloat(mSortIcon, "rotation", -180, 0);
        }
        animator.setDuration(300);
        animator.start();
    }

    public boolean setReverseText() {
        // Returns the adapter's flag so onClickSort can pick the animation direction.
        boolean isReverse = mCatalogAdapter.isReverse();
        mSortText.setText(isReverse ? "正序" : "倒序");
        return isReverse;
    }

    @Override public void onStartTrackingTouch(SeekBar bar) {}
    @Override public void onStopTrackingTouch(SeekBar bar) {}

    @Override
    public void onProgressChanged(SeekBar bar, int index, boolean touch) {
        // Only drags scroll the list, so the setProgress call from onSeekBarScrolled does not feed
        // back into another scroll.
        if (mSeekBar.mIsDragging) {
            mSeekBar.setAlpha(1);
            // Example: max 99 and progress 89 scroll to row 10, matching onSeekBarScrolled.
            mRecycleView.scrollToPosition(mSeekBar.getMax() - index);
            mSeekBar.hideSeekBarDelayed(1000);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click gives a displayed row; with 10 chapters reversed, row 0 is reported to the
        // callback as chapter 9.
        mCatalogAdapter.onClickPosition(position);
        int index = mCatalogAdapter.getChapterPosition();
        if (mCallback != null) {
            mCallback.onClickCatalogItem(index);
        }
    }

    public void setNewData(ArrayList<BookChapterEntity> chapterEntities) {
        if (mCatalogAdapter != null) {
            // The copy is reversed when the adapter is reversed, and the caller's list is not
            // touched; mPosition is kept, not reset.
            ArrayList<BookChapterEntity> chapters = new ArrayList<>(chapterEntities);
            // Keeps the order the adapter's reversed flag says it has.
            if (mCatalogAdapter.isReverse()) Collections.reverse(chapters);
            mCatalogAdapter.setNewInstance(chapters);
        }
    }

    public void setChapterPosition(int position) {
        if (mCatalogAdapter == null) {
            return;
        }

        // Positions are catalog indexes: the cover is page 0 of chapter 0, not a row of its own.
        int chapterPosition = position;

        boolean isChanged = mCatalogAdapter.setChapterPosition(chapterPosition);
        // getPosition returns the displayed row, which is what scrollToPosition needs even when
        // the list is reversed.
        position = mCatalogAdapter.getPosition();
        // The list scrolls only when the highlighted row actually moved.
        if (isChanged && position >= 0) {
            mRecycleView.scrollToPosition(position);
        }
    }

    /**
     * Receives the chapter index in original order when a catalog row is clicked.
     */
    public interface Callback {
        void onClickCatalogItem(int index);
    }

}
