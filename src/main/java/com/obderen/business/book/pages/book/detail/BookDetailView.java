/*
 * Callbacks that BookDetailPresenter uses to push results to the detail screen: the book entity,
 * its chapter list, one chapter's name and text, the bookshelf state, and the offline notice.
 */
package com.obderen.business.book.pages.book.detail;

import com.cytaren.base.mvp.BaseView;
import com.cytaren.mixins.entity.BookChapterEntity;
import com.cytaren.mixins.entity.BookEntity;
import com.company.business.text.model.BookshelfState;

import java.util.ArrayList;

/**
 * BookDetailPresenter calls each of these methods only after a getView() null check.
 */
public interface BookDetailView extends BaseView {

    /**
     * 获取书籍信息后显示视图信息
     *
     * @param bookEntity
     */
    void showBookEntity(BookEntity bookEntity);

    /**
     * 获取书籍章节目录后显示章节目录
     *
     * @param data
     */
    void showBookCatalog(ArrayList<BookChapterEntity> data);

    /**
     * 获取章节正文后视图展示
     *
     * @param chapterName
     * @param chapterContent
     */
    void showBookChapter(String chapterName, String chapterContent);

    /**
     * 获取书籍在书架状态后视图显示
     *
     * @param bookshelfState
     */
    void showBookShelfState(BookshelfState bookshelfState);

    /**
     * 显示书籍下架
     */
    void showBookOffline();

}
