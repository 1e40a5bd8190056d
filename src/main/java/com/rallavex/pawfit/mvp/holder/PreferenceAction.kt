/*
 * Fetches the app preference from the server and copies its accuracy into the record repository's
 * distance threshold and its phoneAccuracy into the battery threshold. A null field, a null body
 * or an error response leaves the thresholds as they were. Errors are logged with their stack
 * trace, and any thrown exception is swallowed, so execute does not throw to its caller.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.AppPreference
import com.rallavex.pawfit.mvp.model.source.app.AppDataRepository
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository

class PreferenceAction : IPreferenceAction {
    private val appRepository: AppDataRepository
    private val recordRepository: RecordDataRepository

    /**
     * Repositories are taken from App.instance when the action is constructed, so the application
     * instance must already exist.
     */
    init {
        appRepository = App.instance.appDataRepository
        recordRepository = App.instance.recordDataRepository
    }

    override suspend fun execute() {
        try {
            val response: HttpResponse<AppPreference?> = suspendRequest {
                appRepository.getPreference()
            }

            when (response) {
                is HttpResponse.Content -> {
                    val appPreference = response.value
                    if (appPreference != null) {
                        val phoneAccuracy = appPreference.phoneAccuracy
                        val accuracy = appPreference.accuracy
                        // Each threshold is set independently, so a response with only one of the
                        // two values still updates that one.
                        if (accuracy != null) {
                            recordRepository.setDistanceThreshold(accuracy)
                        }
                        if (phoneAccuracy != null) {
                            recordRepository.setBatteryThreshold(phoneAccuracy)
                        }
                    }
                }
                is HttpResponse.Error -> {
                    // 此处为错误时的操作
                    val error = response.error
                    AppLog.errorTagged(
                        TAG,
                        AppLog.getStackTrace(error)
                    )
                }
            }
        } catch (e: Throwable) {
            // Failures are ignored
        }
    }

    companion object {
        private const val TAG: String = "PreferenceAction"
    }
}
