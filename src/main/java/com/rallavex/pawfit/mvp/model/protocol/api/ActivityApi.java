/*
 * Declares one Retrofit GET call that returns activity statistics as a raw String. Its path
 * segment is exposed as a constant both on the interface and on a singleton Companion holder.
 */
package com.rallavex.pawfit.mvp.model.protocol.api;

import io.reactivex.Observable;

import kotlin.jvm.JvmSuppressWildcards;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * @desc 活动统计数据
 */
@JvmSuppressWildcards
public interface ActivityApi {

    @NotNull
    String activityStatPath = "getactivitystatzip";

    @NotNull
    Companion companion = Companion.INSTANCE;

    /**
     * Its private constructor leaves INSTANCE as the only object. The holder carries just the
     * duplicate path constant.
     */
    final class Companion {

        @NotNull
        public static final String activityStatPath = "getactivitystatzip";

        static final Companion INSTANCE = new Companion();

        private Companion(){

        }
    }

    /**
     * The four path values fill the URL segments in order. tracker, start and end are primitive
     * longs and are always sent, while a null sign, minute or pacethreshold leaves that parameter
     * out of the query.
     */
    @GET(activityStatPath + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    @NotNull
    Observable<String> getActivityStat(
            @Path("tenantId") @NotNull String tenantId,
            @Path("projectId") @NotNull String projectId,
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("tracker") long trackerId,
            @Query("start") long startTime,
            @Query("end") long endTime,
            @Query("sign") @Nullable String sign,
            @Query("minute") @Nullable Integer minute,
            @Query("pacethreshold") @Nullable Integer paceThreshold);
}
