/*
 * Switches a tracker's network-outage alert setting. It tries Bluetooth first and falls back to
 * the server. switch runs in viewModelScope. When asked, and when the phone has network and
 * Bluetooth and the pet is connected, requestByBle writes the setting to the device and then saves
 * it on the server. Otherwise, or on failure, requestByNetwork sends it through the repository
 * and, through a WaitJob, can wait for a matching DisconnectionRescueBroadcast reply. If that
 * fails and Bluetooth was not tried first, Bluetooth is tried once more. Observers learn the
 * outcome only as SWITCH_SUCCESS_EVENT or SWITCH_ERROR_EVENT on the inherited live data.
 */
package com.rallavex.pawfit.mvp.viewmodel

import kotlin.coroutines.resume
import com.rallavex.pawfit.ext.suspendRequest
import androidx.lifecycle.viewModelScope
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.broadcast.DisconnectionRescueBroadcast
import com.rallavex.pawfit.common.base.WaitJob
import com.rallavex.pawfit.common.base.waitJob
import com.rallavex.pawfit.common.util.NetworkUtil
import com.rallavex.pawfit.ext.isPetConnected
import com.rallavex.pawfit.ext.setValue
import com.rallavex.pawfit.ext.suspendRetryScope
import com.rallavex.pawfit.ext.trackerModel
import com.rallavex.pawfit.mvp.holder.IP3BleManager
import com.rallavex.pawfit.mvp.holder.ScanBluetoothHolder
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.exceptions.EmptyException
import com.rallavex.pawfit.mvp.model.exceptions.MqttTimeOutException
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.P3DisconnectionRescueResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.tracker.P3TrackerRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import com.rallavex.pawfit.mvp.viewmodel.owner.TagStatusNoLiveViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Receives the repository through its constructor. Device access and the current user are fetched
 * lazily from App and AppUser on first use.
 */
class DisconnectionRescueViewModel(
    private val p3TrackerRepository: P3TrackerRepository,
) : TagStatusNoLiveViewModel() {
    /**
     * Resolved on first access, not when the ViewModel is built.
     */
    private val p3BleManager : IP3BleManager by lazy { App.instance.p3BleManager }

    private val scanBluetoothHolder : ScanBluetoothHolder by lazy { App.instance.scanBluetoothHolder }

    /**
     * Read once on first use and reused for every later request from this ViewModel.
     */
    private val user : UserRecord by lazy { AppUser.getCurrentUser() }

    /**
     * Returns Content(true) only when both the device and the server accepted the change. Returns
     * Content(false) when the device answered without success, and Error for a Bluetooth or server
     * failure.
     */
    private suspend fun requestByBle(pet : PetRecord,tracker: TrackerRecord,
                                     networkOutage: Boolean):HttpResponse<Boolean> {
        // pet.identity must not be null here, or !! throws before any Bluetooth work starts.
        val response = p3BleManager.applyP3BleHolderWithConnected(
            pet.identity!!, pet.trackerModel(),
            null,null, "TAG_DISCONNECTION_RESCUE"
        )
        val bleHolder = when(response){
            is BLEResponse.Content -> response.value
            is BLEResponse.Error -> return HttpResponse.Error(response.error)
        }
        AppLog.debugTagged("SetWifiListHolder","connectWithTimeOut success")
        // An unsuccessful device answer returns before the server is touched. A successful one
        // falls through the empty if branch to the save below.
        when(val resultForRescue  = bleHolder.requestDisconnectionRescue(networkOutage)){
            is BLEResponse.Content -> if(resultForRescue.value.success)else return HttpResponse.Content(false)
            is BLEResponse.Error -> return HttpResponse.Error(resultForRescue.error)
        }
        //当蓝牙米联成功后，更新后台
        return when(val saveResponse = suspendRequest{p3TrackerRepository.updateNetworkoutageAlert(user,pet,tracker,networkOutage)}){
            is HttpResponse.Content -> HttpResponse.Content(true)
            is HttpResponse.Error -> {
                //回滚蓝牙状态
                bleHolder.requestDisconnectionRescue(!networkOutage)
                // The rollback's own result is ignored; the server error is what gets returned.
                HttpResponse.Error(saveResponse.error)
            }
        }
    }

    /**
     * The parameter named requestByBle here receives switch's isWaitSuccess. When it is true, the
     * job reports done, onListen answers Content(true) at once and onSend returns after its padded
     * delay. When it is false, the reply is awaited through the broadcast listener.
     */
    private suspend fun requestByNetwork(pet : PetRecord,tracker: TrackerRecord,networkOutage : Boolean,
                                         requestByBle: Boolean,disconnectionRescueBroadcast:DisconnectionRescueBroadcast): HttpResponse<Boolean> {
        // A null result from waitJob is turned into an MqttTimeOutException error.
        return waitJob(object : WaitJob<HttpResponse<Boolean>>(){
            override fun isDone(): Boolean {
                return requestByBle
            }

            override val name: String
                get() = TAG

            override suspend fun onListen(): HttpResponse<Boolean>? {
                if(requestByBle) return HttpResponse.Content(true)
                // Suspends until the broadcast delivers a response whose trackId equals
                // tracker.tid. Responses for other trackers are logged and ignored, and the
                // matching response's success flag becomes the result.
                val isSuccess = suspendCancellableCoroutine<Boolean> { cont ->
                    val continuationWrapper = ContinuationWrapper(cont)
                    val listener = {p3DisconnectionRescueResponse : P3DisconnectionRescueResponse ->
                        AppLog.debugTagged(TAG,"onP3DisconnectionRescueResponseListener $p3DisconnectionRescueResponse")
                        if(p3DisconnectionRescueResponse.trackId == tracker.tid){
                            continuationWrapper.resume(p3DisconnectionRescueResponse.success)
                        }
                    }
                    // The broadcast holds a single listener property, so this assignment replaces
                    // any earlier one.
                    disconnectionRescueBroadcast.listener = listener
                }
                return HttpResponse.Content(isSuccess)
            }

            override suspend fun await() {
                super.await()
                // Clears the listener after the wait, so later broadcasts no longer reach this
                // finished job.
                disconnectionRescueBroadcast.listener = null
            }

            override suspend fun onSend(): HttpResponse<Boolean>? {
                val start = System.currentTimeMillis()
                return when(val response = suspendRequest{p3TrackerRepository.setNetworkoutageAlert(user,pet,tracker,networkOutage)}){
                    is HttpResponse.Content -> {
                        if(requestByBle){
                            // Pads the call to about 400 ms. A 150 ms request leaves 250 ms to
                            // wait; 350 ms leaves 50, which is skipped as not over 100; 500 ms
                            // clamps to 0.
                            val delay = 400L - (System.currentTimeMillis() - start)
                            val finalDelay = delay.coerceAtLeast(0L).coerceAtMost(400L)
                            if(finalDelay > 100L) delay(finalDelay)
                            return HttpResponse.Content(true)
                        }
                        // Holds 45 s and then yields no result of its own.
                        delay(45_000L)
                        null
                    }
                    is HttpResponse.Error -> return HttpResponse.Error(response.error)
                }
            }
        }) ?: HttpResponse.Error(MqttTimeOutException())
    }


    fun switch(
        pet : PetRecord,
        tracker: TrackerRecord,
        networkOutage: Boolean,
        requestByBle: Boolean,
        isWaitSuccess: Boolean,
        disconnectionRescueBroadcast:DisconnectionRescueBroadcast
    ) {
        viewModelScope.launch {
            // Stays EmptyException when no attempt produced an error, for example when the device
            // answered without success.
            var lastError: Throwable = EmptyException()
            if(requestByBle
                && NetworkUtil.isNetworkAvailable()
                && CheckBleHolder.isBleAvailable()
                && pet.isPetConnected()
            ) {
                when(val value = requestByBle(pet,tracker,networkOutage)){
                    is HttpResponse.Content -> if(value.value){
                        // The local record changes only after a confirmed success.
                        tracker.isNetworkOutageAlert = networkOutage
                        successLiveData.setValue(TagSuccess(SWITCH_SUCCESS_EVENT))
                        return@launch
                    }
                    is HttpResponse.Error -> lastError = value.error
                }
            }
            //兜底，网络
            when(val value = requestByNetwork(pet,tracker,networkOutage,isWaitSuccess,disconnectionRescueBroadcast)){
                is HttpResponse.Content -> if(value.value){
                    tracker.isNetworkOutageAlert = networkOutage
                    successLiveData.setValue(TagSuccess(SWITCH_SUCCESS_EVENT))
                    return@launch
                }
                is HttpResponse.Error -> lastError = value.error
            }
            // Bluetooth is retried only when it was not the first choice. If it was, or the
            // conditions fail, the last recorded error is reported.
            if(NetworkUtil.isNetworkAvailable()
                && CheckBleHolder.isBleAvailable()
                && pet.isPetConnected()
                && !requestByBle) {
                when(val value = requestByBle(pet,tracker,networkOutage)){
                    is HttpResponse.Content -> if(value.value){
                        successLiveData.setValue(TagSuccess(SWITCH_SUCCESS_EVENT))
                    }else{
                        errorLiveData.setValue(TagThrowable(SWITCH_ERROR_EVENT,EmptyException()))
                    }
                    is HttpResponse.Error ->errorLiveData.setValue(TagThrowable(SWITCH_ERROR_EVENT,value.error))
                }
            }else{
                errorLiveData.setValue(TagThrowable(SWITCH_ERROR_EVENT,lastError))
            }
        }
    }





    /**
     * Event tags carried by TagSuccess and TagThrowable, so observers can tell this switch's
     * results apart from other events.
     */
    companion object{
        const val TAG = "DisconnectionRescueViewModel"
        const val SWITCH_SUCCESS_EVENT = "SwitchDisconnectionRescueSuccess"
        const val SWITCH_ERROR_EVENT = "SwitchDisconnectionRescueError"
    }

}
