/*
 * Audio switch step of a pet reset flow, whose starting switches come from the last saved pet
 * setting, each kept on only if the user or pet record still holds the matching data.
 * onUpdateBegin and onUpdateSucceeded track an update through the skipped flag and the
 * audioSwitch5 baseline. observeStepFinish compares that baseline with the adapter's current
 * switches to finish at once or to press the update button.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.jsonbean.AudioSwitch
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.callback.LastPetSettingProvider
import com.rallavex.pawfit.mvp.ui.callback.PetRecordProvider
import com.rallavex.pawfit.mvp.ui.callback.StepFinishCallback
import io.reactivex.Observable

@Deprecated(message = "不需要恢复旧配置，使用ProfileBindSettingActivity")
class PetResetAudioFragment : UploadAudioFragment(), StepFinishCallback {

    private var skipped = false

    /**
     * Baseline for change detection: all off until the first successful update replaces it with
     * the switches read from the records.
     */
    private var audioSwitch5: AudioSwitch = AudioSwitch(false, false, false, false, false)

    override fun onUpdateSucceeded() {
        skipped = false
        audioSwitch5= AudioSwitch.fromRecords(userRecord, petRecord())
    }

    override fun onUpdateBegin() {
        skipped = true
    }

    override fun createAudioSwitch(): AudioSwitch {
        // A switch is on only when the saved setting enables it and the data exists, e.g.
        // isIdphone true with no mobile in userRecord gives mobile false.
        val pet = lastPetSetting.isIdpet && AudioSwitch.hasPetName(petRecord())
        val customer = lastPetSetting.isIdname && AudioSwitch.hasCustomer(userRecord)
        val mobile = lastPetSetting.isIdphone && AudioSwitch.hasMobile(userRecord)
        val address = lastPetSetting.isIdaddress && AudioSwitch.hasAddress(userRecord)
        val silence = lastPetSetting.isIdsilence && AudioSwitch.isDeviceSupported(petRecord())
        return AudioSwitch(pet, customer, mobile, address, silence)
    }

    override fun observeStepFinish(): Observable<Boolean> {
        return Observable.create<Boolean> { emitter ->
            if (skipped) {
                emitter.onNext(true)
                emitter.onComplete()
            } else if (audioSwitch5 == pressForIdAdapter.audioSwitch) { // 未做任何修改
                emitter.onNext(true)
                emitter.onComplete()
            } else if (binding.btnUpdate.isButtonEnabled()) { // 有修改时不能自动跳过，需要提交更新后跳过
                binding.btnUpdate.callOnClick()
            }
        }
    }

    private val lastPetSetting get() = (act as LastPetSettingProvider).lastPetSetting

    override fun showSuccess(tag: String, message: String?) {
        // 不做任何处理
    }

    override fun showFail(tag: String, message: String?) {
        // 不做任何处理
    }

    /**
     * Requires the host activity to implement PetRecordProvider with a non-null petRecord,
     * otherwise this throws.
     */
    protected override fun petRecord(): PetRecord = (act as? PetRecordProvider)?.petRecord!!

    companion object {
        @JvmStatic
        fun newInstance() = PetResetAudioFragment()
    }
}
