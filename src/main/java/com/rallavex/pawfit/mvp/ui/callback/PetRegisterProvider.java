/*
 * Supplies a nullable PetRecord under the method name getPetRecord2 for callers.
 */
package com.rallavex.pawfit.mvp.ui.callback;

import com.rallavex.pawfit.mvp.model.room.record.PetRecord;

import org.jetbrains.annotations.Nullable;

public interface PetRegisterProvider {
    @Nullable PetRecord getPetRecord2();
}
