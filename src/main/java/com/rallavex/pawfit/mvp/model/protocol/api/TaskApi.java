/*
 * Declares one Retrofit suspend call that fetches recommended goal values, as a list of integers,
 * for a breed and a numeric mode.
 */
package com.rallavex.pawfit.mvp.model.protocol.api;

import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmSuppressWildcards;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

@JvmSuppressWildcards
public interface TaskApi {

    /**
     * mode is sent as the type query parameter; breed and sign are non-null, so both are always
     * included.
     */
    @GET("stat/recommendgoal/1/1/{userId}/{sessionId}")
    Object getRecommendGoal(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("breed") @NotNull String breed,
            @Query("type") int mode,
            @Query("sign") @NotNull String sign,
            @NotNull Continuation<JsonResponse<List<Integer>>> cont
    );




}
