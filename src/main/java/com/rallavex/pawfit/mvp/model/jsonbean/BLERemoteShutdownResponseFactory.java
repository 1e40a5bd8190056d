/*
 * Singleton binding of BLEProtocolResponseValueFactoryT to BLERemoteShutdownValue, made by passing
 * that class object from a private constructor. Nothing else is declared, so all behavior comes
 * from the base through INSTANCE.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class BLERemoteShutdownResponseFactory extends BLEProtocolResponseValueFactoryT<BLERemoteShutdownValue> {
    public static final int $stable = 0;
    @NotNull
    public static final BLERemoteShutdownResponseFactory INSTANCE = new BLERemoteShutdownResponseFactory();
    
    private BLERemoteShutdownResponseFactory() {
        super(BLERemoteShutdownValue.class);
    }
}
