/*
 * Drives the book detail screen: it loads a book's catalogue and then its first chapter, serves
 * chapter text from the TextLib cache or the server, and reads or changes whether the book is on
 * the user's bookshelf. Each request goes through FetchRetrofitEngine with getComposeView() and
 * reports its result through the protected show helpers, which check getView() for null before
 * calling BookDetailView. Chapter text is written to TextLib through updateAsyncBookChapter on
 * both the cache and the network path. Bookshelf changes also post an RxEvent(101) on the default
 * EventBus.
 */
package com.obderen.business.book.pages.book.detail;

import android.widget.Toast;

import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.base.rxbus.RxEvent;
import com.cytaren.base.utils.ToastUtils;
import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.mixins.entity.BookCatalogEntity;
import com.cytaren.mixins.entity.BookChapterEntity;
import com.cytaren.mixins.report.MobReport;
import com.company.business.text.model.BookshelfState;
import com.obderen.component.text.TextLib;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BookDetailPresenter extends BasePresenter<BookDetailView> {

    /**
     * 获取书籍目录（操作来源于：Detail中业务要展示BookEntity结果）
     */
    public void getBookData(String bookId) {
        // The book id goes both in the path and in the book_id parameter. On success, showBookData
        // runs first and may already load chapter 0; the catalogue is shown and saved after that.
        // On failure, the result of showBookOffline is returned.
        FetchRetrofitEngine.get(String.format("%s/%s", "api/v1/book/chapter", bookId))
                .addParams("book_id", bookId)
                .compose(getComposeView())
                .subscribe(new FetchCallback<BookCatalogEntity>() {
                    @Override
                    public void onSuccess(BookCatalogEntity data) {
                        showBookData(data);
                        showBookCatalog(data);
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        return showBookOffline(errCode);
                    }
                });
    }

    /**
     * 获取书籍某章节内容(step1: 有本地缓存则直接显示，否则从接口获取)（操作来源于：目录中视图展示）
     */
    public void fetchChapterContent(final String bookId, BookChapterEntity bookChapter) {

        // A null chapter only shows a toast, and no request is made.
        if (bookChapter == null) {
            ToastUtils.showToast(getContext(), "章节为空");
            return;
        }

        final String chapterId = bookChapter.getChapterId();
        // TextLib also receives the chapter's expiration time. A non-null result is shown at once
        // and the request is skipped.
        final String cacheContent = TextLib.getInstance().fetchAsyncBookChapter(bookId, chapterId, bookChapter.getExpirationAt());
        if (cacheContent != null) {
            showBookChapter(bookId, bookChapter.getChapterId(), bookChapter.getChapterName(), cacheContent);
            return;
        }
        // chapterId is a String, so this call goes to the network overload (step 2) and not back
        // into this method.
        fetchChapterContent(bookId, chapterId);
    }

    /**
     * 获取书籍某章节内容(step2: 从接口获取)（操作来源于：目录中视图展示）
     */
    public void fetchChapterContent(String bookId, final String chapterId) {
        // Only onSuccess is overridden here, so failures get FetchCallback's own default handling.
        FetchRetrofitEngine.get(String.format("%s/%s/%s", "api/v1/book/chapter/content", bookId, chapterId))
                .addParams("book_id", bookId)
                .addParams("chapter_id", chapterId)
                .compose(getComposeView())
                .subscribe(new FetchCallback<BookChapterEntity>() {
                    @Override
                    public void onSuccess(BookChapterEntity chapterData) {
                        // The entity overload takes the book id, chapter id and name from the
                        // response itself, caches the content, and then shows it.
                        showBookChapter(chapterData);
                    }
                });
    }

    /**
     * 获取书籍在书架状态
     *
     * @param bookId
     */
    public void getBookshelfState(final String bookId) {
        FetchRetrofitEngine.get("api/v1/user/inbookshelf")
                .addParams("book_id", bookId)
                .compose(getComposeView())
                .subscribe(new FetchCallback<BookshelfState>() {
                    @Override
                    public void onSuccess(BookshelfState data) {
                        showBookShelfState(bookId, data);
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        // Error code 1209 is shown as a freshly constructed BookshelfState with
                        // its default values. Every failure returns true, whatever its code.
                        if (errCode == 1209) {
                            showBookShelfState(bookId, new BookshelfState());
                        }
                        return true;
                    }
                });
    }

    /**
     * 设置书籍在书架状态
     *
     * @param bookId
     * @param isBookShelfAdded true-添加 false-移除书架状态
     */
    public void setBookshelfState(String bookId, boolean isBookShelfAdded) {
        // Both branches also send a click report.
        if (isBookShelfAdded) {
            addBookshelf(bookId);
        } else {
            removeBookshelf(bookId);
        }
    }

    /**
     * 添加书籍到书架
     *
     * @param bookId
     */
    public void addBookshelf(final String bookId) {
        // The endpoint takes a list of ids, so the single id is wrapped in a one-element immutable
        // list.
        List<String> bookIds = Collections.singletonList(bookId);
        FetchRetrofitEngine.post("api/v1/user/bookshelf/add")
                .addParams("book_ids", bookIds)
                .compose(getComposeView())
                .subscribe(new FetchCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // State 1 selects the "added" toast. The helper also updates the view and
                        // posts the bookshelf refresh event.
                        showBookShelfState(bookId, 1);
                    }
                });
        // The report is sent right after subscribing, so it goes out whether or not the request
        // later succeeds.
        MobReport.createClick("BOOK_DETAIL", null)
                .addParams("book_id", bookId)
                .report();
    }

    /**
     * 从书架删除书籍
     *
     * @param bookId
     */
    public void removeBookshelf(final String bookId) {
        List<String> bookIds = Collections.singletonList(bookId);
        FetchRetrofitEngine.post("api/v1/user/bookshelf/delete")
                .addParams("book_ids", bookIds)
                .compose(getComposeView())
                .subscribe(new FetchCallback<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (getView() != null) {
                            showBookShelfState(bookId, 0);
                        }
                    }
                });
        // Same click name and parameters as in addBookshelf.
        MobReport.createClick("BOOK_DETAIL", null)
                .addParams("book_id", bookId)
                .report();
    }

    /**
     * Returns true only when errCode is 1300 and a view is attached. Any other code, or a missing
     * view, gives false.
     */
    protected boolean showBookOffline(int errCode) {
        if (errCode == 1300) { // 书籍下架
            if (getView() != null) {
                getView().showBookOffline();
                return true;
            }
        }
        return false;
    }

    protected void showBookData(BookCatalogEntity data) {
        if (getView() != null) {
            getView().showBookEntity(data);
        }

        // 加载第一章内容
        if (data.getTextChapters() != null && data.getTextChapters().size() > 0) {
            // Runs only for a non-null, non-empty chapter list. The first chapter goes through the
            // cache-first overload, so a cached copy is shown without a request.
            fetchChapterContent(data.getBookId(), data.getTextChapters().get(0));
        }
    }

    /**
     * The catalogue is passed to TextLib even when no view is attached, because that call sits
     * outside the null check.
     */
    protected void showBookCatalog(BookCatalogEntity data) {
        if (getView() != null) {
            getView().showBookCatalog(data.getTextChapters());
        }

        // 更新文章目录（如有更新）
        TextLib.getInstance().updateAsyncBookCatalog(data.getBookId(), data.getTextChapters());
    }

    protected void showBookChapter(BookChapterEntity chapterData) {
        // All values come from the server response, so the cached text matches what the server
        // returned.
        String bookId = chapterData.getBookId();
        String chapterId = chapterData.getChapterId();
        String chapterName = chapterData.getChapterName();
        String chapterContent = chapterData.getChapterContent();

        // 更新章节内容信息
        updateAsyncBookChapter(bookId, chapterId, chapterContent);

        // 回调页面显示
        if (getView() != null) {
            getView().showBookChapter(chapterName, chapterContent);
        }
    }

    /**
     * Used on the cache-hit path. The text just read from TextLib is written back through
     * updateAsyncBookChapter before it is displayed.
     */
    protected void showBookChapter(String bookId, String chapterId, String chapterName, String chapterContent) {
        // 更新章节内容信息
        updateAsyncBookChapter(bookId, chapterId, chapterContent);

        // 回调页面显示
        if (getView() != null) {
            getView().showBookChapter(chapterName, chapterContent);
        }
    }

    /**
     * Both showBookChapter overloads write chapter text to TextLib only through this method.
     */
    protected void updateAsyncBookChapter(String bookId, String chapterId, String chapterContent) {
        // 更新章节内容信息
        TextLib.getInstance().updateAsyncBookChapter(bookId, chapterId, chapterContent);
    }

    /**
     * 书籍在书架显示
     *
     * @param bookId
     * @param data
     */
    protected void showBookShelfState(String bookId, BookshelfState data) {
        if (getView() != null) {
            // The bookId is set only when a view is attached, and the same object is then handed
            // to the view.
            data.setBookId(bookId);
            getView().showBookShelfState(data);
        }
    }

    /**
     * 书籍添加状态显示
     *
     * @param bookId
     * @param state  0表示未添加,等于1表示已添加
     */
    protected void showBookShelfState(String bookId, int state) {
        if (getView() != null) {
            // Any state other than 1 gets the removal text.
            Toast.makeText(getContext(), state == 1 ? "加入书架成功!" : "移除书架！", Toast.LENGTH_SHORT).show();

            // Builds the state from the int and the bookId, shows it, and posts it inside an
            // RxEvent(101) for the bookshelf refresh. Nothing is posted when no view is attached.
            BookshelfState data = new BookshelfState();
            data.setInBookshelf(state);
            data.setBookId(bookId);
            getView().showBookShelfState(data);

            // 书架刷新
            EventBus.getDefault().post(new RxEvent(101).setEventData(data));
        }
    }
}
