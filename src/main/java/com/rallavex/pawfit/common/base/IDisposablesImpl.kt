/*
 * Collects RxJava subscriptions in one CompositeDisposable so destroy() disposes them together,
 * after which anything added is disposed at once.
 */
package com.rallavex.pawfit.common.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class IDisposablesImpl: IDisposables {

    protected val disposables: CompositeDisposable = CompositeDisposable()

    override fun addDisposable(subscription: Disposable){
        disposables.add(subscription)
    }

    override fun destroy() {
        disposables.dispose()
    }

}
