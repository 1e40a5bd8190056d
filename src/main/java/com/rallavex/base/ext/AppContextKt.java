package com.rallavex.base.ext;

import android.content.Context;

import com.rallavex.base.application.BaseApp;

import org.jetbrains.annotations.NotNull;

/**
 * Delegates to the BaseApp companion, so callers need not pass a Context around.
 */
public final class AppContextKt {
    @NotNull
    public static final Context getAppContext() {
        return BaseApp.companion.getAppContext();
    }
}
