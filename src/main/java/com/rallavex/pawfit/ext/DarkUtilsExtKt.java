package com.rallavex.pawfit.ext;

import com.rallavex.pawfit.App;
import com.rallavex.pawfit.mvp.ui.view.DarkUtils;

import org.jetbrains.annotations.NotNull;

/**
 * Kotlin 扩展。
 */
public final class DarkUtilsExtKt {
    /**
     * Looked up through the App instance on every call; nothing is cached here.
     */
    @NotNull
    public static final DarkUtils getDarkUtils() {
        return App.companion.getInstance().getDarkUtils();
    }
}
