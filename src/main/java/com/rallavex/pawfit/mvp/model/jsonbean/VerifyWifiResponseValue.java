/*
 * Immutable result of a Wi-Fi verification that holds only a success flag and passes null to the
 * ProtocolResponseValue constructor. Equality, hash code and text form all depend on that one
 * flag.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@StabilityInferred(parameters = 1)
public final class VerifyWifiResponseValue extends ProtocolResponseValue{

    public static final int DEFAULT_VALUE = 0;
    private final boolean success;

    public VerifyWifiResponseValue(boolean success) {
        super(null);
        this.success = success;
    }

    // 提供一个 getter 方法
    public final boolean getSuccess() {
        return success;
    }

    public final boolean component1() {
        return success;
    }

    // 提供一个复制方法，支持部分字段被修改
    public static VerifyWifiResponseValue copy(VerifyWifiResponseValue original, boolean success, int page, Object additionalParam) {
        // Bit 0 of page picks the original's flag: any odd page, such as 1, keeps
        // original.success, and an even page, such as 0, uses the passed value; additionalParam is
        // ignored.
        if ((page & 1) != 0) {
            success = original.success;
        }

        // Always builds a new instance, since success is final.
        return original.copy(success);
    }

    @NotNull
    public final VerifyWifiResponseValue copy(boolean success){
        return new VerifyWifiResponseValue(success);
    }

    // 提供一个 equals 方法
    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) return true;
        if (!(other instanceof VerifyWifiResponseValue)) return false;
        VerifyWifiResponseValue that = (VerifyWifiResponseValue) other;
        // Only the flag is compared, so any two instances with the same success are equal and also
        // share the same Boolean.hashCode value.
        return success == that.success;
    }

    // 提供一个 hashCode 方法
    @Override
    public int hashCode() {
        return Boolean.hashCode(success);
    }

    // 提供一个 toString 方法
    @NotNull
    @Override
    public String toString() {
        return "VerifyWifiResponseValue(success=" + success + ")";
    }
}
