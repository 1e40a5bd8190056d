/*
 * Immutable value message holding one success flag, with equals, hashCode and toString based only
 * on that flag. copy makes a new message with a chosen flag, and copy$default uses a bit mask to
 * decide whether to reuse the current flag.
 */
package com.rallavex.pawfit.mvp.ui.messenger.message;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class WechatPayMessage{
    public static final int stabilityFlag = 0;

    private final boolean success;

    public WechatPayMessage(boolean success) {
        this.success = success;
    }

    public final boolean isSuccess() {
        return this.success;
    }

    @NotNull
    public final WechatPayMessage copy(boolean success) {
        return new WechatPayMessage(success);
    }

    public static WechatPayMessage copy$default(WechatPayMessage message, boolean success, int mask, Object unused) {
        // Bit 0 of mask decides: with mask 1, a message holding true copies to true whatever flag
        // is passed, while mask 0 uses the passed flag; the last argument is unused.
        if ((mask & 1) != 0) {
            success = message.success;
        }

        return message.copy(success);
    }

    /**
     * Returns the same value as isSuccess.
     */
    public final boolean isSuccessValue() {
        return this.success;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WechatPayMessage)) {
            return false;
        } else {
            WechatPayMessage message = (WechatPayMessage)other;
            return this.success == message.success;
        }
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.success);
    }

    @Override
    @NotNull
    public String toString() {
        return "WechatPayMessage(success=" + this.success + ")";
    }
}
