/*
 * Holds the payment method names PAYPAL, BARCLAYCARD and BRAINTREE as string constants, with a
 * single INSTANCE built in the static block.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class PaymentMethod {
    public static final int VERSION = 0;
    @NotNull
    public static final String PAYPAL = "PAYPAL";
    @NotNull
    public static final String BARCLAYCARD = "BARCLAYCARD";
    @NotNull
    public static final String BRAINTREE = "BRAINTREE";
    @NotNull
    public static final PaymentMethod INSTANCE;

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private PaymentMethod() {
    }

    static {
        PaymentMethod paymentMethod = new PaymentMethod();
        INSTANCE = paymentMethod;
    }
}
