/*
 * Implemented by a screen so requests can bind to its destroy event and reach its context.
 */
package com.cytaren.fetch.retrofit;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;

/**
 * Description: Retrofit生命周期绑定
 */
public interface FetchRetrofitView {

    <T> LifecycleTransformer<T> bindComposeDestroyEvent();

    Context getContext();

}
