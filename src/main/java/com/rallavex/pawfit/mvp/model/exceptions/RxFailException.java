/*
 * Unchecked, so it can be thrown from lambdas that declare no checked exceptions. Its message is
 * fixed.
 */
package com.rallavex.pawfit.mvp.model.exceptions;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * 该异常代表 rxjava错误
 */
@StabilityInferred(parameters = 1)
public final class RxFailException extends RuntimeException{
    public RxFailException() {
        super("Rx fail");
    }
}
