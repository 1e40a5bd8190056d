/*
 * Pluggable third-party login and share contract. init receives the Application first. login
 * suspends until a SocialUser response arrives for the given platform type. handleShareResult
 * turns a returned Uri and tag into a TagThrowable. Share outcome labels are exposed both as
 * interface constants and through a Companion singleton.
 */
package com.rallavex.pawfit.mvp.holder;

import android.app.Application;
import android.net.Uri;

import com.rallavex.pawfit.mvp.model.HttpResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.SocialUser;
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 负责第三方登录，将具体的实现交由外部
 */
public interface IThirdPartLogin {

    /**
     * Share outcome labels; Companion repeats these same three strings, so either path gives equal
     * values.
     */
    @NotNull String shareSuccess = "ShareSuccess";
    @NotNull String shareFail = "ShareFail";
    @NotNull String shareMiss = "ShareMiss";
    @NotNull Companion COMPANION = Companion.INSTANCE;

    void init(@NotNull Application application);

    void logout(@NotNull String platform);

    /**
     * The callback supplies the host Activity and its result listeners during login.
     */
    @Nullable Object login(
            @NotNull String type,
            @NotNull IThirdPartLoginContract callback,
            @NotNull Continuation<? super HttpResponse<SocialUser>> $completion);

    void setUserLoaded(boolean loaded);

    @Nullable Object handleShareResult(
            @NotNull Uri uri,
            @NotNull String tag,
            @NotNull Continuation<? super TagThrowable> $completion);

    /**
     * Private constructor and a single INSTANCE mirror the interface constants for callers
     * expecting a companion object.
     */
    final class Companion {
        @NotNull  public static final String shareSuccess = "ShareSuccess";
        @NotNull  public static final String shareFail = "ShareFail";
        @NotNull  public static final String shareMiss = "ShareMiss";
        static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
