/*
 * Declares pet, tracker-binding, home Wi-Fi and sharing endpoints as a Retrofit interface. The
 * paths are bare resource names resolved relative to the base URL, each followed by tenant,
 * project, user and session segments. Every method returns an RxJava Observable of a JsonResponse.
 * All methods except setWifis are GETs that carry their inputs in the query string. addPet,
 * updatePet and updateHomeWifiCoor spread a map into query parameters, while setWifis POSTs its
 * map as form fields in the request body.
 */
package com.rallavex.pawfit.mvp.model.protocol.api;

import com.rallavex.pawfit.mvp.model.jsonbean.InviteeData;
import com.rallavex.pawfit.mvp.model.jsonbean.InviteePetData;
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.PetData;
import com.rallavex.pawfit.mvp.model.jsonbean.PetIdResp;
import com.rallavex.pawfit.mvp.model.jsonbean.ShareToken;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * There is no api version prefix here, and parameters carry no nullness annotations. Retrofit
 * throws when a path argument is null. A null single query value is simply left out of the
 * request.
 */
public interface PetApi {

    /**
     * Interface fields are implicitly public static final, so these names are compile-time
     * constants usable in the annotations below and visible to any caller.
     */
    String BIND_TRACKER_PATH = "bindtracker";
    String UNBIND_TRACKER_PATH = "unbindtracker";
    String LIST_PET_PATH = "listpet";
    String ADD_PET_PATH = "addpet";
    String DELETE_PET_PATH = "deletepet";
    String UPDATE_PET_PATH = "updatepet";
    String GET_PET_PATH = "getpet";
    /**
     * Used by getSharingToken, so fetching a share token goes to the setsharingtoken endpoint.
     */
    String SET_SHARING_TOKEN_PATH = "setsharingtoken";
    String LIST_PET_INVITEE_PATH = "listpetinvitee";
    String LIST_ACCEPTED_INVITEE_PATH = "listacceptedinvitee";
    String REMOVE_SHARING_PATH = "removesharing";

    /**
     * Sends only the four path segments and receives the pets as a list inside the envelope.
     */
    @GET(LIST_PET_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<List<PetData>>> listPets(@Path("tenantId") String tenantId,
                                                     @Path("projectId") String projectId,
                                                     @Path("userId") String userId,
                                                     @Path("sessionId") String sessionId
    );

    /**
     * The pet id travels as pet=<decimal long>; deletePet and getPetInvitee identify the pet the
     * same way.
     */
    @GET(GET_PET_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<PetData>> getPet(@Path("tenantId") String tenantId,
                                             @Path("projectId") String projectId,
                                             @Path("userId") String userId,
                                             @Path("sessionId") String sessionId,
                                             @Query("pet") long id
    );

    /**
     * Each map entry becomes key=value in the query string, using the value's toString. Retrofit
     * throws on a null key or value, so absent fields must be left out of the map rather than set
     * to null. For example, a map holding name=Rex and weight=5 yields name=Rex&weight=5 in the
     * map's iteration order.
     */
    @GET(ADD_PET_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<PetIdResp>> addPet(@Path("tenantId") String tenantId,
                                               @Path("projectId") String projectId,
                                               @Path("userId") String userId,
                                               @Path("sessionId") String sessionId,
                                               @QueryMap Map<String, Object> petInfo
    );

    /**
     * Identifies the pet only by the pet query and expects no payload back, hence
     * JsonResponse<Void>.
     */
    @GET(DELETE_PET_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<Void>> deletePet(@Path("tenantId") String tenantId,
                                             @Path("projectId") String projectId,
                                             @Path("userId") String userId,
                                             @Path("sessionId") String sessionId,
                                             @Query("pet") long id
    );

    /**
     * The pet id is added before the map's entries. If the map also holds a pet key, both values
     * end up in the query string.
     */
    @GET(UPDATE_PET_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<Void>> updatePet(@Path("tenantId") String tenantId,
                                             @Path("projectId") String projectId,
                                             @Path("userId") String userId,
                                             @Path("sessionId") String sessionId,
                                             @Query("pet") long id,
                                             @QueryMap Map<String, Object> petInfo
    );

    /**
     * 更新家Wi-Fi数据
     */
    @GET("updatehomewificoor/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<Void>> updateHomeWifiCoor(@Path("tenantId") String tenantId,
                                                      @Path("projectId") String projectId,
                                                      @Path("userId") String userId,
                                                      @Path("sessionId") String sessionId,
                                                      @QueryMap HashMap<String,String> wifi
    );

    /**
     * 设置家Wi-Fi列表
     */
    @FormUrlEncoded
    @POST("setwifis/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<Void>> setWifis(@Path("tenantId") String tenantId,
                                            @Path("projectId") String projectId,
                                            @Path("userId") String userId,
                                            @Path("sessionId") String sessionId,
                                            @FieldMap HashMap<String,String> wifis
    );


    /**
     * identity and sign are URL-encoded by Retrofit, so callers pass raw strings. Either one being
     * null drops that parameter from the request rather than failing.
     */
    @GET(BIND_TRACKER_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<Void>> bindTracker(@Path("tenantId") String tenantId,
                                               @Path("projectId") String projectId,
                                               @Path("userId") String userId,
                                               @Path("sessionId") String sessionId,
                                               @Query("pet") long id,
                                               @Query("identity") String trackerEIdData,
                                               @Query("sign") String msgSignData
    );

    /**
     * Sends only the pet id and sign, with no identity, unlike bindTracker.
     */
    @GET(UNBIND_TRACKER_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<Void>> unbindTracker(@Path("tenantId") String tenantId,
                                                 @Path("projectId") String projectId,
                                                 @Path("userId") String userId,
                                                 @Path("sessionId") String sessionId,
                                                 @Query("pet") long petId,
                                                 @Query("sign") String msgSignData
    );

    /**
     * Returns the invitation entries for the user as a list inside the envelope, with no query
     * arguments.
     */
    @GET(LIST_PET_INVITEE_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<List<InviteePetData>>> listPetInvitees(@Path("tenantId") String tenantId,
                                                                   @Path("projectId") String projectId,
                                                                   @Path("userId") String userId,
                                                                   @Path("sessionId") String sessionId
    );

    /**
     * The path is a literal rather than one of the constants above.
     */
    @GET("getpetinvitee/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<InviteePetData>> getPetInvitee(@Path("tenantId") String tenantId,
                                                           @Path("projectId") String projectId,
                                                           @Path("userId") String userId,
                                                           @Path("sessionId") String sessionId,
                                                           @Query("pet") long id
    );

    /**
     * Lists accepted invitees for the single pet given as pet.
     */
    @GET(LIST_ACCEPTED_INVITEE_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<List<InviteeData>>> listAcceptedInvitees(@Path("tenantId") String tenantId,
                                                                     @Path("projectId") String projectId,
                                                                     @Path("userId") String userId,
                                                                     @Path("sessionId") String sessionId,
                                                                     @Query("pet") long petId
    );

    /**
     * Despite its name, this targets the setsharingtoken endpoint and reads the resulting
     * ShareToken from the envelope.
     */
    @GET(SET_SHARING_TOKEN_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<ShareToken>> getSharingToken(@Path("tenantId") String tenantId,
                                                         @Path("projectId") String projectId,
                                                         @Path("userId") String userId,
                                                         @Path("sessionId") String sessionId,
                                                         @Query("pet") long petId
    );

    /**
     * invitee selects whose sharing of the given pet is removed. notify is always sent, as true or
     * false.
     */
    @GET(REMOVE_SHARING_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<Void>> removeSharing(@Path("tenantId") String tenantId,
                                                 @Path("projectId") String projectId,
                                                 @Path("userId") String userId,
                                                 @Path("sessionId") String sessionId,
                                                 @Query("pet") long petId,
                                                 @Query("invitee") long inviteeId,
                                                 @Query("notify") boolean notify
    );
}
