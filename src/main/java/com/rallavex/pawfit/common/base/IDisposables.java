/*
 * Contract that takes non-null RxJava Disposable handles through addDisposable and also has a
 * separate destroy call.
 */
package com.rallavex.pawfit.common.base;

import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public interface IDisposables {

    void addDisposable(@NotNull Disposable d);

    void destroy();
}
