/*
 * Declares one Retrofit endpoint that POSTs a caller-built OkHttp RequestBody to log/upload,
 * followed by tenant, project, user and session segments. The body goes into the request as given,
 * and the result arrives as an Observable of JsonResponse<PointRecordResp>.
 */
package com.rallavex.pawfit.mvp.model.protocol.api;

import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.PointRecordResp;

import io.reactivex.Observable;

import kotlin.jvm.JvmSuppressWildcards;

import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

@JvmSuppressWildcards
public interface PointApi {
    /**
     * Holds the same value as Companion.LOG_UPLOAD_PATH. The annotation reads this constant, so
     * changing the Companion copy alone does not change the request path.
     */
    @NotNull
    String LOG_UPLOAD_PATH = "log/upload";
    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    /**
     * 上传日志
     */
    @POST(LOG_UPLOAD_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    @NotNull
    Observable<JsonResponse<PointRecordResp>> uploadLog(@Path("tenantId") @NotNull String tenantId,
                                                        @Path("projectId") @NotNull String projectId,
                                                        @Path("userId") @NotNull String userId,
                                                        @Path("sessionId") @NotNull String sessionId,
                                                        @Body @NotNull RequestBody body
    );

    /**
     * Singleton holder whose public constant lets code refer to the path as
     * Companion.LOG_UPLOAD_PATH.
     */
    final class Companion {
        @NotNull
        public static final String LOG_UPLOAD_PATH = "log/upload";
        static final Companion INSTANCE = new Companion();

        /**
         * The private constructor keeps INSTANCE as the only Companion.
         */
        private Companion() {
        }
    }

}
