/*
 * Declares two Retrofit GET calls for app versioning. One is a suspend-style latest-version lookup
 * that completes through a Continuation, and the other is an Rx Observable fetch of the app server
 * list. The server-list path comes from a private constant on the nested Companion holder.
 */
package com.rallavex.pawfit.mvp.model.protocol.api;

import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.VersionData;

import io.reactivex.Observable;

import kotlin.coroutines.Continuation;
import kotlin.jvm.JvmSuppressWildcards;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 版本迭代
 */
@JvmSuppressWildcards
public interface AppApi {

    @NotNull
    Companion companion = Companion.INSTANCE;

    final class Companion {

        @NotNull
        private static final String appServersPath = "getappservers";

        static final Companion INSTANCE = new Companion();

        private Companion() {

        }
    }

    /**
     * The trailing Continuation makes this a suspend-style call, so the returned Object is the
     * result or a suspension marker. ostype is a primitive int and is always in the query.
     */
    @GET("getapplatestversion/{tenantId}/{projectId}")
    Object getLatestVersion(
            @Path("tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Query("ostype") int ostype,
            @NotNull Continuation<JsonResponse<VersionData>> continuation
    );

    /**
     * @desc 获取应用服务器
     */
    @GET(Companion.appServersPath + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    @NotNull
    Observable<JsonResponse<String>> getAppServers(
            @Path("tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId
    );
}
