/*
 * Throwable for a Bluetooth transfer error. Its message is an empty string, not null.
 */
package com.rallavex.pawfit.mvp.model.exceptions;

import androidx.compose.runtime.internal.StabilityInferred;

/**
 * 蓝牙传输错误
 */
@StabilityInferred(parameters = 1)
public final class BleTransmittedException extends Throwable {
    public BleTransmittedException() {
        super("");
    }
}
