/*
 * Runs the home Wi-Fi step of a tracker-reset flow. It fills the Wi-Fi selection from the host
 * activity's last pet setting. It reports step completion through an Observable and, on finish,
 * asks a ResetTrackerDataActivity host to go to the next step. The host must implement
 * LastPetSettingProvider and PetRecordProvider, or the property getters throw.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.ext.homeWifiListFromSetting
import com.rallavex.pawfit.ext.toWifiData
import com.rallavex.pawfit.mvp.model.room.record.LastPetSettingRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.activity.ResetTrackerDataActivity
import com.rallavex.pawfit.mvp.ui.callback.LastPetSettingProvider
import com.rallavex.pawfit.mvp.ui.callback.PetRecordProvider
import com.rallavex.pawfit.mvp.ui.callback.StepFinishCallback
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

/**
 * 不需要恢复旧配置，使用ProfileBindSettingActivity
 */
@Deprecated(message = "不需要恢复旧配置，使用ProfileBindSettingActivity")
class ResetHomeWifiFragment: HomeWifiFragment(), StepFinishCallback {

    /**
     * Read again on each access through an unchecked cast, so a host that is not a
     * LastPetSettingProvider throws ClassCastException.
     */
    private val lastPetSetting: LastPetSettingRecord
        get() = (act as LastPetSettingProvider).lastPetSetting

    /**
     * 未修改时直接完成，否则先保存
     */
    private fun onStepObservableSubscribed(emitter: ObservableEmitter<Boolean>) {
        // When nothing changed it emits true and completes; otherwise it calls onSaveClick instead
        // of emitting.
        if (isWifiUnchangedOpen()) {
            emitter.onNext(true)
            emitter.onComplete()
        } else {
            onSaveClick()
        }
    }

    override fun observeStepFinish(): Observable<Boolean> {
        // The check and the possible save run once per subscription, not when observeStepFinish is
        // called.
        return Observable.create { emitter ->
            onStepObservableSubscribed(emitter)
        }
    }

    override val pet: PetRecord
        get() = (act as? PetRecordProvider)?.petRecord!!

    override val maxSize: Int get() {
        return 10
    }

    override fun initSelectedWifisOpen() {
        // Clearing first keeps repeated calls from duplicating entries before each stored home
        // network is added through toWifiData.
        selectedWifis.clear()
        val homeWifiList = lastPetSetting.homeWifiListFromSetting()
        selectedWifis.addAll(homeWifiList.map {
            it.toWifiData()
        })
    }

    override fun finishHostOpen() {
        (act as? ResetTrackerDataActivity)?.goToNext()
    }

    companion object {

        @JvmStatic
        fun newInstance() = ResetHomeWifiFragment()
    }
}
