/*
 * Declares a single Retrofit suspend-style POST that uploads feedback as a form-encoded body.
 */
package com.rallavex.pawfit.mvp.model.protocol.api;

import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * 反馈
 */
public interface FeedbackApi {

    @FormUrlEncoded
    @POST("uploadfeedback/1/1/{userId}/{sessionId}")
    Object uploadFeedback(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @FieldMap @NotNull HashMap<String, String> data,
            @NotNull Continuation<? super JsonResponse<Unit>> continuation
    );
}
