/*
 * Notified with the HashSet of safezone ids whenever that set changes.
 */
package com.rallavex.pawfit.mvp.ui.callback;

import java.util.HashSet;

import org.jetbrains.annotations.NotNull;

public interface SafezoneSetCallback {
    void onSafezoneSetChanged(@NotNull HashSet<Long> safezoneIds);
}
