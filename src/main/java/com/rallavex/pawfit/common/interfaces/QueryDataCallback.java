/*
 * Callback that delivers a query outcome as a result of type T together with a Throwable in the
 * same call.
 */
package com.rallavex.pawfit.common.interfaces;

public interface QueryDataCallback<T> {
    void onResult(T result, Throwable error);
}
