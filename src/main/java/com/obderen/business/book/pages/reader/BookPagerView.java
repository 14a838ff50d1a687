/*
 * Callbacks through which BookPagerPresenter pushes catalog data, restore position, shelf state,
 * chapter text, unlock results and errors to the reading screen.
 */
package com.obderen.business.book.pages.reader;

import com.cytaren.base.mvp.BaseView;
import com.cytaren.mixins.entity.BookChapterEntity;
import com.cytaren.mixins.entity.BookEntity;
import com.company.business.text.model.BookshelfState;
import com.company.business.text.model.ChapterUnlockData;

import java.util.ArrayList;

public interface BookPagerView extends BaseView {

    /**
     * 书籍信息相关
     */
    void showBookRecord(String chapterId, int sort);

    /**
     * BookPagerPresenter calls showBookRecord with the chapter's list index as its second
     * argument, before this method receives the catalog.
     */
    void showBookData(BookEntity bookEntity, ArrayList<BookChapterEntity> chapterEntities);

    void showBookOffline();

    void showBookCatalogDialog(ArrayList<BookChapterEntity> chapterEntities);

    void showBookShelfState(BookshelfState bookshelfState);

    /**
     * 显示书籍内容
     *
     * @param chapterEntity 章节内容
     */
    void showBookChapter(BookChapterEntity chapterEntity);

    /**
     * Receives the chapter id recorded by the failing call, the server code (or 1301 for empty
     * unlock text) and the message.
     */
    void showChapterContentError(String chapterId, int errCode, String errMsg);

    /**
     * 书籍章节解锁
     */
    void showChapterContentUnlock(String chapterId, ChapterUnlockData chapterUnlockData);
}
