/*
 * Gives access to a non-null LastPetSettingRecord held by the implementing component.
 */
package com.rallavex.pawfit.mvp.ui.callback;

import com.rallavex.pawfit.mvp.model.room.record.LastPetSettingRecord;

import org.jetbrains.annotations.NotNull;

public interface LastPetSettingProvider {
    @NotNull LastPetSettingRecord getLastPetSetting();
}
