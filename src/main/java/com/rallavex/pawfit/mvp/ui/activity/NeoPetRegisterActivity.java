/*
 * Final activity adding nothing to BaseNeoPetRegisterActivity beyond a STABILITY_PARAMS constant
 * of 0.
 */
package com.rallavex.pawfit.mvp.ui.activity;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class NeoPetRegisterActivity extends BaseNeoPetRegisterActivity {
    public static final int STABILITY_PARAMS = 0;
}
