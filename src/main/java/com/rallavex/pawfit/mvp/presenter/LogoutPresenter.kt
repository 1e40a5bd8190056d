/*
 * Clears the user's push token on the server, then tears down all local session state and tells
 * the view the user is logged out. logout starts the server update on an IO thread and moves back
 * to the main thread. It calls performLogout on success and on failure, so a network error never
 * blocks logging out. performLogout stops the App-level managers and holders, resets the stored
 * tracker and record values, signs out of the third-party providers and clears shortcuts. Its
 * subscriptions are held in a shared disposables set that destroy releases.
 */
package com.rallavex.pawfit.mvp.presenter

import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.subscribeOnIo
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.thirdPartLogin
import com.rallavex.pawfit.mvp.contract.LogoutContract
import com.rallavex.pawfit.mvp.model.jsonbean.BindingData
import com.rallavex.pawfit.mvp.model.jsonbean.BlueToothOpen
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.value.ConstValue
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

@StabilityInferred(parameters = 0)
class LogoutPresenter constructor(
    view: LogoutContract.IView,
    private val userDataRepository: UserDataRepository,
    private val recordDataRepository: RecordDataRepository,
    private val trackDataRepository: TrackDataRepository
) : LogoutContract.Presenter, IDisposables {

    private val view = view
    private val disposables = IDisposablesImpl()

    override fun addDisposable(subscription: Disposable) {
        disposables.addDisposable(subscription)
    }

    override fun destroy() {
        disposables.destroy()
    }

    override fun logout() {
        // When clearing the push token fails, reset the local values and carry on with the logout
        fun resume(e: Throwable): Observable<Boolean> {
            // Runs ConstValue.reset on the IO scheduler and emits true, which turns the failed
            // update into a normal success, so the subscriber's success branch performs the
            // logout.
            return Observable
                .fromCallable {
                    ConstValue.reset()
                    true
                }
                .subscribeOnIo()
        }

        // Sends an empty string as the push token for the current user; the error handler is
        // attached after subscribeOnIo, so it covers the network call.
        addDisposable(userDataRepository.updateUserMap(currentUser,
            hashMapOf<String, Any>("pushToken" to ""), true)
            .subscribeOnIo()
            .onErrorResumeNext(::resume)
            .observeOnMainThread()
            .subscribe({ performLogout() },
                { e ->
                    AppLog.errorTagged("LogoutPresenter", AppLog.getStackTrace(e))
                    // This branch is reached only if the resume path itself fails; the logout
                    // still goes ahead, so the user is never left signed in.
                    performLogout()
                }))
    }

    private fun performLogout() {
        // One try wraps every teardown step, so the first exception skips all remaining steps,
        // such as the repository resets and third-party logouts.
        try {
            App.instance.p3PowerSaveModeNotificationManager.clear()
            App.instance.p3PowerSaveModeNotificationManager.stop()

            App.instance.p3UpgradeSuccessManager.clear()
            App.instance.p3UpgradeSuccessManager.stop()

            App.instance.blueToothLocationHolder.stop()

            App.instance.uploadMobileLocHolder.stop()

            App.instance.companionUserHolder.stop()

            App.instance.userOnlineStatusHolder.stop()

            // Puts the binding data and Bluetooth values back to their empty or NONE states, and
            // nulls the pending register, bind and record stores.
            trackDataRepository.setBindingData(BindingData.emptyData)
            recordDataRepository.setBluetoothOpenConfig(BlueToothOpen.NONE)
            recordDataRepository.setBluetoothOpenState(BlueToothOpen.NONE)
            recordDataRepository.setPetRegisterStore(null)
            recordDataRepository.setPetProfileBindStore(null)
            recordDataRepository.setBindRecordStore(null)

            // Provider logouts are chosen by these exact name strings.
            thirdPartLogin.logout("Facebook")
            thirdPartLogin.logout("Wechat")

            App.instance.shortcutsManager.clearShortcuts()
        } catch (e: Throwable) {
            AppLog.errorTagged("LogoutPresenter", AppLog.getStackTrace(e))
        }
        // This sits outside the try, so the view is told about the logout even when a teardown
        // step throws.
        view.showLoggedOut()
    }
}
