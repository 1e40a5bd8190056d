/*
 * Relays classic Bluetooth discovery broadcasts to a set of registered listeners, prompts the user
 * to turn Bluetooth on when it is off, and offers a suspending BLE scan that returns the first
 * device advertising a given name. register must run before unregister, because it registers both
 * receivers and creates the coroutine scope that unregister cancels. Discovery results reach
 * listeners only through mReceiver, so the discovery methods report nothing unless register was
 * called. The adapter is looked up again on each access.
 */
package com.rallavex.pawfit.mvp.holder

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.fragment.app.Fragment
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.app
import com.rallavex.pawfit.mvp.model.jsonbean.BluetoothDeviceWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import no.nordicsemi.android.support.v18.scanner.BluetoothLeScannerCompat
import no.nordicsemi.android.support.v18.scanner.ScanCallback
import no.nordicsemi.android.support.v18.scanner.ScanFilter
import no.nordicsemi.android.support.v18.scanner.ScanResult
import no.nordicsemi.android.support.v18.scanner.ScanSettings

@SuppressLint("MissingPermission")
class ScanBluetoothHolder {

    companion object {
        const val TAG = "ScanBlueTooth"
        const val REQUEST_ENABLE_BLUETOOTH = 406
    }

    /**
     * LinkedHashSet keeps listeners in insertion order and ignores a listener added twice, so each
     * listener gets one callback per broadcast.
     */
    private val listeners = LinkedHashSet<OnBLEScanListener>()

    private lateinit var scope: CoroutineScope

    private val mReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action ?: return
            when (action) {
                BluetoothDevice.ACTION_FOUND -> {
                    // Broadcasts without a device extra are dropped.
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
                    // Short.MAX_VALUE is the default when the RSSI extra is missing, and it is
                    // turned into null for listeners. For example, with no extra, 32767 is read
                    // and rssi becomes null.
                    val rssiShort = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MAX_VALUE)
                    val rssi = rssiShort.takeUnless { it == Short.MAX_VALUE }
                    // Iterating over a copy lets a listener add or remove listeners inside its
                    // callback without a ConcurrentModificationException on the set.
                    listeners.toList().forEach {
                        it.onDeviceFound(BluetoothDeviceWrapper(device), rssi)
                    }
                }
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                    listeners.toList().forEach {
                        it.onDiscoveryFinished()
                    }
                }
            }
        }
    }

    private val bleStatusChangeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            // A missing state extra reads as 0, which is not STATE_OFF, so only an explicit off
            // state clears the manager.
            val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
            if (state == BluetoothAdapter.STATE_OFF) {
                app.p3BleManager.clearAll()
            }
        }

    }

    /**
     * Null when the system has no BluetoothManager or the device has no adapter.
     */
    val adapter: BluetoothAdapter?
        //设备可能不支持蓝牙
        get() {
            val bluetoothManager = app.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager
            return bluetoothManager?.adapter
        }

    @JvmOverloads
    fun isBluetoothEnabled(adapter: BluetoothAdapter? = this.adapter): Boolean {
        // A null adapter counts as disabled.
        return adapter?.isEnabled ?: false
    }

    fun register(context: Context) {
        //广播
        context.registerReceiver(mReceiver, IntentFilter(BluetoothDevice.ACTION_FOUND).apply {
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        })
        context.registerReceiver(bleStatusChangeReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        // A fresh scope is created on each register. It is lateinit, so calling unregister before
        // register throws at scope.cancel().
        scope = CoroutineScope(Job() + Dispatchers.Main)
    }

    fun unregister(context: Context) {
        // Each receiver is unregistered in its own try block, so a failure on the first one is
        // reported and does not stop the second or the scope cancel.
        try {
            context.unregisterReceiver(mReceiver)
        } catch (e: Throwable) {
            //log
            App.instance.bugReportTools.pushErr(e, "ScanBluetoothHolder_mReceiver")
        }
        try {
            context.unregisterReceiver(bleStatusChangeReceiver)
        } catch (e: Throwable) {
            //log
            App.instance.bugReportTools.pushErr(e, "ScanBluetoothHolder_bleStatusChangeReceiver")
        }
        scope.cancel()
    }

    fun addListener(onBLEScanListener: OnBLEScanListener) {
        listeners.add(onBLEScanListener)
    }

    fun clearListeners() {
        listeners.clear()
    }

    fun removeListener(onBLEScanListener: OnBLEScanListener) {
        listeners.remove(onBLEScanListener)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, callback: (isEnable: Boolean) -> Unit) {
        // Results with any other request code are ignored and the callback is not invoked. Any
        // result code other than RESULT_OK, including a cancelled prompt, reports false.
        if (requestCode == REQUEST_ENABLE_BLUETOOTH) {
            val enable = resultCode == Activity.RESULT_OK
            callback.invoke(enable)
        }
    }

    @JvmOverloads
    fun requestEnable(activity: Activity, adapter: BluetoothAdapter? = this.adapter): Boolean {
        // Returns true when Bluetooth is already on. Otherwise it launches the system enable
        // prompt, whose answer comes back through onActivityResult with REQUEST_ENABLE_BLUETOOTH,
        // and returns false.
        val requestLocation = !isBluetoothEnabled(adapter)
        if (requestLocation) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            activity.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BLUETOOTH)
        }
        return !requestLocation
    }

    @JvmOverloads
    fun requestEnableFromFragment(fragment: Fragment, adapter: BluetoothAdapter? = this.adapter): Boolean {
        val requestLocation = !isBluetoothEnabled(adapter)

        if (requestLocation) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            fragment.startActivityForResult(enableBtIntent, REQUEST_ENABLE_BLUETOOTH)
        }
        return !requestLocation
    }

    fun getRemoteDevice(mac: String): BluetoothDevice? {
        // Null when no adapter is available.
        return adapter?.getRemoteDevice(mac)
    }

    fun startDiscovery(activity: Activity) {
        val adapter = adapter
        // Any running discovery is cancelled first, so each call starts a fresh discovery.
        cancelDiscovery(adapter)
        if (isBluetoothEnabled(adapter)) {
            adapter?.startDiscovery()
        } else {
            // When Bluetooth is off, the prompt appears only if the permission check passes, and
            // discovery is not started in this call. The caller must start it again after the user
            // enables Bluetooth.
            if (CheckBleHolder.hasBlePermission()) {
                requestEnable(activity, adapter)
            }
        }
    }

    /**
     * Never prompts. It returns whether Bluetooth was on, which is also whether startDiscovery was
     * called.
     */
    fun startDiscoveryIfEnabled(): Boolean {
        val adapter = adapter
        cancelDiscovery(adapter)
        val isEnable = isBluetoothEnabled(adapter)
        if (isEnable) {
            adapter?.startDiscovery()
        }
        return isEnable
    }

    @JvmOverloads
    fun cancelDiscovery(adapter: BluetoothAdapter? = this.adapter) {
        // Does nothing for a null adapter or when no discovery is running.
        if (adapter?.isDiscovering == true) {
            // Bluetooth is already in discovery mode, cancel it
            adapter.cancelDiscovery()
        }
    }

    /**
     * Built lazily on the first scan and then reused, so the adapter's batching support is checked
     * only once.
     */
    private val scanSettings by lazy {
        ScanSettings.Builder()
            .setLegacy(false)
            .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
            .apply {
                if (adapter?.isOffloadedScanBatchingSupported == true) {
                    // A report delay of 0 delivers each result as it arrives instead of in
                    // batches.
                    setReportDelay(0L)
                }
                // Match mode and number of matches are set only on API 23 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE)
                    setNumOfMatches(ScanSettings.MATCH_NUM_FEW_ADVERTISEMENT)
                }
            }.build()
    }

    //return null if timeout
    suspend fun startFound(name: String, timeout: Long): BluetoothDeviceWrapper? {
        // Without an adapter, the function returns null at once without scanning.
        val adapter = adapter ?: return null
        // withTimeoutOrNull cancels the inner coroutine on timeout, which runs
        // invokeOnCancellation and stops the scan. For example, a timeout of 10000 with no
        // matching device returns null after about 10 seconds.
        return withTimeoutOrNull(timeout) {
            suspendCancellableCoroutine<BluetoothDeviceWrapper?> { continuation ->
                val wrapperContinuation = ContinuationWrapper(continuation)
                val scanFilter = ScanFilter.Builder().setDeviceName(name).build()
                val scanner = BluetoothLeScannerCompat.getScanner()
                // If no scanner is available, the call resumes with null immediately.
                if (scanner == null) {
                    wrapperContinuation.resumeWith(Result.success(null))
                    return@suspendCancellableCoroutine
                }

                val scanCallback = object : ScanCallback() {
                    override fun onScanResult(callbackType: Int, result: ScanResult) {
                        super.onScanResult(callbackType, result)
                        // The scan is stopped on the first matching result, and that device is
                        // returned.
                        scanner.stopScan(this)
                        val wrapper = BluetoothDeviceWrapper(result.device)
                        wrapperContinuation.resume(wrapper)
                    }

                    override fun onScanFailed(errorCode: Int) {
                        super.onScanFailed(errorCode)
                        // A scan failure returns null, the same as a timeout, and the error code
                        // is not passed on.
                        wrapperContinuation.resume(null)
                    }
                }
                scanner.startScan(listOf(scanFilter), scanSettings, scanCallback)
                // Cancellation from the timeout or from the caller's coroutine stops this scan,
                // using the same callback instance.
                continuation.invokeOnCancellation { scanner.stopScan(scanCallback) }
            }
        }
    }

    /**
     * Called from mReceiver for every listener registered at the time of each broadcast. rssi is
     * null when the broadcast carried no RSSI.
     */
    interface OnBLEScanListener {
        fun onDeviceFound(device: BluetoothDeviceWrapper, rssi: Short?)

        fun onDiscoveryFinished()
    }
}
