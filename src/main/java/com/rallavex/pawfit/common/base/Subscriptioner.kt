/*
 * Gathers RxJava disposables so dispose() cancels them all at once. CompositeDisposable then
 * immediately disposes any subscription added later.
 */
package com.rallavex.pawfit.common.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class Subscriptioner: ISubscriptioner {

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun addSubscription(subscription: Disposable){
        disposables.add(subscription)
    }

    override fun dispose() {
        disposables.dispose()
    }
}
