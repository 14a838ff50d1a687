package com.cytaren.fetch.retrofit.callback;

import com.cytaren.fetch.callback.FetchCallback;

import java.util.ArrayList;

/**
 * FetchArrayCallback 对于 list data 返回结果为null的处理
 */
public class FetchArrayCallback<T> extends FetchCallback<T> {

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccess(T data) {
        if (data == null) {
            onSuccess((T) new ArrayList<>());
        }
    }

}
