/*
 * Singleton IPlanSettings whose getPlanCode returns 3, a value assigned once in the static block.
 * The private constructor keeps INSTANCE the only object.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class BasicPlanSettings implements IPlanSettings {
    public static final int $stable = 0;
    @NotNull
    public static final BasicPlanSettings INSTANCE = new BasicPlanSettings();
    private static final int settingValue;

    static {
        settingValue = 3;
    }
    
    private BasicPlanSettings() {
    }
    
    @Override
    public int getPlanCode() {
        return settingValue;
    }
}
