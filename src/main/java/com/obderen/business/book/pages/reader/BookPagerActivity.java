/*
 * Runs the full-text book reader: it builds a BookPagerLoader over the page view and overlay, asks
 * the presenter for book data, and receives results through the BookPagerView methods. The loader
 * reports paging events back through the BookPagerCallback and overlay callbacks. mBookRecord is
 * the shared reading position. It is filled from the launch extras, handed to the loader, updated
 * on each page move and saved on pause. Locked chapters open the unlock dialog, and closing it or
 * a non-OK result for request 9000 jumps back to the last accepted chapter and page.
 */
package com.obderen.business.book.pages.reader;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.cytaren.base.mvp.factory.CreatePresenter;
import com.cytaren.base.rxbus.RxEvent;
import com.cytaren.base.utils.ToastUtils;
import com.cytaren.image.common.ImageSimpleTarget;
import com.cytaren.image.engine.GlideLoader;
import com.cytaren.mixins.common.BaseActivity;
import com.cytaren.mixins.entity.BookChapterEntity;
import com.cytaren.mixins.entity.BookEntity;
import com.cytaren.mixins.entity.BookRecordEntity;
import com.cytaren.mixins.report.MobReport;
import com.cytaren.mixins.route.ARoute;
import com.cytaren.mixins.user.GlobalUserManager;
import com.cytaren.mobile.engine.share.MobShareHandler;
import com.cytaren.mobile.platform.MOB_PLATFORM;
import com.cytaren.mobile.share.MobShareInterface;
import com.company.business.text.dialog.TextUnlockDialog;
import com.company.business.text.model.BookshelfState;
import com.company.business.text.model.ChapterUnlockData;
import com.company.business.text.widget.TextOverlayCallback;
import com.company.business.text.widget.WrapWidgetStyle;
import com.gyf.barlibrary.ImmersionBar;
import com.obderen.business.book.R;
import com.obderen.business.book.databinding.ActivityBookReaderBinding;
import com.obderen.business.book.pages.catalog.widget.BookCatalogRecycler;
import com.obderen.business.book.pages.reader.dialog.BookMoreDialog;
import com.obderen.business.book.pages.reader.dialog.BookSummaryDialog;
import com.obderen.business.book.pages.reader.widget.BookBannerPagerManager;
import com.obderen.business.book.pages.share.BookShareEntity;
import com.obderen.business.book.utils.SystemBarUtils;
import com.obderen.component.text.TextLib;
import com.obderen.component.text.callback.OnTextMatchingListener;
import com.obderen.component.text.common.TextPagerTheme;
import com.obderen.component.text.utils.TextFormatUtil;
import com.obderen.component.text.utils.TextPagerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 书籍阅读
 */
@CreatePresenter(BookPagerPresenter.class)
public class BookPagerActivity extends BaseActivity<BookPagerPresenter> implements BookPagerView, BookPagerCallback,
    TextOverlayCallback, BookCatalogRecycler.Callback {

    private ActivityBookReaderBinding mBinding;
    private MobShareHandler mShareHandler;
    private ImmersionBar mImmersionBar;
    private BookMoreDialog mMoreDialog;
    private TextUnlockDialog mBookUnlockDialog;
    private BookPagerLoader mBookLoader;
    private BookEntity mBookEntity;
    private final boolean isFullScreen = false;

    /**
     * Final, so every setRecorder call passes the same instance.
     */
    private final BookRecordEntity mBookRecord = new BookRecordEntity();

    private String mBookId;

    /**
     * Blocks a second trip to the completion page until the next onResume clears it.
     */
    private boolean isBookCompleted;
    /**
     * Auto-subscribe choice from the unlock dialog; it is sent with every unlock request.
     */
    private boolean isAutoScribe = false;
    /**
     * Set just before jumping back from the unlock dialog, so the next accepted chapter change is
     * not reported as a read record.
     */
    private boolean isSkipToLashChapter;

    private int inBookshelf;
    /**
     * -1 means no chapter has passed the paywall checks yet; skipToLastPosition then finishes the
     * activity instead of jumping.
     */
    private int mLastChapterIndex = -1;
    private int mLastChapterPageIndex = -1;

    private BookBannerPagerManager mBannerPagerManager;
    private BroadcastReceiver mReaderReceiver;

    @Override
    protected void setDataBindingPrepare() {
        super.setDataBindingPrepare();
        // Runs before setDataBindingContent, so the record already holds the extras when the
        // loader receives it.
        mBookRecord.init(getIntent().getExtras());
        mBookId = mBookRecord.getBookId();
    }

    @Override
    protected void setDataBindingContent() {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_book_reader);
        // 全文阅读加载器
        mBookLoader = new BookPagerLoader(mBinding.vBookPage, this);
        // Reserves the banner height at the bottom of the page; the banner below is sized with the
        // same dimension.
        mBookLoader.setBottomSafetyArea((int)getResources().getDimension(R.dimen.ad_banner_height));
        mBookLoader.setRecorder(mBookRecord);
        mBinding.vBookPage.initWithLoader(mBookLoader);
        // 阅读页view
        mBinding.vBookOverlay.initWithLoader(this, mBookLoader, this);

        mBannerPagerManager = new BookBannerPagerManager(this, getResources().getString(R.string.banner_unit_id), mBinding.bannerPagerContainer,
            (int)getResources().getDimension(R.dimen.ad_banner_width),
            (int)getResources().getDimension(R.dimen.ad_banner_height));
    }

    @Override
    protected void initDataBindingContent() {
        // After BaseActivity has handed the tool bar to setSupportActionBar, which replaces the
        // arrow's listener.
        initToolbar();
        getPresenter().fetchBookData(mBookRecord);
    }

    @Override
    protected void initDataBindingCallback() {
        super.initDataBindingCallback();
        // Kept so onDestroy can unregister it.
        mReaderReceiver = TextLib.getInstance().registerReaderReceiver(this);
        // Needed for onReceive; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 重绘书籍解锁章节内容
        if (mBookUnlockDialog != null && mBookUnlockDialog.isShowing()) {
            BookChapterEntity chapter = getCurrentTextChapter();
            long balance = GlobalUserManager.instance().getCoin() + GlobalUserManager.instance().getCoupons();
            // 从充值界面返回，余额是否大于章节价格
            if (balance > chapter.getChapterPrice()) { chapter.setIsCharge(1); }
            mBookUnlockDialog.setBookChapterData(chapter, isAutoScribe);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posted to the page view's queue instead of being called directly from onStart.
        mBinding.vBookPage.post(this::hideSystemBar);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 书籍完成标记重置，可以继续阅读
        if (isBookCompleted) { isBookCompleted = false; }

        // Runs on every resume, including after returning from the completion page.
        getPresenter().onResumePage();
    }

    @Override
    protected String getPageCode() {
        return "READ_PAGE";
    }

    @Override
    protected Map<String, Object> getPageContent() {
        // The book id is the only field sent as page content.
        Map<String, Object> event = new HashMap<>();
        event.put("book_id", mBookId);
        return event;
    }

    @Override
    public void onBackPressed() {
        // 如果展开阅读工具界面就隐藏
        if (this.mBinding.vBookOverlay.dismiss()) { return; }

        // An offline book exits at once, without the shelf, login or recommendation prompts.
        if (this.mBinding.tvBookStatus.isBookOffline()) {
            super.onBackPressed();
            return;
        }

        // 如果弹出加入书架场景、智能推荐场景， 就不走退出逻辑
        if (isBackPressedEnable()) { super.onBackPressed(); }
    }

    private boolean isBackPressedEnable() {
        // Each presenter check returns true when it showed its prompt. && stops at the first true,
        // so at most one prompt appears, in the order shelf, login, recommendation, and exit only
        // goes ahead when none did.
        return !getPresenter().isShowBookshelfAdded(this, inBookshelf)
            && !getPresenter().showLoginDialog(this)
            && !getPresenter().showRecommendDialog(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the position each time the reader leaves the foreground.
        mBookLoader.saveTextRecorder();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 阅读时长上报
        getPresenter().reportReadDuration(mBookEntity, getCurrentTextChapter());
        EventBus.getDefault().post(new RxEvent(191));
    }

    @Override
    protected void onDestroy() {
        // The loader, receiver, bar and EventBus are released before super.onDestroy, and the
        // banner is released after it.
        if (mBookLoader != null) { mBookLoader.release(); }
        if (mReaderReceiver != null) { unregisterReceiver(mReaderReceiver); }
        if (mImmersionBar != null) { ImmersionBar.with(this).destroy(); }
        // 解除事件订阅
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        // 销毁横幅处理
        if (mBannerPagerManager != null) { mBannerPagerManager.destroy(); }
    }

    @Override
    public void showBookOffline() {
        mBinding.tvBookStatus.showBookOffline();
    }

    @Override
    public void showBookRecord(String chapterId, int chapterIndex) {
        // Only a different chapter index changes the record. For example, with the record at
        // chapter 3 page 7, index 5 with a new id resets the page to 0 and hands the record back
        // to the loader. With the same index nothing changes, even if the id differs.
        if (this.mBookRecord.getChapterIndex() != chapterIndex) {
            if (!TextUtils.equals(mBookRecord.getChapterId(), chapterId)) {
                mBookRecord.setPageIndex(0);
            }
            mBookRecord.setBookChapterId(chapterId);
            // 封面分页逻辑点: the cover is page 0 of chapter 0, so the catalog index is kept
            mBookRecord.setChapterIndex(chapterIndex);
            this.mBookLoader.setRecorder(mBookRecord);
        }
    }

    @Override
    public void showBookData(BookEntity bookEntity, ArrayList<BookChapterEntity> bookCatalog) {
        if (bookEntity != null) {
            // 拦截VIP用户阅读
            if (GlobalUserManager.instance().showVip(bookEntity.mustVip())) {
                mBinding.tvBookStatus.showBookVIP(null);
                return;
            }
            // Stores the entity and copies it into the record in one step.
            this.mBookRecord.copyData(this.mBookEntity = bookEntity);
            // 加载书籍封面
            GlideLoader.with().loadImage(this, bookEntity.getBookCover())
                .into(mBinding.ivBookCover, new ImageSimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource) {
                        // The drawable is cast to BitmapDrawable, and the rounding runs 100 ms
                        // later on the main thread.
                        Runnable runnable = () -> getSetTextCover(((BitmapDrawable)resource).getBitmap());
                        new Handler(Looper.getMainLooper()).postDelayed(runnable, 100);
                    }
                });
        }

        if (bookCatalog != null) {
            // A null catalog leaves the loader's existing catalog in place.
            this.mBookLoader.setTextPagerCatalog(bookCatalog);
        }
    }

    private void getSetTextCover(Bitmap bitmap) {
        // Corners are rounded by the dp_6 dimension before the loader gets the cover.
        Bitmap roundBitmap = TextPagerUtils.filletRoundBitmap(bitmap,
            (int)this.getResources().getDimension(R.dimen.dp_6));
        mBookLoader.setTextCover(roundBitmap);
    }

    @Override
    public void showBookCatalogDialog(ArrayList<BookChapterEntity> bookCatalog) {
        mBinding.vBookCatalog.setNewData(bookCatalog);
    }

    @Override
    public void showBookShelfState(BookshelfState state) {
        // Read later by the back-press checks and the More dialog, where 1 means the book is
        // already on the shelf.
        inBookshelf = state.getInBookshelf();

        // 加入书架，退出当前页面
        if (getPresenter().isAddShelfAndExit()) { this.finish(); }
    }

    @Override
    public void showBookChapter(BookChapterEntity chapterEntity) {
        // Copies price, enable status and charge state from the server entity into the loader's
        // chapter. Only the chapter being read reacts: error 1301 or a chapter that is not paid-in
        // redraws the pager, and anything else opens the payment dialog.
        findTextChapter(chapterEntity.getChapterId(), (index, chapter) -> {
            chapter.setChapterPrice(chapterEntity.getChapterPrice());
            chapter.setEnableStatus(chapterEntity.getEnableStatus());
            chapter.setIsCharge(chapterEntity.getIsCharge());
            if (this.getTextChapterIndex() == index) {
                if (chapter.getErrorCode() == 1301 || !chapter.isChapterPayIn()) {
                    mBookLoader.displayBookPager();
                } else {onTextChapterPayment(chapter);}
            }
        });
    }

    @Override
    public void showChapterContentUnlock(String chapterId, ChapterUnlockData data) {
        findTextChapter(chapterId, (index, chapter) -> {
            // Clears the stored error so the chapter is no longer treated as failed.
            chapter.setErrorCode(0);
            chapter.setErrorMessage("");
            mBinding.vBookToast.showToast("购买成功!");

            hideSystemBar();
            if (this.mBookUnlockDialog != null && this.mBookUnlockDialog.isShowing()) {
                this.mBookUnlockDialog.dismiss();
            }
            // 当前阅读章节被解锁
            if (this.getTextChapterIndex() == index) { mBookLoader.skipToChapter(index); }
        });
    }

    @Override
    public void showChapterContentError(String chapterId, int errCode, String errMsg) {
        findTextChapter(chapterId, (index, chapter) -> {
            // The error is kept on the chapter; other chapters only store it until they become
            // current.
            chapter.setErrorCode(errCode);
            chapter.setErrorMessage(errMsg);
            if (this.getTextChapterIndex() == index) {
                if (chapter.isChapterPayIn()) { onTextChapterPayment(chapter); }
                else { mBookLoader.displayBookPager(); }
            }
        });
    }

    @Override
    public void showFetchView() {
        mBinding.vBookLoading.showLoading();
    }

    @Override
    public void hideFetchView() {
        mBinding.vBookLoading.hideLoading();
    }

    @Override
    public void toggleTextTools() {
        mBinding.vBookOverlay.toggle();
        // 设置章节进度
        mBinding.vBookOverlay.setChapterProgress(this.getTextChapterIndex(), getBookCatalog());
    }

    @Override
    public void onClickTextAction(int position) {
        // The position is ignored; the dialog always shows the book summary from the record.
        new BookSummaryDialog.Builder(this)
            .setContent(TextFormatUtil.formatTextContent(this.mBookRecord.getSummary()), Gravity.START)
            .show();
    }

    @Override
    public boolean onTextPagerStateChanged(int state) {
        // 状态 1 时显示加载中
        if (state != 1) {
            this.hideFetchView();
            return state != 3;
        } else {
            this.showFetchView();
        }
        return true;
    }

    @Override
    public void onTextChapterRequest(ArrayList<BookChapterEntity> bookChapters) {
        // The results come back through showBookChapter, showChapterContentUnlock or
        // showChapterContentError.
        getPresenter().fetchBookChapterContent(bookChapters);
    }

    @Override
    public void onTextChapterPayment(BookChapterEntity chapter) {
        // The dialog shows the loader's current chapter, not the argument; the argument is only
        // checked for null.
        if (chapter != null) { this.showBuyChapterDialog(); }
    }

    @Override
    public void onTextPagerChapterChanged(BookChapterEntity chapter, int chapterIndex, int pageIndex) {
        if (chapter == null) { return; }

        // Flip-enabled chapters skip the paywall, last-chapter tracking, saving and reporting.
        if (chapter.isChapterFlipEnable()) {
            return;
        }

        // 如果当前用户未开通 VIP, 拦截付费章节阅读
        if (!GlobalUserManager.instance().isVip() && chapter.isChapterPayIn()) {
            this.onTextChapterPayment(chapter);
            return;
        }

        // 记录上一个章节状态
        this.mLastChapterIndex = chapterIndex;
        // 同步书籍阅读记录
        this.mBookLoader.saveTextRecorder();
        // 上报阅读记录
        if (this.isSkipToLashChapter) { this.isSkipToLashChapter = false; }
        else { getPresenter().addReadRecord(this.mBookEntity, chapter); }
    }

    @Override
    public void onTextPagerPositionChanged(int chapterIndex, int pageIndex) {
        // 保存阅读记录
        this.mBookRecord.saveBookRecord(chapterIndex, pageIndex);
        // 更新阅读状态记录
        if (this.mLastChapterIndex == chapterIndex) { this.mLastChapterPageIndex = pageIndex; }

    }

    @Override
    public void onTextPagerComplete() {
        if (!isBookCompleted) {
            isBookCompleted = true;
            // The clone carries the current chapter's id and name.
            ARoute.getInstance().gotoBookComplete(this, cloneBookEntity());
        }
    }

    @Override
    public void onTextToggleChanged(boolean isForward) {
        // Forward shows the app bar and system bar together; otherwise both are hidden.
        if (isForward) {
            this.mBinding.appbar.showWithAnimation();
            this.showSystemBar();
        } else {
            this.mBinding.appbar.hideWithAnimation();
            this.hideSystemBar();
        }
    }

    @Override
    public void onTextThemeChanged(WrapWidgetStyle widgetStyle) {
        this.mBinding.appbar.setAppBarStyle(widgetStyle);
        boolean isBlackTheme =  TextLib.getInstance().getTextTheme() == TextPagerTheme.BLACK;
        // Dark status-bar text unless the black theme is active. The field also tells onDestroy
        // that the bar was set up.
        mImmersionBar = ImmersionBar.with(this).transparentStatusBar()
            .statusBarDarkFont(!isBlackTheme);
        mImmersionBar.init();
    }

    @Override
    public void showCatalogPage() {
        // A fresh catalog is requested first, but the dialog opens with the loader's current
        // catalog. If that is empty it returns after the request, and showBookCatalogDialog fills
        // in the data later.
        getPresenter().getBookCatalog(mBookId);
        MobReport.reportClick("READ_PAGE_CATALOGUE");
        List<BookChapterEntity> catalogs = getBookCatalog();
        if (catalogs == null || catalogs.size() <= 0) { return; }

        mBinding.vBookCatalog.initCatalogData(mBookRecord.getBookName(), catalogs, this);
        // 防止Activity被销毁时，显示Dialog
        if (isFinishing() || isDestroyed()) { return; }
        mBinding.vBookCatalog.show(getTextChapterIndex());
        MobReport.createClick("BOOK_DETAIL", "BOOK_CATALOG")
            .addParams("book_id", mBookEntity.getBookId())
            .report();
    }

    @Override
    public void showCommentPage() {
        ARoute.getInstance().gotoBookComment(cloneBookEntity());
    }

    @Override
    public void onSkipPreChapter() {
        MobReport.reportClick("READ_PAGE_LAST_CHAPTER");
        mBinding.vBookOverlay.dismiss();
        // Example: at chapter 0 the previous index is -1, so only the toast is shown.
        int previousIndex = this.getTextChapterIndex() - 1;
        if (previousIndex < 0) {
            ToastUtils.showToast(this, "已是第一章");
            return;
        }
        this.mBookLoader.skipToChapter(previousIndex);
    }

    @Override
    public void onSkipNextChapter() {
        MobReport.reportClick("READ_PAGE_NEXT_CHAPTER");
        mBinding.vBookOverlay.dismiss();
        int nextIndex = this.getTextChapterIndex() + 1;
        // Example: with 10 chapters and the current index 9, the next index 10 goes to the
        // completion page instead of a jump.
        if (nextIndex >= this.getBookCatalog().size()) {
            this.onTextPagerComplete();
        } else { this.mBookLoader.skipToChapter(nextIndex); }
    }

    @Override
    public void onSkipToChapter(int skipIndex, BookChapterEntity entity) {
        mBinding.vBookOverlay.dismiss();
        this.mBookLoader.skipToChapter(skipIndex);
    }

    /**
     * Called from the unlock dialog; the stored flag goes with later unlock requests as well.
     */
    public void onBookAutoScribeCheckedChanged(boolean autoScribe) {
        this.isAutoScribe = autoScribe;
        getPresenter().submitAutoScribe(isAutoScribe);
    }

    @Override
    public void onClickCatalogItem(int chapterPosition) {
        mBinding.vBookCatalog.dismiss();
        // The catalog position is used directly as the loader's chapter index.
        mBookLoader.skipToChapter(chapterPosition);
    }

    private void skipToLastPosition() {
        // Set even when the activity finishes, because the flag only matters for the next accepted
        // chapter change.
        isSkipToLashChapter = true;
        if (mLastChapterIndex == -1) {
            // 如果无最后页，就直接退出当前页
            BookPagerActivity.this.finish();
        } else {
            // 解锁界面： 返回时要回到最后的阅读进度
            mBookLoader.skipToChapter(mLastChapterIndex, mLastChapterPageIndex);
        }
    }

    private void showBuyChapterDialog() {
        MobReport.createEvent("READ_PAGE_PAY_POPUP");
        // Created once and reused; the callback forwards to this activity.
        if (mBookUnlockDialog == null) {
            mBookUnlockDialog = new TextUnlockDialog(this, new TextUnlockDialog.TextUnlockCallback() {
                @Override
                public void onTextUnlockClose() {
                    BookPagerActivity.this.onBookChapterUnlockDismiss();
                }

                @Override
                public void onTextUnlockAutoChanged(boolean isChecked) {
                    BookPagerActivity.this.onBookAutoScribeCheckedChanged(isChecked);
                    MobReport.reportClick("READ_PAGE_PAY_POPUP_BUY_AUTOMATIC");
                }

                @Override
                public void onTextUnlock(BookChapterEntity chapter) {
                    if (chapter != null) {
                        BookPagerActivity.this.hideFetchView();
                        // Charge state 2 goes to recharge with the book and chapter ids, and any
                        // other state requests the unlock at once.
                        if (chapter.getIsCharge() == 2) {
                            MobReport.reportClick("READ_PAGE_PAY_POPUP_RECHARGE");
                            ARoute.getInstance().gotoRecharge(BookPagerActivity.this.getContext(),
                                chapter.getBookId(), chapter.getChapterId());
                        } else {
                            MobReport.reportClick("READ_PAGE_PAY_POPUP_BUY_IMMEDIATELY");
                            BookPagerActivity.this.getPresenter()
                                .bookChapterUnlock(chapter.getChapterId(), BookPagerActivity.this.isAutoScribe);
                        }
                    }
                }
            });
        }

        // Not reshown while open; otherwise it is refreshed with the current chapter before
        // showing.
        if (!mBookUnlockDialog.isShowing()) {
            BookChapterEntity chapter = this.getCurrentTextChapter();
            mBookUnlockDialog.setBookChapterData(chapter, this.isAutoScribe);
            mBookUnlockDialog.show();
        }
    }

    private void onBookChapterUnlockDismiss() {
        // Closing the dialog restores the hidden bars and returns to the last accepted position,
        // or exits if there is none.
        this.hideSystemBar();
        this.skipToLastPosition();
    }

    private void doShare(MOB_PLATFORM platform, BookShareEntity entity) {
        // Created lazily and kept so onActivityResult can forward results to it.
        if (mShareHandler == null) { mShareHandler = new MobShareHandler(this); }
        mShareHandler.doShare(platform, entity, new MobShareInterface() {
            @Override
            public void onShareComplete(MOB_PLATFORM platform) {
                ToastUtils.showToast(BookPagerActivity.this.getContext(), "分享成功");
            }

            @Override
            public void onShareFail(MOB_PLATFORM platform, String errMsg) {
                ToastUtils.showToast(BookPagerActivity.this.getContext(), errMsg);
            }
        });
    }

    private void onShareResult(int requestCode, int resultCode, Intent data) {
        if (mShareHandler != null) { mShareHandler.onActivityResult(requestCode, resultCode, data); }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 分享结果回调
        this.onShareResult(requestCode, resultCode, data);
        // For request 9000, RESULT_OK retries the unlock of the current chapter, and any other
        // result acts like closing the unlock dialog.
        if (requestCode == 9000) {
            if (resultCode == Activity.RESULT_OK) {
                BookChapterEntity chapter = getCurrentTextChapter();
                if (chapter != null) {
                    getPresenter().bookChapterUnlock(chapter.getChapterId(), isAutoScribe);
                }
            } else { BookPagerActivity.this.onBookChapterUnlockDismiss(); }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(RxEvent event) {
        // Code 101 with a BookshelfState payload updates the shelf state, which may finish the
        // activity. Code 190 finishes it, and other codes are ignored.
        switch (event.getEventCode()) {
            case 101:
                if (event.getEventData() != null && event.getEventData() instanceof BookshelfState) {
                    this.showBookShelfState((BookshelfState)event.getEventData());
                }
                break;
            case 190:
                this.finish();
                break;
        }
    }

    private void initToolbar() {
        // Uses the same prompt checks as back press, but skips the overlay dismissal and the
        // offline shortcut.
        mBinding.appbar.setNavigationOnClickListener(v -> {
            if (isBackPressedEnable()) { BookPagerActivity.this.finish(); }
        });
        // 设置更多点击监听器
        mBinding.appbar.setOnClickMoreListener(view -> this.showBookMorePopupWindow());

        // 设置状态 - 刘海屏情况
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // From Android P the window extends into the cutout on short edges; earlier versions get
        // the attributes unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
    }

    private void hideSystemBar() {
        SystemBarUtils.hideStableStatusBar(this);
    }

    private void showSystemBar() {
        SystemBarUtils.showUnStableStatusBar(this);
    }

    private void showBookMorePopupWindow() {
        // Reused across openings, with fresh data and callbacks set each time.
        if (mMoreDialog == null) { mMoreDialog = new BookMoreDialog(this); }
        mMoreDialog.setMoreData(this, cloneBookEntity(), inBookshelf, new BookMoreDialog.MoreCallback() {
            @Override
            public void onClickShelf(DialogInterface dialog) { // 加入书架
                // When the book is already on the shelf the tap does nothing and the dialog stays
                // open.
                if (inBookshelf != 1) {
                    dialog.dismiss();
                    BookPagerActivity.this.getPresenter().addBookshelf(mBookId);
                }
            }

            @Override
            public void onClickShare(DialogInterface dialog, MOB_PLATFORM platform, BookShareEntity entity) {
                dialog.dismiss();
                BookPagerActivity.this.doShare(platform, entity);
            }
        }).show();
        // 隐藏 vBookOverlay
        mBinding.vBookOverlay.dismiss();
    }

    private List<BookChapterEntity> getBookCatalog() {
        return mBookLoader.getTextPagerCatalog();
    }

    private int getTextChapterIndex() {
        return mBookLoader.getCurTextChapterIndex();
    }

    private BookChapterEntity getCurrentTextChapter() {
        return mBookLoader.getCurTextChapter();
    }

    private void findTextChapter(String chapter, OnTextMatchingListener<BookChapterEntity> callback) {
        mBookLoader.findTextChapter(chapter, callback);
    }

    /**
     * Uses the fetched entity when present, else a clone from the record. The current chapter's id
     * and name overwrite the chapter fields when a chapter is loaded.
     */
    private BookEntity cloneBookEntity() {
        BookEntity entity   = mBookEntity != null
            ? mBookEntity.cloneBookSimpleEntity() : mBookRecord.cloneBookEntity();
        BookChapterEntity chapter = getCurrentTextChapter();
        if (chapter != null) {
            entity.setChapterId(chapter.getChapterId());
            entity.setChapterName(chapter.getChapterName());
        }
        return entity;
    }
}
