/*
 * Applies a live-check reply to a pet record after a GPS, light or speaker switch request, then
 * reports the outcome. It snapshots the three live states and their timers, writes each timer the
 * reply carries, and reads the states again to see which changed. Each change drives the
 * walk-guide counter, a finish event, timing reports or BLE cleanup, and the record is saved
 * through the track repository. Last, the requested type is compared with isOpen to show the
 * locating view or apply the function result, and that type's requesting flag is cleared.
 */
package com.rallavex.pawfit.mvp.presenter

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.ext.isGpsLive
import com.rallavex.pawfit.ext.isGpsLiveRequestActive
import com.rallavex.pawfit.ext.isLightLiveActive
import com.rallavex.pawfit.ext.isSpeakerLiveActive
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.setBleLightLive
import com.rallavex.pawfit.ext.setBleSpeakerLive
import com.rallavex.pawfit.ext.updateLightLive
import com.rallavex.pawfit.ext.updateSpeakerLive
import com.rallavex.pawfit.mvp.model.exceptions.BleTransmittedException
import com.rallavex.pawfit.mvp.model.jsonbean.LiveCheckData
import com.rallavex.pawfit.mvp.model.jsonbean.LiveCheckFinishMsg
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.point.reportTiming

import org.greenrobot.eventbus.EventBus

internal class LiveCheckHandler(
    private val record: BasePetRecord,
    private val isOpen: Boolean,
    private val presenter: TrackerLocationPresenter,
    private val userRecord: UserRecord,
    private val type: Int,
    private val cause: Throwable?,
) : (LiveCheckData) -> Unit {

    override fun invoke(liveCheckData: LiveCheckData) {
        // Old states and timers are read before the reply is written, so the change checks and
        // elapsed times below use pre-reply values.
        val oldIsGps = record.isGpsLive()
        val oldIsLight = record.updateLightLive()
        val oldIsSpeak = record.updateSpeakerLive()
        val gpsTimer = record.gpsLiveCheckTimer
        val lightTimer = record.lightLiveCheckTimer
        val speakerTimer = record.speakerLiveCheckTimer
        // A timer is overwritten only when the reply carries a value; null leaves the record's
        // timer unchanged.
        liveCheckData.gpsLiveCheckTimerValue?.let {
            val wasOpen = isOpen
            record.gpsLiveCheckTimer = it.toLong()
            // When a close request ends with GPS off, the count is bumped here. If GPS was live
            // before, the change block below bumps it instead.
            if (!wasOpen && !record.isGpsLive()) {
                record.trackerExtras?.cleanGpsSearchStatus()
                if (!oldIsGps) {
                    App.instance.walkGuideDataRepository.liveCheckCount++
                }
            }
        }
        liveCheckData.lightLiveCheckTimerValue?.let {
            record.lightLiveCheckTimer = it.toLong()
        }
        liveCheckData.speakerLiveCheckTimerValue?.let {
            record.speakerLiveCheckTimer = it.toLong()
        }
        val isGps = record.isGpsLive()
        val isLight = record.updateLightLive()
        val isSpeak = record.updateSpeakerLive()
        AppLog.infoTagged(
            "getPetCheckerTimer",
            "LiveCheckData = $liveCheckData, pet.isGps = $isGps, isGps = $oldIsGps, pet.isLight = $isLight, " +
                "isLight = $oldIsLight, pet.isSpeak = $isSpeak, isSpeak = $oldIsSpeak, isOpen = $isOpen"
        )
        if (record.isGpsLive() != oldIsGps) {
            if (!record.isGpsLive()) {
                App.instance.walkGuideDataRepository.liveCheckCount++
                EventBus.getDefault().post(LiveCheckFinishMsg(record.pid))
                // Elapsed time uses the timer captured before the reply: a stored 1000 read at
                // time 61000 reports 60000.
                reportTiming("ts_gps", System.currentTimeMillis() - gpsTimer)
            } else {
                record.openByCache = false
            }
        }
        if (record.updateLightLive() != oldIsLight) {
            if (!record.updateLightLive()) {
                reportTiming("ts_light", System.currentTimeMillis() - lightTimer)
            }
            // For TR3 trackers the BLE close timer resets on any light change, on or off.
            if (record.isTr3Tracker()) {
                record.trackerExtras?.bleLightCloseCheckTimer = 0
            }
            if (!record.updateLightLive()) {
                record.setBleLightLive(false)
            }
        }
        // Same handling as light, with the speaker timer and flags.
        if (record.updateSpeakerLive() != oldIsSpeak) {
            if (!record.updateSpeakerLive()) {
                reportTiming("ts_speak", System.currentTimeMillis() - speakerTimer)
            }
            if (record.isTr3Tracker()) {
                record.trackerExtras?.bleSpeakerCloseCheckTimer = 0
            }
            if (!record.updateSpeakerLive()) {
                record.setBleSpeakerLive(false)
            }
        }

        // Saved after every state change and before the view calls below.
        presenter.trackDataRepository.updatePet(userRecord, record)

        // Types: 0 gps, 2 light, 1 speaker
        if (type == 0) {
            // The live state not matching the requested isOpen shows the locating view; the last
            // argument is false only when cause is a BleTransmittedException.
            if (record.isGpsLive() != isOpen) {
                presenter.view.showPetLocating(record, type, isOpen, cause !is BleTransmittedException)
            } else {
                presenter.applyTrackerFunctionResult(record.tid, type, isOpen)
            }
        } else if (record.isGpsLive() != oldIsGps && record.isGpsLiveRequestActive()) {
            presenter.applyTrackerFunctionResult(record.tid, 0, record.isGpsLive())
        }
        if (type == 2) {
            if (record.updateLightLive() != isOpen) {
                presenter.view.showPetLocating(record, type, isOpen, cause !is BleTransmittedException)
            } else {
                presenter.applyTrackerFunctionResult(record.tid, type, isOpen)
            }
        } else if (record.updateLightLive() != oldIsLight && record.isLightLiveActive()) {
            presenter.applyTrackerFunctionResult(record.tid, 2, record.updateLightLive())
        }
        if (type == 1) {
            if (record.updateSpeakerLive() != isOpen) {
                presenter.view.showPetLocating(record, type, isOpen, cause !is BleTransmittedException)
            } else {
                presenter.applyTrackerFunctionResult(record.tid, type, isOpen)
            }
        } else if (record.updateSpeakerLive() != oldIsSpeak && record.isSpeakerLiveActive()) {
            presenter.applyTrackerFunctionResult(record.tid, 1, record.updateSpeakerLive())
        }

        // Cleared after every view call; WaitingFailureHandler clears it on the error path.
        presenter.setRequestingOfType(record, type, false)
    }
}
