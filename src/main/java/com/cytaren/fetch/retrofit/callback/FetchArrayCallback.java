/*
 * Wraps the parent's list parsing so callers get an empty list instead of null when a response has
 * no list data.
 */
package com.cytaren.fetch.retrofit.callback;

import com.cytaren.fetch.callback.FetchCallback;

import java.util.ArrayList;

/**
 * FetchArrayCallback 对于 list data 返回结果为null的处理
 */
public abstract class FetchArrayCallback<T> extends FetchCallback<ArrayList<T>> {

    @Override
    protected ArrayList<T> parseResponse(String response) {
        ArrayList<T> data = super.parseResponse(response);
        return data == null ? new ArrayList<>() : data;
    }

}
