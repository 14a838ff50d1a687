/*
 * Pages a book chapter by chapter on top of TextPagerLoader and adds paid-chapter checks and
 * content requests. prePage and nextPage use the user's VIP flag and isNonePayIn to choose between
 * three outcomes: a normal flip, a jump to another chapter, or handing the current chapter to the
 * callback's onTextChapterPayment. After each base parse step, the inherited mTextPagerState
 * decides which chapter to request. onTextChapterRequest forwards only chapters that have no local
 * file. loadTextPages replaces the content with message pages for entities that are flip-enabled
 * or carry an error code.
 */
package com.obderen.business.book.pages.reader;

import com.cytaren.mixins.entity.BookChapterEntity;
import com.cytaren.mixins.user.GlobalUserManager;
import com.obderen.component.text.model.TextPage;
import com.obderen.component.text.pager.TextPager;
import com.obderen.component.text.pager.TextPagerLoader;

import java.io.BufferedReader;
import java.io.CharArrayReader;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class BookPagerLoader extends TextPagerLoader<BookChapterEntity, BookPagerCallback> {

    public BookPagerLoader(TextPager textPager, BookPagerCallback callback) {
        super(textPager, callback);
    }

    /**
     * 初始化后，显示数据
     */
    public void displayBookPager() {
        // The pager is only displayed while the inherited state is 1.
        if (mTextPagerState == 1) {
            super.displayTextPager();
        }
    }

    @Override
    public boolean prePage() {
        if (isUnfinishedState()) {
            return false;
        }
        //付费章节时，弹出付费框，小于0时，不支持向前一章翻页
        if (mTextCurPage.getPosition() <= 0
                && !GlobalUserManager.instance().isVip()
                && !isNonePayIn(mTextChapterIndex - 1)) {
            // This branch runs on the first page of a chapter when the reader is not VIP and the
            // previous chapter has isChapterPayIn set; it jumps to that chapter with skipToChapter
            // instead of turning back one page. For chapter 0 the index -1 counts as not paid in,
            // so the code falls through to super.prePage.
            super.skipToChapter(mTextChapterIndex - 1);
            return true;
        }
        return super.prePage();
    }

    @Override
    public boolean nextPage() {
        if (isUnfinishedState()) {
            return false;
        }
        //付费章节时，通知付费
        if (!mTextCurPage.skipAndFlipPage()) {
            // When skipAndFlipPage returns false, VIP users and chapters that isNonePayIn accepts
            // still turn the page; otherwise the callback is told about the current chapter and
            // the page stays where it is.
            if (GlobalUserManager.instance().isVip() || isNonePayIn(mTextChapterIndex)) {
                return super.nextPage();
            }
            if (mCallback != null) {
                mCallback.onTextChapterPayment(getCurTextChapter());
            }
            return false;
        }
        return super.nextPage();
    }

    //检查章节是否超出范围，或者为未付费章节
    public boolean isNonePayIn(int index) {
        // Example with 5 catalog entries: index -1 or 5 gives true, and index 2 gives true only
        // when that entry's isChapterPayIn is false.
        return index < 0 || index >= mTextPagerCatalog.size()
                || !mTextPagerCatalog.get(index).isChapterPayIn();
    }

    @Override
    protected boolean parseCurrentChapter() {
        boolean result = super.parseCurrentChapter();
        if (mTextPagerState == 1) {
            //加载当前章
            loadCurrentChapter();
        }
        return result;
    }

    @Override
    protected boolean parseNextChapter() {
        boolean result = super.parseNextChapter();
        // State 2 requests the next chapter, state 1 requests the current one, and any other state
        // requests nothing.
        if (mTextPagerState == 2) {
            //加载下一章
            loadNextChapter();
        } else if (mTextPagerState == 1) {
            loadCurrentChapter();
        }
        return result;
    }

    @Override
    protected boolean parsePreChapter() {
        boolean result = super.parsePreChapter();
        // Unlike parseNextChapter, every state other than 2 falls back to requesting the current
        // chapter.
        if (mTextPagerState == 2) {
            //加载上一章
            loadPreChapter();
        } else {
            loadCurrentChapter();
        }
        return result;
    }

    //加载章节内容，加载失败时，给定默认数据
    @Override
    protected List<TextPage> loadTextPages(BookChapterEntity entity) throws FileNotFoundException {
        // A flip-enabled entity becomes pages built from its error message, or from a fixed notice
        // when the message is null, and each page is tagged with type 3. An entity with a nonzero
        // error code gets untagged pages from its message or a fixed text. Only the remaining
        // entities go through the base loader, which may throw FileNotFoundException.
        if (entity.isChapterFlipEnable()) {
            String content = entity.getErrorMessage() != null ? entity.getErrorMessage() : "系统升级维护中，请稍后...";
            CharArrayReader reader = new CharArrayReader(content.toCharArray());
            List<TextPage> textPages = calculateTextPages(entity.getChapterName(),
                    new BufferedReader(reader));
            for (TextPage textPage : textPages) {
                textPage.setType(3);
            }
            return textPages;
        } else if (entity.getErrorCode() != 0) {
            String content = entity.getErrorMessage() != null ? entity.getErrorMessage() : "章节内容已丢失...";
            CharArrayReader reader = new CharArrayReader(content.toCharArray());
            return super.calculateTextPages(entity.getChapterName(), new BufferedReader(reader));
        }
        return super.loadTextPages(entity);
    }

    private void loadCurrentChapter() {
        if (mCallback == null) {
            return;
        }
        onTextChapterRequest(mTextChapterIndex, mTextChapterIndex);
    }

    private void loadNextChapter() {
        if (mCallback == null) {
            return;
        }

        //从下一章加载
        int start = mTextChapterIndex + 1, end = mTextChapterIndex + 1;
        if (start >= mTextPagerCatalog.size()) {
            return;
        }
        onTextChapterRequest(start, end);
    }

    private void loadPreChapter() {
        if (mCallback == null) {
            return;
        }

        int end = mTextChapterIndex;
        // This requests only the chapter at mTextChapterIndex, the same single-index range that
        // loadCurrentChapter uses.
        onTextChapterRequest(mTextChapterIndex, end);
    }

    private void onTextChapterRequest(int start, int end) {
        // The range is clamped to the catalog: with 10 entries, -1 to 12 becomes 0 to 9. An empty
        // catalog makes end -1, so nothing is added.
        if (start < 0) {
            start = 0;
        }

        if (end >= mTextPagerCatalog.size()) {
            end = mTextPagerCatalog.size() - 1;
        }
        ArrayList<BookChapterEntity> textFiles = new ArrayList<>();
        for (int index = start; index <= end; index++) {
            BookChapterEntity entity = mTextPagerCatalog.get(index);
            // Chapters that hasTextChapterFile already finds are skipped, and the callback runs
            // only if at least one chapter is still missing.
            if (!super.hasTextChapterFile(entity)) {
                textFiles.add(entity);
            }
        }
        if (!textFiles.isEmpty()) {
            ((BookPagerCallback) mCallback).onTextChapterRequest(textFiles);
        }
    }
}
