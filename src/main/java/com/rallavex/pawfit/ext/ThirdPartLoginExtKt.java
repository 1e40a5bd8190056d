package com.rallavex.pawfit.ext;

import com.rallavex.pawfit.App;
import com.rallavex.pawfit.mvp.holder.ThirdPartLogin;

import org.jetbrains.annotations.NotNull;

/**
 * Kotlin 扩展。
 */
public final class ThirdPartLoginExtKt {

    /**
     * Looked up through the App instance on every call, not cached.
     */
    @NotNull
    public static final ThirdPartLogin getThirdPartLogin() {
        return App.companion.getInstance().getThirdPartLogin();
    }
}
