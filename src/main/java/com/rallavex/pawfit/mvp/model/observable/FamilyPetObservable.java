/*
 * Adds no abstract methods to BasePetObservable; it only declares a public static $stable constant
 * of 0.
 */
package com.rallavex.pawfit.mvp.model.observable;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public abstract class FamilyPetObservable extends BasePetObservable {

    public static final int $stable = 0;
}
