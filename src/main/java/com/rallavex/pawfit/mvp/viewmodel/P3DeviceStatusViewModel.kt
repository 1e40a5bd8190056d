/*
 * Queries a device over BLE for its power and signal readings and hands the results to observers
 * through two streams. `queryStatus` starts a coroutine in the view model scope that first gets a
 * connected holder, then asks for power and only after that for signal. Failures go to the
 * connect-error stream, and the readings go to the status stream as a pair.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.mvp.holder.IP3BleManager
import com.rallavex.pawfit.mvp.model.exceptions.BLEConnectException
import com.rallavex.pawfit.mvp.model.jsonbean.BLEPowerResponseValue
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.BLESignalResponseValue
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import kotlinx.coroutines.launch

class P3DeviceStatusViewModel(private val app: App) : ViewModel() {

    /**
     * The manager is read from `app` only on first use of `value`, inside `queryStatus`.
     */
    private val bleManager: Lazy<IP3BleManager> = lazy {
        app.p3BleManager
    }

    private val connectError = NoLiveData<BLEConnectException>()

    /**
     * A side of the pair is null when its query failed or was skipped.
     */
    private val status = NoLiveData<Pair<BLEPowerResponseValue?,BLESignalResponseValue?>>()

    fun getConnectError() = connectError
    fun getStatus() = status

    fun queryStatus(identity : String,extra : String?){
        viewModelScope.launch {
            // If the response is neither Content nor Error, neither stream is updated.
            val bleResponse = bleManager.value.applyP3BleHolderWithConnected(identity,extra,tag = "TAG_BIND")
            if (bleResponse is BLEResponse.Content){
                val manager = bleResponse.value
                val powerResponse = manager.requestPower()
                // Any response other than Content or Error yields null without posting an error.
                val power = when(powerResponse){
                    is BLEResponse.Content -> powerResponse.value
                    is BLEResponse.Error -> {
                        connectError.setValue(powerResponse.error)
                        null
                    }
                    else -> null
                }
                // Signal is only requested once the power query succeeded
                val signal = if (power != null) {
                    val signalResponse = manager.requestSignal()
                    when (signalResponse) {
                        is BLEResponse.Content -> signalResponse.value
                        is BLEResponse.Error -> {
                            connectError.setValue(signalResponse.error)
                            null
                        }
                        else -> null
                    }
                } else {
                    null
                }
                // Status is posted even after an error, so observers can get both an error and a
                // partial pair, such as power with a null signal.
                status.setValue(power to signal)
            } else if (bleResponse is BLEResponse.Error) {
                bleResponse.error.let {
                    connectError.setValue(it)
                    // A failed connection clears both readings.
                    status.setValue(null to null)
                }
            }

        }
    }
}
