/*
 * Supplies a unique key that identifies requests made from an implementing context.
 */
package com.cytaren.fetch.view;

public interface FetchContextImpl {

    /**
     * 获取唯一请求标识符
     */
    String getRequestKey();

}
