package com.rallavex.pawfit.mvp.model.source.payment;

import com.rallavex.pawfit.mvp.model.jsonbean.AccountClosure;
import com.rallavex.pawfit.mvp.model.jsonbean.BillingItem;
import com.rallavex.pawfit.mvp.model.jsonbean.PayResult;
import com.rallavex.pawfit.mvp.model.jsonbean.PaymentToken;
import com.rallavex.pawfit.mvp.model.jsonbean.PlanPayable;
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanData;
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerSubscribable;
import com.rallavex.pawfit.mvp.model.jsonbean.UpgradePremiumPrice;
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord;
import com.rallavex.pawfit.mvp.model.room.record.PayCustomerRecord;
import com.rallavex.pawfit.mvp.model.room.record.PaymentRecord;
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord;
import com.rallavex.pawfit.mvp.model.room.record.UserRecord;

import io.reactivex.Observable;

import java.util.LinkedHashMap;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Many queries return Observables, while the methods that take a Continuation are suspend-style
 * and return their real result through it.
 */
public interface PaymentDataSource {

    @NotNull
    Observable<PayCustomerRecord> queryPayCustomer(@NotNull UserRecord user);

    @NotNull
    Observable<PlanPayable> queryPlanPayable(@NotNull UserRecord user, long targetId, long repetition);

    /**
     * The customer id arrives through the Continuation as a Long.
     */
    @Nullable
    Object queryCustomerId(@NotNull UserRecord user, long countryCode, @NotNull Continuation<? super Long> continuation);

    @NotNull
    Observable<TrackerSubscribable> queryTrackerSubscription(@NotNull UserRecord user, @NotNull String PetRecordId);

    /**
     * A null countryCode is allowed here. It is also the value the default-argument helper below
     * supplies.
     */
    @NotNull
    Observable<List<PricePlanData>> queryPriceplan(@NotNull UserRecord user, @Nullable String countryCode);

    @NotNull
    Observable<PayCustomerRecord> queryPayCustomerInfo(@NotNull UserRecord user);

    @NotNull
    Observable<BillingItemRecord> queryLatestBillingItem(@NotNull UserRecord user, @NotNull String PetRecordId);

    @NotNull
    Observable<PayCustomerRecord> queryPayCustomerLatest(@NotNull UserRecord user);

    @NotNull
    Observable<PaymentToken> queryPaymentToken(@NotNull UserRecord user);

    @NotNull
    Observable<PayResult> payPricePlan(@NotNull UserRecord user, @NotNull PricePlanData plan, long offerTime, boolean offerUsed, @NotNull String offerId);

    @NotNull
    Observable<BillingItemRecord> queryBillingItemByNo(@NotNull UserRecord user, @NotNull String billingNo);

    @Nullable
    Object queryBillingItems(@NotNull UserRecord user, @NotNull String PetRecordId, @NotNull Continuation<? super List<? extends BillingItem>> continuation);

    @NotNull
    Observable<Boolean> updatePaymentStatus(@NotNull UserRecord user, @NotNull String billingNo, long transactionId, @NotNull PaymentStatusRecord status);

    @NotNull
    Observable<PaymentStatusRecord> queryPaymentStatus(@NotNull UserRecord user, @NotNull String billingNo, long transactionId);

    @NotNull
    Observable<BillingItemRecord> queryBillingItem(@NotNull UserRecord user, @NotNull String billingNo);

    @Nullable
    Object payBillingItem(@NotNull UserRecord user, @NotNull BillingItemRecord item, long offerTime, @NotNull String offerId, @NotNull Continuation<? super PayResult> continuation);

    @Nullable
    Object checkBillingItemPaid(@NotNull UserRecord user, @NotNull BillingItemRecord item, @NotNull String billingNo, @NotNull Continuation<? super Boolean> continuation);

    @Nullable
    Object verifyPayment(@NotNull UserRecord user, @NotNull String billingNo, long transactionId, @NotNull String token, @NotNull Continuation<? super Boolean> continuation);

    @NotNull
    Observable<Boolean> confirmPaymentStatus(@NotNull UserRecord user, @NotNull PaymentStatusRecord status);

    @NotNull
    Observable<Boolean> verifyReceipt(@NotNull UserRecord user, @NotNull String signature, @NotNull String data);

    /**
     * LinkedHashMap keeps insertion order, so callers that iterate these maps see entries in the
     * order they were added.
     */
    void setPetNames(@NotNull LinkedHashMap<Long, String> map);

    @NotNull
    LinkedHashMap<Long, String> getPetNames();

    void setBillingTimestamps(@NotNull LinkedHashMap<Long, Long> map);

    @NotNull
    LinkedHashMap<Long, Long> getBillingTimestamps();

    void setPriceTexts(@NotNull LinkedHashMap<String, String> map);

    @NotNull
    LinkedHashMap<String, String> getPriceTexts();

    @NotNull
    Observable<Boolean> refreshPaymentStatus(@NotNull UserRecord user, @NotNull PaymentStatusRecord status);

    void clearPaymentCache();

    @NotNull
    Observable<List<BillingItemRecord>> queryBillingItemList(@NotNull UserRecord user, boolean force);

    void removePaymentRecord(long id);

    @NotNull
    Observable<List<PaymentRecord>> queryPaymentRecords(@NotNull UserRecord user, @NotNull String billingNo, long transactionId);

    @Nullable
    Object queryUpgradePremiumPrice(@NotNull UserRecord user, long subType, long countryCode, @NotNull Continuation<? super UpgradePremiumPrice> continuation);

    /**
     * newOrder selects whether a missing billing item may be created. The helper below defaults it
     * to false.
     */
    @NotNull
    Observable<BillingItemRecord> queryOrCreateBillingItem(@NotNull UserRecord user, @NotNull String billingNo, boolean newOrder);

    @Nullable
    Object queryAccountClosure(@NotNull UserRecord user, @NotNull Continuation<? super AccountClosure> continuation);

    @NotNull
    Observable<String> createPaymentOrder(@NotNull UserRecord user, long amount, long bonusAmount, @NotNull String targetId, @NotNull String planId);

    /**
     * A null record is accepted.
     */
    void savePayCustomer(@NotNull UserRecord user, @Nullable PayCustomerRecord record);

    @NotNull
    Observable<Long> queryBillingItemTimestamp(@NotNull UserRecord user, @NotNull BillingItemRecord item);

    @Nullable
    Long findPaymentId(long id);

    @NotNull
    Observable<PayResult> requestPayment(@NotNull UserRecord user, @NotNull String deviceName, long offerTime);

    @NotNull
    Observable<Boolean> checkPaymentStatus(@NotNull UserRecord user, @NotNull PaymentStatusRecord status);


    /**
     * Static helpers that apply default argument values before delegating to the PaymentDataSource
     * instance.
     */
    final class DefaultImpls {
        @kotlin.Deprecated(message = "")
        public static void deprecatedAnnotations() {}

        /**
         * caller is a bit mask of omitted arguments, and marker must be null or the call is
         * rejected.
         */
        public static Observable queryPriceplan(@NotNull PaymentDataSource source, @NotNull UserRecord user, String countryCode, int caller, @Nullable Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryPriceplan");
            } else {
                // Bit 2 is the second parameter (user = 1, countryCode = 2). An omitted
                // countryCode becomes null, so a mask of 2 ignores the passed value.
                if ((caller & 2) != 0) {
                    countryCode = null;
                }

                return source.queryPriceplan(user, countryCode);
            }
        }

        /**
         * The parameter named create here is passed through as newOrder.
         */
        @NotNull
        public static Observable queryOrCreateBillingItem(@NotNull PaymentDataSource source, @NotNull UserRecord user, @NotNull String billingNo, boolean create, int caller, @Nullable Object marker) {
            // A non-null marker signals a super call with defaults, which this helper cannot
            // serve.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: queryOrCreateBillingItem");
            } else {
                // Bit 4 is the third parameter (user = 1, billingNo = 2, create = 4). An omitted
                // value becomes false, so no new order is requested by default.
                if ((caller & 4) != 0) {
                    create = false;
                }

                return source.queryOrCreateBillingItem(user, billingNo, create);
            }
        }
    }
}
