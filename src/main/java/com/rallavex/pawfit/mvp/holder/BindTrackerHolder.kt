/*
 * Runs the steps that bind a tracker to one pet and finish its setup, for a screen that implements
 * BindTrackerShower. The holder keeps the pet id, the user read at construction and a map from
 * identity to TrackerType. checkPayment, queryTrackSubscribe and startBind fill that map, and the
 * later bind steps read it. A typical run is checkIdentity, then checkPayment, then startBind;
 * startBind picks the BLE path (_startP3Bind) or the server path (_startNormalBind), and both end
 * in queryAndInitBindResult. Each step returns null on success or a BindTrackerTag naming why it
 * stopped, and register must run before any wait that listens on the local broadcasts.
 */
package com.rallavex.pawfit.mvp.holder

import android.app.NotificationManager
import android.content.Context
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.broadcast.BindTrackerBroadcast
import com.rallavex.pawfit.broadcast.PaceBroadcast
import com.rallavex.pawfit.broadcast.QueryPowerBroadcast
import com.rallavex.pawfit.broadcast.TemperatureBroadcast
import com.rallavex.pawfit.common.base.Const
import com.rallavex.pawfit.common.base.waitJob
import com.rallavex.pawfit.common.util.BleAudioUploadListener
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString
import com.rallavex.pawfit.ext.isLifetimePlan
import com.rallavex.pawfit.ext.needsPayment
import com.rallavex.pawfit.ext.suspendRequest
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.ext.useLegacyPayment
import com.rallavex.pawfit.mvp.contract.BindTrackerShower
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.exceptions.BindTrackerTag
import com.rallavex.pawfit.mvp.model.exceptions.MqttTimeOutException
import com.rallavex.pawfit.mvp.model.jsonbean.AudioSwitch
import com.rallavex.pawfit.mvp.model.jsonbean.BLEResponse
import com.rallavex.pawfit.mvp.model.jsonbean.BindRecordStore
import com.rallavex.pawfit.mvp.model.jsonbean.BindSuccessMsg
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceModel
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseBindingtResponse
import com.rallavex.pawfit.mvp.model.jsonbean.FireBasePowerResponse
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.TempTrackerInfo
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerType
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.fragment.P3DeviceStatusDialogFragment
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitSingle
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import org.greenrobot.eventbus.EventBus
import java.util.HashMap
import kotlin.coroutines.resume

/**
 * 绑定流程控制器
 */
class BindTrackerHolder(
    internal val petId:Long,
    private val context: Context,
    private val shower: BindTrackerShower
) {

    companion object{
        /**
         * Log tag passed to every AppLog call in this class.
         */
        const val TAG = "BindTracker"
    }
    private val app = App.instance
    /**
     * Read once, when the holder is built, so every request below runs as this user even if the
     * current user changes later.
     */
    internal val user = AppUser.getCurrentUser()
    private val mqttFuncHolder = MqttFuncHolder()
    internal val trackDataRepository = app.trackDataRepository
    internal val p3TrackerRepository = app.p3TrackerRepository
    private val tripDataRepository = app.tripDataRepository
    private val petDataRepository = app.petDataRepository
    private val pawfitWalkDataRepository = app.pawfitWalkDataRepository
    private val paymentDataRepository = app.flavorsSources.paymentDataRepository
    /**
     * These receivers are registered in register; after each bind wait, bindTrackerBroadcast's
     * listener is reset to an empty lambda.
     */
    internal val queryPowerBroadcast = QueryPowerBroadcast()
    internal val bindTrackerBroadcast = BindTrackerBroadcast()
    /**
     * Lazy, so the receiver is created on first use, which is normally the register call.
     */
    internal val temperatureBroadcast by lazy {
        TemperatureBroadcast()
    }
    internal val paceBroadcast by lazy {
        PaceBroadcast()
    }
    private val localBroadcastManager :LocalBroadcastManager by lazy {
        LocalBroadcastManager.getInstance(context)
    }
    /** 标签对应的跟踪器类型 */
    private val trackerTypeMap = HashMap<String, TrackerType>()
    /**
     * Set when a prepay request fails, and read by _checkPayment to space out retries; its start
     * value of 0 makes the first wait 0 ms.
     */
    private var lastPaymentCheckMillis = 0L
    /**
     * True only while restoreBind is running, so needsBindWatch returns false during a restore.
     */
    private var restoring = false;

    private val bleManager by lazy {
        app.p3BleManager
    }

    /**
     * Adds all four receivers to the app-local broadcast manager; call it before startBind or
     * restoreBind and pair it with unregister.
     */
    fun register(){
        localBroadcastManager.registerReceiver(queryPowerBroadcast,QueryPowerBroadcast.createFilter())
        localBroadcastManager.registerReceiver(bindTrackerBroadcast,BindTrackerBroadcast.getIntentFilter())
        localBroadcastManager.registerReceiver(temperatureBroadcast,TemperatureBroadcast.createIntentFilter())
        localBroadcastManager.registerReceiver(paceBroadcast,PaceBroadcast.createFilter())
    }

    /**
     * Removes the same four receivers that register added.
     */
    fun unregister(){
        localBroadcastManager.unregisterReceiver(queryPowerBroadcast)
        localBroadcastManager.unregisterReceiver(bindTrackerBroadcast)
        localBroadcastManager.unregisterReceiver(temperatureBroadcast)
        localBroadcastManager.unregisterReceiver(paceBroadcast)
    }

    /** [unregister] as the bind screens call it when they are done. */
    fun release() = unregister()

    /**
     * Last step of every successful bind path. It makes sure the pet record carries the tracker,
     * refreshes the pet and the location cache, posts BindSuccessMsg and suspends until the
     * tracker extras callback runs. It then marks the tracker inactive and returns null. The only
     * early returns are the tag cases for a failed pet fetch or a missing tracker.
     */
    private suspend fun queryAndInitBindResult(
        resetBind : Boolean,
        powerResponse: FireBasePowerResponse?): BindTrackerTag?{
        // The pet is fetched only when the local record has no tracker yet; afterwards the tracker
        // is read again from petRecord().
        if (!petRecord().hasTracker()){
            val petResult = petDataRepository.getPet(user, petId).toSuspendRequest()
            if (petResult is HttpResponse.Error){
                return BindTrackerTag.HttpRequestError("RequestGetPetError",petResult.error);
            }
        }
        val tracker = petRecord().tracker
        // resetBind is true when a bind response actually arrived. A missing tracker then counts
        // as a request error; after a timeout it counts as DeviceOffline.
        if (tracker == null){
            if (resetBind){
                val throwable = JsonResponse.failWithMessage<Any>(null).toError()
                return BindTrackerTag.HttpRequestError("RequestGetPetError",throwable)
            }else{
                return BindTrackerTag.DeviceOffline()
            }
        }
        // Unlike the fetch above, this result is not turned into a tag: awaitSingle throws if the
        // Single fails, and the exception leaves the method.
        petDataRepository.getPet(user, petId).awaitSingle()
        app.feedbackRepository.markHasFunction()
        trackDataRepository.queryLocationCache(user, petRecord()).toSuspendRequest()
        EventBus.getDefault().post(BindSuccessMsg(petId))
        // The flag is set on the tracker object before the extras update, which reads the pet
        // record.
        tracker.isFirstBinding = true

        // Suspends until updateTrackExtras runs its callback. There is no timeout, so only
        // cancellation ends a callback that never comes.
        suspendCancellableCoroutine<Unit> { cont ->
            trackDataRepository.updateTrackExtras(user, petRecord(), ApplyTrackerExtras(powerResponse, this, cont))
        }

        // The response is ignored, so a failure here does not change the successful result.
        trackDataRepository.setTrackerActive(user, tracker, false).toSuspendRequest()
        AppLog.debugTagged(TAG, "bind finish")
        return null
    }

    /**
     * Fetches the TrackerType for an identity, caches it for the later bind steps and gates on it
     * in a fixed order: known model, bindable, subscription flags, status, then billing. For
     * example, a tracker that is not bindable returns AlreadyBindError before any billing call. A
     * tracker with status "INACTIVE" returns NeedPay, and one that needs no payment or is not
     * prepaid returns null. Only prepaid trackers with an unpaid billing item reach the prepay
     * request.
     */
    private suspend fun _checkPayment(type:String):BindTrackerTag?{
        val typeResponse = trackDataRepository.getTrackerType(user, type).toSuspendRequest()
        val trackerType = when(typeResponse){
            is HttpResponse.Content -> {
                typeResponse.value
            }
            is HttpResponse.Error -> {
                return BindTrackerTag.HttpRequestError("QueryTrackTypeError",typeResponse.error);
            }
        }
        // Cached even when a check below fails, so startBind and _startNormalBind can read the
        // model afterwards.
        synchronized(trackerTypeMap){
            trackerTypeMap[type] = trackerType;
        }
        if (!DeviceModel.isKnownModel(trackerType.model)){
            return BindTrackerTag.BindUnSupportDevice()
        }
        if (!trackerType.isBindable){
            return BindTrackerTag.AlreadyBindError()
        }
        // A tracker flagged isNotSubscribable passes with no status or billing check at all; only
        // the other trackers must also be isSubscribable.
        if (trackerType.isNotSubscribable){
            return null
        }
        if (!trackerType.isSubscribable){
            return BindTrackerTag.NeedUpdate()
        }
        // The two branches run the same checks. They differ in which repository sends the prepay,
        // and only the legacy branch stores the returned prepay id.
        if (!useLegacyPayment()){
            when(trackerType.status){
                "INACTIVE" -> {
                    return BindTrackerTag.NeedPay(type)
                }
                "ACTIVE" -> {
                }
                else -> {
                    return BindTrackerTag.DeviceRestricted()
                }
            }
            val billingResponse = paymentDataRepository.queryOrCreateBillingItem(user, type, true).toSuspendRequest()
            val billingItem = when(billingResponse){
                is HttpResponse.Content -> billingResponse.value
                is HttpResponse.Error -> {
                    return BindTrackerTag.HttpRequestError("CreateBillingItemError",billingResponse.error)
                }
            }
            if (!billingItem.needsPayment() || !trackerType.isPrepaid){
                return null
            }
            // 距上次支付失败不足3秒时等待
            val waitMillis = Math.min(Math.max(3000L - (System.currentTimeMillis() - lastPaymentCheckMillis), 0L), 3000L)
            if (waitMillis > 0L){
                delay(waitMillis)
            }
            val neoPaymentDataRepository = app.neoPaymentDataRepository
            val prePayResponse = suspendRequest(0){
                neoPaymentDataRepository.wechatPrePay(user, billingItem.id)
            }
            return when(prePayResponse){
                is HttpResponse.Content -> null
                is HttpResponse.Error -> {
                    val code = (prePayResponse.error as? JsonResponse.Error)?.code
                    // An error with code 320 counts as success. Any other error records the
                    // failure time, which delays the next prepay attempt by up to 3 s.
                    if (code != null && code == 320){
                        null
                    }else{
                        lastPaymentCheckMillis = System.currentTimeMillis()
                        BindTrackerTag.HttpRequestError("CreateBillingItemError",prePayResponse.error)
                    }
                }
            }
        }else{
            when(trackerType.status){
                "INACTIVE" -> {
                    return BindTrackerTag.NeedPay(type)
                }
                "ACTIVE" -> {
                }
                else -> {
                    return BindTrackerTag.DeviceRestricted()
                }
            }
            val billingResponse = paymentDataRepository.queryOrCreateBillingItem(user, type, true).toSuspendRequest()
            val billingItem = when(billingResponse){
                is HttpResponse.Content -> billingResponse.value
                is HttpResponse.Error -> {
                    return BindTrackerTag.HttpRequestError("CreateBillingItemError",billingResponse.error)
                }
            }
            if (!billingItem.needsPayment() || !trackerType.isPrepaid){
                return null
            }
            // 距上次支付失败不足3秒时等待
            val waitMillis = Math.min(Math.max(3000L - (System.currentTimeMillis() - lastPaymentCheckMillis), 0L), 3000L)
            if (waitMillis > 0L){
                delay(waitMillis)
            }
            val prePayResponse = suspendRequest(0){
                paymentDataRepository.prepay(user, billingItem.id)
            }
            return when(prePayResponse){
                is HttpResponse.Content -> {
                    // A non-null prepay id is saved in the record map under the tracker identity;
                    // a null id is not saved.
                    prePayResponse.value?.let { prePayId ->
                        app.recordDataRepository.subscribeLastTimeMap {
                            it[type] = prePayId
                        }
                    }
                    null
                }
                is HttpResponse.Error -> {
                    val code = (prePayResponse.error as? JsonResponse.Error)?.code
                    if (code == null || code != 320){
                        lastPaymentCheckMillis = System.currentTimeMillis()
                        BindTrackerTag.HttpRequestError("CreateBillingItemError",prePayResponse.error)
                    }else{
                        null
                    }
                }
            }
        }
    }

    /**
     * Connects to the tracker over BLE, sends the Wi-Fi list and waits for the link to be back.
     * The run block returns the first error it meets, or null. Any error becomes a
     * RequestResetTrackerError tag.
     */
    private suspend fun _resetTrackerWifiList(
        type:String,
        wifiList: List<P3WifiData>
    ):BindTrackerTag?{
        val setWifiError: Throwable? = run {
            // The cached model for this identity goes to the connect call, and it is null when no
            // TrackerType was cached.
            val connectResponse = bleManager.applyP3BleHolderWithConnected(type, getIdentityCache(type), tag = "TAG_BIND");
            val p3Holder = when(connectResponse){
                is BLEResponse.Content -> connectResponse.value
                is BLEResponse.Error -> return@run connectResponse.error
            }
            val setWifiResponse = p3Holder.setWifiList(wifiList)
            val wifiContent = when(setWifiResponse){
                is BLEResponse.Content -> setWifiResponse.value
                is BLEResponse.Error -> return@run setWifiResponse.error
            }
            // The device answered but reported failure; this becomes an error with an empty
            // message.
            if (!wifiContent.success){
                return@run Throwable("")
            }
            // Waits up to 70 s for the BLE link to the tracker to be back after the new Wi-Fi list.
            // A timeout becomes MqttTimeOutException.
            val connectError: HttpResponse<*> = withTimeoutOrNull(70_000L){
                when (val reconnect = p3Holder.requestConnect()) {
                    is BLEResponse.Content -> HttpResponse.Content(Unit)
                    is BLEResponse.Error -> HttpResponse.Error<Any>(reconnect.error)
                }
            }?:HttpResponse.Error<Any>(MqttTimeOutException())
            when(connectError){
                is HttpResponse.Error -> connectError.error
                is HttpResponse.Content -> null
            }
        }
        if (setWifiError != null){
            return BindTrackerTag.HttpRequestError("RequestResetTrackerError",setWifiError)
        }
        return null
    }

    /**
     * Returns the cached model for an identity, or null before checkPayment, queryTrackSubscribe
     * or startBind has cached one.
     */
    fun getIdentityCache(identity:String):String?{
        synchronized(trackerTypeMap){
            return trackerTypeMap[identity]?.model
        }
    }

    /**
     * Server-side bind. It first needs the MQTT link, and it may finish a pending unbind and push
     * a Wi-Fi list. It then queries power, saves the pet remark, persists a BindRecordStore and
     * waits for the bind broadcast before finishing in queryAndInitBindResult. If the power query
     * gives no result, it may fall back to the BLE path.
     */
    private suspend fun _startNormalBind(
        type: String,
        resetBind: Boolean,
        wifiList: List<P3WifiData>?,
        startGps: Boolean
    ): BindTrackerTag? {
        // Suspends until one of the three callbacks fires. Only the second one stops the bind,
        // with the Disconnected text as the MqttOffline message.
        val checkMqtt = suspendCancellableCoroutine<String?> { cont ->
            mqttFuncHolder.checkMqttConnectFunction(
                {
                    cont.resume(null)
                },{
                    cont.resume(getString(R.string.Disconnected))
                },
                {
                    cont.resume(null)
                }
            )
        }
        if (checkMqtt != null){
            return BindTrackerTag.MqttOffline(checkMqtt);
        }

        // Precondition: a TrackerType must already be cached for type; the !! throws
        // NullPointerException otherwise.
        val model = trackerTypeMap[type]!!
        val tid = model.trackerId
        // For a TR3-or-above tracker that is bindable but still marked as unbinding, the unbind is
        // finished first. After a 3 s pause, the Wi-Fi list is written when one was given and BLE
        // can scan.
        if (model.isTr3OrAbove && model.isBindable && model.isUnbinding){
            val trackerResetResult = _unbindForUnbindTracker(type,tid)
            if (trackerResetResult!=null){
                return trackerResetResult
            }
            delay(3_000);
            if (wifiList != null && CheckBleHolder.canScan()){
                val setWifiResult = _resetTrackerWifiList(type, wifiList)
                if (setWifiResult!= null){
                    return setWifiResult;
                }
            }
        }

        // A null result skips the whole bind block and goes to the offline or BLE handling at the
        // end of the method.
        val queryPowerResult = waitJob(BindTrackerQueryPowerResult(this, type, startGps, tid))

        if (queryPowerResult != null){
            AppLog.debugTagged(TAG,"queryPowerResult = $queryPowerResult");
            if (queryPowerResult is HttpResponse.Error){
                val jsonResponse = queryPowerResult.error as? JsonResponse.Error;
                val code = jsonResponse?.code
                // Code 104 is checked against the current owner. If this user's pet already owns
                // the tracker, the bind is treated as done and finished with resetBind true;
                // otherwise the error is returned.
                if (code == 104){
                    val ownerResponse = trackDataRepository.getTrackerOwner(user, type).toSuspendRequest()
                    val owner = if (ownerResponse is HttpResponse.Content) ownerResponse.value else null
                    if (owner != null && owner.petId == petId && owner.userId == user.id){
                        return queryAndInitBindResult(true, null)
                    }
                }
                return BindTrackerTag.HttpRequestError("QueryPowerError", queryPowerResult.error)
            }
            val result = petDataRepository.updatePetRemark(user, petRecord(), type).toSuspendRequest()
            if (result is HttpResponse.Error){
                return BindTrackerTag.HttpRequestError("RequestBindError",result.error)
            }
            // The record is saved before the wait so restoreBind can resume an interrupted bind,
            // and it is cleared again on every outcome after the wait.
            app.recordDataRepository.setBindRecordStore(BindRecordStore.createNow(petId, tid, type, startGps))
            val bindResponse = try {
                // The timeout is the locate interval for startGps, in seconds times 1000. On
                // timeout bindResponse is null and this is not treated as a failure: the bind
                // continues to queryAndInitBindResult(false, …), which gives DeviceOffline if the
                // pet still has no tracker.
                withTimeoutOrNull(Const.getLocateIntervalSeconds(startGps) * 1000L){
                    awaitStartNormalBind(tid)
                }
            } finally {
                // Runs even on timeout or cancellation, so a late bind broadcast no longer reaches
                // the finished wait.
                bindTrackerBroadcast.setListener { }
            }
            if (bindResponse != null && !bindResponse.isBindingSuccess){
                app.recordDataRepository.setBindRecordStore(null)
                if (bindResponse.isAleryBounds){
                    return BindTrackerTag.AlreadyBindError()
                }
                val throwable = JsonResponse.failWithMessage<Any>(null).toError()
                return BindTrackerTag.HttpRequestError("RequestBindError",throwable)
            }
            app.recordDataRepository.setBindRecordStore(null)
            val powerResponse = if (queryPowerResult is HttpResponse.Content) queryPowerResult.value else null
            return queryAndInitBindResult(bindResponse != null, powerResponse)
        }

        // Trace for resetBind = true: _startNormalBind(true) calls _startP3Bind(resetBind =
        // false). When that falls back, it calls _startNormalBind(false), which ends in
        // DeviceOffline if power is still missing, so the fallback does not repeat.
        if (!resetBind){
            return BindTrackerTag.DeviceOffline()
        }else{
            showBleTip(false);
            //尝试p3绑定
            if (CheckBleHolder.canScan()){
                return _startP3Bind(type,false,wifiList)
            }
            return BindTrackerTag.DeviceOffline()
        }
    }

    /**
     * Suspends on checkBleHolder.check with the matching prompt and ignores what it returns.
     */
    private suspend fun showBleTip(on: Boolean) {
        shower.checkBleHolder.check(
            getString(if (on){
                R.string.turn_on_ble_to_active
            }else{
                R.string.repeat_tip_ble_to_bind
            })
        )
    }

    /**
     * Waits for the pending unbind; a null from waitJob is turned into MqttTimeOutException. On
     * success the cached isUnbinding flag is cleared. On failure the type is fetched again, and if
     * the server no longer marks it as unbinding, the call still succeeds. Otherwise a timeout
     * gives DeviceOffline and any other error gives RequestResetTrackerError. A failed fetch also
     * leads to the error tags.
     */
    private suspend fun _unbindForUnbindTracker(type:String,value: Long):BindTrackerTag?{
        val unbindingResponse: HttpResponse<*> = waitJob(UnbindTrackerWait(this, value))
            ?:HttpResponse.Error<Any>(MqttTimeOutException())
        if (unbindingResponse is HttpResponse.Content){
            synchronized(trackerTypeMap){
                trackerTypeMap[type]?.isUnbinding = false
            }
            return null
        }
        val typeResponse = trackDataRepository.getTrackerType(user, type).toSuspendRequest()
        if (typeResponse is HttpResponse.Content){
            val trackerType = typeResponse.value
            synchronized(trackerTypeMap){
                trackerTypeMap[type] = trackerType
            }
            if (!trackerType.isUnbinding){
                return null
            }
        }
        // HttpResponse has only Content and Error (see the exhaustive when in _checkPayment), so
        // here it is the Error case.
        val error = unbindingResponse as HttpResponse.Error<*>
        if (error.error is MqttTimeOutException){
            return BindTrackerTag.DeviceOffline()
        }
        return BindTrackerTag.HttpRequestError("RequestResetTrackerError",error.error)
    }

    /**
     * BLE bind path for TR3-or-above models. Without BLE scanning, or if the BLE connect fails, it
     * falls back to _startNormalBind with startGps true. When connected, it shows the device
     * status dialog and suspends until the user answers. A negative answer gives Cancel. For a
     * Wi-Fi-enabled model a confirm returns ToSettingWifi; all other answers go to the server
     * bind.
     */
    private suspend fun _startP3Bind(
        type: String,
        resetBind: Boolean,
        wifiList: List<P3WifiData>?
    ): BindTrackerTag? {
        if (!CheckBleHolder.canScan() && resetBind){
            // 阻断流程直到手机蓝牙打开
            showBleTip(true);
        }
        val canScan = CheckBleHolder.canScan()
        AppLog.debugTagged(TAG, "CheckBleHolder.canScan() = $canScan")
        // Checked again after the prompt, because the user may still have left BLE off.
        if (!canScan){
            return _startNormalBind(type,resetBind,wifiList,true)
        }
        val modelInfo = synchronized(trackerTypeMap){
            trackerTypeMap[type]
        }
        val connectResponse = bleManager.applyP3BleHolderWithConnected(type,getIdentityCache(type), tag = "TAG_BIND")
        if (connectResponse is BLEResponse.Error){
            return _startNormalBind(type,false,wifiList,true)
        }
        val result = if (connectResponse is BLEResponse.Content){
            // Resumes with the Boolean from onResult, or with null when the dialog is dismissed
            // through onNegative.
            suspendCancellableCoroutine<Boolean?> { cont ->
                val wrapper = ContinuationWrapper(cont)
                val fragment = P3DeviceStatusDialogFragment.newInstance(
                    type,
                    modelInfo?.isWifiEnabled == true,
                    modelInfo?.model)
                fragment.onResult = { confirm ->
                    wrapper.resume(confirm)
                }
                fragment.onNegative = {
                    wrapper.resume(null)
                }
                fragment.show13(shower.dialogFragmentManager)
            }
        }else{
            null
        }
        if (result == null){
            return BindTrackerTag.Cancel();
        }
        // A model without Wi-Fi, or with no cached TrackerType, ignores the dialog answer and goes
        // to the server bind.
        return if (modelInfo?.isWifiEnabled != true){
            _startNormalBind(type,false,wifiList,true);
        }else{
            if (result){
                // The record is saved in its unbound form, so a later _restoreBind skips the
                // bind-broadcast wait for it.
                synchronized(trackerTypeMap){
                    // The synchronized block is inline, so this return leaves _startP3Bind with
                    // Cancel.
                    val model = trackerTypeMap[type]?:return BindTrackerTag.Cancel();
                    app.recordDataRepository.setBindRecordStore(BindRecordStore.createUnbound(petId, model.trackerId, type, true))
                    val model2 = trackerTypeMap[type]!!
                    return BindTrackerTag.ToSettingWifi(TempTrackerInfo(type,model2))
                }
            }else{
                _startNormalBind(type,false,wifiList,true);
            }
        }
    }

    /**
     * Looked up on every call, so callers see the record after each pet refresh.
     */
    fun petRecord():PetRecord = user.getPetsById(petId);

    /**
     * Only length is checked, after trimming. For example, " 1234567 " trims to 7 characters and
     * fails, while "12345678" passes.
     */
    fun checkIdentity(identity:String):BindTrackerTag?{
        if (identity.trim().length<8){
            return BindTrackerTag.IdentifyFormatError(getString(R.string.pet_bind_tracker_invaild_id))
        }
        return null
    }

    /**
     * The coroutineScope makes any child work of _checkPayment finish or cancel with this call.
     */
    suspend fun checkPayment(type:String):BindTrackerTag? = coroutineScope {
        _checkPayment(type)
    }

    /**
     * Returns null when the identity has not been cached yet, as isBindable below does.
     */
    fun isAutoBindable(identity:String) = synchronized(trackerTypeMap){
        trackerTypeMap[identity]?.isActive
    }

    fun isBindable(identity:String) = synchronized(trackerTypeMap){
        trackerTypeMap[identity]?.isSubscribable
    }

    /**
     * True when a tracker is bound but base setup has not succeeded, except while restoreBind is
     * running.
     */
    fun needsBindWatch():Boolean{
        return petRecord().hasTracker() && !petRecord().isBaseSettingSuccess && !restoring
    }

    /**
     * @return 是否需要上传音频
     */
    suspend fun needUploadP3Audio(): Boolean{
        // Only TR3 trackers take an audio upload; for any other tracker the answer is false.
        if (!petRecord().isTr3Tracker()){
            return false;
        }
        //蓝牙打开
        shower.checkBleHolder.check(
            getString(R.string.open_ble_to_upload_audio)
        )?.let{
            context.showInfoText(it.getErrorMessage(getString(R.string.upload_audio_fail)))
            return false;
        }
        val audioSwitch = AudioSwitch.fromRecords(user, petRecord());
        // When the audio cannot be updated as is, the user is asked. Yes resumes with true and no
        // with false.
        if (!IUploadAudioModuleHolder.canUpdateAudio(user, petRecord(), audioSwitch)){
            return suspendCancellableCoroutine { cont ->
                val wrapper = ContinuationWrapper(cont)
                AppInfoDialogFragment.Builder()
                    .setTitleRes(R.string.title_warning)
                    .setContentRes(R.string.content_lang_compat_warning)
                    .setPositiveRes(R.string.choice_yes)
                    .setPositiveListener{
                        wrapper.resume(true)
                    }
                    .setNegativeListener{
                        wrapper.resume(false)
                    }
                    .setNegativeRes(R.string.choice_no).build2()
                    .show2(shower.dialogFragmentManager)
            }
        }
        return true;
    }

    /**
     * Returns the stored bind record only when it belongs to this holder's pet.
     */
    fun queryBindRecord(): BindRecordStore?{
        val store = app.recordDataRepository.getBindRecordStore()
        if (store!= null&& store.pid == petId){
            return store
        }
        return null
    }

    /**
     * @return null 才是成功
     */
    suspend fun restoreBind(store:BindRecordStore):BindTrackerTag?{
        // Set so needsBindWatch stays false during the restore; the finally clears it even if
        // _restoreBind throws or is cancelled.
        restoring = true
        val result = try {
            _restoreBind(store)
        } finally {
            restoring = false
        }
        return result;
    }

    suspend fun queryHasLastSettings(): Boolean{
        // True only when the last saved setting belongs to this pet.
        return petDataRepository.queryLastPetSetting(user, petId).map { it.pid == petId }.awaitSingle();
    }

    /**
     * Connects over BLE and returns the statusValid flag of the tracker's signal reading. A
     * failure in either step becomes an Error.
     */
    suspend fun queryP3CurrentIsLTE(identity: String): HttpResponse<Boolean>{
        val connectResponse = bleManager.applyP3BleHolderWithConnected(identity, getIdentityCache(identity), tag = "TAG_BIND")
        val p3Holder = when(connectResponse){
            is BLEResponse.Content -> connectResponse.value
            is BLEResponse.Error -> {
                return HttpResponse.Error(connectResponse.error)
            }
        }
        return when(val signalResponse = p3Holder.requestSignal()){
            is BLEResponse.Content -> {
                HttpResponse.Content(signalResponse.value.statusValid)
            }
            is BLEResponse.Error -> {
                HttpResponse.Error(signalResponse.error)
            }
        }
    }

    /**
     * Refreshes the cached TrackerType on success and returns false on any request error.
     */
    suspend fun queryTrackSubscribe(identity:String):Boolean{
        val response = trackDataRepository.getTrackerType(user, identity).toSuspendRequest()
        return when(response){
            is HttpResponse.Content -> {
                synchronized(trackerTypeMap){
                    trackerTypeMap[identity] = response.value
                }
                response.value.isSubscribable
            }
            is HttpResponse.Error -> {
                false
            }
        }
    }

    /**
     * @return 订阅到期时间 单位为毫秒 null为未订阅
     */
    suspend fun querySubTime(identity: String): Long?{
        // Returns the expiry time only for an active, non-lifetime payment that is not a full day
        // past its expiry.
        val result = paymentDataRepository.queryBillingItem(user, identity).toSuspendRequest()
        return when(result){
            is HttpResponse.Content -> {
                result.value.let { billingItem->
                    val currentPayment = billingItem.currentPayment
                    val time: Long? = if (currentPayment != null && currentPayment.isActive()){
                        billingItem.currentPayment?.expirationTime
                    }else{
                        null
                    }
                    if (time!= null){
                        if (billingItem.currentPlan?.isLifetimePlan() == true) {
                            // The let is inline, so this null returns from querySubTime itself.
                            return null
                        }
                        // The division truncates toward zero. An expiry 2 days ahead gives day =
                        // 2; one 10 hours past gives -36,000,000 / 86,400,000, which is 0, so the
                        // time is still returned. Only from a full day past expiry is day
                        // negative.
                        val day = ((time - System.currentTimeMillis()) / (1000 * 60 * 60 * 24)).toInt()
                        if (day >= 0) {
                            time
                        }else{
                            null
                        }
                    }else{
                        null
                    }
                }
            }
            is HttpResponse.Error -> {
                null
            }
        }
    }

    /**
     * Entry point for a bind. A passed TrackerType is cached only if none is cached yet, so a
     * value from checkPayment wins. Models that are TR3 or above, with tryP3Bind, go through BLE
     * with resetBind true. All others use the server bind, with startGps set from the model check.
     * The Wi-Fi list is kept only for TR3-or-above models.
     */
    suspend fun startBind(
        identity: String,
        trackerType: TrackerType? = null,
        tryP3Bind: Boolean = true,
        wifiList: List<P3WifiData>? = null
    ): BindTrackerTag? {
        if (trackerType != null){
            synchronized(trackerTypeMap){
                if (!trackerTypeMap.containsKey(identity)){
                    trackerTypeMap[identity] = trackerType
                }
            }
        }
        return coroutineScope {
            val model = getIdentityCache(identity)
            AppLog.debugTagged(TAG, "current bind model = $model")
            val modelTr3OrAbove = TrackerExtras.isModelTr3OrAbove(model)
            val list = if (modelTr3OrAbove) wifiList else null
            if (tryP3Bind && modelTr3OrAbove){
                _startP3Bind(identity, true, list)
            }else{
                _startNormalBind(identity, false, list, modelTr3OrAbove)
            }
        }
    }

    /**
     * Resumes a bind from its stored record. If the pet already has a tracker, it finishes at
     * once. If the record is unbound, it skips the broadcast wait, so response stays null and
     * queryAndInitBindResult(false, …) gives DeviceOffline when no tracker appears.
     */
    suspend fun _restoreBind(store:BindRecordStore):BindTrackerTag?{
        var response: FireBaseBindingtResponse? = null
        if (!petRecord().hasTracker()){
            val tid = store.tid
            if (!store.isUnbound()){
                try {
                    // Waits what is left of the bind's timeout (the locate interval the bind waits
                    // from bindTime), but at least 5 s. A TR2 bind started 12 s ago gives 18_000 ms;
                    // one started 28 s ago, or hours ago, gives 5_000 ms.
                    response = withTimeoutOrNull(maxOf(Const.getLocateIntervalSeconds(store.isTr3OrAbove) * 1000L - (System.currentTimeMillis() - store.bindTime), 5000L)){
                        awaitRestoreBind(tid)
                    }
                } finally {
                    bindTrackerBroadcast.setListener { }
                }
            }
            if (response != null && !response.isBindingSuccess){
                app.recordDataRepository.setBindRecordStore(null)
                if (response.isAleryBounds){
                    return BindTrackerTag.AlreadyBindError()
                }
                val throwable = JsonResponse.failWithMessage<Any>(null).toError()
                return BindTrackerTag.HttpRequestError("RequestBindError",throwable)
            }
        }
        // The stored record is cleared before finishing, on every path that reaches this point.
        app.recordDataRepository.setBindRecordStore(null)
        return queryAndInitBindResult(response != null, null)
    }

    /**
     * Saves the audio switch to the pet profile and, if that succeeds, sends the TTS audio to the
     * tracker. Both results stay inside the method.
     */
    suspend fun uploadAudio(){
        val tracker = petRecord().tracker?:return
        val audioSwitch = AudioSwitch.fromRecords(user, petRecord());
        val audioResponse = petDataRepository.updatePetProfile(user,petRecord(),audioSwitch.toHashMap(user, petRecord())).toSuspendRequest();
        if (audioResponse is HttpResponse.Error){
            return
        }
        trackDataRepository.transferTTSAudio(user, petId, tracker, true).toSuspendRequest();
    }

    /**
     * Without a location cache it does nothing. A non-Bluetooth cache, or one with a Bluetooth
     * request already running, leads to a tracker reset. Otherwise Bluetooth location is opened
     * with 1800L, and the location holder starts on success.
     */
    suspend fun queryInitLocation(){
        val tracker = petRecord().tracker?:return
        val cacheResponse = trackDataRepository.queryLocationCache(user, petRecord()).toSuspendRequest()
        val cache = (if (cacheResponse is HttpResponse.Content) cacheResponse.value else null)?:return
        if (!cache.isBluetooth || petRecord().notNullTrackerExtras.isBlueToothRequesting()){
            trackDataRepository.resetTracker(user, tracker.tid, tracker.sign).toSuspendRequest()
            return
        }
        val openResponse = trackDataRepository.openBlueTooth(user, petRecord(), 1800L).toSuspendRequest()
        if (openResponse is HttpResponse.Content){
            app.blueToothLocationHolder.start()
        }
    }

    /**
     * Returns the request error, or null after the unbind succeeds and the local cleanup has run.
     */
    suspend fun unBindTracker():Throwable?{
        val tid = petRecord().tid
        val identity = petRecord().identity
        val unbindTrackerRequest = petDataRepository.unbindTracker(user, petRecord()).toSuspendRequest()
        when(unbindTrackerRequest){
            is HttpResponse.Content -> {
                (app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel((tid % Int.MAX_VALUE).toInt())
                app.stepUpdateChecker.removeEntry(tid)
                app.p3BleManager.releaseP3BleHolder(identity!!)
                app.pawfitWalkDataRepository.removeUserWalkSelectedIdentity(user,identity)
                app.bindPetDataRepository.removeAuth(user, petRecord())
                try {
                    app.neoSafetyZoneDataRepository.deleteSafetyZoneVoiceByTid(user,tid)
                } catch (e: Throwable) {
                    // 安全区域清理失败不影响解绑结果
                }
            }
            is HttpResponse.Error -> {
                return unbindTrackerRequest.error;
            }
        }
        return null;
    }

    /**
     * Suspends until the upload listener reports success or failure for this pet's identity.
     * Success must also carry the tag "TransAudioSuccess"; a failure resumes with its
     * TagThrowable. The listener is added before generateAudio starts, so no event is missed. The
     * finally removes it on every exit, including cancellation.
     */
    suspend fun uploadAudioP3(onProgress: ((isUpload: Boolean, progress: Double) -> Unit)? = null): HttpResponse<Unit> {
        AppLog.infoTagged(TAG, "uploadAudioP3")
        val audioSwitch = AudioSwitch.fromRecords(user, petRecord())
        val bleAudioUploadHolder by lazy { app.bleAudioUploadHolder }
        var transferAudioListener: BleAudioUploadListener? = null
        val throwable = try {
            suspendCancellableCoroutine<TagThrowable?> { cont ->
                val wrapper = ContinuationWrapper(cont)
                val listener = object : BleAudioUploadListener {
                    override fun onUploadSuccess(identity: String, tag: TagSuccess) {
                        if (identity == petRecord().identity && tag.tagName == "TransAudioSuccess") {
                            wrapper.resume(null)
                        }
                    }

                    override fun onUploadFailure(identity: String, tag: TagThrowable) {
                        if (identity == petRecord().identity) {
                            wrapper.resume(tag)
                        }
                    }
                }
                transferAudioListener = listener
                bleAudioUploadHolder.addListener(listener)
                bleAudioUploadHolder.generateAudio(user, petRecord(), audioSwitch, onProgress)
            }
        } finally {
            transferAudioListener?.let {
                bleAudioUploadHolder.removeListener(it)
            }
        }
        AppLog.infoTagged(TAG, "uploadAudioP3 response = $throwable")
        if (throwable == null) {
            return HttpResponse.Content(Unit)
        }
        return HttpResponse.Error(throwable.throwableCause)
    }

    /**
     * With resetBind, it only refreshes the pet. Otherwise it runs InitSettingCoroutine in a child
     * job with the command timeout, in seconds times 1000, and waits for it. The error is read in
     * the finally, so it is captured even if the job fails or is cancelled. The pet is refreshed
     * only when no error tag was set.
     */
    suspend fun _initSetting(scope: CoroutineScope, trackerId: Long, resetBind: Boolean): BindTrackerTag? {
        if (resetBind){
            petDataRepository.getPet(user, petId).awaitSingle()
            return null
        }
        val timeoutMillis = 1000L * Const.getCommandTimeout(petRecord())
        var settingTag: BindTrackerTag? = null
        val job = scope.launch {
            val setting = InitSettingCoroutine(this@BindTrackerHolder, trackerId, timeoutMillis)
            try {
                setting.initSetting(this)
            } finally {
                settingTag = setting.error
            }
        }
        job.join()
        //未得到设置结果 再次同步一次
        if (settingTag == null){
            petDataRepository.getPet(user, petId).awaitSingle()
        }
        return settingTag
    }

    /**
     * The coroutineScope owns the launched setting job, so cancelling this call cancels the job
     * too.
     */
    suspend fun initSetting(trackerId: Long,resetBind:Boolean): BindTrackerTag? = coroutineScope {
        _initSetting(this, trackerId, resetBind)
    }
}
