/*
 * Handles the audio-ID upload step during a tracker reset. The pet comes from a host implementing
 * PetRecordProvider, and the default switches come from the host's last pet setting. After an
 * upload it records the switch state and moves the reset activity forward. observeStepFinish lets
 * the host wait on this step before advancing.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.jsonbean.AudioSwitch
import com.rallavex.pawfit.mvp.model.room.record.LastPetSettingRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.activity.ResetTrackerDataActivity
import com.rallavex.pawfit.mvp.ui.callback.LastPetSettingProvider
import com.rallavex.pawfit.mvp.ui.callback.PetRecordProvider
import com.rallavex.pawfit.mvp.ui.callback.StepFinishCallback
import io.reactivex.Observable

/**
 * 不需要恢复旧配置，使用[ProfileBindSettingActivity]
 */
@Deprecated("不需要恢复旧配置，使用ProfileBindSettingActivity")
class P3PetResetAudioFragment: P3UploadAudioFragment(), StepFinishCallback {

    companion object{

        @JvmStatic
        fun newInstance() = P3PetResetAudioFragment()
    }

    private var finished = false

    /**
     * Switch state captured after the last upload, used by observeStepFinish to detect changes.
     */
    private var audioSwitch4 = AudioSwitch(false, false, false, false, false)

    override val pid4: Long
        get() = petRecord().pid

    private val lastPetSetting: LastPetSettingRecord
        get() = (act as LastPetSettingProvider).lastPetSetting

    /**
     * Throws NullPointerException when the host is not a PetRecordProvider or its petRecord is
     * null.
     */
    override fun petRecord(): PetRecord = (act as? PetRecordProvider)?.petRecord!!

    override fun onUploadFinished() {
        audioSwitch4 = AudioSwitch.fromRecords(user, petRecord())
        (act as? ResetTrackerDataActivity)?.goToNext()
    }

    override fun createDefaultAudioSwitch(): AudioSwitch {
        // A flag is on only when the saved setting enables it and the matching user or pet data
        // exists.
        val idpet = lastPetSetting.isIdpet && AudioSwitch.hasPetName(petRecord())
        val idname = lastPetSetting.isIdname && AudioSwitch.hasCustomer(user)
        val idphone = lastPetSetting.isIdphone && AudioSwitch.hasMobile(user)
        val address = lastPetSetting.isIdaddress && AudioSwitch.hasAddress(user)
        val idsilence = lastPetSetting.isIdsilence && AudioSwitch.isDeviceSupported(petRecord())
        return AudioSwitch(idpet, idname, idphone, address, idsilence)
    }

    override fun observeStepFinish(): Observable<Boolean> {
        // Unchanged switches emit true and complete. Otherwise the enabled update button is
        // clicked and nothing is emitted. With the button disabled, the observable stays silent.
        return Observable.create { emitter->
            if (audioSwitch4 == adapter.audioSwitch) {
                emitter.onNext(true)
                emitter.onComplete()
            } else if (binding.btnUpdate.isButtonEnabled()) {
                binding.btnUpdate.callOnClick()
            }
        }
    }

}
