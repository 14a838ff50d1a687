/*
 * Pager callback that adds load and parse state reporting, chapter and page position changes and
 * completion to the tool-toggle and action events it inherits. The int codes from 1 to 7 are the
 * values passed to onTextPagerStateChanged.
 */
package com.obderen.component.text.callback;

public interface OnTextPagerCallback<T> extends OnTextPagerEventListener {

    int LOADING_CODE = 1;
    int FINISH_CODE = 2;
    int ERROR_CODE = 3;
    int TEXT_EMPTY_CODE = 4;
    int TEXT_PARING_CODE = 5;
    int TEXT_PARSE_ERROR_CODE = 6;
    int CATALOG_EMPTY = 7;

    boolean onTextPagerStateChanged(int result);

    void onTextPagerChapterChanged(T chapter, int curPosition, int position);

    void onTextPagerPositionChanged(int position, int total);

    void onTextPagerComplete();
}
