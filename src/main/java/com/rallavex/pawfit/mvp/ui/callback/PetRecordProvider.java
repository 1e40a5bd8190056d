/*
 * Supplies a PetRecord that is declared never to be null.
 */
package com.rallavex.pawfit.mvp.ui.callback;

import com.rallavex.pawfit.mvp.model.room.record.PetRecord;

import org.jetbrains.annotations.NotNull;

public interface PetRecordProvider {
    @NotNull PetRecord getPetRecord();
}
