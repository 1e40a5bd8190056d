/*
 * Declares the Retrofit calls around a location sharing identified by a sharing id. A user starts
 * sharing from a position and gets a StartSharingResp, messages about a sharing go to a friend
 * user id, and a recipient accepts or declines by message id. Both host and friend positions are
 * uploaded and read under the sharing id until one side stops. Each method is a Kotlin suspend
 * function seen from Java: it takes a Continuation last and returns either the result or the
 * coroutine suspension marker. Each path is a relative GET with userId and sessionId after the
 * literal 1/1.
 */
package com.rallavex.pawfit.mvp.model.protocol.api;

import com.rallavex.pawfit.mvp.model.jsonbean.FriendLocationResp;
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.StartSharingResp;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ShareLocationApi {


    /**
     * Both coordinates are primitive doubles, so they are always sent; the response body decodes
     * to StartSharingResp.
     */
    @GET("startsharing/1/1/{userId}/{sessionId}")
    Object startSharing(@Path("userId") @NotNull String userId,
                               @Path("sessionId") @NotNull String sessionId,
                               @Query("lat") double lat,
                               @Query("lng") double lng,
                               @NotNull Continuation<? super JsonResponse<StartSharingResp>> cont);

    /**
     * Sends only sharingId and no frienduserid, unlike stopSharingToFriend and friendStopSharing.
     */
    @GET("stopsharing/1/1/{userId}/{sessionId}")
    Object stopSharing(@Path("userId") @NotNull String userId,
                          @Path("sessionId") @NotNull String sessionId,
                          @Query("sharingid") long sharingId,
                          @NotNull Continuation<? super JsonResponse<Unit>> cont);

    /**
     * The uid argument is sent under the query name frienduserid.
     */
    @GET("stopsharingtofriend/1/1/{userId}/{sessionId}")
    Object stopSharingToFriend(@Path("userId") @NotNull String userId,
                               @Path("sessionId") @NotNull String sessionId,
                               @Query("sharingid") long sharingId,
                               @Query("frienduserid") long uid,
                               @NotNull Continuation<? super JsonResponse<Unit>> cont);

    /**
     * lat and lng are boxed and nullable. Retrofit omits a query parameter whose value is null, so
     * passing null drops that coordinate, while accessible, messageid and sharingid are always
     * sent.
     */
    @GET("acceptlocationsharing/1/1/{userId}/{sessionId}")
    Object acceptLocationSharing(@Path("userId") @NotNull String userId,
                                        @Path("sessionId") @NotNull String sessionId,
                                        @Query("messageid") long messageId,
                                        @Query("accessible") boolean accepted,
                                        @Query("sharingid") long sharingId,
                                        @Query("lat") @androidx.annotation.Nullable @Nullable Double lat,
                                        @Query("lng") @androidx.annotation.Nullable @Nullable Double lng,
                                        @NotNull Continuation<? super JsonResponse<Unit>> cont);

    /**
     * Unlike the accept call, it carries no accessible flag and no coordinates, only the message
     * and sharing ids.
     */
    @GET("declinelocationsharing/1/1/{userId}/{sessionId}")
    Object declineLocationSharing(@Path("userId") @NotNull String userId,
                                         @Path("sessionId") @NotNull String sessionId,
                                         @Query("messageid") long messageId,
                                         @Query("sharingid") long sharingId,
                                         @NotNull Continuation<? super JsonResponse<Unit>> cont);

    @GET("sendsharingmsg/1/1/{userId}/{sessionId}")
    Object sendSharingMessage(@Path("userId") @NotNull String userId,
                                     @Path("sessionId") @NotNull String sessionId,
                                     @Query("sharingid") long sharingId,
                                     @Query("frienduserid") long uid,
                                     @NotNull Continuation<? super JsonResponse<Unit>> cont);

    /**
     * The response decodes to a HashMap keyed by strings, with one FriendLocationResp per entry.
     */
    @GET("getfriendlocations/1/1/{userId}/{sessionId}")
    Object getFriendLocations(@Path("userId") @NotNull String userId,
                                    @Path("sessionId") @NotNull String sessionId,
                                    @Query("sharingid") long sharingId,
                                    @NotNull Continuation<? super JsonResponse<HashMap<String, FriendLocationResp>>> cont);

    /**
     * Returns a single FriendLocationResp, the same type used for each entry of
     * getFriendLocations.
     */
    @GET("gethostlocation/1/1/{userId}/{sessionId}")
    Object getHostLocation(@Path("userId") @NotNull String userId,
                                  @Path("sessionId") @NotNull String sessionId,
                                  @Query("sharingid") long sharingId,
                                  @NotNull Continuation<? super JsonResponse<FriendLocationResp>> cont);

    /**
     * Takes the same query parameters as stopSharingToFriend; only the endpoint path differs.
     */
    @GET("friendstopsharing/1/1/{userId}/{sessionId}")
    Object friendStopSharing(@Path("userId") @NotNull String userId,
                                    @Path("sessionId") @NotNull String sessionId,
                                    @Query("sharingid") long sharingId,
                                    @Query("frienduserid") long uid,
                                    @NotNull Continuation<? super JsonResponse<Unit>> cont);


    /**
     * Takes the same parameters as uploadHostLocation; only the path separates the two uploads.
     */
    @GET("uploadfriendlocation/1/1/{userId}/{sessionId}")
    Object uploadFriendLocation(@Path("userId") @NotNull String userId,
                                       @Path("sessionId") @NotNull String sessionId,
                                       @Query("sharingid") long sharingId,
                                       @Query("lat") double lat,
                                       @Query("lng") double lng,
                                       @NotNull Continuation<? super JsonResponse<Unit>> cont);

    @GET("uploadhostlocation/1/1/{userId}/{sessionId}")
    Object uploadHostLocation(@Path("userId") @NotNull String userId,
                                     @Path("sessionId") @NotNull String sessionId,
                                     @Query("sharingid") long sharingId,
                                     @Query("lat") double lat,
                                     @Query("lng") double lng,
                                     @NotNull Continuation<? super JsonResponse<Unit>> cont);
}
