package com.rallavex.pawfit.mvp.model.protocol.api;

import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse;

import java.util.HashMap;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 拉取广告
 */
public interface AdApi {

    @GET("getpreference/1/1/{userId}/{sessionId}")
    Object queryAds(@Path("userId") @NotNull String userId,
                    @Path("sessionId") @NotNull String sessionId,
                    @Query("ostype") int ostype,
                    @NotNull Continuation<? super JsonResponse<HashMap<String, Object>>> continuation);

    @GET
    Object fetchFromUrl(@Url @NotNull String url, @NotNull Continuation<? super ResponseBody> continuation);

    final class DefaultImpls {
        // 带默认参数的调用入口：mask 第 3 位置位时 ostype 取默认值 1
        public static Object queryAds(AdApi api, String userId, String sessionId, int ostype, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryAds");
            }
            return api.queryAds(userId, sessionId, (mask & '\u0004') != 0 ? 1 : ostype, continuation);
        }
    }
}
