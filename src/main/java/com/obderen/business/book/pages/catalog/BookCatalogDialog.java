/*
 * Bottom-sheet dialog that shows a chapter catalog. A Builder collects the context, book name,
 * chapter list and click callback; create hands the builder to the constructor, which inflates the
 * layout, wires the catalog and docks the window full-width at the bottom. show(int) marks a
 * chapter before the dialog appears, and setNewData swaps the list afterwards.
 */
package com.obderen.business.book.pages.catalog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.cytaren.mixins.entity.BookChapterEntity;
import com.obderen.business.book.R;
import com.obderen.business.book.pages.catalog.widget.BookCatalogRecycler;

import java.util.ArrayList;
import java.util.List;

public class BookCatalogDialog extends Dialog {

    private BookCatalogRecycler mCatalogView;

    public BookCatalogDialog(Builder builder) {
        super(builder.context, R.style.BottomDialog);
        init(builder);
    }

    public static class Builder {

        private final Context context;
        private BookCatalogRecycler.Callback callback;
        private String bookName;
        private List<BookChapterEntity> chapterList;

        public Builder setBookName(String bookName) {
            this.bookName = bookName;
            return this;
        }

        public Builder setCallback(BookCatalogRecycler.Callback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setChapterList(List<BookChapterEntity> chapterList) {
            // The list is copied, so later changes to the caller's list do not reach the dialog.
            this.chapterList = new ArrayList<>(chapterList);
            return this;
        }

        public Builder(Context context) {
            this.context = context;
        }
        
        /**
         * Setters must be called before this, because the constructor reads the builder's fields
         * only once.
         */
        public BookCatalogDialog create() {
            return new BookCatalogDialog(this);
        }
    }

    private void init(Builder builder) {
        setContentView(R.layout.dialog_book_chapter);
        mCatalogView = findViewById(R.id.ui_book_catalog);
        mCatalogView.inflate(builder.callback);
        mCatalogView.setCatalogData(builder.bookName, builder.chapterList);

        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params.gravity = Gravity.BOTTOM;
            window.setAttributes(params);
            window.setWindowAnimations(R.style.BottomDialog_Animation);
        }
    }

    public void show(int chapterPosition) {
        // Position and reverse text are applied before super.show, so the dialog opens already on
        // the chosen chapter.
        mCatalogView.setChapterPosition(chapterPosition);
        mCatalogView.setReverseText();
        super.show();
    }

    public void setNewData(ArrayList<BookChapterEntity> chapterList) {
        mCatalogView.setNewData(chapterList);
    }
}
