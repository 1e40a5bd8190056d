/*
 * Source of location updates. start begins requesting, isActive reports whether it is running, and
 * result listeners, which may be null, are added or removed.
 */
package com.rallavex.imap;

import org.jetbrains.annotations.Nullable;

public interface ILocationRequest {

    /**
     * 确保前提：权限满足
     */
    void start();

    boolean isActive();

    void addResultListener(@Nullable ILocationResultListener listener);

    @SuppressWarnings("unused")
    void removeResultListener(@Nullable ILocationResultListener listener);

}
