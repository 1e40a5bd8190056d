/*
 * Loads a map from Long ids to names for the current user. It prefers the message repository's
 * query and falls back to data on the user object when that query fails. Either way, the view
 * receives one map through showSafeZoneValues.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.mvp.contract.SafeZoneValuesContract
import com.rallavex.pawfit.mvp.model.source.message.MessageDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import io.reactivex.disposables.Disposable

class SafeZoneValuesPresenter(
    private val view: SafeZoneValuesContract.IView,
    private val messageRepository: MessageDataRepository
) : SafeZoneValuesContract.Presenter, IDisposables {

    private val disposables = IDisposablesImpl()

    override fun addDisposable(subscription: Disposable) {
        disposables.addDisposable(subscription)
    }

    override fun destroy() {
        disposables.destroy()
    }

    override fun loadSafeZoneValues() {
        // The user is captured once, so the fallback reads sidMap from the same user the query was
        // made for.
        val user = AppUser.getCurrentUser()!!
        val subscription = messageRepository
            .queryPetNameMap(user)
            .observeOnMainThread()
            .subscribe({
                view.showSafeZoneValues(it)
            }, {
                // Fall back to the locally stored safe zone names
                val map = hashMapOf<Long, String?>()
                // Each sidMap entry becomes key to entry name, written into map. For example, an
                // entry 7 whose value's name is "Home" gives {7L: "Home"}. An empty sidMap gives
                // an empty map.
                user.sidMap.map { Pair(it.key, it.value.name) }.toMap(map)
                view.showSafeZoneValues(map)
            })
        // The subscription is kept so that destroy() can release the request.
        addDisposable(subscription)
    }

}
