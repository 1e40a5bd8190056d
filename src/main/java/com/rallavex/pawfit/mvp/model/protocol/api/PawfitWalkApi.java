/*
 * Declares the Retrofit service for the walk, marker, friend, live-share and selected-pet
 * endpoints. Each method has a trailing Continuation, which Retrofit treats as a Kotlin suspend
 * call, so the Object return is either the decoded body or the coroutine suspension marker. Every
 * relative URL is one of the name constants below followed by tenantId, projectId, userId and
 * sessionId path segments. accountExist is the only exception and takes just tenantId and
 * projectId. Most calls decode a JsonResponse wrapper. The two zip listings hand back the raw body
 * as a String, and sendFriendRequest also has a static helper that fills in a default for its last
 * value.
 */
package com.rallavex.pawfit.mvp.model.protocol.api;

import com.rallavex.pawfit.mvp.model.jsonbean.AddWalkPetResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.CreateFriendResp;
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.OtherBaseProfile;
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkData;
import com.rallavex.pawfit.mvp.model.jsonbean.WalkFriendData;
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerData;
import com.rallavex.pawfit.mvp.model.jsonbean.WalkSelectedPet;
import com.rallavex.pawfit.mvp.model.jsonbean.WalkShareData;
import com.rallavex.pawfit.mvp.model.jsonbean.WalkStatData;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmSuppressWildcards;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 以下接口名  必须和RESTful的路径一一对应
 */
@JvmSuppressWildcards
public interface PawfitWalkApi {

    /**
     * These interface fields are implicitly public static final compile-time constants, which is
     * what lets the annotations below concatenate them into their URL strings. The unqualified
     * names in those annotations resolve to these fields, not to the Companion copies.
     */
    @NotNull
    String SHARE_WALK_REPORT = "sharewalkreport";
    @NotNull
    String LIST_WALK_COOR_ZIP = "listwalkcoorzip";
    @NotNull
    String WALK_STAT = "walkstat";
    @NotNull
    String UPLOAD_WALK_COOR = "uploadwalkcoor";
    @NotNull
    String DELETE_FRIEND = "deletefriend";
    @NotNull
    String LIST_FRIEND = "listfriend";
    @NotNull
    String UPDATE_FRIEND = "updatefriend";
    @NotNull
    String ADD_OTHERS_PET = "addotherspet";
    @NotNull
    String ADD_MARKER = "addmarker";
    @NotNull
    String REMOVE_MARKER = "removemarker";
    @NotNull
    String START_WALK = "startwalk";
    @NotNull
    String STOP_WALK = "stopwalk";
    @NotNull
    String LIST_WALK_ZIP = "listwalkzip";
    @NotNull
    String ACCOUNT_EXIST = "accountexist";
    @NotNull
    String GET_ACCOUNT_PROFILE = "getaccountprofile";
    @NotNull
    String UPDATE_OTHERS_PET = "updateotherspet";
    @NotNull
    String SEND_FRIEND_REQUEST = "sendfriendrequest";
    @NotNull
    String ACCEPT_FRIEND_REQUEST = "acceptfriendrequest";
    @NotNull
    String CREATE_FRIEND = "createfriend";
    @NotNull
    String REMOVE_OTHERS_PET = "removeotherspet";
    @NotNull
    String UPDATE_FRIEND_ACCESS = "updatefriendaccess";
    @NotNull
    String START_LIVE_SHARE = "startliveshare";
    @NotNull
    String STOP_LIVE_SHARE = "stopliveshare";
    @NotNull
    String LIST_LIVE_SHARE = "listliveshare";
    @NotNull
    String GET_SELECTED_PET = "getselectedpet";
    @NotNull
    String UPDATE_SELECTED_PET = "updateselectedpet";

    /**
     * Exposes the single Companion instance so callers can reach the same path names through an
     * object as well as through the interface fields.
     */
    @NotNull
    Companion COMPANION = Companion.INSTANCE;
    /**
     * Holds a second copy of every path name. Each value must match its interface field by hand,
     * because nothing ties the two together; if they drift, code reading the Companion copy will
     * disagree with the URLs the annotations actually build.
     */
    final class Companion{
        @NotNull
        public static final String SHARE_WALK_REPORT = "sharewalkreport";
        @NotNull
        public static final String LIST_WALK_COOR_ZIP = "listwalkcoorzip";
        @NotNull
        public static final String WALK_STAT = "walkstat";
        @NotNull
        public static final String UPLOAD_WALK_COOR = "uploadwalkcoor";
        @NotNull
        public static final String DELETE_FRIEND = "deletefriend";
        @NotNull
        public static final String LIST_FRIEND = "listfriend";
        @NotNull
        public static final String UPDATE_FRIEND = "updatefriend";
        @NotNull
        public static final String ADD_OTHERS_PET = "addotherspet";
        @NotNull
        public static final String ADD_MARKER = "addmarker";
        @NotNull
        public static final String REMOVE_MARKER = "removemarker";
        @NotNull
        public static final String START_WALK = "startwalk";
        @NotNull
        public static final String STOP_WALK = "stopwalk";
        @NotNull
        public static final String LIST_WALK_ZIP = "listwalkzip";
        @NotNull
        public static final String ACCOUNT_EXIST = "accountexist";
        @NotNull
        public static final String GET_ACCOUNT_PROFILE = "getaccountprofile";
        @NotNull
        public static final String UPDATE_OTHERS_PET = "updateotherspet";
        @NotNull
        public static final String SEND_FRIEND_REQUEST = "sendfriendrequest";
        @NotNull
        public static final String ACCEPT_FRIEND_REQUEST = "acceptfriendrequest";
        @NotNull
        public static final String CREATE_FRIEND = "createfriend";
        @NotNull
        public static final String REMOVE_OTHERS_PET = "removeotherspet";
        @NotNull
        public static final String UPDATE_FRIEND_ACCESS = "updatefriendaccess";
        @NotNull
        public static final String START_LIVE_SHARE = "startliveshare";
        @NotNull
        public static final String STOP_LIVE_SHARE = "stopliveshare";
        @NotNull
        public static final String LIST_LIVE_SHARE = "listliveshare";
        @NotNull
        public static final String GET_SELECTED_PET = "getselectedpet";
        @NotNull
        public static final String UPDATE_SELECTED_PET = "updateselectedpet";
        /**
         * Created once when the class is initialised. The private constructor below stops any
         * other instance from being made, so COMPANION and INSTANCE always refer to the same
         * object.
         */
        static final Companion INSTANCE = new Companion();
        private Companion(){}
    };

    /**
     * Sends every entry of the map as a query parameter on a GET. Retrofit turns each Object value
     * into a string, and a null key or value in the map makes it throw IllegalArgumentException.
     */
    @GET(UPDATE_OTHERS_PET+"/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object updateOtherPet(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @QueryMap @NotNull HashMap<String, Object> map,
            @NotNull Continuation<JsonResponse<Object>> continuation
    );
    /**
     * The only two POST calls are this one and startWalk, and both send their map as a
     * form-encoded body. An empty map still builds a valid request, but a null key or value is
     * rejected by Retrofit.
     */
    @FormUrlEncoded
    @POST(ADD_MARKER +"/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object addMarker(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @FieldMap @NotNull HashMap<String, String> map,
            @NotNull Continuation<JsonResponse<List<WalkMarkerData>>> continuation
    );
    /**
     * The Java parameter is called walkId, but it goes out as the "pet" query value.
     */
    @GET(GET_SELECTED_PET +"/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object getSelectedPet(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("pet") long walkId,
            @NotNull Continuation<JsonResponse<WalkSelectedPet>> continuation
    );
    /**
     * Starts a walk from form fields and returns the created walk data in the JsonResponse.
     */
    @FormUrlEncoded
    @POST(START_WALK+ "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object startWalk(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @FieldMap @NotNull HashMap<String, String> map,
            @NotNull Continuation<JsonResponse<PawfitWalkData>> continuation
    );
    /**
     * Both primitives are always present in the URL; for example, friendid 42 and allow true yield
     * ?frienduserid=42&allow=true.
     */
    @GET(UPDATE_FRIEND_ACCESS +"/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object updateFriendAccess(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("frienduserid") long friendid,
            @Query("allow") boolean allow,
            @NotNull Continuation<JsonResponse<Unit>> continuation
    );
    /**
     * Identifies the marker by its numeric id in the "marker" query parameter and expects an empty
     * Unit payload.
     */
    @GET(REMOVE_MARKER+"/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object removeMarker(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("marker") long markerId,
            @NotNull Continuation<JsonResponse<Unit>> continuation
    );
    /**
     * Removes a pet by the id passed as "pet" and expects no payload beyond the JsonResponse
     * status.
     */
    @GET(REMOVE_OTHERS_PET+"/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object removeOtherPet(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("pet") long petid,
            @NotNull Continuation<JsonResponse<Unit>> continuation
    );
    /**
     * Takes the same four query values as startLiveShare, including the friends and name strings.
     * Those strings are sent exactly as given, so any list inside them must already be in the form
     * the server expects.
     */
    @GET(STOP_LIVE_SHARE+"/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object stopLiveShare(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("walk") long walkId,
            @Query("selectedpet") long selectedPetId,
            @Query("friends") @NotNull String friends,
            @Query("name") @NotNull String name,
            @NotNull Continuation<JsonResponse<Object>> continuation
    );
    /**
     * A null friendIdForUpdate leaves the friendidforupdate parameter out of the URL, because
     * Retrofit skips null query values. The phone argument is sent under the "pawfitid" key.
     */
    @GET(SEND_FRIEND_REQUEST +"/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object sendFriendRequest(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("pawfitid") @NotNull String phone,
            @Query("accessible") boolean accessible,
            @Query("friendidforupdate") @Nullable Long friendIdForUpdate,
            @NotNull Continuation<JsonResponse<Unit>> continuation
    );
    /**
     * Builds its query from a caller-filled map like updateOtherPet, but decodes an
     * AddWalkPetResponse instead of an untyped payload.
     */
    @GET(ADD_OTHERS_PET +"/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object addOtherPet(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @QueryMap @NotNull HashMap<String,Object> map,
            @NotNull Continuation<JsonResponse<AddWalkPetResponse>> continuation
    );
    /**
     * The payload is decoded as a map from string keys to integers, not as a dedicated bean.
     */
    @GET(STOP_WALK+ "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object stopWalk(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("walk") long walkId,
            @NotNull Continuation<JsonResponse<HashMap<String, Integer>>> continuation
    );
    /**
     * Unlike the JsonResponse calls, the response body is handed back as a plain String. The
     * converter in use must therefore be able to produce a String.
     */
    @GET(LIST_WALK_ZIP +"/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object listWalkZip(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @NotNull Continuation<String> continuation
    );
    /**
     * Lists the live shares for the walk given in the "walk" query value, decoded as a list of
     * WalkShareData.
     */
    @GET(LIST_LIVE_SHARE+"/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object listLiveShare(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("walk") long walkId,
            @NotNull Continuation<JsonResponse<List<WalkShareData>>> continuation
    );
    /**
     * The first argument goes out as the "message" id and the second as the "accessible" flag.
     * Both are primitives, so both always appear in the query.
     */
    @GET(ACCEPT_FRIEND_REQUEST+ "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object acceptFriendRequest(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("message") long first,
            @Query("accessible") boolean second,
            @NotNull Continuation<JsonResponse<Unit>> continuation
    );
    /**
     * Sends the map as query parameters on a GET and decodes a CreateFriendResp, with the same
     * null rules as the other QueryMap calls.
     */
    @GET(CREATE_FRIEND +"/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object createFriend(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @QueryMap() @NotNull HashMap<String,Object> map,
            @NotNull Continuation<JsonResponse<CreateFriendResp>> continuation
    );
    /**
     * Sends a single point per request: latitude, longitude, accuracy, the walk id and a
     * selectedpets string. Every numeric value is written with its normal string form; for
     * example, lat 31.5 becomes lat=31.5.
     */
    @GET(UPLOAD_WALK_COOR +"/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object uploadWalkCoor(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("lat") double lat,
            @Query("lng") double lng,
            @Query("walk") long walk,
            @Query("accuracy") double accuracy,
            @Query("selectedpets") @NotNull String pets,
            @NotNull Continuation<JsonResponse<Unit>> continuation
    );
    /**
     * Looks up another account by the phone argument, which is sent under "pawfitid", and decodes
     * an OtherBaseProfile.
     */
    @GET(GET_ACCOUNT_PROFILE +"/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object getAccountProfile(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("pawfitid") @NotNull String phone,
            @NotNull Continuation<JsonResponse<OtherBaseProfile>> continuation
    );
    /**
     * Returns the same WalkSelectedPet type as getSelectedPet, so callers can use the response in
     * place of a separate fetch. The markers and message strings are required and are sent as
     * given.
     */
    @GET(UPDATE_SELECTED_PET+"/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object updateSelectedPet(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("pet") long walkId,
            @Query("markers") @NotNull String markerIds,
            @Query("message") @NotNull String message,
            @NotNull Continuation<JsonResponse<WalkSelectedPet>> continuation
    );
    /**
     * Every query value is required here; selectedPetId and walkId are primitives, so neither can
     * be left out.
     */
    @GET(START_LIVE_SHARE+"/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object startLiveShare(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("walk") long walkId,
            @Query("selectedpet") long selectedPetId,
            @Query("friends") @NotNull String friends,
            @Query("name") @NotNull String name,
            @NotNull Continuation<JsonResponse<Object>> continuation
    );
    /**
     * Fetches statistics for one walk id and decodes them as WalkStatData.
     */
    @GET(WALK_STAT +"/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object getWalkStat(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("walk") long walkId,
            @NotNull Continuation<JsonResponse<WalkStatData>> continuation
    );
    /**
     * The only call without userId and sessionId path segments, so it can be made before a session
     * exists. The result is a Boolean wrapped in a JsonResponse.
     */
    @GET(ACCOUNT_EXIST +"/{tenantId}/{projectId}")
    Object accountExist(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Query("account") @NotNull String account,
            @NotNull Continuation<JsonResponse<Boolean>> continuation
    );
    /**
     * Takes no query values; the friends list is scoped only by the four path segments.
     */
    @GET(LIST_FRIEND +  "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object listFriend(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @NotNull Continuation<JsonResponse<List<WalkFriendData>>> continuation
    );
    /**
     * Removes the friend whose numeric id is sent as "friend" and expects an empty Unit payload.
     */
    @GET(DELETE_FRIEND + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object deleteFriend(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("friend") long friend,
            @NotNull Continuation<JsonResponse<Unit>> continuation
    );
    /**
     * Three of the query values are numeric ids and three are free strings. All six are required,
     * and the strings go out exactly as passed.
     */
    @GET(SHARE_WALK_REPORT+"/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object shareWalkReport(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("selectedpet") long selectedPetId,
            @Query("originpetid") long originPetId,
            @Query("friends") @NotNull String friends,
            @Query("sender") @NotNull String sender,
            @Query("pet") @NotNull String pet,
            @NotNull Continuation<JsonResponse<Unit>> continuation
    );
    /**
     * Updates a friend entirely through the query map; a null key or value causes Retrofit to
     * reject the call.
     */
    @GET(UPDATE_FRIEND+"/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object updateFriend(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @QueryMap @NotNull HashMap<String,Object> map,
            @NotNull Continuation<JsonResponse<Unit>> continuation
    );
    /**
     * Both from and sign may be null, and each null one is dropped from the URL. For example,
     * passing only selectedPetId 7 yields ?selectedpet=7. Like listWalkZip, the body comes back as
     * a raw String.
     */
    @GET(LIST_WALK_COOR_ZIP+ "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object listWalkCoorZip(
            @Path(value = "tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("selectedpet") long selectedPetId,
            @Query("from") @androidx.annotation.Nullable @Nullable Long from,
            @Query("sign") @Nullable String sign,
            @NotNull Continuation<String> continuation
    );

    /**
     * Holds a static entry point that lets a caller rely on a default for the last value of
     * sendFriendRequest without supplying it.
     */
    final class DefaultImpls {
        // sendFriendRequest with friendIdForUpdate defaulting to null when bit 0x40 of the mask is set
        public static Object sendFriendRequest$default(PawfitWalkApi api, String tenantId, String projectId,
                String userId, String sessionId, String phone, boolean accessible, Long friendIdForUpdate,
                Continuation continuation, int mask, Object superCall) {
            // A non-null superCall cannot be honoured by this helper, so it fails fast instead of
            // dropping that argument.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendFriendRequest");
            }
            // Bit 0x40 is 1 << 6, and friendIdForUpdate is the seventh value (index 6) after
            // tenantId, projectId, userId, sessionId, phone and accessible. For example, a mask of
            // 0x40 sends null and so omits the friendidforupdate parameter, while a mask of 0
            // forwards the given id unchanged.
            return api.sendFriendRequest(tenantId, projectId, userId, sessionId, phone, accessible,
                    (mask & 0x40) != 0 ? null : friendIdForUpdate, continuation);
        }
    }
}
