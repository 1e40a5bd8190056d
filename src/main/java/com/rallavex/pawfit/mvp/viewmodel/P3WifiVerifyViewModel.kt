/*
 * Checks whether a tracker accepts a Wi-Fi network and its password, using up to two routes:
 * verifyWifiByBle over a BLE link, and verifyWifi on VerityWifiHolder. The result goes out as a
 * Boolean on verifyResult or a Throwable on errorResult. BLE is tried first only when it is ready
 * and either the call is user-initiated or the device holder is already connected. After that,
 * verifyWifi runs, and BLE serves as a fallback if verifyWifi errors and BLE was not tried. Each
 * call runs in viewModelScope. Whichever route succeeds stores the password per SSID only when
 * updatePwdOnValid is set and the result is true.
 */
package com.rallavex.pawfit.mvp.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.source.WifiRepository
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.ui.holder.VerityWifiHolder
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class P3WifiVerifyViewModel(
    private val app: App,
    private val wifiRepository: WifiRepository
) : ViewModel() {
    companion object {
        const val TAG = "P3WifiVerifyViewModel"
    }

    /**
     * Both values are resolved on first access, which happens inside verifyWifi rather than at
     * construction.
     */
    private val bleManagerLazy = lazy {
        app.p3BleManager
    }
    private val requireBleManager by bleManagerLazy

    private val userRecordLazy = lazy {
        currentUser
    }
    private val requireUserRecord by userRecordLazy

    val verifyResult =
        NoLiveData<Boolean>()
    val errorResult =
        NoLiveData<Throwable>()
    /**
     * Returns the password saved earlier by verifyWifi for this SSID, or null when none is stored.
     */
    fun findWifiPassword(ssid: String): String? {
        return wifiRepository.getPassword(ssid)
    }
    fun verifyWifi(
        identity: String,
        bleAddress: String?,
        deviceId:Long,
        wifi: P3WifiData,
        pwd: String,
        updatePwdOnValid: Boolean,
        wifiKey: String?,
        isUser: Boolean = false,
    ) {
        viewModelScope.launch {
            try {
                AppLog.infoTagged(TAG, "verifyWifi start")
                val bleHolder = VerityWifiHolder(
                    app,
                    requireUserRecord,
                    identity,
                    bleAddress,
                    deviceId,
                )
                suspend fun verifyByBle(): HttpResponse<Boolean> {
                    return bleHolder.verifyWifiByBle(wifi, pwd)
                }

                // Read once here. The fallback branch reads CheckBleHolder.isBleReady() again because the
                // state may have changed since.
                val isBleConnected =
                    CheckBleHolder.isBleReady()
                var isHolderConnected = false
                // Only for non-user calls with BLE ready: records whether the holder is connected
                // and, if not, starts a child coroutine to connect it without waiting. That
                // connection therefore cannot make this call try BLE first, but it can enable the
                // BLE fallback later.
                fun checkBle() {
                    if (isBleConnected && !isUser) {
                        isHolderConnected =
                            requireBleManager.isHolderConnected(identity)
                        if (!isHolderConnected) {
                            launch {
                                requireBleManager.applyP3BleHolderWithConnected(
                                    identity,
                                    bleAddress,
                                    tag = "TAG_WIFI_LIST"
                                )
                            }
                        }
                    }
                }
                checkBle()
                // With BLE available (and the holder connected unless the user asked), verify over BLE first
                val triedBle = isBleConnected && (isUser || isHolderConnected)
                if (triedBle) {
                    val response = verifyByBle()
                    when (response) {
                        is HttpResponse.Content -> {
                            if (updatePwdOnValid && response.value) {
                                wifiRepository.putPassword(
                                    wifi.ssid, pwd
                                )
                            }
                            verifyResult.setValue(response.value)
                            return@launch
                        }

                        is HttpResponse.Error -> {
                            if (isUser) {
                                errorResult.setValue(response.error)
                                return@launch
                            }
                        }

                        else -> {}
                    }
                }
                val response =
                    bleHolder.verifyWifi(
                        wifiKey, wifi, pwd
                    )
                when (response) {
                    is HttpResponse.Content -> {
                        if (updatePwdOnValid && response.value) {
                            wifiRepository.putPassword(
                                wifi.ssid, pwd
                            )
                        }
                        verifyResult.setValue(response.value)
                    }

                    is HttpResponse.Error -> {
                        // Fall back to BLE only if it was not tried already
                        if (CheckBleHolder.isBleReady() && !triedBle) {
                            isHolderConnected =
                                requireBleManager.isHolderConnected(
                                    identity
                                )
                            if (isHolderConnected) {
                                val response = verifyByBle()
                                when (response) {
                                    is HttpResponse.Content -> {
                                        if (updatePwdOnValid && response.value) {
                                            wifiRepository.putPassword(
                                                wifi.ssid, pwd
                                            )
                                        }
                                        verifyResult.setValue(response.value)
                                        return@launch
                                    }

                                    else -> {

                                    }
                                }
                            }
                        }
                        // This response is the outer verifyWifi error; the inner BLE response is
                        // scoped to the block above.
                        errorResult.setValue(response.error)
                    }

                    else -> {}
                }
            }catch (e:CancellationException){
                // On cancellation only a log line is written; neither verifyResult nor errorResult
                // is set.
                AppLog.errorTagged(TAG,"request wifi cancel")
            }
        }
    }
}
