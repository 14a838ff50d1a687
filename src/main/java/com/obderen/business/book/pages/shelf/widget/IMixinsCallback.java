package com.obderen.business.book.pages.shelf.widget;

/**
 * Implemented by views that follow the editor state in BookMixins while attached.
 */
public interface IMixinsCallback {

    /**
     * 编辑模式发生变化时
     *
     * @param isEditorMode 是否编辑模式
     */
    void onEditorModeChanged(boolean isEditorMode);

    /**
     * 编辑模式中选中数量发生变化时
     *
     * @param select     选中数量
     * @param totalCount 总书量
     */
    void onEditorCountChanged(int select, int totalCount);

    /**
     * 编辑模式中删除回调
     */
    void onEditorDeleted();
}
