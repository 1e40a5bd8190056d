package com.rallavex.pawfit.mvp.holder;

import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse;

import java.util.Set;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Keeps P3 BLE holders keyed by their mac string.
 */
public interface IP3BleManager {

    boolean isHolderConnected(@NotNull String mac);

    @NotNull Set<String> getHolderKeys();

    @Nullable IP3BleHolder getP3BleHolder(@NotNull String mac);

    /**
     * Through applyP3BleHolderWithConnected$default, deviceHistoryId and productId default to null
     * and requestTag defaults to "TAG_APP". mac and name have no default.
     */
    @Nullable Object applyP3BleHolderWithConnected(
            @NotNull String mac,
            @Nullable String name,
            @Nullable Long deviceHistoryId,
            @Nullable Integer productId,
            @NotNull String requestTag,
            @NotNull Continuation<? super BLEResponse<? extends IP3BleHolder>> $completion);

    /**
     * requestTag may be null; releaseP3BleHolder$default passes null when it is omitted.
     */
    void releaseP3BleHolder(@NotNull String mac, @Nullable String requestTag);

    @NotNull Set<String> getConnectedKeys();


    void setHolderKeys(@NotNull Set<String> keys);

    /** {@link #setHolderKeys} as the bind screens call it. */
    default void updateIdentities(@NotNull Set<String> keys) {
        setHolderKeys(keys);
    }

    void clearAll();

    final class DefaultImpls {
        public static Object applyP3BleHolderWithConnected$default(
                IP3BleManager ip3BleManager,
                String mac,
                String name,
                Long deviceHistoryId,
                Integer productId,
                String requestTag,
                Continuation continuation,
                int i,
                Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: applyP3BleHolderWithConnected");
            }
            if ((i & 4) != 0) {
                deviceHistoryId = null;
            }
            if ((i & 8) != 0) {
                productId = null;
            }
            // Bit 16 is requestTag, the fifth parameter. For example, mask 28 (4 + 8 + 16) applies
            // all three defaults.
            if ((i & 16) != 0) {
                requestTag = "TAG_APP";
            }
            return ip3BleManager.applyP3BleHolderWithConnected(mac, name, deviceHistoryId, productId, requestTag, continuation);
        }

        public static void releaseP3BleHolder$default(IP3BleManager ip3BleManager, String mac, String requestTag, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: releaseP3BleHolder");
            }
            if ((i & 2) != 0) {
                requestTag = null;
            }
            ip3BleManager.releaseP3BleHolder(mac, requestTag);
        }
    }
}
