/*
 * Receives the refreshed non-null list of walk pets, typed to accept any IWalkPet subtype.
 */
package com.rallavex.pawfit.mvp.ui.callback;

import com.rallavex.pawfit.mvp.model.room.record.IWalkPet;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface OnWalkPetListRefreshCallback {
    void onWalkPetListRefreshed(@NotNull List<? extends IWalkPet> pets);
}
