/*
 * Supplies a non-null list of WifiInfo entries to whoever asks for it.
 */
package com.rallavex.pawfit.mvp.ui.callback;

import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface InitWifiProvider {
    @NotNull List<WifiInfo> getWifiList();
}
