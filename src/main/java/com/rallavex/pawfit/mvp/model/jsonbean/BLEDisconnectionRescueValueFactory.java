/*
 * Singleton that binds BLEProtocolResponseValueFactoryT to BLEDisconnectionRescueValue by passing
 * that class object from a private constructor. It declares nothing else, so all behavior is
 * inherited and reached through INSTANCE.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class BLEDisconnectionRescueValueFactory extends BLEProtocolResponseValueFactoryT<BLEDisconnectionRescueValue> {
    public static final int $stable = 0;
    @NotNull
    public static final BLEDisconnectionRescueValueFactory INSTANCE = new BLEDisconnectionRescueValueFactory();
    
    private BLEDisconnectionRescueValueFactory() {
        super(BLEDisconnectionRescueValue.class);
    }
}
