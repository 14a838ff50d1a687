/*
 * Shown when a request subscribes and hidden when that request finishes.
 */
package com.cytaren.fetch.view;

public interface FetchViewImpl {

    /**
     * 显示网络请求对话框
     */
    void showFetchView();

    /**
     * 隐藏网络请求对话框
     */
    void hideFetchView();

}
