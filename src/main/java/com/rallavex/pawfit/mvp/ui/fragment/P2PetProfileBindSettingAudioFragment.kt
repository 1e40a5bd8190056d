/*
 * Adds bind-flow behaviour to UploadAudioFragment. Pet record, bind tag, tracker info, loading and
 * bind callbacks go to a NeoProfileBindSettingHolder, which gets the context in onAttach and is
 * released in onDetach. Upload and update callbacks from the base class keep visible, unchanged
 * and the saved audioSwitch current. onStepBack reads these to show the skip notice, start the
 * bind, or press the update button. onStepNext finishes the bind at once.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.content.Context
import com.rallavex.pawfit.R
import com.rallavex.pawfit.mvp.holder.INeoProfileBindSettingHolder
import com.rallavex.pawfit.mvp.holder.NeoProfileBindSettingHolder
import com.rallavex.pawfit.mvp.model.exceptions.BindTrackerTag
import com.rallavex.pawfit.mvp.model.jsonbean.AudioSwitch
import com.rallavex.pawfit.mvp.model.jsonbean.TempTrackerInfo
import com.rallavex.pawfit.mvp.model.room.record.LastPetSettingRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.callback.IPetRegisterFragmentCallback
import com.rallavex.pawfit.mvp.ui.callback.LastPetSettingProvider
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment

/**
 * 增加宠物流程中的录音设置页
 */
class P2PetProfileBindSettingAudioFragment : UploadAudioFragment(),
    INeoProfileBindSettingHolder, IPetRegisterFragmentCallback {

    companion object {

        @JvmStatic
        fun newInstance(): P2PetProfileBindSettingAudioFragment {
            return P2PetProfileBindSettingAudioFragment()
        }
    }

    /**
     * 对外提供统一的 petRecord 和 bindTrackerTag 属性,以及统一的 loading 方法
     */
    private val holder = NeoProfileBindSettingHolder()

    /**
     * The cast throws ClassCastException if act does not implement LastPetSettingProvider, and the
     * setting is fetched again on every access.
     */
    private val lastPetSetting: LastPetSettingRecord
        get() {
            return (act as LastPetSettingProvider).getLastPetSetting()
        }

    /**
     * 用于标识正在上传录音设置,避免返回时重复上传类似的信息
     */
    private var unchanged: Boolean = false

    /**
     * 表明服务端的最新的音频开关
     */
    private var audioSwitch: AudioSwitch = AudioSwitch(false, false, false, false, false)


    /**
     * 表明当前是否允许上传录音
     */
    private var visible = true

    /**
     * Built once, on first use; dismissing the notice calls onBindStart, so the flow goes on after
     * the user closes it.
     */
    private val skipDialog: AppInfoDialogFragment by lazy {
        AppInfoDialogFragment.Builder()
            .setContentRes(R.string.upload_audio_id_next)
            .setPositiveRes(R.string.choice_ok)
            .setSignalMode(true)
            .setDismissListener {
                onBindStart()
            }
            .build2()
    }

    /**
     * super runs first, then the holder receives the same context through attachContext.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachContext(context)
    }


    override fun getPetRecord(): PetRecord {
        return holder.getPetRecord()
    }

    override fun petRecord(): PetRecord = getPetRecord()

    override fun setLoading(b: Boolean) {
        holder.setLoading(b)
    }

    /**
     * Clears unchanged and stores the switches now saved, rebuilt from userRecord and petRecord,
     * as the baseline onStepBack compares against.
     */
    override fun onUpdateSucceeded() {
        unchanged = false
        audioSwitch = AudioSwitch.fromRecords(userRecord, petRecord)
    }

    /**
     * While unchanged is true, onStepBack starts the bind without comparing switches; in this
     * class only onUpdateSucceeded sets it back to false.
     */
    override fun onUpdateBegin() {
        unchanged = true
    }

    /**
     * A null isVisible leaves visible as it was.
     */
    override fun showUploadResult(isSuccess: Boolean, isVisible: Boolean?) {
        super.showUploadResult(isSuccess, isVisible)
        isVisible?.let {
            visible = it
        }
    }

    /**
     * Upload success, cancel and completion all clear visible, so the next onStepBack shows the
     * skip notice.
     */
    override fun onUploadSuccess() {
        super.onUploadSuccess()
        visible = false
    }

    override fun onUploadCancel() {
        super.onUploadCancel()
        visible = false
    }

    override fun onUploadComplete() {
        super.onUploadComplete()
        visible = false
    }

    override fun attachContext(context: Context) {
        holder.attachContext(context)
    }

    override fun isBound(): Boolean {
        return holder.isBound
    }

    override fun getBindSettingHolder(): INeoProfileBindSettingHolder {
        return holder.getBindSettingHolder()
    }

    /**
     * The holder is released before super.onDetach runs.
     */
    override fun onDetach() {
        release()
        super.onDetach()

    }

    /**
     * Next shows the skip notice when needed, or submits changed audio switches first.
     */
    override fun onStepBack() {
        // Checks run in order: visible false shows the skip notice, whose dismissal binds; an
        // update in progress, or switches equal to the saved ones, binds at once.
        if (!visible) {
            skipDialog.show2(childFragmentManager)
            return
        }
        if (unchanged) {
            onBindStart()
            return
        }
        if (audioSwitch == pressForIdAdapter.audioSwitch) {
            onBindStart();
            return
        }
        // Past this point the switches differ from the saved ones. If audioQuota is null or
        // non-zero, the update button is clicked if enabled and the bind waits. Only a quota of
        // exactly 0 reaches onBindStart. For example, quota 3 presses update, while quota 0 binds.
        val freeSpace = audioQuota
        if (freeSpace == null || freeSpace != 0) {
            if (binding.btnUpdate.isButtonEnabled()) {
                binding.btnUpdate.callOnClick()
            }
            return
        }

        onBindStart()
    }

    override fun onBindStart() {
        holder.onBindStart()
    }

    override fun getBindTrackerTag(): BindTrackerTag? {
        return holder.bindTrackerTag
    }

    override fun release() {
        holder.release()
    }

    override fun onBindSuccess() {
        holder.onBindSuccess()
    }

    /**
     * Skip and the back key go back a step without submitting the audio switches.
     */
    override fun onStepNext() {
        // Finishes through the holder without checking or submitting the switches.
        onBindSuccess()
    }


    override fun setBindTrackerTag(bindTrackerTag: BindTrackerTag?) {
        holder.bindTrackerTag = bindTrackerTag
    }

    override fun setTempTrackerInfo(tempTrackerInfo: TempTrackerInfo?) {
        holder.tempTrackerInfo = tempTrackerInfo
    }

    override fun getTempTrackerInfo(): TempTrackerInfo? {
        return holder.tempTrackerInfo
    }

    /**
     * Each switch is on only when the last pet setting asked for it and the data exists; for
     * example, isIdphone true with no mobile on the user gives contactOn false.
     */
    override fun createAudioSwitch(): AudioSwitch {
        return AudioSwitch(
            petNameOn = lastPetSetting.isIdpet && AudioSwitch.hasPetName(petRecord),
            userNameOn = lastPetSetting.isIdname && AudioSwitch.hasCustomer(userRecord),
            contactOn = lastPetSetting.isIdphone && AudioSwitch.hasMobile(userRecord),
            addressOn = lastPetSetting.isIdaddress && AudioSwitch.hasAddress(userRecord),
            silenceOn = lastPetSetting.isIdsilence && AudioSwitch.isDeviceSupported(petRecord)
        )
    }

}
