/*
 * Unchecked exception with a fixed timeout message. The nested TimeOut is a separate
 * single-instance object, not an exception, and is reached only through its instance field.
 */
package com.rallavex.pawfit.mvp.model.exceptions;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class RxTimeOutException extends RuntimeException {
    public RxTimeOutException() {
        super("Rx timeout");
    }
    @StabilityInferred(parameters = 1)
    public static final class TimeOut{
        private TimeOut() {
        }
        @NotNull public static final TimeOut instance = new TimeOut();
    }

}
