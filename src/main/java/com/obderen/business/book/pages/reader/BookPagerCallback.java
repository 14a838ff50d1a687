/*
 * Adds two hooks to the text pager callback: requesting content for a list of chapters, and
 * starting payment for a locked chapter.
 */
package com.obderen.business.book.pages.reader;

import com.cytaren.mixins.entity.BookChapterEntity;
import com.obderen.component.text.callback.OnTextPagerCallback;

import java.util.ArrayList;

public interface BookPagerCallback extends OnTextPagerCallback<BookChapterEntity> {
    /**
     * @param bookChapters 章节数据列表
     */
    void onTextChapterRequest(ArrayList<BookChapterEntity> bookChapters);

    /**
     * 当前章节需要进行付费购买
     */
    void onTextChapterPayment(BookChapterEntity chapter);
}
