/*
 * Logs the current user out in one coroutine launched in the view model's scope. It first asks the
 * server to update the user's pushToken field, resets shared constants, stops the MQTT service and
 * refreshes the user with retries. It then hands off to finishLogout, which clears local records,
 * stops app-wide holders and ends third-party sessions. The steps run strictly in sequence, and
 * logoutLiveData fires last, even when a server call or cleanup step has failed.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.viewModelScope
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.ext.thirdPartLogin
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.BindingData
import com.rallavex.pawfit.mvp.model.jsonbean.BlueToothOpen
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import com.rallavex.pawfit.value.ConstValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LogoutViewModel(
    private val userDataRepository: UserDataRepository,
    private val recordDataRepository: RecordDataRepository,
    private val trackDataRepository: TrackDataRepository,
) : TagStatusNoLiveViewModel() {
    /**
     * A signal with no payload, emitted once per logout after all cleanup has run.
     */
    val logoutLiveData = NoLiveData<Unit>()

    fun logout() {
        viewModelScope.launch {
            // The user is read once, before the reset below, and the same reference is passed to
            // both server calls.
            val user = currentUser
            userDataRepository.updateUserMap(user, hashMapOf<String, Any>("pushToken" to ""), true)
                .toSuspendRequest().let {
                    // An Error response is only logged, so logout goes on when the push token
                    // update fails.
                    if (it is HttpResponse.Error) {
                        AppLog.errorTagged("LogoutPresenter", AppLog.getStackTrace(it.error))
                    }
                }
            // The reset runs off the main thread, and the coroutine waits for it before stopping
            // MQTT.
            withContext(Dispatchers.Default) {
                ConstValue.reset()
            }
            App.instance.stopMqttService()
            // The result is not checked; local cleanup runs either way
            suspendRetryScope {
                userDataRepository.refreshUser(user)
            }
            finishLogout()
        }
    }

    // Clears the locally stored user state; failures are only logged
    private fun finishLogout() {
        // The first exception skips every later step in this block, but control still reaches the
        // emission below.
        runCatching {
            recordDataRepository.setLoggedIn(false)
            App.instance.p3PowerSaveModeNotificationManager.clear()
            App.instance.p3PowerSaveModeNotificationManager.stop()
            App.instance.p3UpgradeSuccessManager.clear()
            App.instance.p3UpgradeSuccessManager.stop()
            App.instance.blueToothLocationHolder.stop()
            App.instance.uploadMobileLocHolder.stop()
            App.instance.companionUserHolder.stop()
            App.instance.userOnlineStatusHolder.stop()
            trackDataRepository.setBindingData(BindingData.emptyData)
            recordDataRepository.setBluetoothOpenConfig(BlueToothOpen.NONE)
            recordDataRepository.setBluetoothOpenState(BlueToothOpen.NONE)
            recordDataRepository.setPetRegisterStore(null)
            recordDataRepository.setPetProfileBindStore(null)
            recordDataRepository.setBindRecordStore(null)
            thirdPartLogin.logout("Facebook")
            thirdPartLogin.logout("Wechat")
            App.instance.shortcutsManager.clearShortcuts()
        }.onFailure {
            AppLog.errorTagged("LogoutPresenter", AppLog.getStackTrace(it))
        }
        // This sits outside runCatching, so observers are notified even when a cleanup step threw.
        logoutLiveData.setValue(Unit)
    }
}
