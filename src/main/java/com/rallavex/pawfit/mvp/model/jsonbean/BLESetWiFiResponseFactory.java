/*
 * Singleton tying BLEProtocolResponseValueFactoryT to SetWifiResponseValue through its class
 * object. The private constructor means INSTANCE is the only object, and every behavior is
 * inherited from the base.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class BLESetWiFiResponseFactory extends BLEProtocolResponseValueFactoryT<SetWifiResponseValue> {
    public static final int $stable = 0;
    @NotNull
    public static final BLESetWiFiResponseFactory INSTANCE = new BLESetWiFiResponseFactory();
    
    private BLESetWiFiResponseFactory() {
        super(SetWifiResponseValue.class);
    }
}
