/*
 * Downloads a queue of chapters one at a time, skips those TextLib already holds as files, and
 * reports start, progress and completion through a DownloadCallback. download() fills the queue
 * and calls start(), which records the total and runs next(). next() either finishes, counts a
 * cached chapter, or sends one request whose success or failure calls next() again. cancel()
 * clears the queue and bumps a generation counter so that late responses are ignored. The callback
 * is set with init() and also supplies the transformer each request is composed with.
 */
package com.obderen.business.book.pages.book.download;

import android.content.Context;

import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.fetch.retrofit.FetchRetrofitView;
import com.cytaren.mixins.entity.BookChapterEntity;
import com.obderen.component.text.TextLib;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class BookDownloadClient {

    /**
     * status begins at 0, the INIT value, as an int field default.
     */
    private final int INIT = 0;
    private final int STARTED = 1;
    private final int CANCEL = 2;
    private final int FINISHED = 3;

    /**
     * Queue size captured in start(). Every progress count is measured against it.
     */
    private int downloadTotal;
    private int status;
    /**
     * Incremented on each cancel. Each request keeps the value it started with and drops its
     * result if the two differ.
     */
    private int generation;

    private DownloadCallback callback;
    private WeakReference<Context> baseContext;
    /**
     * Pending chapters. next() takes from the front, and cancel() empties it.
     */
    private final LinkedList<BookChapterEntity> fileQueue = new LinkedList<>();

    public BookDownloadClient(Context baseContext) {
        this.baseContext = new WeakReference<>(baseContext);
    }

    public void init(DownloadCallback callback) {
        this.callback = callback;
    }

    public boolean isStarted() {
        return this.status == STARTED;
    }

    /**
     * 加入要下载章节列表
     *
     * @param txtChapterList
     */
    public void download(List<BookChapterEntity> txtChapterList) {
        // A null or empty list goes straight to FINISHED without onDownloadStarted, so the
        // callback sees only onDownloadSucceed.
        if (txtChapterList == null || txtChapterList.size() <= 0) {
            onDownloadSucceed();
            return;
        }
        fileQueue.addAll(txtChapterList);
        start();
    }

    /**
     * 加入文件
     *
     * @param txtChapter
     */
    public void addFile(BookChapterEntity txtChapter) {
        // Only queues the chapter and starts nothing. While a run is active, next() still picks it
        // up from the queue.
        fileQueue.add(txtChapter);
    }

    /**
     * 开始下载
     */
    public synchronized void start() {
        // A second call while running does nothing. After FINISHED or CANCEL, it starts again with
        // the current queue size as the new total.
        if (status != STARTED) {
            downloadTotal = fileQueue.size();
            onDownloadStarted();
            next();
        }
    }

    /**
     * 取消下载
     */
    public synchronized void cancel() {
        if (status == STARTED) {
            // Only a running download can be cancelled. The new generation makes any in-flight
            // response return before it touches progress or the queue.
            status = CANCEL;
            generation++;
            fileQueue.clear();
        }
    }

    /**
     * 下载开始
     */
    private void onDownloadStarted() {
        status = STARTED;
        if (callback != null) {
            callback.onDownloadStarted();
        }
    }

    /**
     * 下载成功
     */
    private void onDownloadSucceed() {
        // Leaving STARTED lets a later start() run again.
        status = FINISHED;
        if (callback != null) {
            callback.onDownloadSucceed();
        }
    }

    /**
     * Chapters download one at a time: each finish or failure calls next() again, and chapters
     * already cached are counted in this loop without a request. Once cancelled, it stops without
     * calling onDownloadSucceed.
     */
    private boolean next() {
        while (status != CANCEL) {
            int size = fileQueue.size();
            if (size == 0) {
                onDownloadSucceed();
                return false;
            }
            BookChapterEntity txtChapter = fileQueue.removeFirst();
            // 本地是否已缓存
            if (!TextLib.getInstance().hasChapterFile(txtChapter)) {
                // size is passed as realCount, so the response computes its position the same way
                // as the cached branch.
                downloadFile(size, txtChapter);
                return true;
            }
            // size is the queue size before removal, so this counts items done including this
            // one. Example: total 5, first item sees size 5 and gives 1/5, last sees 1 and gives
            // 5/5.
            onDownloadProgress(downloadTotal - size + 1, downloadTotal);
        }
        // Reached only when status is CANCEL. true means a request is in flight, and false means
        // the run ended.
        return false;
    }

    private void downloadFile(final int realCount, final BookChapterEntity txtChapter) {
        // 调用接口下载正文及缓存本地
        final int requestGeneration = generation;
        FetchRetrofitEngine.post(String.format("%s/%s/%s", "api/v1/book/chapter/content", txtChapter.getBookId(), txtChapter.getChapterId()))
                .addParams("book_id", txtChapter.getBookId())
                .addParams("chapter_id", txtChapter.getChapterId())
                .compose(getComposeView())
                .subscribe(new FetchCallback<BookChapterEntity>() {
                    @Override
                    public void onSuccess(BookChapterEntity chapterEntity) {
                        // The chapter is cached before the generation check, so a response that
                        // arrives after cancel() is still stored.
                        TextLib.getInstance().updateAsyncBookChapter(chapterEntity.getBookId(), chapterEntity.getChapterId(), chapterEntity.getChapterContent());
                        if (requestGeneration != generation) {
                            return;
                        }
                        // Example: with a total of 5 and realCount 3 (the third chapter), this
                        // reports 5 - 3 + 1 = 3 of 5.
                        onDownloadProgress(downloadTotal - realCount + 1, downloadTotal);
                        next();
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        if (requestGeneration != generation) {
                            return true;
                        }
                        // A failed chapter still counts as progress and the loop moves on. It is
                        // not retried or put back in the queue.
                        onDownloadProgress(downloadTotal - realCount + 1, downloadTotal);
                        next();
                        return true;
                    }
                });
    }

    private void onDownloadProgress(int downloadSize, int totalSize) {
        if (callback != null) {
            callback.onDownloadProgress(downloadSize, totalSize);
        }
    }

    @SuppressWarnings("unchecked")
    private FetchRetrofitView getComposeView() {
        // Returns null when init() was not called or the callback has no transformer.
        return callback != null ? callback.getObservableTransformer() : null;
    }

    /**
     * 下载回调接口.
     */
    public interface DownloadCallback {

        void onDownloadStarted();

        void onDownloadProgress(int downloadSize, int totalSize);

        void onDownloadSucceed();

        /**
         * Supplies the transformer that each chapter request is composed with.
         */
        FetchRetrofitView getObservableTransformer();
    }

}
