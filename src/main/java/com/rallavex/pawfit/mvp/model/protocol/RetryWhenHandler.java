/*
 * Serves as a retryWhen function. Each upstream error is paired with the next number from a
 * counter that starts at 1, and that pair decides whether to resubscribe after a delay or rethrow.
 * Errors that will not be retried are tagged with the final count, so the concatMap stage checks
 * one stop condition for every case. Because the stage uses concatMap, each error gets its own
 * timer and the timers run in order.
 */
package com.rallavex.pawfit.mvp.model.protocol;

import com.rallavex.pawfit.common.util.NetworkUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * api 失败重试处理
 * <p>
 * 发生 IO 异常且网络可用时，按指数增长的间隔重试：第 n 次重试等待 2 的 n 次方秒
 * <p>
 * 其他错误或重试次数达到 maxRetries 后不再重试，直接抛出原错误
 */
public class RetryWhenHandler implements Function<Observable<? extends Throwable>, Observable<Long>> {

    private static final int INITIAL_ATTEMPT = 1;
    private int maxAttempts;

    public RetryWhenHandler(int maxRetries) {
        // With maxRetries 3 this is 4, so the counter emits 1 through 4. That gives three retries,
        // and the fourth error ends the chain.
        maxAttempts = INITIAL_ATTEMPT + maxRetries;
    }

    @Override
    public Observable<Long> apply(Observable<? extends Throwable> errorObservable) {
        return errorObservable.zipWith(Observable.range(INITIAL_ATTEMPT, maxAttempts), new BiFunction<Throwable, Integer, ThrowableWrapper>() {
            @Override
            public ThrowableWrapper apply(Throwable throwable, Integer requestCount) {
                if (throwable instanceof IOException && NetworkUtil.isNetworkAvailable()) {
                    return new ThrowableWrapper(throwable, requestCount);
                } else {
                    // Tagging the error with maxAttempts makes the next stage rethrow it at once
                    // instead of scheduling a wait.
                    return new ThrowableWrapper(throwable, maxAttempts);
                }
            }
        }).concatMap(new Function<ThrowableWrapper, ObservableSource<? extends Long>>() {
            @Override
            public ObservableSource<? extends Long> apply(ThrowableWrapper tt) {
                Integer currentRetryCount = tt.getRetryCount();
                if (maxAttempts == currentRetryCount) return Observable.error(tt.getThrowable());
                // Counts 1, 2 and 3 wait 2, 4 and 8 seconds on the io scheduler. The timer's
                // single emission is what makes retryWhen resubscribe.
                return Observable.timer((long) Math.pow(2d, currentRetryCount), TimeUnit.SECONDS, Schedulers.io());
            }
        });
    }

    /**
     * 携带错误及当前重试次数，次数等于最大次数时不再重试
     */
    private static final class ThrowableWrapper {
        private Throwable throwable;
        private Integer retryCount;

        ThrowableWrapper(Throwable throwable, Integer requestCount) {
            this.throwable = throwable;
            this.retryCount = requestCount;
        }

        Integer getRetryCount() {
            return retryCount;
        }

        Throwable getThrowable() {
            return throwable;
        }
    }
}
