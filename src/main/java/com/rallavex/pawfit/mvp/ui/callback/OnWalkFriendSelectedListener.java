/*
 * Receives a single non-null WalkFriendRecord when that friend is selected.
 */
package com.rallavex.pawfit.mvp.ui.callback;

import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord;

import org.jetbrains.annotations.NotNull;

public interface OnWalkFriendSelectedListener {
    void onWalkFriendSelected(@NotNull WalkFriendRecord friend);
}
