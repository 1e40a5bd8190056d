/*
 * A bottom dialog that hosts the audio function button afb for one pet, passing playback marks,
 * status refreshes and theme colors through to it. showForPet must come first: it binds the pet
 * and click callback, shows the window full screen and sets active, which gates startPlayback and
 * refreshStatus. For PetRecord pets it may also schedule a one-shot check that shows a voice
 * guide. dismiss undoes this by clearing the pet and active, disposing the pending check and
 * resetting the button's switches.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.DialogAudioPlayerBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.view.functionbutton.AudioFunctionButton
import com.rallavex.pawfit.mvp.ui.view.functionbutton.AudioSwitch
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class AudioPlayerDialog(context: Context) : Dialog(
    context, R.style.BottomDialog
), IThemeExclude, IThemeView {

    val binding = DialogAudioPlayerBinding.inflate(layoutInflater)
    private val app by lazy { App.instance }
    /**
     * Holds the delayed guide check from showForPet so dismiss can cancel it before it fires.
     */
    var subscription: Disposable? = null
    /**
     * True from showForPet until dismiss; while false, startPlayback and refreshStatus do nothing
     * and the delayed check leaves the guide hidden.
     */
    var active = false
    var currentPet: BasePetRecord? = null
        private set

    init {
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(
            android.R.color.transparent
        )
    }

    /**
     * 应用样式
     */
    private fun applyTheme() {
        binding.let {
            it.afb.setBackgroundColor(darkUtils.getBackgroundColor())
            it.tvTitleVoice.setTextColor(
                darkUtils.getPrimaryTextColor()
            )
            it.tvAudioDialogTitle.setBackgroundResource(
                darkUtils.pickColor(
                    R.drawable.bg_dialog_audio,
                    R.drawable.bg_dialog_dark_top_dp_15
                )
            )
            darkUtils.applyImageTint(it.ivClose, darkUtils.getImageTintOrNull(), darkUtils.getImageTintOrNull())
        }
    }

    /**
     * 刷新进度
     */
    fun updateProgress(position : Long) {
        // The position only picks which audio's playing mark is cleared; the button then
        // re-renders if the dialog is active.
        binding.afb?.clearPlaying(position)
        startPlayback()
    }

    /**
     * 开始播放
     */
    fun startPlayback() {
        if (active) {
            binding.afb.refreshStatus()
        }
    }

    override fun dismiss() {
        // Cleared before super.dismiss, so the pending guide check is gone and nothing treats the
        // closed dialog as active.
        currentPet = null
        active = false
        subscription = subscription?.disposeQuietly()
        binding.afb.resetSwitches()
        super.dismiss()
    }

    override fun setDarkMode(isDarkMode: Boolean) {
        // Only a false flag gets through; applyTheme takes its colors from darkUtils, not from
        // this parameter.
        if(isDarkMode)return
        applyTheme()
        binding.afb.setDarkMode(isDarkMode)
    }

    val isPlaying: Boolean
        get() = binding.afb?.isAnyPlaying() ?: false

    fun isSeekableAt(position: Long): Boolean =
        binding.afb?.isPlaying(position) ?: false

    fun seekTo(position: Long) {
        // The reverse of updateProgress: the mark is set rather than cleared, then the button
        // re-renders if active.
        binding.afb?.markPlaying(position)
        startPlayback()
    }

    /**
     * The audio went out to the tracker: its playing mark from [seekTo] is cleared, as the direct
     * play does with [updateProgress], and the pet's own state shows it from then on.
     */
    fun onAudioSent(audioId: Long) = updateProgress(audioId)

    /**
     * 刷新状态
     */
    fun refreshStatus() {
        AppLog.debug("AudioPlayerDialog refreshStatus $active")
        if (active) {
            binding.afb.bindAudios()
        }
    }

    /**
     * 展示
     * @param pet 宠物
     */
    fun showForPet(
        pet: BasePetRecord,
        function: ((AudioFunctionButton, AudioSwitch) -> Unit)? = null
    ) {
        this.currentPet = pet
        binding.afb.pet = pet
        binding.afb.onFunItemClickListener = function

        window?.setGravity(Gravity.BOTTOM)
        setCanceledOnTouchOutside(false)
        window?.setWindowAnimations(R.style.BottomDialog_Animation)
        // FLAG_NOT_TOUCH_MODAL lets touches outside the window reach windows behind it, and with
        // the dim cleared the screen underneath stays fully visible.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )
        window?.clearFlags(
            WindowManager.LayoutParams.FLAG_DIM_BEHIND
        )
        show()
        // Applied after show(); the window then fills the screen, so the flRoot listener below
        // makes a tap on flRoot dismiss even though outside-touch canceling is off.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Set only once the dialog is showing, so startPlayback and refreshStatus never act on a
        // hidden one.
        active = true
        applyTheme()
        binding.let {
            // The guide starts hidden on every show; only the delayed check below can reveal it.
            it.flGuide.visibility = View.GONE
            it.flGuide.findViewById<TextView>(R.id.tv_guide_tip).setText(R.string.tip_voices)
            it.flRoot.setOnClickListener {
                this.dismiss()
            }
            it.afb.setOnMultiClickListener {

            }
            it.ivClose.setOnMultiClickListener {
                this.dismiss()
            }
        }
        val userPets = pet as? PetRecord
        // If any of the current user's pets already has an audio, the guide is marked as seen and
        // the check is never scheduled.
        val userVoices = currentUser.pets.firstOrNull {
            it.audios.size > 0
        }
        userVoices?.let {
            app.walkGuideDataRepository.addPawfitVoiceTip = true
        }
        AppLog.debug("app.walkGuideDataRepository.addPawfitVoiceTip = ${currentUser.pets.firstOrNull {
            it.audios.size>0
        }!=null}")
        // Example: a PetRecord pet, no pet with audio and the flag false schedules the check; ten
        // seconds later, if an audio has appeared, the flag is set and the guide stays hidden,
        // otherwise, if still active, the flag is set and the guide shows once.
        if (userPets != null && !app.walkGuideDataRepository.addPawfitVoiceTip ) {
            subscription = Observable.just(0)
                .delay(10, TimeUnit.SECONDS)
                .observeOnMainThread()
                .subscribe({
                    val  newlyUplodaed =  currentUser.pets.firstOrNull {
                        it.audios.size>0
                    }
                    if(newlyUplodaed!=null){
                        app.walkGuideDataRepository.addPawfitVoiceTip = true
                        binding.flGuide.visibility = View.GONE
                    }else{
                        if (active) {
                            app.walkGuideDataRepository.addPawfitVoiceTip = true
                            binding.flGuide.visibility = View.VISIBLE
                        }
                    }

                }, {})
        }
    }
}
