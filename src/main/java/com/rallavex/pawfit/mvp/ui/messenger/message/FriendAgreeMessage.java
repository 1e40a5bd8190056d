/*
 * Immutable value message holding one friendId, with equals, hashCode and toString all based on
 * friendId alone. copy builds a new message with a given id, and copy$default uses a bit mask to
 * choose between that id and the existing one.
 */
package com.rallavex.pawfit.mvp.ui.messenger.message;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class FriendAgreeMessage{
    public static final int stabilityFlag = 0;

    private final long friendId;

    public FriendAgreeMessage(long friendId) {
        this.friendId = friendId;
    }

    public static FriendAgreeMessage copy$default(FriendAgreeMessage message, long friendId, int mask, Object unused) {
        // Bit 0 of mask picks the source: mask 1 keeps message.friendId, mask 0 uses the passed
        // friendId, and the last argument is ignored.
        if ((mask & 1) != 0) {
            friendId = message.friendId;
        }

        return message.copy(friendId);
    }

    public final long getFriendId() {
        return this.friendId;
    }

    @NotNull
    public final FriendAgreeMessage copy(long friendId) {
        return new FriendAgreeMessage(friendId);
    }

    /**
     * Returns the same field as getFriendId.
     */
    public final long getFriendIdValue() {
        return this.friendId;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof FriendAgreeMessage)) {
            return false;
        } else {
            FriendAgreeMessage message = (FriendAgreeMessage)other;
            return this.friendId == message.friendId;
        }
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.friendId);
    }

    @Override
    @NotNull
    public String toString() {
        return "FriendAgreeMessage(friendId=" + this.friendId + ")";
    }
}
