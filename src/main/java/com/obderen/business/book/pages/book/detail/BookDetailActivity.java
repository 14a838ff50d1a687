/*
 * Book detail screen. It starts from a BookEntity read from the "page_extras" intent extra, asks
 * BookDetailPresenter for the book data and bookshelf state, and draws each reply through the
 * BookDetailView callbacks. Scrolling the NestedScrollView shows the book title past one threshold
 * and opens the chapter catalog dialog when a second threshold below the summary is crossed. Shelf
 * state arrives both from the presenter and from EventBus event 101, and both go through
 * showBookShelfState. Event 190 closes the screen. Reading starts from the read button or from a
 * catalog item, opens the reader through ARoute and reports a click.
 */
package com.obderen.business.book.pages.book.detail;

import android.os.Build;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.base.rxbus.RxEvent;
import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.mixins.entity.BookChapterEntity;
import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.entity.BookRecordEntity;
import com.cytaren.mixins.report.MobReport;
import com.cytaren.mixins.route.ARoute;
import com.company.business.text.model.BookshelfState;
import com.obderen.business.book.R;
import com.obderen.business.book.databinding.ActivityBookDetailBinding;
import com.obderen.business.book.pages.catalog.BookCatalogDialog;
import com.obderen.business.book.pages.catalog.widget.BookCatalogRecycler;
import com.obderen.component.text.TextLib;
import com.obderen.component.text.pager.TextPagerRecorder;
import com.obderen.component.text.utils.TextFormatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 图书-图书详情页
 */
@CreatePresenter(BookDetailPresenter.class)
public class BookDetailActivity extends BaseActivity<BookDetailPresenter> implements BookDetailView, NestedScrollView.OnScrollChangeListener, BookCatalogRecycler.Callback {


    private int mScrollTitleDistance;            // 收缩滚动距离
    private int mScrollCatalogDistance;          // 展开滚动距离

    /**
     * Replaced only by the first setBookEntity call whose summary is non-null.
     */
    private BookEntity mBookEntity;
    private ActivityBookDetailBinding mBinding;
    private BookCatalogDialog mBookCatalogDialog;
    /**
     * Once true, setBookEntity stops refreshing the header.
     */
    private boolean isInitialize;
    private ArrayList<BookChapterEntity> mBookChapters;
    /**
     * True only when inBookshelf equals 1. The shelf button sends the negation of this value to
     * toggle the state.
     */
    private boolean isAddToBookshelf;

    @Override
    protected void setDataBindingPrepare() {
        super.setDataBindingPrepare();
        mScrollTitleDistance = (int) getResources().getDimension(R.dimen.dp_150);
        int detailScrollDistance = 300;
        // Example: dip2px(301) at density 2.0 gives (int)(602 + 0.5) = 602 px. onScrollChange adds
        // this to the summary height.
        mScrollCatalogDistance = dip2px(detailScrollDistance + 1);
        // Without the extra, an empty BookEntity is used, and its id is still sent to the
        // presenter.
        mBookEntity = getIntent().hasExtra("page_extras") ? (BookEntity) getIntent().getSerializableExtra("page_extras") : new BookEntity();
    }

    protected int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 7 dp at density
        // 1.5 gives 10.5 + 0.5 = 11.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_book_detail);
    }

    @Override
    protected void initDataBindingContent() {
        // Fills the header now only if the intent's entity already has a summary. Otherwise it
        // waits for showBookEntity.
        setBookEntity(mBookEntity);
        mBinding.flBookFirstChapter.setPageCode("BOOK_DETAIL");
        getPresenter().getBookData(mBookEntity.getBookId());
        // Disabled until showBookShelfState knows the state, whichever reply comes first.
        mBinding.tvBookShelfAdded.setEnabled(false);
        getPresenter().getBookshelfState(mBookEntity.getBookId());
    }

    @Override
    protected void initDataBindingCallback() {
        // The listener is set only on API 23 and above, so on older devices neither scroll
        // threshold takes effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mBinding.nsvBookDetail.setOnScrollChangeListener(this);
        }
        mBinding.ivBookShare.setOnClickListener(view -> {
            ARoute.getInstance().gotoShareDialogActivity(this, mBookEntity.getBookId(), mBookEntity.getBookName(), mBookEntity.getBookCover());
            MobReport.reportClick("BOOK_DETAIL", null, "SHARE_BUTTON");
        });
        // Sends the opposite of the current state, so each tap toggles the shelf state.
        mBinding.tvBookShelfAdded.setOnClickListener(view -> getPresenter().setBookshelfState(mBookEntity.getBookId(), !isAddToBookshelf));
        mBinding.tvBookReading.setOnClickListener(view -> gotoBookReader());
        // Paired with the unregister call in onDestroy so events stop reaching a destroyed
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY >= mScrollTitleDistance) {
            mBinding.title.setText(mBookEntity.getBookName());
        } else {
            mBinding.title.setText("");
        }
        // The threshold moves with the summary height, so it is read again on every scroll.
        int catalogDistance = mBinding.flBookSummary.getSummaryHeight() + mScrollCatalogDistance;
        // Opens only on a downward crossing. Example: with a 400 px summary the threshold is 400 +
        // 602 = 1002, so a scroll from 990 to 1010 opens the dialog, but 1010 to 1030 does not.
        if (scrollY >= catalogDistance && oldScrollY < catalogDistance) {
            showBookChapterDialog();
        }
    }

    @Override
    protected Map<String, Object> getPageContent() {
        Map<String, Object> paramsContent = new HashMap<>();
        paramsContent.put("book_id", mBookEntity.getBookId());
        return paramsContent;
    }

    @Override
    public void showBookOffline() {
        mBinding.uiBookOfflineView.showBookOffline();
        mBinding.ivBookShare.setVisibility(View.GONE);
    }

    @Override
    public void showBookEntity(BookEntity bookData) {
        setBookEntity(bookData);
        mBinding.flBookFirstChapter.setBookEntity(bookData);
    }

    @Override
    public void showBookShelfState(BookshelfState data) {
        // Any value other than 1 counts as not on the shelf.
        isAddToBookshelf = data.getInBookshelf() == 1;
        String shelfText;
        // Re-enables the button that initDataBindingContent disables until the state is known.
        mBinding.tvBookShelfAdded.setEnabled(true);
        mBinding.tvBookShelfAdded.setSelected(isAddToBookshelf);
        if (isAddToBookshelf) {
            shelfText = "已添加";
        } else {
            shelfText = "加入书架";
        }
        mBinding.tvBookShelfAdded.setText(shelfText);
    }

    @Override
    public void showBookCatalog(ArrayList<BookChapterEntity> bookCatalog) {
        mBookChapters = bookCatalog;
        // The chapter count is shown straight away. An open dialog receives the new list, while a
        // dialog not yet built gets mBookChapters from its builder when first opened.
        mBinding.flBookFirstChapter.setChapterCount(bookCatalog.size());
        if (mBookCatalogDialog != null) {
            mBookCatalogDialog.setNewData(bookCatalog);
        }
    }

    @Override
    public void showBookChapter(String chapterName, String chapterContent) {
        mBinding.flBookFirstChapter.setBookChapter(chapterName, TextFormatUtil.formatTextContent(chapterContent));
    }

    @Override
    public void onClickCatalogItem(int chapterPosition) {
        // Ignores clicks that arrive before the catalog loads or that point past its end.
        if (mBookChapters != null && chapterPosition < mBookChapters.size()) {
            mBinding.tvBookReading.setText("继续阅读");
            BookChapterEntity lastChapter = mBookChapters.get(chapterPosition);
            ARoute.getInstance().gotoBookReader(this, lastChapter.getBookId(), lastChapter.getChapterId());
            reportReadChapter(mBookChapters.get(chapterPosition).getBookId(), mBookChapters.get(chapterPosition).getChapterId());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(RxEvent event) {
        int eventCode = event.getEventCode();
        // 101 carries a new shelf state and 190 closes the page. Other codes are ignored.
        if (eventCode == 101) {
            if (event.getEventData() != null && event.getEventData() instanceof BookshelfState) {
                showBookShelfState((BookshelfState) event.getEventData());
            }
        } else if (eventCode == 190) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setBookEntity(BookEntity bookEntity) {
        // Runs only once. Later calls, including those from showBookEntity, change nothing here,
        // although showBookEntity still passes the data on to the first-chapter view.
        if (!isInitialize && bookEntity.getBookSummary() != null) {
            mBookEntity = bookEntity;
            mBinding.ivBookCover.loadImage(bookEntity.getBookCover());
            mBinding.tvBookName.setText(bookEntity.getBookName());
            mBinding.tvBookAuthor.setText(bookEntity.getBookAuthor());

            // Joins category, finish status and word length with " | " separators.
            String categoryName = String.format("%s | %s | %s", bookEntity.getBookCategoryName(), bookEntity.getBookFinishStatus(), bookEntity.getBookWordsLength());
            mBinding.tvBookStatus.setText(categoryName);
            mBinding.flBookSummary.setBookSummary(bookEntity.getFormatSummaryText());
            mBinding.tvBookReading.setText(bookEntity.hasRecord() ? "继续阅读" : "开始阅读");

            final BookRecordEntity record = TextLib.getInstance().fetchAsyncBookRecord(bookEntity.getBookId(), BookRecordEntity.class);
            // A saved reading record past the first chapter also switches the label to continue,
            // even when hasRecord is false.
            if (record != null && record.getChapterIndex() > 0) {
                mBinding.tvBookReading.setText("继续阅读");
            }
            isInitialize = true;
        }
    }

    private void showBookChapterDialog() {
        if (mBookChapters != null && mBookChapters.size() > 0) {
            // Built once and reused. Later catalogs reach it through setNewData.
            if (mBookCatalogDialog == null) {
                mBookCatalogDialog = new BookCatalogDialog
                    .Builder(BookDetailActivity.this)
                    .setCallback(BookDetailActivity.this)
                    .setChapterList(mBookChapters)
                    .create();
            }
            // Skips showing a dialog on an activity that is closing.
            if (!isFinishing() && !isDestroyed()) {
                final TextPagerRecorder record = TextLib.getInstance().fetchAsyncBookRecord(mBookEntity.getBookId(), BookRecordEntity.class);
                // Opens at the first chapter when there is no saved record.
                int recordPosition = 0;
                if (record != null) {
                    recordPosition = record.getChapterIndex();
                }
                mBookCatalogDialog.show(recordPosition);
            }
        }
    }

    private void gotoBookReader() {
        // Set before leaving, so the button reads continue when the user returns.
        mBinding.tvBookReading.setText("继续阅读");
        ARoute.getInstance().gotoBookReader(this, mBookEntity.getBookId(), mBookEntity.getChapterId());
        reportReadChapter(mBookEntity.getBookId(), mBookEntity.getChapterId());
    }

    protected void reportReadChapter(String bookId, String chapterId) {
        // Each read action is reported under the BOOK_DETAIL page with the book and chapter ids.
        MobReport.createClick("BOOK_DETAIL", "READ_PAGE")
            .addParams("book_id", bookId)
            .addParams("chapter_id", chapterId)
            .report();
    }

    @Override
    protected String getPageCode() {
        return "BOOK_DETAIL";
    }
}
