/*
 * Temperature-limit step of the pet bind setup: the inherited TemperatureSettingFragment screen
 * supplies the UI, while every bind-flow call is forwarded to one NeoProfileBindSettingHolder. The
 * starting upper and lower limits come from the host's LastPetSettingProvider record. onAttach
 * gives the holder its context and onDetach releases it, so the holder is usable only between
 * those two calls. Going forward ends the bind via onBindSuccess, while going back either returns
 * to bind start directly or saves first and returns once the "UpdateSuccess" result is shown.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.content.Context
import com.rallavex.pawfit.mvp.holder.INeoProfileBindSettingHolder
import com.rallavex.pawfit.mvp.holder.NeoProfileBindSettingHolder
import com.rallavex.pawfit.mvp.model.exceptions.BindTrackerTag
import com.rallavex.pawfit.mvp.model.jsonbean.TempTrackerInfo
import com.rallavex.pawfit.mvp.model.room.record.LastPetSettingRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.callback.IPetRegisterFragmentCallback
import com.rallavex.pawfit.mvp.ui.callback.LastPetSettingProvider

/**
 * 宠物绑定页面, 设置温控
 *
 */
class PetProfileBindSettingTemperatureFragment :
    TemperatureSettingFragment(), INeoProfileBindSettingHolder,
    IPetRegisterFragmentCallback {

    /**
     * Keeps this step's bind state: the pet record, loading flag, bound flag, tracker tag and
     * temperature tracker info.
     */
    private val holder = NeoProfileBindSettingHolder()

    /**
     * 历史记录
     */
    private val lastPetSetting: LastPetSettingRecord
        get() = (act as LastPetSettingProvider).lastPetSetting

    /**
     * Lazy, so the host record is read at first use and the value then stays fixed for this
     * fragment instance.
     */
    override val initUpperTempTemperature: Int by lazy {
        lastPetSetting.upperTemp
    }
    override val initLowerTemperature: Int by lazy {
        lastPetSetting.lowerTemp
    }

    /**
     * Skip and the back key go back a step without calling save.
     */
    override fun onStepNext() {
        onBindSuccess()
    }

    override fun onStepBack() {
        // For this one index pair the step goes back to bind start without saving; any other
        // selection is saved, and showSuccess then goes back once the save reports
        // "UpdateSuccess".
        if (upperIndex == 1 && lowerIndex == 0) {
            onBindStart()
            return
        }
        save()
    }

    override fun showSuccess(dialogTag: String, text: String?) {
        super.showSuccess(dialogTag, text)
        // Only this tag moves the flow back; other success dialogs just show.
        if (dialogTag == "UpdateSuccess") {
            onBindStart()
        }
    }

    override fun getPetRecord(): PetRecord {
        return holder.petRecord
    }

    /**
     * The setup's pet: the setup creates this step without the pet id argument the base reads.
     */
    override val pet: PetRecord get() = holder.petRecord

    override fun setLoading(loading: Boolean) {
        holder.setLoading(loading)
    }

    override fun isBound(): Boolean {
        return holder.isBound
    }

    override fun onBindStart() {
        holder.onBindStart()
    }

    override fun release() {
        holder.release()
    }

    override fun onBindSuccess() {
        holder.onBindSuccess()
    }

    override fun getBindTrackerTag(): BindTrackerTag? {
        return holder.bindTrackerTag
    }

    override fun setBindTrackerTag(tag: BindTrackerTag?) {
        holder.bindTrackerTag = tag
    }

    override fun setTempTrackerInfo(tempTrackerInfo: TempTrackerInfo?) {
        holder.tempTrackerInfo = tempTrackerInfo
    }

    override fun getTempTrackerInfo(): TempTrackerInfo? {
        return holder.tempTrackerInfo
    }

    /**
     * Returns the holder's own result, not this fragment.
     */
    override fun getBindSettingHolder(): INeoProfileBindSettingHolder {
        return holder.getBindSettingHolder()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachContext(context)
    }

    override fun onDetach() {
        // The holder is released before the base detaches, while the fragment is still attached.
        release()
        super.onDetach()
    }

    companion object {

        @JvmStatic
        fun create(): PetProfileBindSettingTemperatureFragment {
            return PetProfileBindSettingTemperatureFragment()
        }
    }

    /**
     * Called from onAttach, so the holder has a context before any other step runs.
     */
    override fun attachContext(context: Context) {
        holder.attachContext(context)
    }

}
