/*
 * Declares the account, session, sharing, message and safe-zone HTTP endpoints as a Retrofit
 * interface. A Retrofit instance builds the implementation, and each method call becomes one
 * request. Most URLs take tenant, project, user and session segments from the caller, while
 * logout, removeAccount and the two token calls fix tenant and project at 1. Two calling styles
 * sit side by side: methods returning RxJava Observables, which are cold and send nothing until
 * subscribed, and methods ending in a Kotlin Continuation, which Retrofit runs as suspend
 * functions. The path constants, copied again in the nested Companion class, equal the first URL
 * segment of the matching endpoints.
 */
package com.rallavex.pawfit.mvp.model.protocol.api;

import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.SafeZoneData;
import com.rallavex.pawfit.mvp.model.jsonbean.UserData;
import com.rallavex.pawfit.mvp.model.jsonbean.UserID;
import com.rallavex.pawfit.mvp.model.jsonbean.UserRegisterResponse;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmSuppressWildcards;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

@JvmSuppressWildcards
public interface UserApi {

    /**
     * Each constant equals the first segment of one endpoint's relative URL below, for example
     * loginPath and "login/{tenantId}/{projectId}". The annotations repeat the literal instead of
     * reading the constant, so renaming an endpoint means changing the annotation, this constant
     * and its copy in Companion. Interface fields are implicitly public static final.
     */
    @NotNull
    String loginPath = "login";
    @NotNull
    String snLoginPath = "snlogin";
    @NotNull
    String getUserPath = "getuser";
    @NotNull
    String updateUserSettingPath = "updateusersetting";
    @NotNull
    String accountExistPath = "accountexist";
    @NotNull
    String sendVerificationPath = "sendverification";
    @NotNull
    String precheckVerificationPath = "precheckverification";
    @NotNull
    String registerUserPath = "registeruser";
    @NotNull
    String snAccountExistPath = "snaccountexist";
    @NotNull
    String resetPwdPath = "resetpwd";
    @NotNull
    String requestSharingPath = "requestsharing";
    @NotNull
    String getMsgZipPath = "getmsgzip";
    @NotNull
    String saveMsgIdPath = "savemsgid";
    @NotNull
    String acceptSharingPath = "acceptsharing";
    @NotNull
    String listSafeZoneByUserPath = "listsafezonebyuser";
    @NotNull
    String setWatchSessionPath = "setwatchsession";
    @NotNull
    String updatePawfitIdPath = "updatepawfitid";

    /**
     * Holds a second copy of every path constant behind a private constructor and a single shared
     * instance, so callers can reach them as UserApi.Companion. Its values are separate literals
     * and must be kept equal to the interface constants by hand.
     */
    final class Companion {
        private Companion() {
        }

        @NotNull
        public static final String loginPath = "login";
        @NotNull
        public static final String snLoginPath = "snlogin";
        @NotNull
        public static final String getUserPath = "getuser";
        @NotNull
        public static final String updateUserSettingPath = "updateusersetting";
        @NotNull
        public static final String accountExistPath = "accountexist";
        @NotNull
        public static final String sendVerificationPath = "sendverification";
        @NotNull
        public static final String precheckVerificationPath = "precheckverification";
        @NotNull
        public static final String registerUserPath = "registeruser";
        @NotNull
        public static final String snAccountExistPath = "snaccountexist";
        @NotNull
        public static final String resetPwdPath = "resetpwd";
        @NotNull
        public static final String requestSharingPath = "requestsharing";
        @NotNull
        public static final String getMsgZipPath = "getmsgzip";
        @NotNull
        public static final String saveMsgIdPath = "savemsgid";
        @NotNull
        public static final String acceptSharingPath = "acceptsharing";
        @NotNull
        public static final String listSafeZoneByUserPath = "listsafezonebyuser";
        @NotNull
        public static final String setWatchSessionPath = "setwatchsession";
        @NotNull
        public static final String updatePawfitIdPath = "updatepawfitid";

        static final Companion instance = new Companion();

    }

    /**
     * Being an interface field, this is implicitly static final and always refers to the one
     * instance created inside Companion.
     */
    @NotNull
    Companion Companion = UserApi.Companion.instance;

    /**
     * The trailing Continuation makes Retrofit treat this as a Kotlin suspend function. The Object
     * return is either the result or a suspension marker, so Java callers cannot read it as the
     * response. Tenant and project are fixed at 1 in the URL.
     */
    @GET("logout/1/1/{userId}/{sessionId}")
    Object logout(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @NotNull Continuation<JsonResponse<Unit>> continuation
    );

    /**
     * Unlike the other suspend calls, tenant and project here come from the caller, and the
     * password is sent as the pwd query parameter next to the four path segments.
     */
    @GET("validatesession/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object validateSession(
            @Path("tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("pwd") @NotNull String password,
            @NotNull Continuation<JsonResponse<Unit>> continuation
    );

    /**
     * Sends a form-encoded body with user, pwd, t and sign fields. The caller must pass the
     * timestamp and signature already computed, since nothing here derives them.
     */
    @FormUrlEncoded
    @POST("login/{tenantId}/{projectId}")
    @NotNull
    Observable<JsonResponse<UserID>> login(@Path("tenantId") @NotNull String tenantId,
                                           @Path("projectId") @NotNull String projectId,
                                           @Field("user") @NotNull String user,
                                           @Field("pwd") @NotNull String pwd,
                                           @Field("t") @NotNull String time,
                                           @Field("sign") @NotNull String sign);

    /**
     * Has the same shape as login, but the account goes in the sn field. When uid is null,
     * Retrofit leaves the unionid field out of the body rather than sending an empty value.
     */
    @FormUrlEncoded
    @POST("snlogin/{tenantId}/{projectId}")
    @NotNull
    Observable<JsonResponse<UserID>> snLogin(@Path("tenantId") @NotNull String tenantId,
                                             @Path("projectId") @NotNull String projectId,
                                             @Field("sn") @NotNull String user,
                                             @Field("pwd") @NotNull String pwd,
                                             @Field("t") @NotNull String time,
                                             @Field("sign") @NotNull String sign,
                                             @Field("unionid") @Nullable String uid);

    /**
     * A suspend call that sends the new id as the pawfitid query parameter and yields only the
     * response envelope.
     */
    @GET("updatepawfitid/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object updatePawfitId(@Path("tenantId") @NotNull String tenantId, @Path("projectId") @NotNull String projectId, @Path("userId") @NotNull String userId,
                          @Path("sessionId") @NotNull String sessionId, @Query("pawfitid") @NotNull String id, @NotNull Continuation<JsonResponse<Unit>> continuation);


    /**
     * Returns the UserData for the given user and session segments, wrapped in the JsonResponse
     * envelope.
     */
    @GET("getuser/{tenantId}/{projectId}/{userId}/{sessionId}")
    @NotNull
    Observable<JsonResponse<UserData>> getUser(@Path("tenantId") @NotNull String tenantId,
                                               @Path("projectId") @NotNull String projectId,
                                               @Path("userId") @NotNull String userId,
                                               @Path("sessionId") @NotNull String sessionId);


    /**
     * Both token calls decode the body as a plain String rather than a JsonResponse, so any
     * envelope or error code inside it is left for the caller to parse. Tenant and project are
     * fixed at 1.
     */
    @GET("getaliststoken/1/1/{userId}/{sessionId}")
    Object getAliStsToken(@Path("userId") @NotNull String userId,
                          @Path("sessionId") @NotNull String sessionId, @NotNull Continuation<String> continuation);

    @GET("getaliimgtoken/1/1/{userId}/{sessionId}")
    Object getAliImgToken(@Path("userId") @NotNull String userId,
                          @Path("sessionId") @NotNull String sessionId, @NotNull Continuation<String> continuation);

    /**
     * Each map entry becomes one query parameter, its value turned into text by Retrofit, so the
     * caller decides which settings are sent. Retrofit rejects a null key or value with
     * IllegalArgumentException when it builds the request.
     */
    @GET("updateusersetting/{tenantId}/{projectId}/{userId}/{sessionId}")
    @NotNull
    Observable<JsonResponse<Void>> updateUserSetting(@Path("tenantId") @NotNull String tenantId,
                                                     @Path("projectId") @NotNull String projectId,
                                                     @Path("userId") @NotNull String userId,
                                                     @Path("sessionId") @NotNull String sessionId,
                                                     @QueryMap() @NotNull Map<String, Object> map);

    @GET("accountexist/{tenantId}/{projectId}")
    @NotNull
    Observable<JsonResponse<Boolean>> accountExist(@Path("tenantId") @NotNull String tenantId,
                                                   @Path("projectId") @NotNull String projectId,
                                                   @Query("account") @NotNull String account);

    /**
     * Each map entry becomes one form field, so whoever builds the map decides which registration
     * fields are sent.
     */
    @FormUrlEncoded
    @POST("registeruser/{tenantId}/{projectId}")
    @NotNull
    Observable<JsonResponse<UserRegisterResponse>> registerUser(@Path("tenantId") @NotNull String tenantId,
                                                                @Path("projectId") @NotNull String projectId,
                                                                @FieldMap @Nullable Map<String, Object> keyValue);

    /**
     * type goes out as decimal text, so type 2 becomes type=2 in the query, next to the account,
     * customer and language strings.
     */
    @GET("sendverification/{tenantId}/{projectId}")
    @NotNull
    Observable<JsonResponse<Void>> sendVerification(@Path("tenantId") @NotNull String tenantId,
                                                    @Path("projectId") @NotNull String projectId,
                                                    @Query("account") @NotNull String account,
                                                    @Query("type") int type,
                                                    @Query("customer") @NotNull String customer,
                                                    @Query("language") @NotNull String language);

    @GET("precheckverification/{tenantId}/{projectId}")
    @NotNull
    Observable<JsonResponse<Boolean>> precheckVerification(@Path("tenantId") @NotNull String tenantId,
                                                           @Path("projectId") @NotNull String projectId,
                                                           @Query("account") @NotNull String account,
                                                           @Query("code") @NotNull String code);

    /**
     * A null unionId leaves the unionid parameter out of the query string entirely.
     */
    @GET("snaccountexist/{tenantId}/{projectId}")
    @NotNull
    Observable<JsonResponse<Boolean>> snAccountExist(@Path("tenantId") @NotNull String tenantId,
                                                     @Path("projectId") @NotNull String projectId,
                                                     @Query("account") @NotNull String account,
                                                     @androidx.annotation.Nullable @Query("unionid") @Nullable String unionId);

    /**
     * A form-encoded POST carrying email, code and newpwd; unlike login, it takes no timestamp or
     * sign field.
     */
    @FormUrlEncoded
    @POST("resetpwd/{tenantId}/{projectId}")
    @NotNull
    Observable<JsonResponse<Void>> resetPwd(@Path("tenantId") @NotNull String tenantId,
                                            @Path("projectId") @NotNull String projectId,
                                            @Field("email") @NotNull String email,
                                            @Field("code") @NotNull String code,
                                            @Field("newpwd") @NotNull String newpwd);


    /**
     * Like logout, this suspend call fixes tenant and project at 1 and returns only the response
     * envelope.
     */
    @GET("removeaccount/1/1/{userId}/{sessionId}")
    Object removeAccount(@Path("userId") @NotNull String userId,
                         @Path("sessionId") @NotNull String sessionId, @NotNull Continuation<JsonResponse<Unit>> continuation);

    @GET("requestsharing/{tenantId}/{projectId}/{userId}/{sessionId}")
    @NotNull
    Observable<JsonResponse<Void>> requestSharing(@Path("tenantId") @NotNull String tenantId,
                                                  @Path("projectId") @NotNull String projectId,
                                                  @Path("userId") @NotNull String userId,
                                                  @Path("sessionId") @NotNull String sessionId,
                                                  @Query("name") @NotNull String name,
                                                  @Query("token") @NotNull String token);

    /**
     * Unlike the other Observables, this one yields the raw body as a String, not a JsonResponse.
     * The millis argument is sent as the decimal msgid query parameter.
     */
    @GET("getmsgzip/{tenantId}/{projectId}/{userId}/{sessionId}")
    @NotNull
    Observable<String> getMsgZip(@Path("tenantId") @NotNull String tenantId,
                                 @Path("projectId") @NotNull String projectId,
                                 @Path("userId") @NotNull String userId,
                                 @Path("sessionId") @NotNull String sessionId,
                                 @Query("msgid") long millis);

    /**
     * Sends the long value under the same msgid query name that getMsgZip uses.
     */
    @GET("savemsgid/{tenantId}/{projectId}/{userId}/{sessionId}")
    @NotNull
    Observable<JsonResponse<Void>> saveMsgId(@Path("tenantId") @NotNull String tenantId,
                                             @Path("projectId") @NotNull String projectId,
                                             @Path("userId") @NotNull String userId,
                                             @Path("sessionId") @NotNull String sessionId,
                                             @Query("msgid") long msgidMillis);

    /**
     * invitee is a numeric id sent as decimal text next to the token string.
     */
    @GET("acceptsharing/{tenantId}/{projectId}/{userId}/{sessionId}")
    @NotNull
    Observable<JsonResponse<Void>> acceptSharing(@Path("tenantId") @NotNull String tenantId,
                                                 @Path("projectId") @NotNull String projectId,
                                                 @Path("userId") @NotNull String userId,
                                                 @Path("sessionId") @NotNull String sessionId,
                                                 @Query("invitee") long inviteeId,
                                                 @Query("token") @NotNull String token);


    /**
     * The user query parameter is a numeric id separate from the userId path segment, so the user
     * whose zones are listed need not be the one in the session path.
     */
    @GET("listsafezonebyuser/{tenantId}/{projectId}/{userId}/{sessionId}")
    @NotNull
    Observable<JsonResponse<List<SafeZoneData>>> listSafeZoneByUser(@Path("tenantId") @NotNull String tenantId,
                                                                    @Path("projectId") @NotNull String projectId,
                                                                    @Path("userId") @NotNull String userId,
                                                                    @Path("sessionId") @NotNull String sessionId,
                                                                    @Query("user") long uid);

    /**
     * The argument named msgid is sent under the query name key, not msgid.
     */
    @GET("setwatchsession/{tenantId}/{projectId}/{userId}/{sessionId}")
    @NotNull
    Observable<JsonResponse<Void>> setWatchSession(@Path("tenantId") @NotNull String tenantId,
                                                   @Path("projectId") @NotNull String projectId,
                                                   @Path("userId") @NotNull String userId,
                                                   @Path("sessionId") @NotNull String sessionId,
                                                   @Query("key") @NotNull String msgid);

}
