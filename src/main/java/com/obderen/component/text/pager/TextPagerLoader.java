/*
 * Paginates the chapters of a catalog into TextPage lists, keeps the page being shown, and drives
 * drawing and touch-driven page turns for a TextPager view. The current chapter is loaded
 * synchronously through loadTextPages and TextPagerMeasure into mTextCurPages. The following
 * chapter is paginated on an RxJava io thread into mTextNextPages, and the chapter left behind
 * when moving forward is kept in mTextPrePages, so nextPage and prePage can cross chapter
 * boundaries without reloading. Every visible change ends in drawTextPager, which paints into the
 * animation's next-page bitmap and invalidates the view. Pagination, animation creation and
 * drawing wait until onSizeChanged has prepared the measure, and the loader stays registered with
 * TextLib for setting changes until release is called.
 */
package com.obderen.component.text.pager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.obderen.component.text.TextLib;
import com.obderen.component.text.animation.TextAnimation;
import com.obderen.component.text.animation.TextCoverAnimation;
import com.obderen.component.text.animation.TextHorizonAnimation;
import com.obderen.component.text.animation.TextNoneAnimation;
import com.obderen.component.text.animation.TextScrollAnimation;
import com.obderen.component.text.animation.TextSimulationAnimation;
import com.obderen.component.text.callback.OnTextChangedListener;
import com.obderen.component.text.callback.OnTextMatchingListener;
import com.obderen.component.text.callback.OnTextPagerCallback;
import com.obderen.component.text.common.TextPagerTheme;
import com.obderen.component.text.common.TextSpacing;
import com.obderen.component.text.model.TextImpl;
import com.obderen.component.text.model.TextPage;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * T is the chapter type held in the catalog; C is the callback that receives chapter, position,
 * state, completion, tap and toggle events.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class TextPagerLoader<T extends TextImpl, C extends OnTextPagerCallback<T>> implements OnTextChangedListener {

    // A position in this list is the chapter index used by mTextChapterIndex, getTextChapter and
    // the preload.
    protected final List<T> mTextPagerCatalog = new ArrayList<>();

    // This list and mTextNextPages only cache neighbouring chapters. parseNextChapter fills this
    // one, and the preload and parsePreChapter fill the other. Each is cleared when it is
    // consumed, on a jump, on release, and when layout settings change.
    protected final List<TextPage> mTextPrePages = new ArrayList<>();
    // These are the pages of the chapter at mTextChapterIndex. The list is empty when loading
    // found nothing or threw.
    protected final List<TextPage> mTextCurPages = new ArrayList<>();
    protected final List<TextPage> mTextNextPages = new ArrayList<>();

    // This field is final and is updated in place through copy, so every reader sees the same
    // instance. Its position indexes into mTextCurPages and is what turns, saving and resizing
    // work from.
    protected final TextPage mTextCurPage = new TextPage();

    // mTextPageIndex only matters for the first display after setRecorder or skipToChapter. The
    // state starts at 1, and dealLoadTextCurPages sets 2 when pages exist, 1 when none exist and 3
    // when loading throws. States 5 and 6 block turns in canFlipPage.
    protected int mTextChapterIndex = 0, mTextPageIndex = 0,
            mTextPagerState = 1;

    protected final TextPagerMeasure mTextMeasure;

    // The recorder is optional. When present it supplies the starting chapter and page, provides
    // the book name for the label and receives saveTextRecorder.
    protected TextPagerRecorder mRecorder;

    protected C mCallback;
    protected Context mContext;
    protected TextPager mTextPager;

    // This stays null until the measure is prepared, so drawTextPager returns early before the
    // first onSizeChanged.
    protected TextAnimation mAnimation;

    // This is the subscription of the running next-chapter preload. It is disposed before a new
    // preload starts, when moving back, on a jump and on release, so a late result cannot refill
    // mTextNextPages.
    private Disposable mPreLoadDisposable;

    // This flag is set when displayTextPager runs before measuring, and onSizeChanged then
    // performs the deferred display.
    private boolean isDisplayWhenMeasurePrepared;

    // This becomes true once a chapter has been paginated and shown. After that, displayTextPager
    // starts at page 0 instead of mTextPageIndex, and onSizeChanged re-paginates instead of
    // displaying.
    private boolean isTextCalculated;
    // Index of the chapter being paginated on the calling thread (the preload runs on io).
    private final ThreadLocal<Integer> mLoadingChapterIndex = new ThreadLocal<>();

    // While this is true, down, move and cancel events are ignored, and lifting the finger toggles
    // the tools instead of turning a page.
    private boolean overlayVisible = false;

    // The measure must exist before ensureTextPagerAnimation runs. That method only builds an
    // animation if the measure is already prepared; otherwise the first onSizeChanged builds it.
    public TextPagerLoader(TextPager pager, C callback) {
        this.mContext = pager.getContext();
        this.mTextPager = pager;
        this.mCallback = callback;
        this.mTextMeasure = createTextPagerMeasure();
        this.ensureTextPagerAnimation(mTextMeasure.mTextAnimation);
        // 添加监听器
        TextLib.getInstance().addOnPageChangedListener(this);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * 获取宽度
     */
    public int getWidth() {
        return mTextMeasure.mWidth;
    }

    /**
     * 获取高度
     */
    public int getHeight() {
        return mTextMeasure.mHeight;
    }

    /**
     * 设置小说底部安全区域
     *
     * @param bottomSafetyArea 小说底部安全区域
     */
    public void setBottomSafetyArea(float bottomSafetyArea) {
        // The value is only passed to the measure, and pages already computed are not recalculated
        // here.
        mTextMeasure.setBottomSafetyArea(bottomSafetyArea);
    }

    /**
     * 当前是否以及完成绘制的准备，比如容器的宽高信息，是否已经设置
     */
    protected boolean isMeasured() {
        // This is false until onSizeChanged has given the measure its size. Display, animation
        // creation and drawing all check it.
        return mTextMeasure.isPrepared();
    }

    /**
     * 创建TextPagerMeasure对象，用于计算文字的排版信息
     */
    protected TextPagerMeasure createTextPagerMeasure() {
        return new TextPagerMeasure();
    }

    /**
     * 创建TextPagerCanvas对象，用于计算文字绘制
     */
    protected TextPagerCanvas createTextPagerCanvas(Bitmap bitmap) {
        // Each draw builds a new canvas over the given bitmap, using the shared measure for layout
        // values.
        return new TextPagerCanvas(bitmap, mTextMeasure);
    }

    /**
     * 是否未完成状态，常用于判断小说加载中时不允许翻页的操作
     */
    protected boolean isUnfinishedState() {
        // Any value other than 2 counts as unfinished, including 1, 3, 5 and 6.
        return mTextPagerState != 2;
    }

    /**
     * 设置Recorder记录器对象
     */
    public void setRecorder(TextPagerRecorder record) {
        this.mRecorder = record;
        // This must run before the first display to set the starting chapter and page. A later
        // call only changes the indexes and reloads nothing.
        this.mTextChapterIndex = record.getChapterIndex();
        this.mTextPageIndex = record.getPageIndex();
    }

    /**
     * 是否是封面
     */
    protected boolean isCoverPage() {
        // A page of type 2 in chapter 0 is drawn by drawTextCover instead of labels and text.
        return mTextChapterIndex == 0 && mTextCurPage.getType() == 2;
    }

    /**
     * 设置BookCover封面信息，可用于小说封面信息
     */
    public void setTextCover(Bitmap bitmap) {
        // The bitmap is stored on the measure. The view is redrawn at once only while the cover is
        // on screen; otherwise the bitmap is used the next time the cover is drawn.
        this.mTextMeasure.mTextCoverBitmap = bitmap;
        if (isCoverPage()) {
            displayTextPager();
        }
    }

    /**
     * 获取当前显示的PageSize
     */
    public int getTextCurPageSize() {
        return mTextCurPages.size();
    }

    /**
     * 设置小说目录
     */
    public void setTextPagerCatalog(ArrayList<T> catalog) {
        // The contents are replaced while the list object is kept. Only the first display is
        // triggered here, so a catalog refresh after pagination leaves the current pages as they
        // are.
        mTextPagerCatalog.clear();
        mTextPagerCatalog.addAll(catalog);
        if (!isTextCalculated) {
            displayTextPager();
        }
    }

    /**
     * 获取小说目录
     */
    public List<T> getTextPagerCatalog() {
        return mTextPagerCatalog;
    }

    /**
     * 获取当前章节的Position位置
     */
    public int getCurTextChapterIndex() {
        return mTextChapterIndex;
    }

    /**
     * 获取当前章节
     */
    public T getCurTextChapter() {
        return getTextChapter(mTextChapterIndex);
    }

    /**
     * 获取小说目录指定Position的章节
     */
    public T getTextChapter(int index) {
        // Any index outside the catalog, such as -1 or size, returns null.
        if (index >= 0 && index < mTextPagerCatalog.size()) {
            return mTextPagerCatalog.get(index);
        }
        return null;
    }

    /**
     * 寻找小说章节匹配
     */
    public void findTextChapter(String chapterId, OnTextMatchingListener<T> callback) {
        // 获取目录
        final List<T> catalog = getTextPagerCatalog();
        // Only the first chapter with an equal id is reported, with its catalog index. When no
        // chapter matches, the callback is never called.
        if (null != catalog) {
            // 查找所对应的章节
            for (int index = 0; index < catalog.size(); index++) {
                // 获取章节实现
                final T impl = catalog.get(index);
                // 是否匹配
                if (TextUtils.equals(chapterId, impl.getChapterId())) {
                    // 执行匹配回调
                    callback.onTextItemMatching(index, impl);
                    // 完成查找
                    return;
                }
            }
        }
    }

    /**
     * View发生改变了
     */
    protected void onSizeChanged(int w, int h) {
        // 设置界面信息
        mTextMeasure.onSizeChanged(w, h);
        // 小说动画发生改变
        ensureTextPagerAnimation(mTextMeasure.mTextAnimation);
        // 已经计算过分页
        if (isTextCalculated) {
            // 已完成状态则重新加载
            if (mTextPagerState == 2) {
                // The chapter is paginated again at the new size, then the old position is
                // reselected and clamped by getTextCurPage. For example, position 7 with 5 new
                // pages selects page 4.
                dealLoadTextCurPages();
                if (mTextCurPages.size() > 0) {
                    this.setTextCurPage(this.getTextCurPage(mTextCurPage.getPosition()));
                }
            }
            // 重绘小说阅读界面
            this.drawTextPagerCurrent();
        } else if (isDisplayWhenMeasurePrepared) {
            // A display that was requested before measuring runs now.
            this.displayTextPager();
        } else {
            // 尝试绘制一次，防止背景没填充
            this.drawTextPagerCurrent();
        }
    }

    /**
     * 设置当前PageInfo对象
     */
    protected void setTextCurPage(TextPage page) {
        // The data is copied into the existing mTextCurPage instead of replacing the reference.
        this.mTextCurPage.copy(page);
    }

    /**
     * 显示文章视图
     */
    public void displayTextPager() {
        // 是否准备完毕
        if (mTextPager == null) return;
        // 是否已经测量显示界面
        if (!isMeasured()) {
            // The flag makes onSizeChanged repeat this call once sizes are known.
            isDisplayWhenMeasurePrepared = true;
            return;
        }
        // 目录为空则不显示视图
        if (mTextPagerCatalog.isEmpty()) {
            // State 1 goes through setTextPagerState, which redraws only if the state actually
            // changes.
            setTextPagerState(1);
            return;
        }
        // 尝试加载
        if (parseCurrentChapter()) {
            // A repeat display starts at page 0. The first display honours the requested index,
            // clamped to the last page; for example, index 9 with 6 pages becomes 5.
            if (isTextCalculated) {
                // 已经计算过则从第一页开始
                mTextPageIndex = 0;
            } else {
                // 进行页面索引的安全检查
                if (mTextPageIndex >= getTextCurPageSize()) {
                    mTextPageIndex = getTextCurPageSize() - 1;
                }
            }
            // 设置当前页面
            this.setTextCurPage(getTextCurPage(mTextPageIndex));
            // 计算完成
            isTextCalculated = true;
        } else {
            // When loading found nothing or failed, an empty page is set, so drawTextPager shows
            // the state left by dealLoadTextCurPages.
            this.setTextCurPage(new TextPage());
        }
        // 显示
        this.drawTextPagerCurrent();
    }

    /**
     * 设置小说状态
     */
    protected void setTextPagerState(int state) {
        // The view is redrawn only when the value changes; setPagerState stores a state without
        // drawing.
        if (mTextPagerState != state) {
            // 更新状态
            mTextPagerState = state;
            // 重绘视图
            this.drawTextPagerCurrent();
        }
    }

    /**
     * 确保小说视图动画，需要在测量之后才能执行操作
     */
    protected void ensureTextPagerAnimation(TextPagerAnimation pagerAnimation) {
        // Before measuring, the previous animation, or null, is kept unchanged.
        if (isMeasured()) {
            // 创建并获取小说动画
            mAnimation = createTextPagerAnimation(pagerAnimation);
        }
    }

    /**
     * 创建小说视图的动画
     */
    protected TextAnimation createTextPagerAnimation(TextPagerAnimation pagerAnimation) {
        // 创建动画对象
        TextAnimation animation;
        // 根据动画的具体类型进行创建
        switch (pagerAnimation) {
            case SCROLL:
                // 滑动
                animation = new TextScrollAnimation(this);
                break;
            case NONE:
                // 直接切换
                animation = new TextNoneAnimation(this);
                break;
            case SIMULATION:
                // 模拟翻页
                animation = new TextSimulationAnimation(this);
                break;
            // Every value not matched above gets TextCoverAnimation.
            default:
                // 覆盖
                animation = new TextCoverAnimation(this);
                break;
        }
        return animation;
    }

    /**
     * 小说动画类型发生改变
     */
    @Override
    public void onTextAnimationChanged(TextPagerAnimation animation) {
        // 设置小说动画
        mTextMeasure.setTextPagerAnimation(animation);
        // 确保小说动画
        ensureTextPagerAnimation(animation);
        // 重新计算重绘
        drawTextPagerCurrentWithCalculate();
    }

    /**
     * 主题发生改变了
     */
    @Override
    public void onTextThemeChanged(TextPagerTheme theme) {
        // 设置主题发生改变
        mTextMeasure.setTextPagerTheme(theme);
        // 重绘视图
        drawTextPagerCurrent();
    }

    /**
     * 小说的字体间距发生改变了
     */
    @Override
    public void onTextSpacingChanged(TextSpacing spacing) {
        // Spacing changes line breaks, so drawTextPagerCurrentWithCalculate drops the caches and
        // re-paginates the current chapter.
        mTextMeasure.setTextSpacing(spacing);
        // 重新计算重绘
        drawTextPagerCurrentWithCalculate();
    }

    /**
     * 小说字体大小发生改变了
     */
    @Override
    public void onTextSizeChanged(int size) {
        // After the font size is set, the line spacing is read again from TextLib, and both then
        // feed the recalculation below.
        mTextMeasure.setFontSize(size);
        // 根据字体信息生成对应的行间距
        mTextMeasure.setTextSpacing(TextLib.getInstance().getLineSpacing());
        // 重新计算重绘
        this.drawTextPagerCurrentWithCalculate();
    }

    /**
     * 电池电量发生改变
     */
    @Override
    public void onBatteryChanged(int level) {
        // The level is only stored and appears on the next draw.
        mTextMeasure.setBatteryLevel(level);
    }

    /**
     * 时间发生改变
     */
    @Override
    public void onTimeChanged() {
        // do nothing
    }

    /**
     * 加载上一章的小说，优先使用已缓存的上一章数据
     *
     * @return 是否加载成功
     */
    protected boolean parsePreChapter() {

        // 章节索引后退一位
        mTextChapterIndex -= 1;
        // 释放未完成的下一章预加载
        disposePreLoad();
        // 处理预加载的数据
        setTextNextPages(mTextCurPages);

        // 本地是否就已经存在了
        if (mTextPrePages.size() > 0) {
            // 设置当前显示的小说内容
            this.setTextCurPages(mTextPrePages);
            // 移除上一章的缓存
            mTextPrePages.clear();
            // 回调成功事件
            this.onTextChapterPositionChanged(mTextChapterIndex);
        } else {
            // 加载当前页面
            dealLoadTextCurPages();
        }

        // This returns true when the chapter now at mTextChapterIndex has pages. The preload is
        // disposed before mTextCurPages moves into mTextNextPages, so a late preload cannot
        // replace it. When the cached mTextPrePages is reused, dealLoadTextCurPages is not called
        // and mTextPagerState keeps its earlier value.
        return mTextCurPages.size() > 0;
    }

    /**
     * 加载当前PageIndex的小说
     * 处理逻辑
     * ①：加载当前章节的内容，并回调加载失败或者加载成功的事件
     * ②：预加载下一章的缓存数据
     *
     * @return 是否加载完成
     */
    protected boolean parseCurrentChapter() {
        // 加载当前页面
        dealLoadTextCurPages();
        // 预计算下一章数据
        this.preCalculateNextChapter();
        // 加载成功
        return mTextCurPages.size() > 0;
    }

    /**
     * 加载下一章的小说，优先使用已预加载的下一章数据
     *
     * @return 是否加载成功
     */
    protected boolean parseNextChapter() {

        // 增加章节索引自增
        mTextChapterIndex += 1;
        // 处理预加载的上一章缓存
        this.setTextPrePages(mTextCurPages);

        // 本地是否就已经存在了
        if (!mTextNextPages.isEmpty()) {
            // 设置下一章的预加载数据
            this.setTextCurPages(mTextNextPages);
            // 清空PageInfo信息
            mTextNextPages.clear();
            // 回调加载完成
            this.onTextChapterPositionChanged(mTextChapterIndex);
        } else {
            // 加载当前页面
            dealLoadTextCurPages();
        }

        // 预计算下一章数据
        this.preCalculateNextChapter();

        // 加载成功
        return mTextCurPages.size() > 0;
    }

    /**
     * 设置上一章小说界面
     */
    protected void setTextPrePages(List<TextPage> pages) {
        // The source list is copied, so the parse methods can clear their source afterwards
        // without emptying this cache. The TextPage objects themselves are shared, and a null
        // source leaves the cache empty.
        mTextPrePages.clear();
        if (null != pages) {
            mTextPrePages.addAll(new ArrayList<>(pages));
        }
    }

    /**
     * 设置当前章小说界面
     */
    protected void setTextCurPages(List<TextPage> pages) {
        // This follows the same copy rule as setTextPrePages. A null list, which comes from a
        // missing chapter or reader, leaves no pages.
        mTextCurPages.clear();
        if (null != pages) {
            mTextCurPages.addAll(new ArrayList<>(pages));
        }
    }

    /**
     * 设置下一章小说界面
     */
    protected void setTextNextPages(List<TextPage> pages) {
        // This follows the same copy rule. It is also the preload's onSuccess target, so it runs
        // on the main thread.
        mTextNextPages.clear();
        if (null != pages) {
            mTextNextPages.addAll(new ArrayList<>(pages));
        }
    }

    /**
     * 加载当前章节的页面数据，并更新加载状态
     */
    private void dealLoadTextCurPages() {
        // The index is read once, so the chapter callback reports the chapter that was actually
        // loaded. Any exception from reading or paginating ends as state 3 with no pages, and
        // setPagerState does not redraw, which leaves drawing to the caller.
        try {
            // 获取当前章节索引
            final int textChapterIndex = this.mTextChapterIndex;
            // 加载当前章节的页面
            this.setTextCurPages(this.loadTextPages(textChapterIndex));
            // 是否存在数据
            if (mTextCurPages.isEmpty()) {
                // 设置无法找到当前的小说内容
                this.setPagerState(1);
            } else {
                // 设置当前章节加载完成
                this.setPagerState(2);
                // 回调章节位置改变
                this.onTextChapterPositionChanged(textChapterIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 移除章节信息
            mTextCurPages.clear();
            // 设置加载失败的状态
            this.setPagerState(3);
        }
    }

    // This stores the state without the redraw that setTextPagerState performs, because the
    // loading paths draw once afterwards.
    private void setPagerState(int state) {
        mTextPagerState = state;
    }

    /**
     * 预计算下一章小说的信息
     */
    private void preCalculateNextChapter() {
        // 获取下一章目录索引
        final int nextChapterIndex = mTextChapterIndex + 1;
        // 下一章的章节文件是否存在
        if (hasTextChapterFile(nextChapterIndex)) {
            // 释放加载对象
            disposePreLoad();
            // 异步加载下一章
            Single.<List<TextPage>>create(s -> s.onSuccess(loadTextPages(nextChapterIndex)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<TextPage>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // 更新预加载对象
                            mPreLoadDisposable = d;
                        }

                        @Override
                        public void onSuccess(List<TextPage> list) {
                            // 更新预加载数据
                            setTextNextPages(list);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // 预加载忽略错误
                        }
                    });
        }
    }

    /**
     * 获取指定Position的页面信息
     */
    private TextPage getTextCurPage(int pageIndex) {
        // 回调页面章节位置改变
        this.onTextPagePositionChanged(pageIndex);
        // 数据安全性检查，下标越界则需要调整
        return mTextCurPages.get(pageIndex < getTextCurPageSize() ? pageIndex : getTextCurPageSize() - 1);
    }

    /**
     * 是否有上一章节的小说内容
     *
     * @return 是否有上一章
     */
    protected boolean hasPreChapter() {
        // Chapter 0 has no previous chapter, since 0 - 1 >= 0 is false.
        return mTextChapterIndex - 1 >= 0;
    }

    /**
     * 当前章节是否已经是最后一章
     *
     * @return 是否不存在下一章
     */
    protected boolean isTextPagerNone() {
        // This is true on the last chapter; for example, index 4 in a catalog of 5 gives 5 >= 5.
        // It is also true for an empty catalog.
        return mTextChapterIndex + 1 >= mTextPagerCatalog.size();
    }

    /**
     * 页面的章节位置发生改变
     */
    private void onTextChapterPositionChanged(int chapterIndex) {
        // 回调事件通知
        if (null != mCallback) {
            // 获取TextPage的Size
            final int pageSize = getTextCurPageSize();
            // 获取章节信息
            final T item = getTextChapter(chapterIndex);
            // 回调事件通知
            mCallback.onTextPagerChapterChanged(item, chapterIndex, pageSize);
        }
    }

    /**
     * 小说页面向后翻页
     */
    public boolean nextPage() {
        // 是否不可翻页
        if (canFlipPage()) return false;
        // 已完成状态的加载页面，监测是否可以加载下一页
        if (mTextPagerState == 2) {
            // 获取下一页面的作用域
            final TextPage item = getNextPage();
            // 该作用域有值，直接或执行绘制
            if (null != item) {
                // 更新当前的数据
                setTextCurPage(item);
                // 绘制当前的小说内容
                drawTextPagerNext();
                // 完成下一页
                return true;
            }
        }
        // 如果当前章节已经是最后一章
        if (isTextPagerNone()) {
            // With no page left on the last chapter, the turn fails. In scroll mode, if an
            // animation exists and is not animating, it returns without reporting completion.
            if (null != mCallback) {
                // 滚动模式下动画已停止时不回调完成事件
                if (mTextMeasure.mTextAnimation == TextPagerAnimation.SCROLL) {
                    if (null != mAnimation && !mAnimation.isAnimating()) {
                        return false;
                    }
                }
                // 回调完成事件
                mCallback.onTextPagerComplete();
            }
            return false;
        }
        // 加载下一章
        if (parseNextChapter()) {
            // Crossing into the next chapter shows its first page, or an empty page when loading
            // failed. True is returned either way, so the resulting state gets drawn.
            setTextCurPage(getTextCurPageSize() > 0 ? mTextCurPages.get(0) : new TextPage());
        } else {
            setTextCurPage(new TextPage());
        }
        // 绘制当前的小说内容
        drawTextPagerNext();
        // 翻页成功
        return true;
    }

    /**
     * 小说页面向前翻页
     */
    public boolean prePage() {
        // 是否不可翻页
        if (canFlipPage()) return false;
        // 已完成状态的加载页面，监测是否可以加载上一页
        if (mTextPagerState == 2) {
            // 获取上一页的Page对象
            final TextPage item = getPrePage();
            // 该作用域有值，直接或执行绘制
            if (null != item) {
                // 更新当前的数据
                setTextCurPage(item);
                // 绘制当前的小说内容
                drawTextPagerNext();
                // 完成上一页
                return true;
            }
        }
        // 是否存在上一章
        if (!hasPreChapter()) {
            // On chapter 0 with no earlier page, nothing turns.
            return false;
        }
        // 加载上一章
        if (parsePreChapter()) {
            // Crossing back lands on the last page of the previous chapter.
            setTextCurPage(getPreLastPage());
        } else {
            setTextCurPage(new TextPage());
        }
        // 绘制当前的小说内容
        drawTextPagerNext();
        // 翻页成功
        return true;
    }

    /**
     * 是否不可翻页，加载失败时会重置状态
     */
    private boolean canFlipPage() {
        // This returns true when turning is not allowed: an empty catalog, or state 5 or 6. State
        // 3 is reset to 1 here, so the turn skips the in-chapter step and goes on to load a
        // neighbouring chapter.
        if (!mTextPagerCatalog.isEmpty()) {
            if (mTextPagerState != 6 && mTextPagerState != 5) {
                if (mTextPagerState == 3) {
                    mTextPagerState = 1;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * 获取下一页数据
     */
    private TextPage getNextPage() {
        // 获取下一页的Page对象
        return findTextPage(mTextCurPage.getPosition() + 1);
    }

    /**
     * 获取上一页面的Page对象
     */
    private TextPage getPrePage() {
        // 获取上一页的Page对象
        return findTextPage(mTextCurPage.getPosition() - 1);
    }

    /**
     * 寻找pageIndex所对应的TextPage对象
     */
    private TextPage findTextPage(int pageIndex) {
        // Out-of-range indexes return null without a position callback. nextPage, prePage and
        // revertTextPage use that null to detect a chapter edge.
        if (pageIndex >= 0 && pageIndex < mTextCurPages.size()) {
            // 回调页面位置发生改变
            this.onTextPagePositionChanged(pageIndex);
            // 获取对应的数据
            return mTextCurPages.get(pageIndex);
        }
        return null;
    }

    /**
     * 页面位置发生改变了
     */
    private void onTextPagePositionChanged(int position) {
        // 回调事件通知
        if (null != mCallback) {
            // 文字页面发生改变了
            mCallback.onTextPagerPositionChanged(mTextChapterIndex, position);
        }
    }

    /**
     * 获取上一章小说的最后一页的Page信息
     */
    private TextPage getPreLastPage() {
        // 最后一页的PageInfo
        final int pageIndex = getTextCurPageSize() - 1;
        // 回调页面位置发生改变
        this.onTextPagePositionChanged(pageIndex);
        // 获取上一个小说
        return mTextCurPages.get(pageIndex);
    }

    /**
     * 跳转至指定章节
     */
    public void skipToChapter(int chapterIndex) {
        // This jumps to the first page of the chapter.
        this.skipToChapter(chapterIndex, 0);
    }

    /**
     * 跳转至指定章节
     */
    public void skipToChapter(int chapterIndex, int recordPage) {
        // 设置当前章节信息
        mTextChapterIndex = chapterIndex;
        // Clearing isTextCalculated makes displayTextPager honour recordPage. The cached
        // neighbours belong to the old position, so they are dropped along with the preload.
        mTextPageIndex = recordPage;
        isTextCalculated = false;
        // 清空章节信息
        mTextPrePages.clear();
        mTextNextPages.clear();
        // 释放当前占位加载的章节
        disposePreLoad();
        // 显示小说
        displayTextPager();
    }

    /**
     * 记录当前小说的阅读信息
     */
    public void saveTextRecorder() {
        // 记录小说的阅读状态
        if (mRecorder != null) {
            // 获取当前的小说章节
            final T chapter = getCurTextChapter();
            // 获取章节的唯一ID
            final String chapterId = chapter != null ? chapter.getChapterId() : "0";
            // 记录当前的小说状态
            mRecorder.saveTextRecorder(chapterId, mTextChapterIndex, mTextCurPage.getPosition());
        }
    }

    /**
     * 绘制动画效果
     */
    public void onDraw(Canvas canvas) {
        // 调用命令
        if (null != mAnimation) {
            mAnimation.onDraw(canvas);
        }
    }

    /**
     * 任意模式的结束
     */
    public void cancelScrollPage() {
        if (mAnimation != null) {
            // A DOWN direction is treated as a cancelled forward turn, which revertTextPage undoes
            // by stepping back.
            revertTextPage(mAnimation.getPagerDirection() == TextAnimation.Direction.DOWN);
        }
    }

    /**
     * 平移模式的结束
     */
    public void cancelHorizonPage(boolean isPrePage) {
        // The animation passes its isPageBackward flag: true when the cancelled turn went forward.
        revertTextPage(isPrePage);
    }

    /**
     * Undoes the last turn in the loader's position without drawing (the animation keeps the
     * page on screen).
     */
    private void revertTextPage(boolean wasNextTurn) {
        // This steps one page against the cancelled turn. At a chapter edge the neighbouring
        // chapter is parsed; for example, cancelling a forward turn that reached page 0 of chapter
        // 3 reloads chapter 2 and selects its last page.
        TextPage page = wasNextTurn ? getPrePage() : getNextPage();
        if (page == null && wasNextTurn && hasPreChapter() && parsePreChapter()) {
            // A successful parse may have used a cache without touching the state, so the loaded
            // chapter is marked 2 here.
            setPagerState(2);
            page = getPreLastPage();
        } else if (page == null && !wasNextTurn && !isTextPagerNone() && parseNextChapter()) {
            setPagerState(2);
            page = findTextPage(0);
        }
        // If neither a page nor a neighbouring chapter exists, mTextCurPage is left as it was.
        if (page != null) {
            setTextCurPage(page);
        }
    }

    /**
     * 计算滚动
     */
    public boolean computeScroll() {
        // The return value tells the caller whether an animation existed to step.
        if (null != mAnimation) {
            mAnimation.computeScroll();
            return true;
        }
        return false;
    }

    /**
     * 重新计算绘制动画
     */
    public void drawTextPagerCurrentWithCalculate() {
        // 删除上一页和下一页的缓存
        mTextPrePages.clear();
        // The cached neighbours were paginated with the old settings, so they are dropped and
        // reload when reached. Only a chapter in state 2 is recalculated, and its position is
        // passed through correctionPosition against the new page count.
        mTextNextPages.clear();
        // 是否加载完成
        if (mTextPagerState == 2) {
            // 重新加载
            dealLoadTextCurPages();
            // 加载完成
            if (mTextCurPages.size() > 0) {
                // 当前TextPager的安全检查
                int pageIndex = mTextCurPage.correctionPosition(getTextCurPageSize());
                // 设置当前页面
                setTextCurPage(mTextCurPages.get(pageIndex));
            }
        }
        // 重绘视图
        this.drawTextPagerCurrent();
    }

    /**
     * 绘制小说页面
     */
    private void drawTextPagerCurrent() {
        // Nothing is drawn until the view is measured. For a redraw in place, the scroll
        // animation's bitmaps are reset first; turns use drawTextPagerNext instead.
        if (this.isMeasured()) {
            // 修改滑动界面的信息
            if (mAnimation instanceof TextScrollAnimation) {
                // 重置Bitmap的数据，用于任意模式
                ((TextScrollAnimation) mAnimation).resetPageBitmap();
            }
            // 绘制界面内容
            this.drawTextPager();
        }
    }

    /**
     * 绘制小说页面，Next页面，执行小说平移系列
     */
    private void drawTextPagerNext() {
        // For a turn, the horizontal animation swaps its page bitmaps before the new page is
        // painted into the next-page bitmap.
        if (this.isMeasured()) {
            // 平移模式切换页面图像
            if (mAnimation instanceof TextHorizonAnimation) {
                ((TextHorizonAnimation) mAnimation).changePageBitmap();
            }
            // 最终绘制处理
            this.drawTextPager();
        }
    }

    /**
     * 开始绘制小说页面
     */
    protected void drawTextPager() {
        // Everything is painted into the animation's next-page bitmap, and the view is invalidated
        // at the end.
        if (mAnimation == null) return;
        // 当前页面
        final TextPage textPage = mTextCurPage;
        // 创建尝试创建绘制类
        final TextPagerCanvas canvas = createTextPagerCanvas(mAnimation.getNextPageBitmap());
        // 首先绘制第一个背景
        canvas.drawTextBackground();
        // 是否是封面的特殊处理
        if (isCoverPage()) {
            // The callback is told the state here, but its answer is not used for the cover.
            this.onTextPagerStateChanged();
            // 绘制封面
            canvas.drawTextCover(mRecorder, textPage);
            this.invalidate();
            return;
        }
        // 非滚动模式才显示书名、章节名和页码
        if (mTextMeasure.mTextAnimation != TextPagerAnimation.SCROLL) {
            // The label shows the book name from the recorder and the chapter caption. Only in
            // state 2 does it add "position/total"; for example, position text 3 in a 12-page
            // chapter gives 3/12. isDisplay is true only on chapter 0 with the cover page enabled
            // in TextLib.
            final String bookName = mRecorder != null ? mRecorder.getBookName() : null;
            final String captionName = textPage.getCaptionName();
            String pageInfo = null;
            if (mTextPagerState == 2) {
                // 判断当前的页标是否要进行展示
                final boolean isDisplay = (mTextChapterIndex == 0 && TextLib.getInstance().isShowCoverPage());
                final int pagePosition = textPage.getPositionText(isDisplay);
                // 加载完成才显示页标
                pageInfo = String.format("%s/%s", pagePosition, getTextCurPageSize());
            }
            // 绘制标题栏
            canvas.drawTextLabel(bookName, captionName, pageInfo);
        }
        // 绘制小说主体
        if (this.onTextPagerStateChanged()) {
            // 绘制状态
            canvas.drawTextState(mTextPagerState);
        } else {
            // 绘制文字内容
            canvas.drawTextContent(textPage);
        }
        // 绘制完成
        this.invalidate();
    }

    /**
     * 页面状态发生改变
     */
    private boolean onTextPagerStateChanged() {
        // This is true when there is no callback or the callback returns false, and drawTextPager
        // then draws the state instead of page text. A callback returning true lets the text be
        // drawn.
        return mCallback == null || !mCallback.onTextPagerStateChanged(mTextPagerState);
    }

    /**
     * 使无效的视图重绘
     */
    public void invalidate() {
        // Nothing happens after release, which sets mTextPager to null.
        if (mTextPager != null) {
            mTextPager.invalidate();
        }
    }

    /**
     * 使无效的视图重绘
     */
    public void postInvalidate() {
        if (mTextPager != null) {
            mTextPager.postInvalidate();
        }
    }

    /**
     * 是否可以触碰缓冲
     *
     * @return 返回结果
     */
    protected boolean isTouchEnable() {
        // Touch is enabled only while the overlay is hidden.
        return !overlayVisible;
    }

    /**
     * 是否菜单栏显示了
     */
    protected boolean isOverlayVisible() {
        return overlayVisible;
    }

    /**
     * 设置菜单显示
     */
    public void setOverlayVisible(boolean overlayVisible) {
        // The flag is only stored; touch handling reads it on the next event.
        this.overlayVisible = overlayVisible;
    }

    /**
     * 处理小说视图的事件操作
     * 小说的动画效果与触摸事件有关
     */
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes every event, including actions not handled here.
        switch (event.getAction()) {
            // 手指按下小说内容
            case MotionEvent.ACTION_DOWN:
                onEventDown(event);
                break;
            // 手指在小说内容上滑动
            case MotionEvent.ACTION_MOVE:
                onEventMove(event);
                break;
            // 手指从小说抬起来
            case MotionEvent.ACTION_UP:
                onEventUp(event);
                break;
            // 手指会抬起会被系统中断
            case MotionEvent.ACTION_CANCEL:
                onEventCancel(event);
                break;
        }
        return true;
    }

    /**
     * 手指按下
     */
    protected void onEventDown(MotionEvent event) {
        // 是否可以触碰事件
        if (isTouchEnable()) {
            mAnimation.onEventDown(event);
        }
    }

    /**
     * 手指滑动内容
     */
    protected void onEventMove(MotionEvent event) {
        // 是否可以触碰事件
        if (isTouchEnable()) {
            mAnimation.onEventMove(event);
        }
    }

    /**
     * 手指抬起
     */
    protected void onEventUp(MotionEvent event) {
        // 菜单栏是否打开了
        if (isOverlayVisible()) {
            // 菜单栏打开关闭菜单栏
            mCallback.toggleTextTools();
            // While the overlay is shown, lifting the finger only toggles the tools.
            return;
        }
        //不是滚动状态才允许触发操作效果
        if (!mAnimation.isTouchMoved()) {
            // 是否触发了小说点击事件
            final int overlayAction = mTextCurPage.getOverlayAction(event);
            // A tap that did not move first checks the current page for an action area, where any
            // value above 0 counts. It then checks the measure's toggle area. Only when neither
            // matches does the animation receive the up event.
            if (overlayAction > 0) {
                if (mCallback != null) {
                    // 触发点击事件
                    mCallback.onClickTextAction(overlayAction);
                }
                return;
            }
            // 是否触摸到菜单边缘
            if (mTextMeasure.isToggleOverlayEvent(event)) {
                // 触发点击
                if (mCallback != null) {
                    // 调用触发操作
                    mCallback.toggleTextTools();
                }
                return;
            }
        }
        // Moved gestures, and taps outside both areas, finish the animation's gesture here.
        mAnimation.onEventUp(event);
    }

    /**
     * 滑动动画被系统强制手动中断
     */
    private void onEventCancel(MotionEvent event) {
        // 是否可以触碰事件
        if (isTouchEnable()) {
            mAnimation.onEventCancel(event);
        }
    }

    /**
     * 释放预加载请求
     */
    private void disposePreLoad() {
        // Disposing stops a pending preload from delivering its pages.
        if (null != mPreLoadDisposable) {
            // 释放请求
            mPreLoadDisposable.dispose();
        }
    }

    /**
     * .释放对象
     */
    public void release() {
        // 移除监听器
        TextLib.getInstance().removeOnPageChangedListener(this);
        // 释放为处理的请求对象
        disposePreLoad();
        // 清空章节信息
        mTextPagerCatalog.clear();
        // 清空上一章缓存
        mTextPrePages.clear();
        // 清空当前页面
        mTextCurPages.clear();
        // 清空下一页面
        mTextNextPages.clear();
        // 释放窗口
        mContext = null;
        // 清空显示视图
        mTextPager = null;
        // 释放当前页面的窗口
        mTextCurPage.release();
        // 释放动画对象
        if (mAnimation != null) {
            // 停止动画
            mAnimation.abortAnimation();
            // 清空绘制对象
            mAnimation.onDetachedFromWindow();
            // 清空TextPagerAnimation对象
            mAnimation = null;
        }
    }

    /**
     * 是否存在当前小说章节
     */
    protected boolean hasTextChapterFile(T chapter) {
        // The existence check is delegated to TextLib. The preload starts only when it returns
        // true.
        return TextLib.getInstance().hasChapterFile(chapter);
    }

    /**
     * 是否存在当前小说的章节
     */
    protected boolean hasTextChapterFile(int index) {
        // 是否存在当前下标对应的章节
        return (index >= 0 && index < mTextPagerCatalog.size())
                && hasTextChapterFile(mTextPagerCatalog.get(index));
    }

    /**
     * 获取指定Chapter的小说内容
     */
    private List<TextPage> loadTextPages(int chapterIndex) throws Exception {
        // 获取当前PageIndex的小说
        final T chapter = getTextChapter(chapterIndex);
        // 是否存在数据内容
        if (null != chapter) {
            // This records the index for the current thread, so calculateTextPages on the same
            // thread paginates this chapter even while mTextChapterIndex changes elsewhere.
            mLoadingChapterIndex.set(chapterIndex);
            // 直接在同步获取一次数据内容，此处有可能会抛出异常，外部调该方法，记得捕捉一下异常内容
            return loadTextPages(chapter);
        }
        // An index outside the catalog gives null, which the page-list setters treat as no pages.
        return null;
    }

    /**
     * 加载当前小说的数据内容
     */
    protected List<TextPage> loadTextPages(T chapter) throws FileNotFoundException {
        // 获取小说章节缓存
        final BufferedReader reader = TextLib.getInstance().fetchAsyncBookChapterReader(chapter.getBookId(),
                chapter.getChapterId(), chapter.getExpirationAt());
        // 是否获取存在
        if (null != reader) {
            // 计算分页
            return calculateTextPages(chapter.getChapterName(), new BufferedReader(reader));
        }
        // A null reader from TextLib gives null pages, which the callers treat as an empty
        // chapter. Otherwise the reader is wrapped in a new BufferedReader before pagination.
        return null;
    }

    /**
     * 计算小说的章节分页信息
     */
    protected List<TextPage> calculateTextPages(String chapterName, BufferedReader browser) {
        // On a thread that never ran loadTextPages(int) the value is null, and mTextChapterIndex
        // is used instead.
        final Integer chapterIndex = mLoadingChapterIndex.get();
        return mTextMeasure.calculateTextPages(chapterIndex != null ? chapterIndex : mTextChapterIndex, chapterName, browser);
    }
}
