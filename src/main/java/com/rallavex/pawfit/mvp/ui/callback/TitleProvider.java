/*
 * Contract for any object that can supply a non-null title string.
 */
package com.rallavex.pawfit.mvp.ui.callback;

import org.jetbrains.annotations.NotNull;

public interface TitleProvider {
    @NotNull
    String getTitle();
}
