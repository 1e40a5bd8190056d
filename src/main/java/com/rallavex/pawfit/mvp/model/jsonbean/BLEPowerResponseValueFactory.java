/*
 * Singleton that fixes BLEProtocolResponseValueFactoryT to BLEPowerResponseValue by passing its
 * class object from a private constructor. It adds no methods, so everything is inherited and
 * reached through INSTANCE.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class BLEPowerResponseValueFactory extends BLEProtocolResponseValueFactoryT<BLEPowerResponseValue> {
    public static final int $stable = 0;
    @NotNull
    public static final BLEPowerResponseValueFactory INSTANCE = new BLEPowerResponseValueFactory();
    
    private BLEPowerResponseValueFactory() {
        super(BLEPowerResponseValue.class);
    }
}
