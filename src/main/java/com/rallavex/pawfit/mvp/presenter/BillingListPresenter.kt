/*
 * Loads the current user's billing items from the payment repository and shows them in the view,
 * first creating any missing items for subscribable trackers. Each public call reads currentUser
 * once and uses that same user for every repository call in its chain. Results are observed on the
 * main thread. Every subscription is registered with the delegated disposable container. List
 * queries and lookups report to the view with the success and failure tags. makeBillingItems
 * reports only through its optional callback.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.mvp.contract.BillingListContract
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.payment.PaymentDataRepository
import io.reactivex.Observable

class BillingListPresenter(
    private val view: BillingListContract.IView,
    private val paymentRepository: PaymentDataRepository
) : BillingListContract.Presenter, IDisposables by IDisposablesImpl() {

    /**
     * The user is captured before subscribing so that handleItems checks and creates items for the
     * same user whose list was fetched.
     */
    override fun queryBillingItems() {
        val user = currentUser
        val disposable = paymentRepository.queryBillingItemList(user,true)
                .observeOnMainThread()
                .subscribe({ items: List<BillingItemRecord> ->
                    handleItems(user,items)
                }, {
                    view.showFail(TAG_QUERY_ITEMS_FAIL, it.getErrorMessage())
                })
        addDisposable(disposable)
    }

    // Creates billing items for subscribable trackers that have none yet, then reloads the list.
    private fun handleItems(user: UserRecord, items: List<BillingItemRecord>) {
        // Trackers are taken from pets that have one, kept only if subscribable, and kept only if
        // no fetched item has the same identity. Example: trackers A (has an item), B (no item)
        // and C (not subscribable) leave only B.
        val identities = user.pets.mapNotNull { it.tracker }.filter { it.isSubscribable }
            .filter {
                items.find { item ->
                    item.identity == it.identity
                } == null
            }
        val deliverItems: (List<BillingItemRecord>) -> Unit = {
            view.showBillingItems(it)
            view.showSuccess(TAG_QUERY_ITEMS_SUCCESS)
        }
        // When nothing is missing, the fetched list is shown as is and no second query runs.
        if (identities.isEmpty()){
            deliverItems(items)
        }
        else{
            // toList waits until every queryOrCreate call completes, then the whole list is
            // fetched once. Any single failure ends in showFail, and no list is shown.
            val disposable = Observable.fromIterable(identities)
                .flatMap {
                    paymentRepository.queryOrCreateBillingItem(user, it.identity, true)
                }.toList().toObservable()
                .flatMap {
                    paymentRepository.queryBillingItemList(user,true)
                }
                .observeOnMainThread()
                .subscribe({
                    deliverItems(it)
                },{
                    view.showFail(TAG_QUERY_ITEMS_FAIL, it.getErrorMessage())
                })
            addDisposable(disposable)
        }
    }

    /**
     * The billing account query must succeed before the item is queried or created, but its result
     * is not used. The callback gets null on success or the error on failure. It is skipped when
     * the callback is null, and the view is never updated here.
     */
    override fun makeBillingItems(identity: String,invoke: ((Throwable?) -> Unit)?) {
        val user = currentUser
        val disposable = paymentRepository.queryBillingAccount(user)
            .flatMap {
                paymentRepository.queryOrCreateBillingItem(user, identity, true)
            }.observeOnMainThread()
            .subscribe({
                invoke?.invoke(null)
            },{
                invoke?.invoke(it)
            })
        addDisposable(disposable)
    }

    override fun removeBillingItem(deviceID: String) {
        val user = currentUser
        // Fetches the remote item for deviceID and replaces the view's list with that single item,
        // reporting under the query tags.
        val disposable = paymentRepository.queryBillingItemRemote(user, deviceID)
                .observeOnMainThread()
                .subscribe({
                    view.showBillingItems(listOf(it))
                    view.showSuccess(TAG_QUERY_ITEMS_SUCCESS)
                }, {
                    view.showFail(TAG_QUERY_ITEMS_FAIL, it.getErrorMessage())
                })
        addDisposable(disposable)
    }

    companion object {
        private const val TAG_QUERY_ITEMS_SUCCESS = "QueryItemsSuccess"
        private const val TAG_QUERY_ITEMS_FAIL = "QueryItemsFail"
    }
}
