/*
 * Declares the Retrofit GET endpoints for creating, listing, updating and deleting safe zones, and
 * for adding, changing, listing and removing a voice on a safe zone. Paths are relative, so they
 * resolve against the Retrofit base URL. Zone calls return RxJava Observables, which send their
 * request on subscription, and take tenantId, projectId, userId and sessionId as path segments.
 * Voice calls are Kotlin suspend functions, marked by the trailing Continuation, and put the
 * literal 1/1 in the first two positions. Add and update pass extra fields as a map that Retrofit
 * expands into one query parameter per entry.
 */
package com.rallavex.pawfit.mvp.model.protocol.api;

import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.SafeZoneData;
import com.rallavex.pawfit.mvp.model.jsonbean.SafetyZoneVoiceData;
import com.rallavex.pawfit.mvp.model.jsonbean.SaveZoneResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmSuppressWildcards;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 安全区域接口
 */
@JvmSuppressWildcards
public interface SafeZoneApi {
    @NotNull
    String ADD_SAFE_ZONE = "addsafezone";
    /**
     * Prefix for updateSafeZone. That call sends the safezone id as its own query parameter next
     * to the HashMap entries, so a map key named safezone would add a second value under that
     * name.
     */
    @NotNull
    String UPDATE_SAFE_ZONE = "updatesafezone";
    /**
     * Prefix for deleteSafeZone, which sends only the primitive long safezone id; being primitive,
     * it is always present in the query, 0 included.
     */
    @NotNull
    String DELETE_SAFE_ZONE = "deletesafezone";
    /**
     * Prefix for listSafeZone. The by-user path is a separate literal, not built from this one, so
     * renaming this leaves listSafeZoneByUser unchanged.
     */
    @NotNull
    String LIST_SAFE_ZONE = "listsafezone";
    /**
     * Prefix for listSafeZoneByUser, which carries two user values: the caller's userId as a path
     * segment and userId2 as the user query parameter.
     */
    @NotNull
    String LIST_SAFE_ZONE_BY_USER = "listsafezonebyuser";

    /**
     * 创建安全区域
     */
    @GET(ADD_SAFE_ZONE + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    @NotNull
    Observable<JsonResponse<SaveZoneResponse>> addSafeZone(
            @Path("tenantId") @NotNull String token,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @QueryMap @NotNull Map<String, Object> params
    );

    /**
     * 添加声音到安全区域
     */
    @GET("addsafezonevoice/1/1/{userId}/{sessionId}")
    Object addSafeZoneVoice(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("safezone") long safeZoneId,
            @Query("tracker") long trackerId,
            @Query("voice") long voiceId,
            @Query("sign") @Nullable String sign,
            @NotNull Continuation<JsonResponse<Unit>> cont
    );

    /**
     * 删除安全区域声音
     */
    @GET("deletesafezonevoice/1/1/{userId}/{sessionId}")
    Object deleteSafeZoneVoice(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("safezone") long safeZoneId,
            @Query("tracker") long trackerId,
            @Query("sign") @Nullable String sign,
            @NotNull Continuation<JsonResponse<Unit>> cont
    );

    /**
     * 安全区域所有列表
     */
    @GET(LIST_SAFE_ZONE + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    @NotNull
    Observable<JsonResponse<List<SafeZoneData>>> listSafeZone(
            @Path("tenantId") @NotNull String token,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId
    );

    /**
     * 查询安全区域的声音
     */
    @GET("listsafezonevoice/1/1/{userId}/{sessionId}")
    Object listSafeZoneVoice(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("safezone") long safeZoneId,
            @NotNull Continuation<JsonResponse<List<SafetyZoneVoiceData>>> cont
    );

    /**
     * 修改安全区域的声音
     */
    @GET("updatesafezonevoice/1/1/{userId}/{sessionId}")
    Object updateSafeZoneVoice(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("safezone") long safeZoneId,
            @Query("tracker") long trackerId,
            @Query("voice") long voiceId,
            @Query("sign") @Nullable String sign,
            @NotNull Continuation<JsonResponse<Unit>> cont
    );

    /**
     * 安全区域某个用户的列表
     */
    @GET(LIST_SAFE_ZONE_BY_USER + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    @NotNull
    Observable<JsonResponse<List<SafeZoneData>>> listSafeZoneByUser(
            @Path("tenantId") @NotNull String token,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("user") long userId2
    );

    /**
     * 更新安全区域
     */
    @GET(UPDATE_SAFE_ZONE + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    @NotNull
    Observable<JsonResponse<Void>> updateSafeZone(
            @Path("tenantId") @NotNull String token,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("safezone") long safeZoneId,
            @QueryMap @NotNull HashMap<String, Object> key
    );

    /**
     * 删除安全区域
     */
    @GET(DELETE_SAFE_ZONE + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    @NotNull
    Observable<JsonResponse<Void>> deleteSafeZone(
            @Path("tenantId") @NotNull String token,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("safezone") long safeZoneId
    );



    /**
     * Exposes the Companion singleton as an interface field, so Java callers can also reach the
     * constants through SafeZoneApi.instance.
     */
    @NotNull
    Companion instance = Companion.INSTANCE;

    final class Companion {
        @NotNull
        public static final String ADD_SAFE_ZONE = "addsafezone";
        @NotNull
        public static final String UPDATE_SAFE_ZONE = "updatesafezone";
        @NotNull
        public static final String DELETE_SAFE_ZONE = "deletesafezone";
        @NotNull
        public static final String LIST_SAFE_ZONE = "listsafezone";
        @NotNull
        public static final String LIST_SAFE_ZONE_BY_USER = "listsafezonebyuser";
        /**
         * Sole instance, created when Companion is initialized; the private constructor leaves no
         * other way to make one.
         */
        static final Companion INSTANCE = new Companion();

        private Companion() {}
    }
}
