/*
 * Contract that takes non-null RxJava Disposable handles through addSubscription and also has a
 * separate dispose call.
 */
package com.rallavex.pawfit.common.base;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public interface ISubscriptioner {
    void addSubscription(@NotNull Disposable d);

    void dispose();
}
