/*
 * Declares three Retrofit suspend-style GET calls that list badges: the available badges, the
 * badge records, and the records filtered by friend and pet ids. Each takes the user and session
 * ids as path segments and resolves a JsonResponse through the trailing Continuation.
 */
package com.rallavex.pawfit.mvp.model.protocol.api;

import com.rallavex.pawfit.mvp.model.jsonbean.BadgeData;
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.PetBadgeData;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface BadgeApi {

    @GET("listavailablebadge/1/1/{userId}/{sessionId}")
    Object listAvailableBadges(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @NotNull Continuation<? super JsonResponse<List<BadgeData>>> continuation
    );

    /**
     * Has the same path shape as the call above. Only the endpoint name and the list element type
     * differ.
     */
    @GET("listbadgerecord/1/1/{userId}/{sessionId}")
    Object listBadgeRecords(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @NotNull Continuation<? super JsonResponse<List<PetBadgeData>>> continuation
    );

    /**
     * friend and pet are primitive longs, so neither can be omitted from the query.
     */
    @GET("listbadgerecordbypet/1/1/{userId}/{sessionId}")
    Object listBadgeRecordsByPet(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("friend") long friendId,
            @Query("pet") long petId,
            @NotNull Continuation<? super JsonResponse<List<PetBadgeData>>> continuation
            );

}
