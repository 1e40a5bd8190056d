/*
 * Declares five Retrofit suspend-style GET calls under the busi/ prefix for owner-side pet, friend
 * and tracker-permission operations. Every path fixes the segments 1/8 before the user and session
 * ids, unlike the 1/1 used by the badge, feedback, health and payment calls.
 */
package com.rallavex.pawfit.mvp.model.protocol.api;

import com.rallavex.pawfit.mvp.model.jsonbean.AuthPetHistory;
import com.rallavex.pawfit.mvp.model.jsonbean.CreateFriendByOwnerResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 授权宠物
 */
public interface BindPetApi {

    /**
     * The payload type is Unit, so nothing beyond the JsonResponse wrapper is decoded.
     */
    @GET("busi/createpetbyowner/1/8/{userId}/{sessionId}")
    Object createPetByOwner(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("busifriend") long busifriend,
            @Query("pet") long petId,
            @NotNull Continuation<? super JsonResponse<Unit>> continuation
    );

    /**
     * name is required here, the pet goes out as pet and the user as busiuser. Query keys differ
     * between these calls, so match each one to its own endpoint rather than copying from a
     * sibling.
     */
    @GET("busi/revoketrackerpermission/1/8/{userId}/{sessionId}")
    Object revokeTrackerPermission(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("tracker") long trackerId,
            @Query("pet") long petId,
            @Query("name") @NotNull String petName,
            @Query("busiuser") long busiuser,
            @NotNull Continuation<? super JsonResponse<Unit>> continuation
    );

    /**
     * Only busiuser goes in the query. The reply is decoded into a CreateFriendByOwnerResponse
     * rather than Unit.
     */
    @GET("busi/createfriendbyowner/1/8/{userId}/{sessionId}")
    Object createFriendByOwner(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("busiuser") long busiuser,
            @NotNull Continuation<? super JsonResponse<CreateFriendByOwnerResponse>> continuation
    );

    /**
     * Here the pet goes out as busipet, not pet as in the calls above. start and end are primitive
     * longs, so both are always in the query.
     */
    @GET("busi/acceptpermission/1/8/{userId}/{sessionId}")
    Object acceptPermission(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("name") @NotNull String name,
            @Query("tracker") long trackerId,
            @Query("busipet") long petId,
            @Query("busiuser") long busiuser,
            @Query("start") long start,
            @Query("end") long end,
            @NotNull Continuation<? super JsonResponse<String>> continuation
    );

    /**
     * Takes only the path ids and returns a list of AuthPetHistory entries.
     */
    @GET("busi/listpermissionbyowner/1/8/{userId}/{sessionId}")
    Object listPermissionByOwner(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @NotNull Continuation<? super JsonResponse<List<AuthPetHistory>>> continuation
    );

}
