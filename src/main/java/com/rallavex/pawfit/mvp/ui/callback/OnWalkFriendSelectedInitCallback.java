/*
 * Supplies the non-null list of walk friends that should start out already selected.
 */
package com.rallavex.pawfit.mvp.ui.callback;

import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface OnWalkFriendSelectedInitCallback {
    @NotNull List<WalkFriendRecord> getInitialSelectedFriends();
}
