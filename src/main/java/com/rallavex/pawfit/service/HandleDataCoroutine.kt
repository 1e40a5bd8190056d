/*
 * Routes one incoming message payload, a flat map of string keys to string values, to handling
 * chosen by its numeric MSG type. It first checks for the app, the SEQ key, a signed-in current
 * user and the TRACKER id. Unless the payload was pulled from cache, it filters repeats through
 * the app's throttle and newness checks. It then waits 400 ms and enters one when-branch per type.
 * Most branches turn the map into a response bean with Gson, then change the user's pet and
 * tracker objects, pass an action to trackDataRepository or messageDataRepository, or send a
 * broadcast through proxy.broadcaster. Types that no branch names go to proxy.handleOthers.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.base.ext.approximatelyEqual
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.App
import com.rallavex.pawfit.broadcast.BindTrackerBroadcast
import com.rallavex.pawfit.broadcast.BindWifiBroadcast
import com.rallavex.pawfit.broadcast.BindWifiRespBroadcast
import com.rallavex.pawfit.broadcast.BluetoothResponseBroadcast
import com.rallavex.pawfit.broadcast.DeviceOnlineBroadcast
import com.rallavex.pawfit.broadcast.DisconnectionRescueBroadcast
import com.rallavex.pawfit.broadcast.FileProgressBroadcast
import com.rallavex.pawfit.broadcast.FotaUpgradeBroadcast
import com.rallavex.pawfit.broadcast.MessagePushBroadcast
import com.rallavex.pawfit.broadcast.P3UpgradeDeviceBroadcast
import com.rallavex.pawfit.broadcast.P3UpgradeDeviceFailBroadcast
import com.rallavex.pawfit.broadcast.PaceBroadcast
import com.rallavex.pawfit.broadcast.QueryPowerBroadcast
import com.rallavex.pawfit.broadcast.QueryWifiBroadcast
import com.rallavex.pawfit.broadcast.RemoteShutdownBroadcast
import com.rallavex.pawfit.broadcast.SavingModeBroadcast
import com.rallavex.pawfit.broadcast.SwitchRemoteShutdownBroadcast
import com.rallavex.pawfit.broadcast.TemperatureBroadcast
import com.rallavex.pawfit.broadcast.UpdateAudioBroadcast
import com.rallavex.pawfit.broadcast.UpdateVoiceBroadcast
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.constant.BadgeConst
import com.rallavex.pawfit.ext.findBasePetByTid
import com.rallavex.pawfit.ext.findPetByTid
import com.rallavex.pawfit.ext.findTrackerByTid
import com.rallavex.pawfit.ext.isCurrentUser
import com.rallavex.pawfit.ext.isLocationRecent
import com.rallavex.pawfit.ext.isVoiceRequestingTimer
import com.rallavex.pawfit.ext.parseLongPair
import com.rallavex.pawfit.ext.setVoiceRequestingTimer
import com.rallavex.pawfit.ext.isGpsLive
import com.rallavex.pawfit.ext.startBackgroundService
import com.rallavex.pawfit.ext.suspendToObservable
import com.rallavex.pawfit.ext.throttle
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityDoneResp
import com.rallavex.pawfit.mvp.model.jsonbean.BluetoothResponse
import com.rallavex.pawfit.mvp.model.jsonbean.CompanionUserResponse
import com.rallavex.pawfit.mvp.model.jsonbean.FileProgressResponse
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseBindingtResponse
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseCountResponse
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseLocationResponse
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseOnlineResponse
import com.rallavex.pawfit.mvp.model.jsonbean.FireBasePaceResponse
import com.rallavex.pawfit.mvp.model.jsonbean.FireBasePowerResponse
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseSafeZoneResponse
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseUpdateAudioResponse
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseUpgradeResponse
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseVoiceResponse
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseWarningResponse
import com.rallavex.pawfit.mvp.model.jsonbean.FirebaseWifiEnsureResponse
import com.rallavex.pawfit.mvp.model.jsonbean.GetBadgesResponse
import com.rallavex.pawfit.mvp.model.jsonbean.P3DeviceUpgradeFailResponse
import com.rallavex.pawfit.mvp.model.jsonbean.P3DeviceUpgradeResponse
import com.rallavex.pawfit.mvp.model.jsonbean.P3DisconnectionRescueResponse
import com.rallavex.pawfit.mvp.model.jsonbean.P3RemoteShutdownResponse
import com.rallavex.pawfit.mvp.model.jsonbean.P3SwitchRemoteShutdownResponse
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiSettingResponse
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiUpdateResponse
import com.rallavex.pawfit.mvp.model.jsonbean.ReportShareResponse
import com.rallavex.pawfit.mvp.model.jsonbean.SavingModeResp
import com.rallavex.pawfit.mvp.model.jsonbean.TemperatureAckResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TemplateValues
import com.rallavex.pawfit.mvp.model.jsonbean.WalkShareResponse
import com.rallavex.pawfit.mvp.model.jsonbean.WifiSettingResponse
import com.rallavex.pawfit.mvp.model.room.record.MessageRecord
import com.rallavex.pawfit.mvp.model.room.record.PetBadgeRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.activity.GetBadgesActivity
import com.rallavex.pawfit.mvp.ui.messenger.message.BadgeUpdateMsg
import com.rallavex.pawfit.mvp.ui.messenger.message.ShutdownOptionsStatusChangeMsg
import com.rallavex.pawfit.mvp.ui.module.NotificationHandler
import com.rallavex.pawfit.point.submitTimingRecordByName
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

internal suspend fun handleDataCoroutine(data:Map<String, String>, isPull: Boolean, proxy:BaseFirebaseMessageProxy, isFromCache:Boolean, flag: Boolean?){
    // If there is no App instance or no SEQ key, the payload is dropped before anything is logged,
    // so such messages leave no trace in the log.
    val app = App.instance ?: return
    val seq = data["SEQ"] ?: return
    val handle = app.isSeqHandled(seq)
    val isLoggedIn = AppUser.getCurrentUser() != null
    AppLog.infoTagged("FbService", "Message data payload: $data ,isPull = $isPull, login = $isLoggedIn, $handle")
    // A missing MSG key gives -1, which no branch names, so it ends in proxy.handleOthers. A MSG
    // value that is not an integer makes toInt throw instead.
    val messageType = data["MSG"]?.toInt() ?: -1
    // With no signed-in user, the message is discarded after logging, and nothing is queued for
    // later.
    val user = AppUser.getCurrentUser() ?: return
    if (user.isCurrentUser()){
        // The TRACKER key is required for every message type, including types such as 111 and 204
        // that do not read trackId. A payload without it is dropped here, and a value that is not
        // a number makes toLong throw.
        val trackId = data["TRACKER"]?.toLong() ?: return
        // The prefixed id is computed before the dedup checks because both app.throttle and
        // app.isNewMessage take it together with the raw seq and type.
        val prefixMessageId = proxy.parseIdWithPrefix(messageType, seq)

        // Dedup is skipped only when the payload is both pulled and from cache (isPull = true,
        // isFromCache = true). Live pushes, and pulls that did not come from cache, must pass both
        // the throttle and the newness check.
        if (!isPull || !isFromCache) {
            // A true result from throttle drops the message.
            if (app.throttle(seq, messageType, prefixMessageId)) {
                return
            }


            // isNewMessage is asked per tracker, type and prefixed id. A false result drops the
            // message before any handler runs.
            if (!app.isNewMessage(trackId, messageType, prefixMessageId)){
                return
            }
        }
        // Suspends the coroutine for 400 ms without blocking a thread, so each accepted message
        // reaches its handler at least 400 ms after arrival.
        delay(400)
        // Branch order does not matter, because every branch matches distinct constants; for
        // example, 122 and 125 come after 130. Type 263 returns without doing anything, and any
        // type not listed falls through to proxy.handleOthers with the original data, isPull and
        // flag.
        when(messageType){
            1 ->{
                //步数变更
                val pet = user.findBasePetByTid(trackId)?: return
                val gson = GsonsHolder.getConvertor()
                // The string map is turned into a JSON tree and then read into the bean. A key
                // that is missing from the map leaves the matching bean field at whatever Gson
                // gives it.
                val count = gson.fromJson<FireBaseCountResponse>(gson.toJsonTree(data),object : TypeToken<FireBaseCountResponse>(){}.type)

                // The count action is applied to the tracker extras first. Only then is the pet's
                // request cache reset and the count saved through proxy.saveTimes under this
                // tracker id.
                proxy.trackDataRepository.updateTrackExtras(user, pet, CountTrackerAction(count))
                pet.requestCache.reset()
                proxy.saveTimes(trackId, count.count)
            }
            2 ->{
                val tracker = user.findBasePetByTid(trackId) ?: return
                // Expired trips are removed from the request cache on every location message,
                // before the payload is even parsed.
                tracker.requestCache.removeExpiredTrips()
                val gson = GsonsHolder.getConvertor()
                val response = gson.fromJson<FireBaseLocationResponse>(gson.toJsonTree(data),object : TypeToken<FireBaseLocationResponse>(){}.type)
                // A location message that carries a step value is also treated as a step update.
                // It resets the request cache and saves the step as the tracker's count, in the
                // same way as type 1.
                if (response.step != null) {
                    tracker.requestCache.reset()
                }

                if (response.step != null) {
                    proxy.saveTimes(trackId, response.step.toLong())
                }
                // The type override happens before HandleDataLocationUpdate is built, so the
                // update action and the broadcast both see type 2 for such a payload.
                if (approximatelyEqual(response.accuracy, 10.2)){
                    // 精度为 10.2 时按类型 2 处理
                    response.type = 2
                }

                // GPS state is touched only for an online location while GPS live tracking is on.
                // hasGps then chooses between marking GPS received and marking it as searching.
                if (response.isOnlinelocation && tracker.isGpsLive()) {
                    val hasGps = response.hasGps()
                    tracker.trackerExtras?.apply {
                        // The previous GPS-search status is checked against the pet's
                        // gpsLiveCheckTimer before the new state is marked. If trackerExtras is
                        // null, the whole block is skipped.
                        checkLastGpsSearchStatusClean(tracker.gpsLiveCheckTimer)
                        if (hasGps) {
                            markHasReceivedGPS()
                        } else {
                            markGpsSearching()
                        }
                    }
                }

                val latLon = ILatLng(response.lat, response.lng)
                // Invalid coordinates end the handler after the GPS status above has already been
                // updated. The tracker extras update and the MessagePushBroadcast are both
                // skipped.
                if (latLon.isValid().not()) {
                    // 坐标无效，忽略
                    return
                }
                proxy.trackDataRepository.updateTrackExtras(user, tracker,
                    HandleDataLocationUpdate(tracker, response, latLon, user, app))
                // The broadcast takes the tracker id from the parsed response, not from the
                // TRACKER key used to look up the pet.
                proxy.broadcaster.sendBroadcast(MessagePushBroadcast.buildParcelIntent(response.trackId, response,messageType))
            }
            3 ->{
                //探测器电量  Detector Power
                val gson = GsonsHolder.getConvertor()
                val power = gson.fromJson<FireBasePowerResponse>(gson.toJsonTree(data),object : TypeToken<FireBasePowerResponse>(){}.type)
                // When no pet matches, the extras are left alone, but QueryPowerBroadcast is still
                // sent with the parsed power.
                val pet = user.findBasePetByTid(trackId)
                pet?.run {
                    proxy.trackDataRepository.updateTrackExtras(user, this, PowerTrackerAction(power))
                }
                proxy.broadcaster.sendBroadcast(QueryPowerBroadcast.toIntent(power))
            }
            4 ->{
                val gson = GsonsHolder.getConvertor()
                val response = gson.fromJson<FireBaseWarningResponse>(
                    gson.toJsonTree(data),
                    object : TypeToken<FireBaseWarningResponse>() {}.type
                )
                // A warning needs no pet lookup. WarningRecordAction receives the raw seq, the
                // message type and the caller's flag, and the repository runs it against the
                // tracker's message with this id.
                proxy.messageDataRepository.findMessageById(trackId,
                    WarningRecordAction(
                        seq,
                        response,
                        proxy,
                        messageType,
                        flag
                    )
                )
            }
            6 ->{
                val gson = GsonsHolder.getConvertor()
                val response = gson.fromJson<FirebaseWifiEnsureResponse>(gson.toJsonTree(data),object : TypeToken<FirebaseWifiEnsureResponse>(){}.type)
                proxy.broadcaster.sendBroadcast(QueryWifiBroadcast.createIntent(response))
            }
            7 ->{
                val gson = GsonsHolder.getConvertor()
                val response = gson.fromJson<FireBaseSafeZoneResponse>(gson.toJsonTree(data),object : TypeToken<FireBaseSafeZoneResponse>(){}.type)
                // Handled in the same way as type 4, with no pet lookup, but through
                // SafeZoneRecordAction.
                proxy.messageDataRepository.findMessageById(trackId, SafeZoneRecordAction(seq, response, proxy, messageType, flag))
            }
            8 -> {
                val pet = user.findBasePetByTid(trackId) ?: return
                val gson = GsonsHolder.getConvertor()
                val response = gson.fromJson<FireBaseOnlineResponse>(gson.toJsonTree(data), object : TypeToken<FireBaseOnlineResponse>(){}.type)

                // A null version counts as blank. The firmware version is written only for a
                // PetRecord, and it is written before the online-status handler runs.
                val ver = response.ver ?: ""
                if (ver.isNotBlank() && pet is PetRecord) {
                    pet.tracker?.version = ver
                }
                proxy.trackDataRepository.updateTrackExtras(user, pet, ApplyOnlineStatusHandler(response))
                // The upgrade-success manager is told only when all three hold: a non-blank
                // version, an online status and a PetRecord. An offline report with a version only
                // updates the stored version.
                if (ver.isNotBlank() && response.isOnline && pet is PetRecord){
                    app.p3UpgradeSuccessManager.handleNotify(pet)
                }

                // DeviceOnlineBroadcast is sent for every type 8 message whose pet is found,
                // whether the device is online or not.
                proxy.broadcaster.sendBroadcast(DeviceOnlineBroadcast.createIntent(response))
            }
            101->{
                //绑定结果
                val gson = GsonsHolder.getConvertor()
                val response = gson.fromJson<FireBaseBindingtResponse>(gson.toJsonTree(data),object : TypeToken<FireBaseBindingtResponse>(){}.type)
                // The bind result is broadcast first, before any invitee list change starts.
                proxy.broadcaster.sendBroadcast(BindTrackerBroadcast.createIntent(response))

                // binding is nullable. Only an explicit false removes the invitee pet; true and
                // null both take the refresh branch.
                if (response.binding == false){
                    // The pet is matched by the response's tracker id in the user's invitee list.
                    // A null list or no match means nothing is removed, and only the debug line is
                    // logged.
                    val pet = user.inviteePets?.find { response.trackId == it.tid }
                    AppLog.debug("removeBind ${pet?.name}")
                    if (pet != null) {
                        // The removal observable is subscribed and then left to run. Errors are
                        // only printed, so a failed removal leaves the invitee pet in place with
                        // no retry.
                        app.petDataRepository.removeInviteePet(user, pet)
                            .observeOnMainThread()
                            .doOnNext {
                                AppLog.debug("removeBind ${pet.name} done")
                            }
                            .subscribe({

                            }, {
                                it.printStackTrace()
                            })
                    }
                } else {
                    // The refresh runs on the IO dispatcher inside an Rx Single and waits only for
                    // the first emission of the refreshed list. Errors are printed and otherwise
                    // dropped.
                    rxSingle(Dispatchers.IO) {
                        app.petDataRepository.refreshInviteePetList(user).awaitFirst()
                    }.subscribe({

                    }, {
                        it.printStackTrace()
                    })
                }
            }
            102, 103, 104->{//关于音频的信息
                val pet = user.findBasePetByTid(trackId) ?: return
                // Only type 103 with type "TransferAudio" goes into the audio-update path. Types
                // 102 and 104, and type 103 with any other type value, are forwarded unchanged
                // through buildUntrackedDataIntent.
                if (messageType == 103 && "TransferAudio" == data["type"]){
                    if (pet is PetRecord) {
                        // While a voice upload is in progress, the message is sent on as an
                        // UpdateVoiceBroadcast and handling ends. The lastAudioSeq check and
                        // update below are then skipped for this seq.
                        if (pet.tracker?.isVoiceUploading == true) {
                            val gson = GsonsHolder.getConvertor()
                            val response = gson.fromJson<FireBaseUpdateAudioResponse>(gson.toJsonTree(data), object : TypeToken<FireBaseUpdateAudioResponse>(){}.type)
                            proxy.broadcaster.sendBroadcast(UpdateVoiceBroadcast.createIntent(response))
                            return
                        }
                    }

                    // SEQ must be numeric here, or toLong throws.
                    val audioSeq = seq.toLong()
                    // The check accepts only rising sequence numbers; with no extras the last
                    // value counts as 0. For example, with lastAudioSeq 57, seq 57 or 40 is
                    // dropped and seq 58 goes on.
                    if (audioSeq <= (pet.trackerExtras?.lastAudioSeq ?: 0L)){//进行seq的拦截
                        return
                    }
                    if (pet is PetRecord) {
                        val tracker = pet.tracker
                        // The prefixed time is built lazily. It is computed only when the
                        // condition below reaches it, which means a pulled message whose
                        // audioUpdateServiceTime is not 0.
                        val timeCached by lazy {
                            proxy.parseIdWithPrefix(103, seq)
                        }
                        // The completion steps run only for a tracker whose audio update is
                        // neither expired nor finished. A live push always qualifies. A pulled
                        // message qualifies only if a service time was recorded and the message
                        // time is later than it; for example, service time 0 means a pull never
                        // completes the update.
                        if (tracker != null && tracker.isAudioUpdateNotExpire && !tracker.trackerExtras.isAudioUpdateFinish
                            && (!isPull || tracker.audioUpdateServiceTime != 0L && timeCached > tracker.audioUpdateServiceTime)) {
                            // The duration runs from the recorded service time to now. It is
                            // reported as a successful ts_update_audio timing record.
                            val duration = System.currentTimeMillis() - tracker.audioUpdateServiceTime
                            submitTimingRecordByName("ts_update_audio", duration, hashMapOf<String, Any>("success" to true))
                            // A cancel intent for this tracker's tid is sent to TimeOutService,
                            // and the raw payload string is then broadcast as the audio data.
                            val intent = TimeOutService.createCancelIntent(proxy.ctx,tracker.tid)
                            proxy.ctx.startBackgroundService(intent)
                            proxy.broadcaster.sendBroadcast(UpdateAudioBroadcast.createDataIntent(data.toString()))

                            // The delayed observable only logs a line on the main thread two
                            // seconds later. It changes no state.
                            Observable.just(0)
                                    .delay(2L, TimeUnit.SECONDS)
                                    .observeOnMainThread()
                                    .doOnNext {
                                        AppLog.debug("update audio finish $trackId")
                                    }
                                    .subscribe({

                                    }) { error ->
                                        error.printStackTrace()
                                    }
                        }
                    }


                    // HandleDataAudioUpdate receives the accepted seq for every PetRecord or other
                    // pet that passed the seq check, whether or not the completion block above
                    // ran.
                    proxy.trackDataRepository.updateTrackExtras(user, pet,
                        HandleDataAudioUpdate(audioSeq, proxy.broadcaster, trackId))
                } else {
                    proxy.broadcaster.sendBroadcast(MessagePushBroadcast.buildUntrackedDataIntent(data.toString(),messageType))
                }
            }

            105->{
                //服务端wifi设置成功
                val gson = GsonsHolder.getConvertor()
                val response = gson.fromJson<WifiSettingResponse>(gson.toJsonTree(data),object : TypeToken<WifiSettingResponse>(){}.type)

                // Two broadcasts go out for one message: a BindWifiBroadcast with the tracker id
                // and success flag, then a BindWifiRespBroadcast with the whole response.
                proxy.broadcaster.sendBroadcast(BindWifiBroadcast.createIntent(response.trackId, response.isSettingSuccess))
                proxy.broadcaster.sendBroadcast(BindWifiRespBroadcast.createIntent(response))
            }
            106->{
                //设置温度应答
                val gson = GsonsHolder.getConvertor()
                val response = gson.fromJson<TemperatureAckResponse>(gson.toJsonTree(data),object : TypeToken<TemperatureAckResponse>(){}.type)
                proxy.broadcaster.sendBroadcast(TemperatureBroadcast.createIntent(response))
            }
            107->{
                val gson = GsonsHolder.getConvertor()
                val response = gson.fromJson<FireBasePaceResponse>(gson.toJsonTree(data),object : TypeToken<FireBasePaceResponse>(){}.type)
                proxy.broadcaster.sendBroadcast(PaceBroadcast.toIntent(response))
            }
            109->{
                //Fota 升级
                val gson = GsonsHolder.getConvertor()
                val response = gson.fromJson<FireBaseUpgradeResponse>(gson.toJsonTree(data),object : TypeToken<FireBaseUpgradeResponse>(){}.type)
                proxy.broadcaster.sendBroadcast(FotaUpgradeBroadcast.toIntent(response))
            }
            110->{
                //文件下载进度
                val gson = GsonsHolder.getConvertor()
                val response = gson.fromJson<FileProgressResponse>(gson.toJsonTree(data),object : TypeToken<FileProgressResponse>(){}.type)
                proxy.broadcaster.sendBroadcast(FileProgressBroadcast.toIntent(response))
            }
            111->{
                //推送有数据更新
                user.lastPushMessageTime = System.currentTimeMillis()
                val intent = BaseAppMessageService.newIntent(app)
                app.startBackgroundService(intent)
            }
            117->{
                //省电模式返回
                val gson = GsonsHolder.getConvertor()
                val response = gson.fromJson<SavingModeResp>(gson.toJsonTree(data),object : TypeToken<SavingModeResp>(){}.type)
                proxy.broadcaster.sendBroadcast(SavingModeBroadcast.createIntent(response))

                // The saving-mode broadcast has already gone out. A missing tracker only skips the
                // persisted active state.
                val tracker = user.findTrackerByTid(response.trackId) ?: return

                // isEnable is passed to setTrackerActive as the active value. The result is
                // subscribed on the caller's thread, and errors are only printed.
                proxy.trackDataRepository.setTrackerActive(user, tracker, response.isEnable)
                        .subscribe({
                            AppLog.debug("saving mode ${response.isEnable}")
                        },{
                            it.printStackTrace()
                        })
            }
            118 -> {
                val gson = GsonsHolder.getConvertor()
                val response = gson.fromJson<ActivityDoneResp>(gson.toJsonTree(data), object : TypeToken<ActivityDoneResp>(){}.type)
                // The pet is found through the response's tracker id, but the message lookup below
                // uses trackId from the TRACKER key.
                val pet = user.findBasePetByTid(response.trackId) ?: return

                proxy.messageDataRepository.findMessageById(trackId, FillActivityDoneRecordHandler(seq, pet.pid, response, proxy, messageType))

            }
            119 -> {
                // 对讲机
                val pet = user.findBasePetByTid(trackId) ?: return
                val gson = GsonsHolder.getConvertor()
                val response = gson.fromJson<FireBaseVoiceResponse>(gson.toJsonTree(data), object : TypeToken<FireBaseVoiceResponse>() {}.type)

                // The voice-request flags are cleared only if a request was pending, either by
                // flag or by timer. The live-check timer becomes now on success and 0 on failure.
                if (pet.isVoiceRequesting || pet.isVoiceRequestingTimer()) {
                    pet.isVoiceRequesting = false
                    pet.setVoiceRequestingTimer(false)
                    pet.voiceLiveCheckTimer = if (response.isSuccess) System.currentTimeMillis() else 0L
                }

                // The raw payload string is broadcast for every type 119 message whose pet is
                // found, whether or not a request was pending.
                proxy.broadcaster.sendBroadcast(MessagePushBroadcast.buildDataIntent(trackId, data.toString(), messageType))
            }
            120 -> {
                // 蓝牙返回信息
                user.findBasePetByTid(trackId) ?: return
                val gson = GsonsHolder.getConvertor()
                val response = gson.fromJson<BluetoothResponse>(gson.toJsonTree(data), object : TypeToken<BluetoothResponse>() {}.type)
                proxy.broadcaster.sendBroadcast(BluetoothResponseBroadcast.createIntent(response))
            }
            127 -> {
                // P3 升级信息
                val gson = GsonsHolder.getConvertor()
                val response = gson.fromJson<P3DeviceUpgradeResponse>(gson.toJsonTree(data), object : TypeToken<P3DeviceUpgradeResponse>() {}.type)
                // The upgrade progress is broadcast whether or not the tracker belongs to one of
                // the user's pets.
                proxy.broadcaster.sendBroadcast(P3UpgradeDeviceBroadcast.toIntent(response))

                user.findPetByTid(trackId) ?: return
            }
            128 -> {
                // 远程关机开关
                val gson = GsonsHolder.getConvertor()
                val response = gson.fromJson<P3SwitchRemoteShutdownResponse>(gson.toJsonTree(data), object : TypeToken<P3SwitchRemoteShutdownResponse>() {}.type)
                val pet = user.findPetByTid(trackId) ?: return

                // The stored shutdown option changes only when the device reports success. The
                // pending flag is cleared in both cases, so a failed switch keeps the old value.
                if (response.success) {
                    pet.tracker?.isRemoteShutdown = response.enable
                }
                pet.tracker?.isRemoteShutdownPending = false
                // The EventBus message for the tracker is posted before the
                // SwitchRemoteShutdownBroadcast is sent.
                EventBus.getDefault().post(ShutdownOptionsStatusChangeMsg(trackId))
                proxy.broadcaster.sendBroadcast(SwitchRemoteShutdownBroadcast.createIntent(response))
            }
            129 -> {
                // 救援
                val gson = GsonsHolder.getConvertor()
                val response = gson.fromJson<P3DisconnectionRescueResponse>(gson.toJsonTree(data), object : TypeToken<P3DisconnectionRescueResponse>() {}.type)
                proxy.broadcaster.sendBroadcast(DisconnectionRescueBroadcast.toIntent(response))
            }
            130 -> {
                // 关机
                val gson = GsonsHolder.getConvertor()
                val response = gson.fromJson<P3RemoteShutdownResponse>(gson.toJsonTree(data), object : TypeToken<P3RemoteShutdownResponse>() {}.type)
                proxy.broadcaster.sendBroadcast(RemoteShutdownBroadcast.createIntent(response))
            }
            122 -> {
                // P3 wifi 设置结果
                val gson = GsonsHolder.getConvertor()
                val response = gson.fromJson<P3WifiSettingResponse>(gson.toJsonTree(data), object : TypeToken<P3WifiSettingResponse>() {}.type)
                // The P3 result reuses BindWifiBroadcast, with only the tracker id and success
                // flag.
                proxy.broadcaster.sendBroadcast(BindWifiBroadcast.createIntent(response.trackId, response.isSuccess))
            }
            125 -> {
                //wifi信息的更新
                val gson = GsonsHolder.getConvertor()
                val response = gson.fromJson<P3WifiUpdateResponse>(gson.toJsonTree(data), object : TypeToken<P3WifiUpdateResponse>(){}.type)
                val pet = user.findBasePetByTid(response.trackId) ?: return
                // The message is used only to find the pet. The fixed HandleDataWifiPasswordError
                // action is then applied to its extras, and none of the other response fields are
                // read.
                proxy.trackDataRepository.updateTrackExtras(user, pet, HandleDataWifiPasswordError)
            }
            132 -> {
                // P3 升级失败
                val gson = GsonsHolder.getConvertor()
                val response = gson.fromJson<P3DeviceUpgradeFailResponse>(gson.toJsonTree(data), object : TypeToken<P3DeviceUpgradeFailResponse>() {}.type)
                // The failure is broadcast first. Without a pet, tracker or non-empty version, the
                // upgrade manager is not called.
                proxy.broadcaster.sendBroadcast(P3UpgradeDeviceFailBroadcast.toIntent(response))
                val pet = user.findPetByTid(response.trackId) ?: return
                val tracker = pet.tracker ?: return
                val version: CharSequence? = response.version
                if (!version.isNullOrEmpty()) {
                    // The false argument and the version go to the upgrade manager. The response
                    // time is used when present; otherwise the time comes from parseIdWithPrefix
                    // on the seq.
                    app.p3UpgradeSuccessManager.handleVersionUpdateMessage(
                        user, pet, tracker, false, version.toString(),
                        response.time ?: proxy.parseIdWithPrefix(messageType, seq), seq
                    )
                }
            }
            134 -> {
                // Badge
                val gson = GsonsHolder.getConvertor()
                val response = gson.fromJson<GetBadgesResponse>(gson.toJsonTree(data), object : TypeToken<GetBadgesResponse>() {}.type)
                AppLog.debugTagged("FbService", "resp.petId = ${response.petId}, pet = ${user.getBasePetById(response.petId)?.name}")
                // Both the pet and the badge must be known to this user. Otherwise the push is
                // dropped after the debug log.
                val pet = user.getBasePetById(response.petId) ?: return
                val badge = user.badgeHolder.findBadgeById(response.badgeId) ?: return
                AppLog.debugTagged("FbService", "badgeRecord = $badge")
                // Steps are recorded as text only for the zoomies/roaming and
                // hot-stepping/master-mouse badge kinds. For these, null steps give "". For
                // example, a hot-stepping badge with steps 1200 gives "1200", and any other kind
                // gives "".
                val recordSteps = if (BadgeConst.isZoomiesOrRoaming(badge.inAppBadge) || BadgeConst.isHotSteppingOrMasterMouse(badge.inAppBadge)) response.steps?.toString() ?: "" else ""
                val petBadge = PetBadgeRecord.fromBadge(badge, response.badgeRecordId, pet.pid, response.trackId, response.time, pet.type, recordSteps)
                // Pushes are handled in parallel: the holders, which the screens read on the main
                // thread, take the badge there, one push at a time (two adds at once lost one).
                // Both holders always receive the badge: the second add is evaluated as an
                // argument before `or` combines it, so a true result from the pet holder does not
                // skip the user holder.
                var newBadge = withContext(Dispatchers.Main) {
                    pet.petBadgeHolder.addBadge(petBadge) or user.badgeHolder.addPetBadge(petBadge)
                }

                // A live push also updates the pet's step record and asks for a message refresh. A
                // pulled badge is instead stored as a message and may show a notification.
                if (!isPull) {
                    if (BadgeConst.isHotSteppingOrMasterMouse(badge.inAppBadge) && response.steps != null) {
                        // Hot-stepping/master-mouse badges store steps as the distance value, and
                        // zoomies/roaming badges store them as the steps value. Either one forces
                        // newBadge to true even if both holders already had the badge.
                        pet.petBadgeHolder.stepRecord.distance = response.steps!!.toLong()
                        // 更新步数
                        newBadge = true
                    }
                    if (BadgeConst.isZoomiesOrRoaming(badge.inAppBadge) && response.steps != null) {
                        pet.petBadgeHolder.stepRecord.steps = response.steps!!.toLong()
                        newBadge = true
                    }
                    // The background message service is started only while the app reports a
                    // login, with the push time recorded first.
                    if (app.isLoggedIn) {
                        user.lastPushMessageTime = System.currentTimeMillis()
                        app.startBackgroundService(BaseAppMessageService.newIntent(app))
                    }
                } else {
                    // BadgeMessageApplier receives the badge and the step text. The returned
                    // message decides whether a notification can be shown.
                    val message = proxy.messageDataRepository.findMessageById(
                        trackId,
                        BadgeMessageApplier(
                            seq,
                            response,
                            proxy,
                            messageType,
                            badge,
                            recordSteps
                        )
                    )
                    // A notification is shown only when the user's badge alert setting is on and a
                    // message came back. Steps go into the intent only for the two step-based
                    // badge kinds.
                    if (user.userSettingRecord.isBadgeAlert && message != null) {
                        val intent = GetBadgesActivity.createIntent(
                            app, pet.pid, badge,
                            if (BadgeConst.isHotSteppingOrMasterMouse(badge.inAppBadge) || BadgeConst.isZoomiesOrRoaming(badge.inAppBadge)) response.steps else null
                        )
                        NotificationHandler.notifyRecordWithIntent(message, intent)

                    }
                }

                // BadgeUpdateMsg is posted for the pet when either holder reported a new badge or,
                // on a live push, a step record was updated.
                if (newBadge) {
                    EventBus.getDefault().post(BadgeUpdateMsg(pet.pid))
                }
            }
            261 -> {
                //宠物协助人
                val gson = GsonsHolder.getConvertor()
                val response = gson.fromJson<CompanionUserResponse>(gson.toJsonTree(data), object : TypeToken<CompanionUserResponse>() {}.type)
                val pet = user.findBasePetByTid(response.trackId) ?: return
                // An unparsable companionUserTime ends the handler. Otherwise the pair is read as
                // applicant id, then expire time.
                val timePair = parseLongPair(response.companionUserTime) ?: return
                val (applicantId, expireTime) = timePair

                // Requests made by the current user are ignored. For others, the expiry only moves
                // later: with a stored 1000, an incoming 900 is ignored and 1100 replaces it. With
                // null trackerExtras nothing is stored.
                if (applicantId!= user.id) {
                    val currentExpire = pet.trackerExtras?.companionUserExpireTime
                    if (currentExpire == null || expireTime > currentExpire) {
                        pet.trackerExtras?.setCompanionUserWithExpireTime(applicantId, expireTime)
                    }
                }
            }
            // 此类消息不处理
            263 -> return
            203 -> {
                // 遛狗分享
                val gson = GsonsHolder.getConvertor()
                val response = gson.fromJson<WalkShareResponse>(gson.toJsonTree(data), object : TypeToken<WalkShareResponse>() {}.type)
                // The share block runs as a suspend call inside an Observable. Its result goes to
                // UpdateLiveShareAction on the main thread, and errors are only printed.
                suspendToObservable {
                    UpdateLiveShareBlock(proxy, user, response, messageType, seq).execute()
                }
                    .observeOnMainThread()
                    .subscribe({
                        UpdateLiveShareAction(app, response, user, proxy)(it)
                    }, {
                        it.printStackTrace()
                    })
            }
            204 -> {
                //好友分享
                val gson = GsonsHolder.getConvertor()
                val resp = gson.fromJson<ReportShareResponse>(gson.toJsonTree(data), object : TypeToken<ReportShareResponse>() {}.type)
                // The record is built entirely from the response: the receive time comes from
                // parseIdWithPrefix on the seq, and the pid is the negated sender id (sender 42
                // gives pid -42). The record is then inserted with a SenderFriendCheck on the
                // sender.
                val record = MessageRecord().apply {
                    this.seq = seq
                    receiveTime = proxy.parseIdWithPrefix(messageType, seq)
                    msgTypeId = 30003L
                    templateId = 30003L
                    uid = user.id
                    pid = -resp.senderId
                    values = TemplateValues(
                        "FRIEND_ID" to resp.senderId,
                        "WALK_PET_NAME" to (resp.petName ?: ""),
                        "WALK_ID" to resp.selectedpet,
                        "PID" to resp.originPetId,
                        "TIME" to resp.startTime,
                        "WALK_SHARING" to true
                    )
                }
                //消息入库

                proxy.messageDataRepository.insertMessage(user, record, SenderFriendCheck(user, resp))
            }
            else -> proxy.handleOthers(messageType,data,isPull,flag)
        }
    }
}
