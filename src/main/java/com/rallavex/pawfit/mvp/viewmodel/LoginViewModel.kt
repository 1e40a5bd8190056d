/*
 * Turns a login request into a stored local user session. Both public entry points build a
 * repository Observable and pass it to handleLogin with a login type: 0 for login and 1 for
 * loginWithKey. handleLogin awaits the result in viewModelScope and converts the User into a
 * record. It hands that record to GetUserViewModel.initUser, whose callback resets per-user
 * caches, marks the user logged in and clears each pet's local voice files. Failures are logged
 * and posted to errorLiveData.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.viewModelScope
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.util.ClearVoiceFileUtils
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.convert.UserToRecordConverter
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.User
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.safezone.NeoSafetyZoneDataRepository
import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.mvp.model.source.user.UserDataRepository
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginViewModel(
    private val userDataRepository: UserDataRepository,
    private val trackDataRepository: TrackDataRepository,
    private val recordDataRepository: RecordDataRepository,
    private val p3TrackerDataRepository: P3TrackerRepository,
    private val neoSafetyZoneDataRepository: NeoSafetyZoneDataRepository
) : TagStatusNoLiveViewModel() {

    private fun handleLogin(
        getUserViewModel: GetUserViewModel,
        observable: Observable<User>,
        loginType: Int
    ) {
        // The coroutine is tied to viewModelScope, so a pending login stops when the ViewModel is
        // cleared.
        viewModelScope.launch {
            // The Observable is awaited as a suspend call; any result other than Content or Error
            // falls into the empty else branch and is ignored.
            when (val data = observable.toSuspendRequest()) {
                is HttpResponse.Content -> {
                    // The converted record is edited before initUser sees it, so the login type
                    // and a fresh image sign key go in with the user.
                    val record = UserToRecordConverter().convert(data.value).apply {
                        this.loginType = loginType
                        this.userSettingRecord.imageSignKey =
                            System.currentTimeMillis().toString()
                    }
                    // Inside the callback, "it" is the user record whose id becomes the last
                    // record id.
                    getUserViewModel.initUser(null, record, true) {
                        p3TrackerDataRepository.clearAudioUploadMap()
                        trackDataRepository.saveDeviceUpdateStatus(it, null)
                        recordDataRepository.setLastRecordId(it.id)
                        // the next launch restores this user (GetUserViewModel reads it)
                        recordDataRepository.setLoggedIn(true)
                        try {
                            neoSafetyZoneDataRepository.cleanUserCache(record)
                        } catch (e: Throwable) {
                            // A failed safety zone cache cleanup does not stop the login
                        }

                        // Voice files are cleared on the main dispatcher, one call per pet; a
                        // record with no pets clears nothing.
                        withContext(Dispatchers.Main) {
                            record.allPets.forEach { pet ->
                                ClearVoiceFileUtils.clearLocalVoiceFiles(
                                    pet
                                )
                            }
                        }
                    }
                }
                is HttpResponse.Error -> {
                    // The error's message and then its full stack trace are logged as two separate
                    // entries.
                    AppLog.errorTagged(
                        TAG,
                        "login fail message = " + data.error
                    )
                    AppLog.errorTagged(TAG, AppLog.getStackTrace(data.error))
                    // Observers always get the same LOGIN_FAIL_MESSAGE text, with the original
                    // error attached.
                    errorLiveData.setValue(TagThrowable(LOGIN_FAIL_MESSAGE, data.error))
                }
                else -> {}
            }
        }
    }

    fun login(
        getUserViewModel: GetUserViewModel,
        account: String,
        password: String
    ) {
        handleLogin(
            getUserViewModel,
            userDataRepository.loginUser(account, password),
            0
        )
    }

    /**
     * key defaults to null and is passed to snLogin unchanged.
     */
    fun loginWithKey(
        getUserViewModel: GetUserViewModel,
        account: String,
        password: String,
        key: String? = null
    ) {
        handleLogin(
            getUserViewModel,
            userDataRepository.snLogin(account, password, key),
            1
        )
    }

    companion object {
        const val TAG = "LoginViewModel"
        const val LOGIN_FAIL_MESSAGE: String = "Login Fail"
    }
}
