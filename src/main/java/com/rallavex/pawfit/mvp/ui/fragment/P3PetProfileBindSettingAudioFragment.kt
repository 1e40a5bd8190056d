/*
 * Runs the audio-ID upload step inside a pet profile bind flow and then hands control to the bind
 * holder that it delegates to. The fragment builds the default switches from the host's last pet
 * setting and records a snapshot after each upload. When the user goes back, it compares that
 * snapshot with the adapter's switches to choose one of three paths: start binding, re-run the
 * update, or show a notice dialog.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.content.Context
import com.rallavex.pawfit.R
import com.rallavex.pawfit.mvp.holder.INeoProfileBindSettingHolder
import com.rallavex.pawfit.mvp.holder.NeoProfileBindSettingHolder
import com.rallavex.pawfit.mvp.model.jsonbean.AudioSwitch
import com.rallavex.pawfit.mvp.model.room.record.LastPetSettingRecord
import com.rallavex.pawfit.mvp.ui.callback.IPetRegisterFragmentCallback
import com.rallavex.pawfit.mvp.ui.callback.LastPetSettingProvider
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment

class P3PetProfileBindSettingAudioFragment: P3UploadAudioFragment(), INeoProfileBindSettingHolder by NeoProfileBindSettingHolder(), IPetRegisterFragmentCallback {

    companion object{

        @JvmStatic
        fun newInstance() = P3PetProfileBindSettingAudioFragment()
    }

    override fun petRecord(): PetRecord = getPetRecord()

    /**
     * Snapshot of the switches taken after an upload. onStepBack compares it with the adapter's
     * current switches to detect unsaved changes.
     */
    private var audioSwitch3 = AudioSwitch(false, false, false, false, false)

    /**
     * Holds the last value passed to onPendingResult. While it is false, onStepBack only shows
     * skipDialog.
     */
    private var skipDialogEnabled = true

    /**
     * Cast throws ClassCastException if the host activity does not implement
     * LastPetSettingProvider.
     */
    private val lastPetSetting: LastPetSettingRecord
        get() = (act as LastPetSettingProvider).lastPetSetting

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachContext(context)
    }

    override fun onDetach() {
        // release runs before super.onDetach, so it happens while the fragment is still attached.
        release()
        super.onDetach()
    }

    override fun onUploadFinished() {
        audioSwitch3 = AudioSwitch.fromRecords(user, petRecord)
        onBindStart()
    }

    override fun onStepNext() {
        onBindSuccess()
    }

    override fun createDefaultAudioSwitch(): AudioSwitch {
        // Each flag is on only if the saved setting enables it and the needed data exists. For
        // example, isIdphone true with no mobile number for the user gives idphone false.
        val idpet = lastPetSetting.isIdpet && AudioSwitch.hasPetName(petRecord)
        val idname = lastPetSetting.isIdname && AudioSwitch.hasCustomer(user)
        val idphone = lastPetSetting.isIdphone && AudioSwitch.hasMobile(user)
        val address = lastPetSetting.isIdaddress && AudioSwitch.hasAddress(user)
        val idsilence = lastPetSetting.isIdsilence && AudioSwitch.isDeviceSupported(petRecord)
        return AudioSwitch(idpet, idname, idphone, address, idsilence)
    }

    override fun onStepBack() {
        if (!skipDialogEnabled){
            skipDialog.show2(childFragmentManager)
            return
        }
        // Unchanged switches go straight to binding. Changed switches press the update button only
        // if it is enabled; otherwise nothing happens.
        if (audioSwitch3 == adapter.audioSwitch){
            onBindStart()
            return
        }else if (binding.btnUpdate.isButtonEnabled()) {
            binding.btnUpdate.callOnClick()
        }
    }

    override fun onPendingResult(pending: Boolean) {
        super.onPendingResult(pending)
        skipDialogEnabled = pending
    }

    private val skipDialog by lazy {
        AppInfoDialogFragment.Builder()
            .setPositiveRes(R.string.choice_ok)
            .setContentRes(R.string.upload_audio_id_next)
            .setSignalMode(true)
            .setDismissListener {
                // Closing the notice still continues to binding.
                onBindStart()
            }
            .build2()
    }

}
