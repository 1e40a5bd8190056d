/*
 * Singleton that binds BLEProtocolResponseValueFactoryT to BLESignalResponseValue by passing that
 * class object. It declares nothing beyond INSTANCE, so all behavior comes from the base.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class BLESignalResponseFactory extends BLEProtocolResponseValueFactoryT<BLESignalResponseValue> {
    public static final int $stable = 0;
    @NotNull
    public static final BLESignalResponseFactory INSTANCE = new BLESignalResponseFactory();
    
    private BLESignalResponseFactory() {
        super(BLESignalResponseValue.class);
    }
}
