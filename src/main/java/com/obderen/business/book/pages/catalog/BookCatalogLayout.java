/*
 * In-page catalog panel that slides in and out through a SwipeBackLayout. It starts slid away, and
 * initCatalogData fills the list only once; setNewData is ignored until then. show(int) recolors
 * the panel from the reader's current text theme, marks the chapter, slides the panel in and makes
 * it visible. dismiss only slides it out, and visibility turns GONE when the swipe layout reports
 * onContentViewSwipedBack.
 */
package com.obderen.business.book.pages.catalog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.cytaren.mixins.entity.BookChapterEntity;
import com.obderen.business.book.R;
import com.obderen.business.book.pages.catalog.widget.BookCatalogRecycler;
import com.obderen.business.book.pages.catalog.widget.SwipeBackLayout;
import com.obderen.component.text.TextLib;
import com.obderen.component.text.common.TextPagerTheme;
import com.obderen.component.text.utils.TextPagerUtils;

import java.util.ArrayList;
import java.util.List;

public class BookCatalogLayout extends FrameLayout implements SwipeBackLayout.SwipeListenerExpand {

    private SwipeBackLayout mBackLayout;
    private BookCatalogRecycler mCatalogView;
    /**
     * Guards the one-time catalog setup; later calls to initCatalogData with other data are
     * ignored.
     */
    private boolean init;

    public BookCatalogLayout(@NonNull Context context) {
        this(context, null);
    }

    public BookCatalogLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookCatalogLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.view_book_catalog, this);

        mBackLayout = view.findViewById(R.id.back_layout);
        mCatalogView = view.findViewById(R.id.ui_book_catalog);

        mBackLayout.addSwipeListener(this);
        // Hidden from construction onward, so the panel stays out of view until show is called.
        mBackLayout.smoothSlideViewToHide();
    }

    public void initCatalogData(String bookName, List<BookChapterEntity> bookCatalog, BookCatalogRecycler.Callback callback) {
        if (!init) {
            init = true;
            mCatalogView.inflate(callback);
            mCatalogView.setCatalogData(bookName, bookCatalog);
        }
    }

    public void setNewData(ArrayList<BookChapterEntity> chapterList) {
        if (init) {
            mCatalogView.setNewData(chapterList);
        }
    }

    public void show(int chapterPosition) {
        TextPagerTheme theme = TextLib.getInstance().getTextTheme();
        // Colors are read again on every show, so a theme change in the reader takes effect the
        // next time the catalog opens.
        int backgroundColor = ContextCompat.getColor(getContext(), theme.getPageColor());
        int fontColor = ContextCompat.getColor(getContext(), theme.getFontColor());

        ((TextView) findViewById(R.id.tv_catalog_length)).setTextColor(TextPagerUtils.getAlphaColor(fontColor, 0.38f));
        // The divider, like the length label above it, uses the font color at 0.38 alpha.
        findViewById(R.id.v_catalog_divider).setBackgroundColor(TextPagerUtils.getAlphaColor(fontColor, 0.38f));

        mCatalogView.setBackgroundColor(backgroundColor);
        mCatalogView.setRecyclerColor(fontColor);

        mCatalogView.setChapterPosition(chapterPosition);
        mCatalogView.setReverseText();

        mBackLayout.setEdgeTrackingEnabled(2);
        mBackLayout.smoothSlideViewToShow();

        show();
    }

    private void show() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    public void dismiss() {
        // Only starts the slide; the view stays VISIBLE until onContentViewSwipedBack calls hide.
        mBackLayout.smoothSlideViewToHide();
    }

    private void hide() {
        if (getVisibility() != GONE) {
            setVisibility(GONE);
        }
    }

    /**
     * This panel leaves the other swipe callbacks empty.
     */
    @Override
    public void onScrollStateChange(int state, float scrollPercent) {

    }

    @Override
    public void onEdgeTouch(int edgeFlag) {

    }

    @Override
    public void onScrollOverThreshold() {

    }

    @Override
    public void onContentViewSwipedBack() {
        hide();
    }
}
