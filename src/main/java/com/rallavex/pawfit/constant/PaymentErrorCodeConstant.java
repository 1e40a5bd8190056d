/*
 * Holds three int payment error codes as constants on a final class whose private constructor
 * leaves the shared INSTANCE as the only object.
 */
package com.rallavex.pawfit.constant;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class PaymentErrorCodeConstant {
    public static final int ERROR_CODE_0 = 0;

    public static final int ERROR_CODE_130 = 130;

    public static final int ERROR_CODE_131 = 131;

    @NotNull
    public static final PaymentErrorCodeConstant INSTANCE = new PaymentErrorCodeConstant();

    private PaymentErrorCodeConstant() {
    }
}
