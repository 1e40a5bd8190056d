/*
 * Singleton holding string constants that label third-party platforms; the private constructor
 * leaves INSTANCE as the only object, and TWITTER holds the label X.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import androidx.compose.runtime.internal.StabilityInferred;

import org.jetbrains.annotations.NotNull;

@StabilityInferred(parameters = 1)
public final class ThirdPart {
    public static final int $stable = 0;

    @NotNull
    public static final ThirdPart INSTANCE = new ThirdPart();

    @NotNull
    public static final String FACEBOOK = "Facebook";

    @NotNull
    public static final String TWITTER = "X";

    @NotNull
    public static final String WECHAT = "Wechat";

    @NotNull
    public static final String WECHAT_MOMENTS = "WechatMoments";

    private ThirdPart() {
    }
}
