/*
 * Polls a pet's Bluetooth tracker every two seconds and publishes a BleRssiInfo reading to
 * rssiData. queryRssi starts two coroutines in viewModelScope. One keeps trying to connect
 * trackers that pass isTr3Tracker. The other gets a reading from a battery request, falls back to
 * recent scan data, and otherwise emits an unknown reading. A new queryRssi call cancels both
 * loops first, so one view model polls only one pet at a time. Background scanning is switched on
 * by the reading loop and switched off only in onCleared.
 */
package com.rallavex.pawfit.mvp.viewmodel

import com.rallavex.pawfit.ext.setValue
import androidx.lifecycle.viewModelScope
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.identityKey
import com.rallavex.pawfit.ext.isBluetoothTracker
import com.rallavex.pawfit.ext.isPetConnected
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.trackerModel
import com.rallavex.pawfit.mvp.holder.AppKeepBleScanner
import com.rallavex.pawfit.mvp.holder.IP3BleManager
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.BleRssiInfo
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.holder.NoLiveData
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class P3BleDistanceViewModel(private val app: App) : TagStatusNoLiveViewModel() {
    private var rssiJob: Job? = null
    private var scanJob: Job? = null
    private val bleManagerLazy = lazy {
        app.p3BleManager
    }
    private val keepBleScannerLazy = lazy {
        app.keepBleScanner
    }
    private val keepBleScanner: AppKeepBleScanner
        get() = keepBleScannerLazy.value
    private val bleManager: IP3BleManager
        get() = bleManagerLazy.value

    val rssiData = NoLiveData<BleRssiInfo>()

    override fun onCleared() {
        super.onCleared()
        // Cancelling the jobs does not turn background scanning back off, so this is where the
        // flag set by the reading loop is cleared.
        keepBleScanner.isBackgroundScan = false
    }

    /**
     * 实时查询Rssi值
     */
    fun queryRssi(petRecord: BasePetRecord) {
        // Old loops are stopped before the type check, so a call with a non-Bluetooth pet also
        // stops any earlier polling.
        rssiJob?.cancel()
        rssiJob = null
        scanJob?.cancel()
        scanJob = null
        if (!petRecord.isBluetoothTracker()) {
            return
        }
        scanJob = viewModelScope.launch {
            var lastReconnectTime = 0L
            // 0 means a connect attempt may be made; 1 means one was made and must wait until the
            // holder is seen disconnected.
            var hasReconnect = 0

            // 1.搜索与连接设备
            while (isActive) {
                val identity = petRecord.identity
                // Only the connect loop ends here; the reading loop keeps running for pets that
                // fail this check.
                if (identity.isNullOrBlank() || !petRecord.isTr3Tracker()) {
                    break
                }
                //连接阶段
                val now = System.currentTimeMillis()
                // With the 2000 ms delay, the connection check runs about every second or third
                // pass. If the holder is found disconnected, the flag is reset and another attempt
                // is allowed.
                if (now - lastReconnectTime > 4000) {
                    if (!bleManager.isHolderConnected(identity)) {
                        hasReconnect = 0
                    }
                    lastReconnectTime = System.currentTimeMillis()
                }
                if (hasReconnect == 0 && petRecord.isPetConnected()) { // 还未重连
                    val model = petRecord.trackerModel()
                    val response = bleManager.applyP3BleHolderWithConnected(identity, model, tag = "TAG_SCAN")
                    when (response) {
                        is BLEResponse.Content -> {
                        }
                        is BLEResponse.Error -> {
                        }
                    }
                    // The timestamp is refreshed after the attempt, so the next disconnection
                    // check waits more than 4000 ms from this point.
                    lastReconnectTime = System.currentTimeMillis()
                    hasReconnect = 1
                }

                delay(2000L)
            }
        }
        rssiJob = viewModelScope.launch {
            keepBleScanner.isBackgroundScan = true
            var lastAliveTime = 0L
            // 2. 查询距离激励
            while (isActive) {
                val petIdentity = petRecord.identity
                // 连接状态 且能收到设备的广播
                var rssiInfo: BleRssiInfo? = null
                val holder = if (petIdentity.isNullOrBlank()) null else bleManager.getP3BleHolder(petIdentity)
                // A successful battery response over a connected holder is the first source, and
                // it records lastAliveTime.
                if (holder != null && holder.isConnecting()) {
                    val response = holder.requestBattery()
                    when (response) {
                        is BLEResponse.Content -> {
                            lastAliveTime = System.currentTimeMillis()
                            rssiInfo = BleRssiInfo.ofDefault(response.value, lastAliveTime)
                        }
                        is BLEResponse.Error -> {
                        }
                    }
                }
                if (rssiInfo == null) {
                    val queryIdentity = petRecord.identityKey()
                    if (!queryIdentity.isNullOrBlank()) {
                        keepBleScanner.findAliveDeviceWithin(queryIdentity)?.let { it to (keepBleScanner.aliveDevices[it] ?: 0L) }?.let {
                            // Scan data counts only if it is newer than the last battery success.
                            // Example: battery at 10000 and advertisement at 9500 means the scan
                            // is skipped. A missing aliveDevices entry gives 0L, which never
                            // passes.
                            if (it.second > lastAliveTime){
                                rssiInfo = BleRssiInfo.ofScan(it.first.rssi, it.second)
                            }
                        }
                    }
                }
                if (rssiInfo == null) {
                    // A reading is emitted on every pass, so observers get a value every two
                    // seconds even when the tracker is unreachable.
                    rssiInfo = BleRssiInfo.ofUnknown(System.currentTimeMillis())
                }
                rssiData.setValue(rssiInfo)
                delay(2000L)
            }
        }
    }
}
