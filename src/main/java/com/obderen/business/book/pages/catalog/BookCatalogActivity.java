/*
 * Full-screen chapter catalog for one book, identified by the book_id intent extra. After the
 * content is bound, the presenter fetches the catalog and calls back showBookEntity, which fills
 * the list and scrolls to the chapter saved in the reading record. Tapping a chapter opens the
 * reader there and closes the catalog, unless the user manager intercepts the tap for a VIP book.
 * Entry and exit both use the same pair of dialog animations.
 */
package com.obderen.business.book.pages.catalog;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.mixins.entity.BookCatalogEntity;
import com.cytaren.mixins.entity.BookChapterEntity;
import com.cytaren.mixins.entity.BookRecordEntity;
import com.cytaren.mixins.route.ARoute;
import com.cytaren.mixins.user.GlobalUserManager;
import com.obderen.business.book.R;
import com.obderen.business.book.databinding.ActivityBookCatalogBinding;
import com.obderen.business.book.pages.catalog.widget.BookCatalogRecycler;
import com.obderen.component.text.TextLib;
import com.obderen.component.text.pager.TextPagerRecorder;

import java.util.ArrayList;

@CreatePresenter(BookCatalogPresenter.class)
public class BookCatalogActivity extends BaseActivity<BookCatalogPresenter> implements BookCatalogView, BookCatalogRecycler.Callback {

    private ActivityBookCatalogBinding mBinding;
    private String mBookId;
    private boolean isVIP;
    private ArrayList<BookChapterEntity> mChapterList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.overridePendingTransition(R.anim.anim_dialog_middle_in, R.anim.anim_dialog_middle_out);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setDataBindingPrepare() {
        super.setDataBindingPrepare();
        // setDataBindingContent passes mBookId to the presenter, so the id has to be read before
        // that runs.
        mBookId = getIntent().getStringExtra("book_id");
    }

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_book_catalog);
        mBinding.uiBookCatalog.inflate(this);
        mBinding.uiBookCatalogEmpty.setOnClickListener(v -> finish());
        getPresenter().getBookData(mBookId);
    }

    @Override
    public void showBookEntity(BookCatalogEntity data) {
        isVIP = data.isVip();
        mChapterList = data.getTextChapters();
        // An empty chapter list leaves the catalog unfilled and skips restoring the position.
        if (mChapterList.size() > 0) {
            mBinding.uiBookCatalog.setCatalogData(data.getBookName(), mChapterList);

            TextPagerRecorder recorder = TextLib.getInstance().fetchAsyncBookRecord(mBookId, BookRecordEntity.class);
            // A missing record, or one at chapter 0, leaves the list at its default start.
            int position = recorder != null ? recorder.getChapterIndex() : 0;
            if (position > 0) {
                mBinding.uiBookCatalog.setChapterPosition(position);
            }
        }
    }

    @Override
    public void onClickCatalogItem(int position) {
        BookChapterEntity entity = mChapterList.get(position);
        // Navigation happens only when showVip returns false for this book's VIP flag.
        if (!GlobalUserManager.instance().showVip(isVIP)) {
            ARoute.getInstance().gotoBookReader(this, entity.getBookId(), entity.getChapterId(), false);
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        super.overridePendingTransition(R.anim.anim_dialog_middle_in, R.anim.anim_dialog_middle_out);
    }
}
