/*
 * Singleton that binds BLEProtocolResponseValueFactoryT to BLELocationResponseValue through its
 * class object. It declares no code of its own, so every behavior is inherited and reached only
 * through INSTANCE.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class BLELocationResponseFactory extends BLEProtocolResponseValueFactoryT<BLELocationResponseValue> {
    public static final int $stable = 0;
    @NotNull
    public static final BLELocationResponseFactory INSTANCE = new BLELocationResponseFactory();
    
    private BLELocationResponseFactory() {
        super(BLELocationResponseValue.class);
    }
}
