/*
 * Used with retryWhen to resubscribe after each error, up to maxRetries times, waiting longer
 * before each attempt; once the retries are spent, the error passes through.
 */
package com.cytaren.fetch.retrofit.api;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * Description: Fetch重试计划处理类
 */
public class FetchRetryDelay implements Function<Observable<? extends Throwable>, Observable<?>> {

    private final int maxRetries;
    private final int retryDelayMillis;
    /**
     * Counts retries for the life of this object and is never reset, so a reused instance does not
     * start again from zero.
     */
    private int curRetryCount;

    public FetchRetryDelay(int maxRetries, int retryDelayMillis) {
        this.maxRetries = maxRetries;
        this.retryDelayMillis = retryDelayMillis;
    }

    @Override
    public Observable<?> apply(Observable<? extends Throwable> observable) throws Exception {
        return observable.flatMap((Function<Throwable, Observable<?>>) throwable -> {
            if (curRetryCount < maxRetries) {
                curRetryCount++;
                // The wait grows linearly: with a 1000 ms delay and 3 retries, the waits are 1000,
                // 2000 and 3000 ms, and the fourth error is emitted.
                return Observable.timer(curRetryCount * retryDelayMillis, TimeUnit.MILLISECONDS);
            }
            return Observable.error(throwable);
        });
    }

}
