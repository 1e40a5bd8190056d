/*
 * Loads the user's billing items and works out which paid, non-recurring subscriptions are close
 * to expiring, so the view can show a reminder dialog no more than once per calendar day per item.
 * loadItemDates runs the account query and then the item-list query, and hands the list to
 * filterBillingItems on the main thread. That method filters and scores the items, then checks
 * them against the per-item reminder timestamps stored in the repository. It passes the items to
 * remind about to the view and then overwrites the stored timestamps. Rx subscriptions are tracked
 * through the delegated IDisposables.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getActiveExpirationTime
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getPlanName
import com.rallavex.pawfit.ext.hasCurrentPayment
import com.rallavex.pawfit.ext.isCurrentRecurring
import com.rallavex.pawfit.ext.milliDiffInDays
import com.rallavex.pawfit.ext.calendar
import com.rallavex.pawfit.ext.now2
import com.rallavex.pawfit.ext.isToday
import com.rallavex.pawfit.mvp.contract.BillingItemDateContract
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.room.record.PayCustomerRecord
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import com.orhanobut.logger.Logger
import io.reactivex.Observable

class BillingItemDatePresenter(
    private val view: BillingItemDateContract.IView,
    private val paymentDataRepository: PaymentDataRepository
) : BillingItemDateContract.Presenter, IDisposables by IDisposablesImpl() {

    override fun loadItemDates() {
        val user = currentUser

        // A 201 error code means there is no customer yet; continue with an empty record
        fun resume(e: Throwable): Observable<PayCustomerRecord> {
            if (e is JsonResponse.Error && e.code == 201) {
                return Observable.just(PayCustomerRecord())
            }
            return Observable.error(e)
        }

        addDisposable(
            paymentDataRepository.queryBillingAccount(user)
                .onErrorResumeNext(::resume)
                .flatMap {
                    paymentDataRepository.queryBillingItemList(
                        user, false
                    )
                }
                .observeOnMainThread()
                .subscribe({
                    filterBillingItems(it)
                }, {
                    view.showFail("QueryBillingItemDataSuccess", it.getErrorMessage())
                })
        )
    }

    override fun filterBillingItems(allItems: List<BillingItemRecord>) {
        //过滤无付费标识数据
        val payItem = arrayListOf<BillingItemRecord>()
        for (billing in allItems) {
            if (billing.hasCurrentPayment()) {
                payItem.add(billing)
            }
        }

        //查询所有到期时间
        val outData = linkedMapOf<BillingItemRecord, Int>()

        //获取当前时间
        val now = now2()
        // Items are kept only if they have a current payment, are not recurring, have an
        // expiration time and have not yet expired.
        payItem.forEach {
            //自动续费不算
            if (it.isCurrentRecurring()) {
                return@forEach
            }
            val expirationTime = it.getActiveExpirationTime() ?: return@forEach
            if (expirationTime < now.timeInMillis) {
                //比当前时间前,无提示
                return@forEach
            }
            val expireCal = expirationTime.calendar()


            //算出差几日
            val expireDay = expireCal.milliDiffInDays(now) + 1
            Logger.d("expireDay: ${it.identity} ${it.getPlanName()} $expireDay")
            // Adding one means a difference of 0 days gives 1; a difference of 5 gives 6 and is
            // kept, while 6 gives 7 and is dropped.
            if (expireDay < 7) {
                //比较后排除不可>=7天的订阅
                outData[it] = expireDay
            }
        }
        //查询当前记录的提示表
        val tipMap = paymentDataRepository.billingTimestamps
        // This map is built only from items inside the reminder window, so after it is saved,
        // timestamps for items that left the window are gone.
        val pushData = linkedMapOf<Long, Long>()

        Logger.d("expireDay: outData = $outData")
        Logger.d("expireDay: tipMap = $tipMap")


        // The linked maps keep the order of the item list, so the view gets the items in list
        // order.
        val showDialog = linkedMapOf<BillingItemRecord, Int>()
        //比较数据
        outData.forEach { entry ->
            val data = entry.key
            val expireDay = entry.value
            // A key that is present but maps to null falls through to the show-and-record path
            // below.
            if (tipMap.containsKey(data.id)) {
                //已经有时间至提示表中
                tipMap[data.id]?.let { timestamp ->
                    //取最后提示记录
                    val tipCalendar = timestamp.calendar()
                    //判断是否在今日以内
                    if (tipCalendar.isToday()) {
                        //在今日以内
                        //无变更
                        pushData[data.id] = timestamp
                        // Keeping the old timestamp means a second call on the same day still
                        // finds today's date and stays silent; the next day the item is shown
                        // again.
                        return@forEach
                    } else {
                        //今日以外
                        //提升提示框
                        showDialog[data] = expireDay
                        //更新提示时间
                        pushData[data.id] = now.timeInMillis
                        return@forEach
                    }
                }
                //没取到时间记录,按无处理
            }
            //无记录或取不到记录,显示及记录
            showDialog[data] = expireDay

            pushData[data.id] = now.timeInMillis
        }
        Logger.d("expireDay: showDialog $showDialog")
        // This is called even when the map is empty, so the view must handle having nothing to
        // show.
        view.showItemDates(showDialog)
        //更新最新提示记录
        paymentDataRepository.billingTimestamps = pushData
        // Success is reported only after the new timestamps have been written.
        view.showSuccess("QueryBillingItemDataSuccess")
    }
}
