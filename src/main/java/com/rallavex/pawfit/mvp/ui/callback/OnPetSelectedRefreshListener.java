/*
 * Refresh listener: onPetRefreshStart signals the start, and onPetRefreshed delivers the pet list,
 * a refreshing flag and a ticktackCount.
 */
package com.rallavex.pawfit.mvp.ui.callback;

import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface OnPetSelectedRefreshListener {

    void onPetRefreshed(@NotNull List<? extends BasePetRecord> pets, boolean refreshing, int ticktackCount);

    void onPetRefreshStart();
}
