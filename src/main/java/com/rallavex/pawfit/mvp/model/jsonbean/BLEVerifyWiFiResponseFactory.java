/*
 * Singleton binding BLEProtocolResponseValueFactoryT to VerifyWifiResponseValue via its class
 * object, set from a private constructor. No other members exist, so all behavior is inherited
 * through INSTANCE.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class BLEVerifyWiFiResponseFactory extends BLEProtocolResponseValueFactoryT<VerifyWifiResponseValue> {
    public static final int $stable = 0;
    @NotNull
    public static final BLEVerifyWiFiResponseFactory INSTANCE = new BLEVerifyWiFiResponseFactory();
    
    private BLEVerifyWiFiResponseFactory() {
        super(VerifyWifiResponseValue.class);
    }
}
