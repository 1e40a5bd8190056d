/*
 * Singleton that fixes BLEProtocolResponseValueFactoryT to WifiResponseValue by passing its class
 * object. It adds no code, so every behavior is inherited and reached through INSTANCE.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class BLEWiFiResponseFactory extends BLEProtocolResponseValueFactoryT<WifiResponseValue> {
    public static final int $stable = 0;
    @NotNull
    public static final BLEWiFiResponseFactory INSTANCE = new BLEWiFiResponseFactory();
    
    private BLEWiFiResponseFactory() {
        super(WifiResponseValue.class);
    }
}
