/*
 * Loads and caches a book's catalog and chapter text for the reading screen, unlocks chapters,
 * saves reading records and shows the exit dialogs. fetchBookData stores mBookId; showBookData
 * then restores the saved chapter, caches the catalog, requests the shelf state and schedules
 * recommendations. Unlocking, auto-subscribe and the add-shelf dialog all reuse that mBookId.
 * Chapter downloads run one after another, and each result reaches the view through
 * showBookChapter. Reading time is shared state: onResumePage and addReadRecord add the seconds
 * elapsed since mStartTime into mReadDuration, addReadRecord sends and clears that total, and
 * isShowBookshelfAdded only reads it to decide whether to offer the shelf dialog.
 */
package com.obderen.business.book.pages.reader;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.cytaren.base.mvp.BasePresenter;
import com.cytaren.base.rxbus.RxEvent;
import com.cytaren.fetch.callback.FetchCallback;
import com.cytaren.fetch.request.FetchRequest;
import com.cytaren.fetch.response.FetchResponseData;
import com.cytaren.fetch.retrofit.FetchRetrofitEngine;
import com.cytaren.fetch.retrofit.FetchRetrofitRequest;
import com.cytaren.fetch.retrofit.callback.FetchArrayCallback;
import com.cytaren.fetch.retrofit.callback.FetchRetrofitObserver;
import com.cytaren.mixins.entity.BookCatalogEntity;
import com.cytaren.mixins.entity.BookChapterEntity;
import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.entity.BookRecordEntity;
import com.cytaren.mixins.report.MobReport;
import com.cytaren.mixins.route.ARoute;
import com.cytaren.mixins.user.GlobalUserManager;
import com.cytaren.widget.dialog.UIDialog;
import com.company.business.text.model.BookshelfState;
import com.company.business.text.model.ChapterUnlockData;
import com.obderen.business.book.pages.reader.dialog.BookRecommendDialog;
import com.obderen.component.text.TextLib;
import com.obderen.component.text.utils.TextFormatUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class BookPagerPresenter extends BasePresenter<BookPagerView> {
    /**
     * Formats both the start and end stamps that go to TextFormatUtil.getDistanceSecond, so the
     * two sides of each duration share one pattern.
     */
    private final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Chapter to reopen. fetchBookData takes it from the local record, and showBookData replaces
     * it with the catalog's chapter id only when it is empty.
     */
    private String mRestoreChapterId;
    //书籍信息Id
    private String mBookId;
    //阅读开始时间
    private String mStartTime;

    /**
     * Seconds read that no record save has taken yet. A save takes them when it is sent and
     * returns them if it fails.
     */
    private long mReadDuration;

    /**
     * Set by the add-shelf dialog's positive button and read through isAddShelfAndExit; nothing in
     * this class clears it.
     */
    private boolean addShelfAndExit;

    /**
     * Filled by the delayed recommendation request; while it is null or empty, showRecommendDialog
     * returns false.
     */
    private List<BookEntity> mRecommendData;

    //收费章节节点值
    private int payChapterPointSort = -1;
    //最后一章
    private int maxChapterSort;
    /**
     * Built on the first call of isShowBookshelfAdded that passes the time threshold, then reused;
     * it keeps the activity given in that first call.
     */
    private Dialog mAddShelfDialog;

    /**
     * 获取书籍信息
     *
     * @param bookRecord 本地记录
     */
    public void fetchBookData(BookRecordEntity bookRecord) {
        // Both ids are stored before the request, so showBookData can fall back for the restore id
        // and later calls can use mBookId.
        mBookId = bookRecord.getBookId();
        mRestoreChapterId = bookRecord.getChapterId();

        FetchRetrofitEngine.get(String.format("%s/%s", "api/v1/book/chapter", mBookId))
                .addParams("book_id", mBookId)
                .compose(getComposeView())
                .subscribe(new FetchCallback<BookCatalogEntity>() {

                    @Override
                    public void onSuccess(BookCatalogEntity data) {
                        if (data != null) {
                            showBookData(data);
                        }
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        // Error code 1300 switches the view to its offline state and returns true;
                        // any other code returns false to the FetchCallback.
                        if (errCode == 1300 && getView() != null) {
                            getView().showBookOffline();
                            return true;
                        }
                        return false;
                    }
                });

    }

    /**
     * 显示请求的书籍信息
     *
     * @param bookEntity 书籍数据
     */
    protected void showBookData(BookCatalogEntity bookEntity) {
        if (TextUtils.isEmpty(mRestoreChapterId)) {
            mRestoreChapterId = bookEntity.getChapterId();
        }
        // A pay point that is not positive is stored as -1.
        payChapterPointSort = bookEntity.getPayChapterPointSort() > 0 ? bookEntity.getPayChapterPointSort() : -1;
        int size = bookEntity.getTextChapters().size();
        // Takes the sort of the last catalog entry, e.g. 120 when that entry has sort 120, or -1
        // for an empty catalog. addReadRecord reports this value.
        maxChapterSort = size > 0
                ? bookEntity.getTextChapters().get(size - 1).getSort()
                : -1;
        // Every entry whose id matches mRestoreChapterId triggers showBookRecord with its list
        // index, not its sort. If nothing matches, the view gets no restore call.
        for (int i = 0; i < bookEntity.getTextChapters().size(); i++) {
            BookChapterEntity itemEntity = bookEntity.getTextChapters().get(i);
            if (TextUtils.equals(mRestoreChapterId, itemEntity.getChapterId()) && getView() != null) {
                //跳转到原来的位置
                getView().showBookRecord(mRestoreChapterId, i);
            }
        }

        // The view receives the catalog both as the book entity and as its chapter list. This
        // happens before the catalog is cached and before the follow-up requests start.
        if (getView() != null) {
            getView().showBookData(bookEntity, bookEntity.getTextChapters());
        }

        //缓存章节列表
        TextLib.getInstance().updateAsyncBookCatalog(bookEntity.getBookId(), bookEntity.getTextChapters());

        //获取书架状态
        fetchBookshelfState(mBookId);

        //预先推荐数据
        delayBookCompleteData(bookEntity.getBookCategoryId());
    }

    /**
     * 获取书籍目录
     *
     * @param bookId 书籍id
     */
    public void getBookCatalog(String bookId) {
        // Uses the same catalog endpoint as fetchBookData but only feeds the catalog dialog and
        // the cache, leaving the restore id, pay point and maxChapterSort untouched. Failures
        // return true without updating the view.
        FetchRetrofitEngine.get(String.format("%s/%s", "api/v1/book/chapter", bookId))
                .addParams("book_id", bookId)
                .compose(getComposeView())
                .subscribe(new FetchCallback<BookCatalogEntity>() {
                    @Override
                    public void onSuccess(BookCatalogEntity bookCatalogEntity) {
                        if (getView() != null) {
                            getView().showBookCatalogDialog(bookCatalogEntity.getTextChapters());
                        }
                        //缓存章节列表
                        TextLib.getInstance().updateAsyncBookCatalog(bookCatalogEntity.getBookId(), bookCatalogEntity.getTextChapters());
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        return true;
                    }
                });
    }

    /**
     * 获取书架状态
     *
     * @param bookId 书籍Id
     */
    public void fetchBookshelfState(String bookId) {
        FetchRetrofitEngine.get("api/v1/user/inbookshelf")
                .addParams("book_id", bookId)
                .compose(getComposeView())
                .subscribe(new FetchCallback<BookshelfState>() {

                    @Override
                    public void onSuccess(BookshelfState bookshelfState) {
                        if (getView() != null) {
                            getView().showBookShelfState(bookshelfState.setBookId(bookId));
                        }
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        // Only error code 1209 updates the view, with a default BookshelfState
                        // that carries just the book id; every failure returns true.
                        if (errCode == 1209 && getView() != null) {
                            getView().showBookShelfState(new BookshelfState().setBookId(bookId));
                        }
                        return true;
                    }
                });
    }

    /**
     * 获取书籍章节
     *
     * @param chapterEntities 章节列表
     */
    public void fetchBookChapterContent(ArrayList<BookChapterEntity> chapterEntities) {
        // One shared callback and one observer serve every chapter in the list.
        List chapterObservables = new ArrayList<>();
        FetchCallback mChapterCallback = new FetchCallback<BookChapterEntity>() {
            private String mChapterId = "";

            @Override
            public void onSuccess(BookChapterEntity chapterEntity) {
                showBookChapter(chapterEntity);
            }

            @Override
            public void onResponseData(FetchRequest<?> request, FetchResponseData responseData) {
                if (request != null) {
                    // Records the chapter_id parameter of the request whose response arrives, so
                    // onFailure reports the chapter of the latest response. Before any response it
                    // is an empty string.
                    mChapterId = String.valueOf(request.getParam("chapter_id"));
                    Log.e("HttpLog-输出", "章节id" + mChapterId);
                }
                super.onResponseData(request, responseData);
            }

            @Override
            public boolean onFailure(int errCode, String errMsg) {
                if (getView() != null) {
                    getView().showChapterContentError(mChapterId, errCode, errMsg);
                }
                return false;
            }
        };
        FetchRetrofitObserver observer = new FetchRetrofitObserver(mChapterCallback);
        observer.setBaseContext(getContext().getApplicationContext());
        // Each request is registered with the observer under its chapter id, and its observable is
        // collected for concat.
        for (int i = 0; i < chapterEntities.size(); i++) {
            BookChapterEntity itemEntity = chapterEntities.get(i);
            FetchRetrofitRequest mChapterRequest =
                    FetchRetrofitEngine.get(String.format("api/v1/%s/%s/%s?request_tag=%s", "book/chapter/content",
                            itemEntity.getBookId(), itemEntity.getChapterId(), itemEntity.getChapterId()))
                            .addParams("book_id", itemEntity.getBookId())
                            .addParams("chapter_id", itemEntity.getChapterId());
            observer.addFetchRequest(itemEntity.getChapterId(), mChapterRequest);
            chapterObservables.add(mChapterRequest.createObservable());
        }
        // concat subscribes to the requests one after another in list order on the io scheduler
        // and delivers results on the main thread. It is bound to the view's destroy event, and an
        // empty list completes without sending any request.
        Observable.concat(chapterObservables)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(getComposeView().bindComposeDestroyEvent())
                .subscribe(observer);
    }


    /**
     * 显示书籍内容
     *
     * @param chapterEntity 章节内容
     */
    protected void showBookChapter(BookChapterEntity chapterEntity) {
        // With no view nothing happens, not even caching. With a view, only non-empty content is
        // cached, and any account in the response replaces the global account before the view gets
        // the chapter.
        if (getView() != null) {
            //缓存章节内容
            if (!TextUtils.isEmpty(chapterEntity.getChapterContent())) {
                updateAsyncBookChapter(chapterEntity.getBookId(), chapterEntity.getChapterId(), chapterEntity.getChapterContent());
            }
            if (chapterEntity.getUserAccount() != null) {
                GlobalUserManager.instance().updateAccountEntity(chapterEntity.getUserAccount());
            }
            getView().showBookChapter(chapterEntity);
        }
    }

    /**
     * 更新本地异步章节数据
     *
     * @param bookId         书籍Id
     * @param chapterId      章节Id
     * @param chapterContent 章节内容
     */
    protected void updateAsyncBookChapter(String bookId, String chapterId, String chapterContent) {
        TextLib.getInstance().updateAsyncBookChapter(bookId, chapterId, chapterContent);
    }

    protected void showChapterContentUnlock(ChapterUnlockData chapterUnlockData, String chapterId) {
        //获取内容
        if (getView() == null) {
            return;
        }
        // A missing unlocked text is reported to the view as error 1301 and nothing is cached.
        // Otherwise the text is cached under mBookId, which fetchBookData set.
        if (chapterUnlockData.getChapterContent() == null) {
            getView().showChapterContentError(chapterId, 1301, "章节解锁内容为空");
            return;
        }
        //缓存数据
        updateAsyncBookChapter(mBookId, chapterId, chapterUnlockData.getChapterContent());
        if (chapterUnlockData.getUserAccount() != null) {
            GlobalUserManager.instance().updateAccountEntity(chapterUnlockData.getUserAccount());
        }

        if (chapterUnlockData.getUserAccount() != null) {
            GlobalUserManager.instance().updateAccountEntity(chapterUnlockData.getUserAccount());
        }
        getView().showChapterContentUnlock(chapterId, chapterUnlockData);
    }

    /**
     * 解锁收费章节内容
     *
     * @param chapterId  章节Id
     * @param autoUnlock 是否自动解锁
     */
    public void bookChapterUnlock(String chapterId, boolean autoUnlock) {
        // Sends auto_unlock as "1" or an empty string and shows a loading view during the call. On
        // failure it passes the chapter id and error to the view and returns true.
        FetchRetrofitEngine.post("api/v1/book/chapter/unlock")
                .setLoadingView(getContext(), "章节解锁中...")
                .addParams("book_id", mBookId)
                .addParams("chapter_id", chapterId)
                .addParams("auto_unlock", autoUnlock ? "1" : "")
                .compose(getComposeView())
                .subscribe(new FetchCallback<ChapterUnlockData>() {
                    @Override
                    public void onSuccess(ChapterUnlockData chapterUnlockData) {
                        showChapterContentUnlock(chapterUnlockData, chapterId);
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        if (getView() != null) {
                            getView().showChapterContentError(chapterId, errCode, errMsg);
                        }
                        return true;
                    }
                });
    }

    /**
     * 提交自动订阅状态
     *
     * @param autoUnlock 是否自动订阅
     */
    public void submitAutoScribe(boolean autoUnlock) {
        // Sends auto_subscribe as "1" or "0" with a loading text that matches the choice; success
        // does nothing.
        FetchRetrofitEngine.post("api/v1/user/auto/subscribe")
                .setLoadingView(getContext(), autoUnlock ? "开启自动订阅..." : "关闭自动订阅")
                .addParams("book_id", mBookId)
                .addParams("auto_subscribe", autoUnlock ? "1" : "0")
                .compose(getComposeView())
                .subscribe(new FetchCallback<String>() {
                    @Override
                    public void onSuccess(String data) {

                    }
                });
    }

    /**
     * 添加阅读记录
     *
     * @param bookEntity    书籍信息
     * @param chapterEntity 章节信息
     */
    public void addReadRecord(BookEntity bookEntity, BookChapterEntity chapterEntity) {
        // Returns without touching the timer when either entity or either id is missing.
        if (bookEntity == null || chapterEntity == null
                || TextUtils.isEmpty(chapterEntity.getBookId())
                || TextUtils.isEmpty(chapterEntity.getChapterId())) {
            return;
        }

        String mEndTime = SIMPLE_DATE_FORMAT.format(new Date());
        // Adds the seconds since mStartTime and restarts the timer. It then moves the total into
        // mSentDuration and zeroes the field, so time read while the request is in flight counts
        // toward the next call.
        mReadDuration += TextFormatUtil.getDistanceSecond(mStartTime, mEndTime);
        mStartTime = SIMPLE_DATE_FORMAT.format(new Date());
        final long mSentDuration = mReadDuration;
        mReadDuration = 0;
        // read_time is the taken seconds × 10 when they exceed 1, else 0: 5 s sends "50" and 1 s
        // sends "0". A failed save keeps its seconds for the next call.
        FetchRetrofitRequest mReadRecordRequest = FetchRetrofitEngine.post("api/v1/user/readrecord/save")
                .addParams("book_id", bookEntity.getBookId())
                .addParams("book_name", bookEntity.getBookName())
                .addParams("read_time", String.valueOf(mSentDuration > 1 ? mSentDuration * 10 : 0))
                .addParams("chapter_id", chapterEntity.getChapterId())
                .addParams("chapter_name", chapterEntity.getChapterName());
        // Unlike the other requests here, this one is subscribed without getComposeView. On
        // failure the sent seconds go back into mReadDuration, and the page-view report below is
        // sent at once whatever the save outcome.
        mReadRecordRequest.subscribe(new FetchCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public boolean onFailure(int errCode, String errMsg) {
                mReadDuration += mSentDuration;
                return true;
            }
        });

        //页面阅读量统计
        MobReport.createEvent("READ_PAGE_CHAPTER")
                .addParams("book_id", bookEntity.getBookId())
                .addParams("chapter_id", chapterEntity.getChapterId())
                .addParams("sort", chapterEntity.getSort())
                .addParams("max_chapter_sort", maxChapterSort)
                .report();
    }

    /**
     * 加入书架
     *
     * @param bookId 书籍Id
     */
    public void addBookshelf(String bookId) {
        List<String> ids = Collections.singletonList(bookId);
        FetchRetrofitEngine.post("api/v1/user/bookshelf/add")
                .addParams("book_ids", ids)
                .compose(getComposeView())
                .subscribe(new FetchCallback<String>() {
                    @Override
                    public void onSuccess(String emptyHolder) {
                        // Only with a live view does success show a toast, mark the book as on the
                        // shelf and post RxEvent 101 with that state on the EventBus.
                        if (getView() != null) {
                            Toast.makeText(getContext(), "加入书架成功!", Toast.LENGTH_SHORT).show();
                            BookshelfState bookshelfState = new BookshelfState().setBookId(bookId).setInBookshelf(1);
                            getView().showBookShelfState(bookshelfState);
                            EventBus.getDefault().post(new RxEvent(101).setEventData(bookshelfState));
                        }
                    }
                });
        // The click report is sent right after subscribing, whatever the request outcome.
        MobReport.createClick("READ_PAGE_COLLECTION")
                .addParams("book_id", bookId)
                .report();
    }

    /**
     * 在页面onResume时重新开始计算阅读时长
     */
    public void onResumePage() {
        // Adds the time since the last start, if there is one, then restarts the timer; e.g. a
        // start at 10:00:00 and a resume at 10:00:30 add 30 seconds.
        if (mStartTime != null) {
            String mEndTime = SIMPLE_DATE_FORMAT.format(new Date());
            mReadDuration += TextFormatUtil.getDistanceSecond(mStartTime, mEndTime);
        }
        mStartTime = SIMPLE_DATE_FORMAT.format(new Date());
    }

    /**
     * 提交阅读量
     *
     * @param bookEntity    书籍信息
     * @param chapterEntity 章节信息
     */
    public void reportReadDuration(BookEntity bookEntity, BookChapterEntity chapterEntity) {
        // Same as addReadRecord, so a report also clears the pending seconds and restarts the
        // timer.
        addReadRecord(bookEntity, chapterEntity);
    }

    public boolean isAddShelfAndExit() {
        return addShelfAndExit;
    }

    /**
     * 判断是否需要显示加入书架弹窗
     *
     * @param activity    当前页面
     * @param inBookshelf 是否加入书架
     * @return 是否显示加入书架
     */
    public boolean isShowBookshelfAdded(Activity activity, int inBookshelf) {
        // Returns false at once when inBookshelf is 1.
        if (inBookshelf == 1) {
            return false;
        }
        // Copies the pending seconds plus the running interval into a local value and leaves
        // mReadDuration and mStartTime unchanged; e.g. 1 pending second and 2 running seconds
        // reach the threshold of 3.
        long mDuration = mReadDuration;
        if (mStartTime != null) {
            String mEndTime = SIMPLE_DATE_FORMAT.format(new Date());
            mDuration += TextFormatUtil.getDistanceSecond(mStartTime, mEndTime);
        }
        if (mDuration >= 3) {
            MobReport.createEvent("READ_PAGE_COLLECTION_POPUP").report();
            // The negative button dismisses the dialog and finishes the activity; the positive
            // button sets addShelfAndExit and adds mBookId to the shelf.
            if (mAddShelfDialog == null) {
                mAddShelfDialog = new UIDialog.Builder(activity)
                        .setCancelable(false)
                        .setContent("加入书架，方便下次阅读", Gravity.CENTER)
                        .setNegativeButton("暂不加入", (dialog, which) -> {
                            dialog.dismiss();
                            activity.finish();
                        })
                        .setPositiveButton("加入书架", (dialog, which) -> {
                            addShelfAndExit = true;
                            addBookshelf(mBookId);
                        })
                        .create();
            }
            // Returns true whenever the threshold is met, even if the dialog was already showing.
            if (!mAddShelfDialog.isShowing()) {
                mAddShelfDialog.show();
            }
            return true;
        }
        return false;
    }


    //推荐书籍数据
    private void delayBookCompleteData(String category) {
        // Sent with a fetch delay of 10 * 1000 and only stores its result; failures return true
        // and leave mRecommendData unchanged.
        FetchRetrofitEngine.get("api/v1/r/reader/quit")
                .addParams("book_category", category)
                .compose(getComposeView())
                .setFetchDelay(10 * 1000)
                .subscribe(new FetchArrayCallback<BookEntity>() {
                    @Override
                    public void onSuccess(ArrayList<BookEntity> datas) {
                        mRecommendData = datas;
                    }

                    @Override
                    public boolean onFailure(int errCode, String errMsg) {
                        return true;
                    }
                });
    }

    /**
     * 显示登录弹窗
     *
     * @param activity 当前页面
     */
    public boolean showLoginDialog(Activity activity) {
        // Logged-in users get false. Others get a non-cancelable dialog whose two buttons both
        // finish the activity, the positive one after opening login.
        if (GlobalUserManager.instance().isLogin()) {
            return false;
        }
        new UIDialog.Builder(activity).setCancelable(false)
                .setMessage("登录后，您的书币更安全哦~")
                .setNegativeButton("继续退出", (dialog, which) -> {
                    dialog.dismiss();
                    activity.finish();
                })
                .setPositiveButton("立即登录", (dialog, which) -> {
                    //登录
                    ARoute.getInstance().gotoLogin(activity);
                    activity.finish();

                })
                .create()
                .show();
        return true;
    }

    /**
     * 显示推荐书籍
     *
     * @param activity 当前页面
     */
    public boolean showRecommendDialog(Activity activity) {
        // Returns false when no recommendation data has arrived. Otherwise the dialog's exit
        // listener dismisses it and finishes the activity.
        if (mRecommendData == null || mRecommendData.size() == 0) {
            return false;
        }

        BookRecommendDialog recommendDialog = new BookRecommendDialog(activity);
        recommendDialog.setOnExitListener(v -> {
            recommendDialog.dismiss();
            activity.finish();
        });
        recommendDialog.setRecommendData(mRecommendData);
        recommendDialog.show();
        return true;
    }
}
