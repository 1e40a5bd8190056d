/*
 * Exposes a pet record two ways. getPetRecord must never return null, while getOptionalPetRecord
 * may return null, so callers choose per need.
 */
package com.rallavex.pawfit.mvp.ui.callback;

import com.rallavex.pawfit.mvp.model.room.record.PetRecord;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface NeoPetRecordProvider {
    /**
     * return not null
     */
    @NotNull PetRecord getPetRecord();

    @Nullable PetRecord getOptionalPetRecord();
}
