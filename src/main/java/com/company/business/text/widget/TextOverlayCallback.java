/*
 * Events the reading overlay sends to its host: chapter navigation, the day/night toggle, opening
 * the comment and catalog pages, and theme changes.
 */
package com.company.business.text.widget;

import com.cytaren.mixins.entity.BookChapterEntity;

public interface TextOverlayCallback {

    // 上一章
    void onSkipPreChapter();

    // 下一章
    void onSkipNextChapter();

    // 跳转到Position章
    void onSkipToChapter(int position, BookChapterEntity entity);

    void onTextToggleChanged(boolean dayType);

    // 显示评论页面
    void showCommentPage();

    // 显示目录页
    void showCatalogPage();

    void onTextThemeChanged(WrapWidgetStyle selectWrap);
}
