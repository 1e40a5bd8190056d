/*
 * Declares the billing and payment HTTP endpoints as a Retrofit service interface. Retrofit
 * supplies the implementation and turns each method into a GET request. The path is mostly built
 * from Companion constants and ends in tenant, project, user and session segments, and the
 * remaining arguments become query parameters. Most methods return an RxJava Observable, usually
 * of a JsonResponse envelope, and the request is sent when the Observable is subscribed. Methods
 * that end in a Continuation are Kotlin suspend functions that resume with their JsonResponse.
 * DefaultImpls lets Java callers invoke premiumUpgrade with paymentMsg left at its default.
 */
package com.rallavex.pawfit.mvp.model.protocol.api;

import com.rallavex.pawfit.mvp.model.jsonbean.AccountClosure;
import com.rallavex.pawfit.mvp.model.jsonbean.AccountId;
import com.rallavex.pawfit.mvp.model.jsonbean.BillingItem;
import com.rallavex.pawfit.mvp.model.jsonbean.BillingItemId;
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse;
import com.rallavex.pawfit.mvp.model.jsonbean.PayCustomer;
import com.rallavex.pawfit.mvp.model.jsonbean.PayResult;
import com.rallavex.pawfit.mvp.model.jsonbean.PaymentData;
import com.rallavex.pawfit.mvp.model.jsonbean.PaymentMethodData;
import com.rallavex.pawfit.mvp.model.jsonbean.PaymentMethodToken;
import com.rallavex.pawfit.mvp.model.jsonbean.PaymentStatus;
import com.rallavex.pawfit.mvp.model.jsonbean.PaymentToken;
import com.rallavex.pawfit.mvp.model.jsonbean.PlanPayable;
import com.rallavex.pawfit.mvp.model.jsonbean.PrepayResult;
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanListData;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerSubscribable;
import com.rallavex.pawfit.mvp.model.jsonbean.UpgradePremiumPrice;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface PaymentApi {

    /**
     * Interface fields are implicitly public static final, so this exposes the one Companion
     * instance to callers. The path fragments inside Companion stay private, so this reference
     * gives callers no path values.
     */
    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    /**
     * This is the only endpoint under the api/v2 prefix. When model is null, Retrofit leaves the
     * model parameter out entirely, so the request is just api/v2/priceplan/list/t/p/u/s with no
     * query string.
     */
    @NotNull
    @GET(Companion.API_V2_PATH + "/" + Companion.PRICE_PLAN_LIST_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<PricePlanListData>> listPricePlans(@Path("tenantId") @NotNull String tenantId,
                                                               @Path("projectId") @NotNull String projectId,
                                                               @Path("userId") @NotNull String userId,
                                                               @Path("sessionId") @NotNull String sessionId,
                                                               @Query("model") @androidx.annotation.Nullable @Nullable String model
    );

    /**
     * Resolves relative to the Retrofit base URL as api/v1/billing/checktype/... with a required
     * target query. The response body is read as TrackerSubscribable inside the JsonResponse
     * envelope.
     */
    @NotNull
    @GET(Companion.API_V1_PATH + "/" + Companion.CHECK_TYPE_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<TrackerSubscribable>> checkType(@Path("tenantId") @NotNull String tenantId,
                                                            @Path("projectId") @NotNull String projectId,
                                                            @Path("userId") @NotNull String userId,
                                                            @Path("sessionId") @NotNull String sessionId,
                                                            @Query("target") @NotNull String target
    );

    /**
     * Retrofit URL-encodes path values by default. A userId containing a slash therefore becomes
     * %2F and stays inside one segment instead of adding a new one. This call sends no query
     * string, so the four segments alone identify the request.
     */
    @NotNull
    @GET(Companion.API_V1_PATH + "/" + Companion.REGISTER_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<AccountId>> registerAccount(@Path("tenantId") @NotNull String tenantId,
                                                        @Path("projectId") @NotNull String projectId,
                                                        @Path("userId") @NotNull String userId,
                                                        @Path("sessionId") @NotNull String sessionId
    );

    /**
     * This is issued as a GET even though the server is asked to add an item. The target string is
     * required, and the result is wrapped as a BillingItemId.
     */
    @NotNull
    @GET(Companion.API_V1_PATH + "/" + Companion.ADD_ITEM_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<BillingItemId>> addBillingItem(@Path("tenantId") @NotNull String tenantId,
                                                           @Path("projectId") @NotNull String projectId,
                                                           @Path("userId") @NotNull String userId,
                                                           @Path("sessionId") @NotNull String sessionId,
                                                           @Query("target") @NotNull String target
    );

    /**
     * Shares the target query name with addBillingItem and listBillingItems. This one returns a
     * single BillingItem rather than a list.
     */
    @NotNull
    @GET(Companion.API_V1_PATH + "/" + Companion.BILLING_ITEM_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<BillingItem>> getBillingItem(@Path("tenantId") @NotNull String tenantId,
                                                         @Path("projectId") @NotNull String projectId,
                                                         @Path("userId") @NotNull String userId,
                                                         @Path("sessionId") @NotNull String sessionId,
                                                         @Query("target") @NotNull String target
    );

    /**
     * Uses only the four path segments, so no query string is sent. The account comes back as a
     * PayCustomer inside the envelope.
     */
    @NotNull
    @GET(Companion.API_V1_PATH + "/" + Companion.BILLING_ACCOUNT_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<PayCustomer>> getAccount(@Path("tenantId") @NotNull String tenantId,
                                                     @Path("projectId") @NotNull String projectId,
                                                     @Path("userId") @NotNull String userId,
                                                     @Path("sessionId") @NotNull String sessionId);

    /**
     * 获取支付令牌
     */
    @NotNull
    @GET(Companion.API_V1_PATH + "/" + Companion.PAYMENT_TOKEN_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<PaymentToken>> getPaymentToken(@Path("tenantId") @NotNull String tenantId,
                                                           @Path("projectId") @NotNull String projectId,
                                                           @Path("userId") @NotNull String userId,
                                                           @Path("sessionId") @NotNull String sessionId
    );

    /**
     * 获取支付历史
     */
    @NotNull
    @GET(Companion.API_V1_PATH + "/" + Companion.PAYMENT_HISTORY_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<List<PaymentData>>> getPaymentHistory(@Path("tenantId") @NotNull String tenantId,
                                                                  @Path("projectId") @NotNull String projectId,
                                                                  @Path("userId") @NotNull String userId,
                                                                  @Path("sessionId") @NotNull String sessionId,
                                                                  @Query("item") long itemId
    );

    /**
     * 列举支付方式
     */
    @NotNull
    @GET(Companion.API_V1_PATH + "/" + Companion.PAYMENT_METHOD_LIST_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<List<PaymentMethodData>>> listPaymentMethods(@Path("tenantId") @NotNull String tenantId,
                                                                         @Path("projectId") @NotNull String projectId,
                                                                         @Path("userId") @NotNull String userId,
                                                                         @Path("sessionId") @NotNull String sessionId
    );

    /**
     * 添加支付方式
     */
    @NotNull
    @GET(Companion.API_V1_PATH + "/" + Companion.PAYMENT_METHOD_ADD_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<PaymentMethodToken>> addPaymentMethod(@Path("tenantId") @NotNull String tenantId,
                                                                  @Path("projectId") @NotNull String projectId,
                                                                  @Path("userId") @NotNull String userId,
                                                                  @Path("sessionId") @NotNull String sessionId,
                                                                  @Query("nonce") @NotNull String nonce,
                                                                  @Query("type") @NotNull String cardType,
                                                                  @Query("display") @NotNull String display
    );

    /**
     * 删除支付方式
     */
    @NotNull
    @GET(Companion.API_V1_PATH + "/" + Companion.PAYMENT_METHOD_DELETE_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<Object>> deletePaymentMethod(@Path("tenantId") @NotNull String tenantId,
                                                         @Path("projectId") @NotNull String projectId,
                                                         @Path("userId") @NotNull String userId,
                                                         @Path("sessionId") @NotNull String sessionId,
                                                         @Query("id") long id
    );

    /**
     * 预提交验证
     */
    @NotNull
    @GET(Companion.API_V1_PATH + "/" + Companion.PAYMENT_PRECHECK_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<PlanPayable>> precheckPayment(@Path("tenantId") @NotNull String tenantId,
                                                          @Path("projectId") @NotNull String projectId,
                                                          @Path("userId") @NotNull String userId,
                                                          @Path("sessionId") @NotNull String sessionId,
                                                          @Query("item") long itemId,
                                                          @Query("plan") long plan
    );

    /**
     * 支付
     */
    @NotNull
    @GET(Companion.API_V1_PATH + "/" + Companion.PAYMENT_SUBMIT_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<PayResult>> submitPayment(@Path("tenantId") @NotNull String tenantId,
                                                      @Path("projectId") @NotNull String projectId,
                                                      @Path("userId") @NotNull String userId,
                                                      @Path("sessionId") @NotNull String sessionId,
                                                      @Query("plan") long plan,
                                                      @Query("country") @Nullable String country,
                                                      @Query("recurring") boolean recurringSelfCard,
                                                      @Query("paymentmsg") @Nullable String paymentMsg,
                                                      @Query("item") long itemId,
                                                      @Query("code") @Nullable String refCode,
                                                      @Query("method") @Nullable String swapCardTrackerEIdData
    );

    /**
     * 预支付
     */
    @GET(Companion.API_V1_PATH + "/payment/prepay/1/1/{userId}/{sessionId}")
    Object prepay(@Path("userId") @NotNull String userId,
                  @Path("sessionId") @NotNull String sessionId,
                  @Query("item") long itemId,
                  @NotNull Continuation<? super JsonResponse<PrepayResult>> continuation
    );

    /**
     * 设置默认支付方式
     */
    @NotNull
    @GET(Companion.API_V1_PATH + "/" + Companion.PAYMENT_METHOD_SET_DEFAULT_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<Void>> setDefaultPaymentMethod(@Path("tenantId") @NotNull String tenantId,
                                                           @Path("projectId") @NotNull String projectId,
                                                           @Path("userId") @NotNull String userId,
                                                           @Path("sessionId") @NotNull String sessionId,
                                                           @Query("id") @androidx.annotation.Nullable @Nullable Long id
    );

    /**
     * PORTAL_PAY_PATH has no api/v1 prefix, so this resolves to portal/v1/pay/... under the base
     * URL. Long arguments are written in decimal, e.g. planId 12 and paymentId 7 give
     * plan=12&pid=7. The result is typed as a bare String rather than a JsonResponse, so the
     * Retrofit instance needs a converter that can produce a String.
     */
    @NotNull
    @GET(Companion.PORTAL_PAY_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<String> getPayUrl(@Path("tenantId") @NotNull String tenantId,
                                 @Path("projectId") @NotNull String projectId,
                                 @Path("userId") @NotNull String userId,
                                 @Path("sessionId") @NotNull String sessionId,
                                 @Query("plan") long planId,
                                 @Query("language") @NotNull String language,
                                 @Query("pid") long paymentId
    );

    /**
     * The leading slash makes Retrofit resolve this path against the host root and drop any path
     * in the base URL. getPayUrl's relative portal/v1/pay is instead appended to the base URL's
     * path. Apart from that it takes the same arguments as getPayUrl plus a required name.
     */
    @NotNull
    @GET("/portal/v1/epdq/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<String> getEpdqPayUrl(@Path("tenantId") @NotNull String tenantId,
                                     @Path("projectId") @NotNull String projectId,
                                     @Path("userId") @NotNull String userId,
                                     @Path("sessionId") @NotNull String sessionId,
                                     @Query("plan") long planId,
                                     @Query("language") @NotNull String language,
                                     @Query("pid") long paymentId,
                                     @Query("name") @NotNull String name
    );

    /**
     * Reads the state of one payment by its long id, sent as payment. cancelSubscription,
     * refundPayment and cancelPayment use the same payment query name and differ only in their
     * path fragment.
     */
    @NotNull
    @GET(Companion.API_V1_PATH + "/" + Companion.PAYMENT_STATUS_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<PaymentStatus>> getPaymentStatus(@Path("tenantId") @NotNull String tenantId,
                                                             @Path("projectId") @NotNull String projectId,
                                                             @Path("userId") @NotNull String userId,
                                                             @Path("sessionId") @NotNull String sessionId,
                                                             @Query("payment") long paymentId
    );

    /**
     * 取消订阅
     */
    @NotNull
    @GET(Companion.API_V1_PATH + "/" + Companion.SUBSCRIPTION_CANCEL_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<Void>> cancelSubscription(@Path("tenantId") @NotNull String tenantId,
                                                      @Path("projectId") @NotNull String projectId,
                                                      @Path("userId") @NotNull String userId,
                                                      @Path("sessionId") @NotNull String sessionId,
                                                      @Query("payment") long paymentId
    );

    /**
     * 退款
     */
    @NotNull
    @GET(Companion.API_V1_PATH + "/" + Companion.PAYMENT_REFUND_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<Void>> refundPayment(@Path("tenantId") @NotNull String tenantId,
                                                 @Path("projectId") @NotNull String projectId,
                                                 @Path("userId") @NotNull String userId,
                                                 @Path("sessionId") @NotNull String sessionId,
                                                 @Query("payment") long paymentId
    );

    /**
     * 取消支付
     */
    @NotNull
    @GET(Companion.API_V1_PATH + "/" + Companion.PAYMENT_CANCEL_PATH + "/{tenantId}/{projectId}/{userId}/{sessionId}")
    Observable<JsonResponse<Void>> cancelPayment(@Path("tenantId") @NotNull String tenantId,
                                                 @Path("projectId") @NotNull String projectId,
                                                 @Path("userId") @NotNull String userId,
                                                 @Path("sessionId") @NotNull String sessionId,
                                                 @Query("payment") long paymentId
    );

    /**
     * 转移计费项
     */
    @GET(Companion.API_V1_PATH + "/billing/transferitem/1/1/{userId}/{sessionId}")
    Object transferItem(@Path("userId") @NotNull String userId,
                        @Path("sessionId") @NotNull String sessionId,
                        @Query("from") long fromItemId,
                        @Query("to") @NotNull String toTarget,
                        @NotNull Continuation<? super JsonResponse<Unit>> continuation
    );

    /**
     * 请求升级至premium
     */
    @GET(Companion.API_V1_PATH + "/payment/requestpremiumupgrade/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object requestPremiumUpgrade(@Path("tenantId") @NotNull String tenantId,
                        @Path("projectId") @NotNull String projectId,
                        @Path("userId") @NotNull String userId,
                        @Path("sessionId") @NotNull String sessionId,
                        @Query("plan") long plan,
                        @Query("identity") @NotNull String identity,
                        @Query("email") @NotNull String email,
                        @Query("premium") boolean ignoreMinimumUserCountLimit,
                        @Query("name") @NotNull String name,
                        @Query("account") @NotNull String accountId,
                        @NotNull Continuation<? super JsonResponse<Void>> continuation
    );

    /**
     * 计算升级至premium的价格
     */
    @GET(Companion.API_V1_PATH + "/payment/calcupgradeprice/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object calculateUpgradePrice(@Path("tenantId") @NotNull String tenantId,
                        @Path("projectId") @NotNull String projectId,
                        @Path("userId") @NotNull String userId,
                        @Path("sessionId") @NotNull String sessionId,
                        @Query("item") long itemId,
                        @Query("plan") long plan,
                        @NotNull Continuation<? super JsonResponse<UpgradePremiumPrice>> continuation
    );

    /**
     * 升级至premium
     */
    @GET(Companion.API_V1_PATH + "/payment/premiumupgrade/{tenantId}/{projectId}/{userId}/{sessionId}")
    Object premiumUpgrade(@Path("tenantId") @NotNull String tenantId,
                                @Path("projectId") @NotNull String projectId,
                                @Path("userId") @NotNull String userId,
                                @Path("sessionId") @NotNull String sessionId,
                                @Query("item") long itemId,
                                @Query("plan") long payMethodId,
                                @Query("paymentmsg") @Nullable String paymentMsg,
                                @NotNull Continuation<? super JsonResponse<PayResult>> continuation
    );

    /**
     * 检测删除账户需要的检测信息
     */
    @GET(Companion.API_V1_PATH + "/billing/precheckaccountclosure/1/1/{userId}/{sessionId}")
    Object precheckAccountClosure(@Path("userId") @NotNull String userId,
                                  @Path("sessionId") @NotNull String sessionId,
                                  @NotNull Continuation<? super JsonResponse<AccountClosure>> continuation
    );

    /**
     * The tenant and project segments are fixed as literal 1/1, so only userId and sessionId vary.
     * As a suspend function, it resumes with the list inside a JsonResponse. Because the declared
     * result is not a Response, Retrofit reports a non-2xx status or a network failure by throwing
     * at the suspension point.
     */
    @GET(Companion.API_V1_PATH + "/billing/listitem/1/1/{userId}/{sessionId}")
    Object listBillingItems(@Path("userId") @NotNull String userId,
                            @Path("sessionId") @NotNull String sessionId,
                            @Query("target") @NotNull String trackerEId,
                            @NotNull Continuation<? super JsonResponse<List<BillingItem>>> continuation
    );

    final class Companion {
        /**
         * Paired only with API_V2_PATH, in listPricePlans.
         */
        @NotNull
        private static final String PRICE_PLAN_LIST_PATH = "priceplan/list";
        @NotNull
        private static final String CHECK_TYPE_PATH = "billing/checktype";
        @NotNull
        private static final String REGISTER_PATH = "billing/register";
        @NotNull
        private static final String ADD_ITEM_PATH = "billing/additem";
        @NotNull
        private static final String BILLING_ITEM_PATH = "billing/item";
        /**
         * Used by getAccount, which unlike its billing/ neighbours sends no target query.
         */
        @NotNull
        private static final String BILLING_ACCOUNT_PATH = "billing/account";
        @NotNull
        private static final String PAYMENT_TOKEN_PATH = "payment/token";
        @NotNull
        private static final String PAYMENT_HISTORY_PATH = "payment/history";
        @NotNull
        private static final String PAYMENT_METHOD_LIST_PATH = "paymentmethod/list";
        /**
         * Used by addPaymentMethod, which sends nonce, type and display as required query
         * parameters. Retrofit URL-encodes each of them.
         */
        @NotNull
        private static final String PAYMENT_METHOD_ADD_PATH = "paymentmethod/add";
        @NotNull
        private static final String PAYMENT_METHOD_DELETE_PATH = "paymentmethod/delete";
        /**
         * Used by submitPayment. There, a null country, paymentmsg, code or method is left out of
         * the query, while plan, recurring and item are always sent, with the boolean written as
         * true or false.
         */
        @NotNull
        private static final String PAYMENT_SUBMIT_PATH = "payment/submit";
        /**
         * Used by precheckPayment, which sends item and plan as decimal longs and reads a
         * PlanPayable back.
         */
        @NotNull
        private static final String PAYMENT_PRECHECK_PATH = "payment/precheck";
        /**
         * Used by setDefaultPaymentMethod. Its id is a nullable Long, so passing null sends the
         * request with no id parameter at all.
         */
        @NotNull
        private static final String PAYMENT_METHOD_SET_DEFAULT_PATH = "paymentmethod/setdefault";
        /**
         * The only fragment that includes its own version segment, and it is used without the
         * API_V1_PATH prefix.
         */
        @NotNull
        private static final String PORTAL_PAY_PATH = "portal/v1/pay";
        @NotNull
        private static final String PAYMENT_STATUS_PATH = "payment/status";
        @NotNull
        private static final String SUBSCRIPTION_CANCEL_PATH = "subscription/cancel";
        @NotNull
        private static final String PAYMENT_REFUND_PATH = "payment/refund";
        @NotNull
        private static final String PAYMENT_CANCEL_PATH = "payment/cancel";
        /**
         * Joined with a slash to most fragments, e.g. API_V1_PATH + "/" + PAYMENT_STATUS_PATH
         * gives api/v1/payment/status. The suspend endpoints put their own payment/ or billing/
         * literals after this prefix instead of using a constant here.
         */
        @NotNull
        private static final String API_V1_PATH = "api/v1";
        /**
         * Used only by listPricePlans.
         */
        @NotNull
        private static final String API_V2_PATH = "api/v2";
        /**
         * Created when Companion is initialised and exposed through PaymentApi.COMPANION.
         */
        static final Companion INSTANCE = new Companion();

        /**
         * The private constructor keeps INSTANCE as the only Companion.
         */
        private Companion() {
        }
    }

    /**
     * Lets Java callers use Kotlin default arguments for premiumUpgrade. The caller passes a bit
     * mask marking which parameters should take their defaults, and this method substitutes those
     * defaults before calling the real interface method.
     */
    final class DefaultImpls {
        // mask第7位置位时paymentMsg取默认值null
        public static Object premiumUpgrade$default(PaymentApi api, String tenantId, String projectId, String userId,
                String sessionId, long itemId, long payMethodId, String paymentMsg, Continuation continuation,
                int mask, Object handler) {
            // A non-null handler marks a super call with defaults, which this helper does not
            // support, so it throws instead of delegating.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: premiumUpgrade");
            }
            // Counting tenantId as 0x01, bit 0x40 is the seventh parameter, paymentMsg. With mask
            // 0x40, paymentMsg becomes null whatever was passed; with mask 0, the given value is
            // forwarded. Other bits have no effect here because no other parameter has a default.
            return api.premiumUpgrade(tenantId, projectId, userId, sessionId, itemId, payMethodId,
                    (mask & 0x40) != 0 ? null : paymentMsg, continuation);
        }
    }
}
