/*
 * Receives location results, or a possibly null result when location is unavailable.
 */
package com.rallavex.imap;

import org.jetbrains.annotations.Nullable;

public interface ILocationResultListener {

    void onLocationResult(@Nullable LocationResult result);

    void onLocationUnavailable(@Nullable LocationResult result);
}
