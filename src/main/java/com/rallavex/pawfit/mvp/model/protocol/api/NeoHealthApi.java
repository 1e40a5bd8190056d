/*
 * Declares thirteen Retrofit suspend-style calls under api/v1 for body records, vet contacts and
 * reminders. Every call is a GET, including adds, updates and deletes, so all data travels in the
 * URL. It goes as path ids, as single @Query values, or as a @QueryMap for multi-field records.
 * Results arrive wrapped in JsonResponse through the trailing Continuation.
 */
package com.rallavex.pawfit.mvp.model.protocol.api;

import com.rallavex.pawfit.mvp.model.jsonbean.BodyAddResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.BodyInfoResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.ReminderResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.VetContactResponse;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 健康接口：体征记录、兽医联系人及提醒
 */
public interface NeoHealthApi {

    /**
     * petid narrows the list to one pet. It is a primitive long, so it is always sent.
     */
    @GET("api/v1/body/list/1/1/{userId}/{sessionId}")
    Object listBodyInfo(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("petid") long petId,
            @NotNull Continuation<? super JsonResponse<List<BodyInfoResponse>>> continuation
    );

    /**
     * Each map entry becomes one query parameter. Nothing here names the keys, so callers must
     * supply the ones the endpoint expects. The reply is a BodyAddResponse.
     */
    @GET("api/v1/body/add/1/1/{userId}/{sessionId}")
    Object addBody(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @QueryMap @NotNull Map<String, String> params,
            @NotNull Continuation<? super JsonResponse<BodyAddResponse>> continuation
    );

    /**
     * The record id goes out as recordid. The vet-contact and reminder deletes use id and
     * reminderid instead.
     */
    @GET("api/v1/body/delete/1/1/{userId}/{sessionId}")
    Object deleteBody(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("recordid") long recordid,
            @NotNull Continuation<? super JsonResponse<Object>> continuation
    );

    /**
     * Shares its URL with listVetContactsByPet. This variant sends no petid.
     */
    @GET("api/v1/vetcontact/list/1/1/{userId}/{sessionId}")
    Object listVetContacts(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @NotNull Continuation<? super JsonResponse<List<VetContactResponse>>> continuation
    );

    /**
     * Differs from listVetContacts only by the added petid query.
     */
    @GET("api/v1/vetcontact/list/1/1/{userId}/{sessionId}")
    Object listVetContactsByPet(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("petid") long petid,
            @NotNull Continuation<? super JsonResponse<List<VetContactResponse>>> continuation
    );

    /**
     * The changed fields arrive as a query map. The payload type is Unit, unlike updateBody's
     * Object.
     */
    @GET("api/v1/vetcontact/update/1/1/{userId}/{sessionId}")
    Object updateVetContact(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @QueryMap @NotNull Map<String, String> param,
            @NotNull Continuation<? super JsonResponse<Unit>> continuation
    );

    /**
     * Deletes by id, the key this endpoint uses, not recordid or reminderid.
     */
    @GET("api/v1/vetcontact/delete/1/1/{userId}/{sessionId}")
    Object deleteVetContact(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("id") long id,
            @NotNull Continuation<? super JsonResponse<Object>> continuation
    );

    /**
     * Belongs with the body endpoints even though it is declared after the vet-contact calls. Like
     * addBody, it takes all fields as a query map.
     */
    @GET("api/v1/body/update/1/1/{userId}/{sessionId}")
    Object updateBody(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @QueryMap @NotNull Map<String, String> param,
            @NotNull Continuation<? super JsonResponse<Object>> continuation
    );

    /**
     * Returns the created ReminderResponse, the same type listReminders yields for each entry.
     */
    @GET("api/v1/reminder/add/1/1/{userId}/{sessionId}")
    Object addReminder(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @QueryMap @NotNull Map<String, String> param,
            @NotNull Continuation<? super JsonResponse<ReminderResponse>> continuation
    );

    /**
     * Returns a VetContactResponse, the same type the list calls yield for each entry.
     */
    @GET("api/v1/vetcontact/add/1/1/{userId}/{sessionId}")
    Object addVetContact(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @QueryMap @NotNull Map<String, String> param,
            @NotNull Continuation<? super JsonResponse<VetContactResponse>> continuation
    );

    /**
     * The Java parameter is named id, but the query key is reminderid.
     */
    @GET("api/v1/reminder/delete/1/1/{userId}/{sessionId}")
    Object deleteReminder(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("reminderid") long id,
            @NotNull Continuation<? super JsonResponse<Object>> continuation
    );

    /**
     * processed is a primitive boolean, so it is always sent as true or false alongside
     * reminderid.
     */
    @GET("api/v1/reminder/update/1/1/{userId}/{sessionId}")
    Object updateReminder(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("reminderid") long id,
            @Query("processed") boolean processed,
            @NotNull Continuation<? super JsonResponse<Object>> continuation
    );

    /**
     * Lists reminders using only the path ids. No pet filter is offered.
     */
    @GET("api/v1/reminder/list/1/1/{userId}/{sessionId}")
    Object listReminders(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @NotNull Continuation<? super JsonResponse<List<ReminderResponse>>> continuation
    );
}
