/*
 * Declares four Retrofit suspend-style GET calls for WeChat Pay: prepay, submit, precheck and
 * cancel, all keyed by the user and session ids in the path. A nested DefaultImpls helper supplies
 * the default for submit's optional product name.
 */
package com.rallavex.pawfit.mvp.model.protocol.api;

import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.PreCheckStatus;
import com.rallavex.pawfit.mvp.model.jsonbean.WechatPrePay;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 微信支付接口
 */
public interface NeoPaymentApi {

    /**
     * Sends only the item id. The payload type is Unit, so nothing beyond the wrapper is decoded.
     */
    @GET("api/v1/wechatpay/prepay/1/1/{userId}/{sessionId}")
    Object prepay(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("item") long item,
            @NotNull Continuation<? super JsonResponse<Unit>> continuation
    );

    /**
     * Returns WechatPrePay data. A null productName leaves name out of the query.
     */
    @GET("api/v1/wechatpay/submit/1/1/{userId}/{sessionId}")
    Object wechatSubmit(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("item") long item,
            @Query("plan") long plan,
            @Query("name") @Nullable String productName,
            @NotNull Continuation<? super JsonResponse<WechatPrePay>> continuation
    );

    /**
     * Takes the same item and plan pair as wechatSubmit and returns a PreCheckStatus.
     */
    @GET("api/v1/wechatpay/precheck/1/1/{userId}/{sessionId}")
    Object precheckPayment(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("item") long item,
            @Query("plan") long plan,
            @NotNull Continuation<? super JsonResponse<PreCheckStatus>> continuation
    );

    /**
     * Identifies the order by payment id, a different key from the item and plan used by the other
     * calls.
     */
    @GET("api/v1/wechatpay/cancel/1/1/{userId}/{sessionId}")
    Object cancelPayment(
            @Path("userId") @NotNull String userId,
            @Path("sessionId") @NotNull String sessionId,
            @Query("payment") long payment,
            @NotNull Continuation<? super JsonResponse<Unit>> continuation
    );

    /**
     * Static helper that takes a bitmask marking which optional arguments to default, then
     * forwards the call to the interface method.
     */
    final class DefaultImpls {
        // 带默认参数的调用入口：mask 第 5 位置位时 productName 取默认值 null
        public static Object wechatSubmit(NeoPaymentApi api, String userId, String sessionId, long item, long plan,
                String productName, Continuation continuation, int mask, Object marker) {
            // A non-null marker aborts with UnsupportedOperationException before any request is
            // made.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: wechatSubmit");
            }
            // Only bit 0x10 is tested. Mask 0x10 forwards null, while mask 0 or 0x08 forwards
            // productName unchanged.
            return api.wechatSubmit(userId, sessionId, item, plan, (mask & 0x10) != 0 ? null : productName, continuation);
        }
    }

}
