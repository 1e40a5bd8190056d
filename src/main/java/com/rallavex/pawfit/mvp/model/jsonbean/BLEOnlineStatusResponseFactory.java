/*
 * Single shared instance that ties BLEProtocolResponseValueFactoryT to BLEOnlineStatusValue by
 * handing over that class object. The private constructor keeps INSTANCE the only object, and all
 * behavior is inherited.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class BLEOnlineStatusResponseFactory extends BLEProtocolResponseValueFactoryT<BLEOnlineStatusValue> {
    public static final int $stable = 0;
    @NotNull
    public static final BLEOnlineStatusResponseFactory INSTANCE = new BLEOnlineStatusResponseFactory();
    
    private BLEOnlineStatusResponseFactory() {
        super(BLEOnlineStatusValue.class);
    }
}
