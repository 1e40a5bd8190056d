/*
 * Temperature step of the pet reset flow that seeds the upper and lower thresholds from the last
 * pet setting. When asked to finish, it either completes at once or saves, and a save reported
 * with the UpdateSuccess tag closes the host activity.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.callback.LastPetSettingProvider
import com.rallavex.pawfit.mvp.ui.callback.PetRecordProvider
import com.rallavex.pawfit.mvp.ui.callback.StepFinishCallback
import io.reactivex.Observable

@Deprecated(message = "不需要恢复旧配置，使用ProfileBindSettingActivity")
class PetResetBaseTemperatureFragment : TemperatureSettingFragment(), StepFinishCallback {

    /**
     * Read once on first access and then fixed, so later changes to the provider's setting are not
     * picked up.
     */
    private val upperTemp by lazy {
        lastPetSetting.upperTemp
    }

    private val lowerTemp by lazy {
        lastPetSetting.lowerTemp
    }

    override fun observeStepFinish(): Observable<Boolean> {
        return Observable.create { emitter ->
            if (upperIndex == 1 && lowerIndex == 0) {
                emitter.onNext(true)
                emitter.onComplete()
            } else {
                save()
            }
        }
    }

    override val initUpperTempTemperature: Int get() = upperTemp

    override val initLowerTemperature: Int get() = lowerTemp

    private val lastPetSetting get() = (act as LastPetSettingProvider).lastPetSetting

    override fun showSuccess(tag: String, message: String?) {
        super.showSuccess(tag, message)
        if ("UpdateSuccess" == tag) {
            act.finish()
        }
    }

    protected override val pid: Long get() = pet.pid

    protected override val pet: PetRecord get() = (act as? PetRecordProvider)?.petRecord!!

    companion object {
        @JvmStatic
        fun newInstance() = PetResetBaseTemperatureFragment()
    }
}
