/*
 * Final activity that inherits all behavior from BaseInviteePetSettingActivity. Its only override
 * passes initPetProfile straight to the base class.
 */
package com.rallavex.pawfit.mvp.ui.activity;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 1)
public final class InviteePetSettingActivity extends BaseInviteePetSettingActivity{
    public static final int STABILITY_PARAMS = 0;

    @Override
    protected void initPetProfile() {
        // Behaves exactly like the base class initPetProfile.
        super.initPetProfile();
    }
}
