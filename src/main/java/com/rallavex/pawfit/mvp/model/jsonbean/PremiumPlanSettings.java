/*
 * Single shared IPlanSettings object: the constructor is private, so INSTANCE, created when the
 * class loads, is the only instance.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class PremiumPlanSettings implements IPlanSettings {
    public static final int PLAN_TYPE = 0;

    @NotNull
    public static final PremiumPlanSettings INSTANCE = new PremiumPlanSettings();
    private static final int MAX_PETS = 6;

    private PremiumPlanSettings() {
    }

    /**
     * Returns the MAX_PETS constant, 6.
     */
    @Override
    public int getPlanCode() {
        return MAX_PETS;
    }
}
