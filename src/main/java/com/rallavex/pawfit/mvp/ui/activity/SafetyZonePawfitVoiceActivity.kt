/*
 * Lets the user pick one of a pet's recorded voice clips for a safety zone and hands the choice
 * back to the caller as an activity result. createIntent carries the pet id and the previously
 * chosen audio id. initContent resolves the pet and its tracker from the current user and finishes
 * if either is missing. refreshStatus then builds either an empty state or a switchable clip list.
 * Picking a clip plays it through AudioPlayerViewModel, with a loading dialog that stays up until
 * the download success or error LiveData arrives. voiceEnabled and selectedAudioId are the shared
 * state that updateVoiceList renders, and every change goes out through the single resultIntent.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.databinding.ActivitySafetyZonePawfitVoiceBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.ui.adapter.SafetyZoneVoiceAdapter
import com.rallavex.pawfit.mvp.ui.view.SwitchProfileItemView
import com.rallavex.pawfit.mvp.viewmodel.AudioPlayerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SafetyZonePawfitVoiceActivity : BaseViewBindingActivity<ActivitySafetyZonePawfitVoiceBinding>() {

    private val user by lazy { currentUser }
    private lateinit var pet: PetRecord
    private lateinit var tracker: TrackerRecord
    private val safetyZoneVoiceAdapter by lazy { SafetyZoneVoiceAdapter() }
    /**
     * Falls back to 0 when the extra is absent, and initContent treats it as a selection only if
     * one of the pet's clips carries this id.
     */
    private val lastSelectedId by lazy { intent.getLongExtra(EXTRA_LAST_SELECTED, 0L) }
    /**
     * Zero means no clip is selected; toggling the switch resets it to 0.
     */
    private var selectedAudioId: Long = 0L
    private var voiceEnabled: Boolean = false
    /**
     * One Intent is kept and mutated, so each setResultAudio call replaces the extra on the same
     * result.
     */
    private val resultIntent = Intent()
    private val audioPlayerViewModel: AudioPlayerViewModel by viewModel()
    private val loadingDialogHolder by lazy {
        LifeCycleLoadingDialogHolder(this)
    }

    companion object {
        const val EXTRA_AUDIO_ID = "AudioId"
        private const val EXTRA_PID = "Pid"
        private const val EXTRA_LAST_SELECTED = "LastSelected"
        fun createIntent(
            context: Context,
            pid: Long,
            lastSelectedAudioId: Long
        ): Intent {
            val intent = Intent(context, SafetyZonePawfitVoiceActivity::class.java)
            intent.putExtra(EXTRA_PID, pid)
            intent.putExtra(EXTRA_LAST_SELECTED, lastSelectedAudioId)
            return intent
        }

        /**
         * Returns null only for a null intent; when the extra is missing the result is 0, so a
         * removed selection and an absent extra both read as 0.
         */
        fun getAudioIdFromIntent(intent: Intent?): Long? {
            return intent?.getLongExtra(EXTRA_AUDIO_ID, 0L)
        }
    }

    private fun setupToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener(this::onNavigationClick)
        // The adapter is attached here, so this must run before refreshStatus feeds it data.
        safetyZoneVoiceAdapter.bindToRecyclerView(binding.rvVoices)
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    private fun observeViewModel() {
        // Both streams carry tagged events, and only the download tags are acted on below.
        audioPlayerViewModel.errorLiveData.observe(this, ::onDownloadError)
        audioPlayerViewModel.successLiveData.observe(this, ::onDownloadSuccess)
    }

    private fun onDownloadError(it: TagThrowable) {
        // Hides the dialog that the voice-select listener opened before a download.
        if (it.tagName == "DownloadFileError") {
            loadingDialogHolder.hideLoadingDialog()
            showErrorText(it.throwableCause.getErrorMessage())
        }
    }

    private fun onDownloadSuccess(success: TagSuccess) {
        if (success.tagName == "DownloadFileSuccess") {
            loadingDialogHolder.hideLoadingDialog()
        }
    }

    /**
     * Runs from initContent and again on every onResume, so coming back from the recording screen
     * re-reads pet.audios.
     */
    private fun refreshStatus() {
        // The pet is only set once initContent has found it
        if (!this::pet.isInitialized) return
        val audios = pet.audios ?: emptyList()
        if (audios.isEmpty()) {
            binding.layoutSafetyZoneVoiceEmpty.root.visibility = View.VISIBLE

            // Clearing the data and the listener leaves no stale row able to report a selection.
            safetyZoneVoiceAdapter.setNewData(ArrayList())
            safetyZoneVoiceAdapter.voiceSelectListener = null
            binding.layoutSafetyZoneVoiceEmpty.tvLaterOn.setOnMultiClickListener {
                // Finishes with RESULT_OK but no audio extra, which the caller reads as no voice.
                setResultAudio(null)
                finish()
            }

            binding.layoutSafetyZoneVoiceEmpty.tvRecordNow.setOnMultiClickListener {
                // TR3 trackers get their own recording screen, and every other tracker gets the
                // generic one.
                val intent = if (this.pet.isTr3Tracker()) {
                    P3PawfitVoiceActivity.createIntent(
                        this,
                        this.pet.pid,
                        fromSafetyZone = true
                    )
                } else {
                    PawfitVoiceActivity.newIntent(
                        this,
                        this.pet.pid,
                        fromSafetyZone = true
                    )
                }

                runActionOnce {
                    startActivity(intent)
                }
            }

            return
        }

        binding.layoutSafetyZoneVoiceEmpty.root.visibility = View.GONE
        binding.spivSafetyZoneVoice.visibility = View.VISIBLE
        safetyZoneVoiceAdapter.setNewData(audios)
        // Each pick first stops any current playback and hides the info banner, then records the
        // id.
        safetyZoneVoiceAdapter.setVoiceSelectListener { audioId ->
            binding.fevInfo.hideImmediately()
            audioPlayerViewModel.releasePlayer()
            selectedAudioId = audioId
            audios.firstOrNull {
                it.audioId == audioId
            }?.let {
                if (!audioPlayerViewModel.isDownloaded(pet, it)) {
                    // A clip that is neither downloaded nor has a path cannot be fetched for a TR3
                    // tracker. The tip is shown and the listener returns early, so setResultAudio
                    // is skipped even though selectedAudioId already holds this id.
                    if (it.path.isNullOrEmpty() && pet.isTr3Tracker()) {
                        binding.fevInfo.show(
                            getString2(R.string.tip_pawfit_voice_not_exists_in_remote),
                            1
                        ) {
                            binding.fevInfo.hideImmediately()
                        }
                        return@setVoiceSelectListener
                    }
                    // The dialog appears only when a download is needed, and onDownloadSuccess or
                    // onDownloadError hides it.
                    loadingDialogHolder.showLoadingDialog()
                }
                audioPlayerViewModel.playAudio(pet, it)
            }
            setResultAudio(audioId)
        }
        // Turning the switch either way clears the selection and the result, so enabling it leaves
        // nothing chosen until the user taps a clip.
        binding.spivSafetyZoneVoice.setOnCheckChangeListener { isChecked, revert ->
            AppLog.debug("binding.spivSafetyZoneVoice.onCheckChangeListener = $isChecked")
            revert.invoke(true)
            binding.fevInfo.hideImmediately()
            voiceEnabled = isChecked
            selectedAudioId = 0
            setResultAudio(null)
            updateVoiceList()
            audioPlayerViewModel.releasePlayer()
        }
        // Draws the initial switch and list state from voiceEnabled and selectedAudioId.
        updateVoiceList()
    }

    private fun applySwitchStyle(view: SwitchProfileItemView) {
        view.setItemBackground(darkUtils.getRippleBackground())
        view.setItemTextColor(darkUtils.getPrimaryTextColor())
        view.setDecLineColor(darkUtils.getDecLineColor())
    }

    private fun updateVoiceList() {
        // Sets the switch without firing its listener, so rendering does not re-enter the toggle
        // handler.
        binding.spivSafetyZoneVoice.setCheckedImmediatelyNoEvent(voiceEnabled)
        // INVISIBLE keeps the title's space, so the layout does not shift when the switch flips.
        binding.tvTitlePawfitVoice.visibility = if (voiceEnabled){
            View.VISIBLE
        }else{
            View.INVISIBLE
        }
        // pet is read without an initialization check, so this method must only be called after
        // refreshStatus has confirmed pet is set.
        val audios = pet.audios ?: emptyList()
        if (voiceEnabled) {
            // The selected id is set before the data, so rows bind with the highlight already in
            // place.
            safetyZoneVoiceAdapter.setSelectedId(selectedAudioId)
            safetyZoneVoiceAdapter.setNewData(audios)
        } else {
            safetyZoneVoiceAdapter.setNewData(ArrayList())
        }
    }

    private fun setResultAudio(audioId: Long?) {
        if (audioId != null) {
            resultIntent.putExtra(EXTRA_AUDIO_ID, audioId)
        } else {
            resultIntent.removeExtra(EXTRA_AUDIO_ID)
        }
        // Both branches report RESULT_OK, and the caller tells them apart only by whether the
        // audio extra is present.
        setResult(Activity.RESULT_OK, resultIntent)
    }

    override fun onRefreshUi(forceAll: Boolean) {
        super.onRefreshUi(forceAll)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        applySwitchStyle(binding.spivSafetyZoneVoice)
        binding.tvTitlePawfitVoice.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvTipSafetyZoneVoice.setTextColor(darkUtils.getTextAlpha60Color())
        // Rows are re-bound only on partial refreshes.
        if (!forceAll) {
            safetyZoneVoiceAdapter.notifyDataSetChanged()
        }
        binding.layoutSafetyZoneVoiceEmpty.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.layoutSafetyZoneVoiceEmpty.tvNoRecording.setTextColor(darkUtils.getTextAlpha90Color())
    }

    override fun initContent(savedInstanceState: Bundle?) {

        // An absent pid becomes -1, and the activity finishes if no pet is found for it.
        user.getPetsById(
            intent.getLongExtra(EXTRA_PID, -1)
        )?.let { pet -> this.pet = pet } ?: run {
            finish()
            return
        }

        pet.tracker?.let { tracker -> this.tracker = tracker } ?: run {
            finish()
            return
        }

        // Enables the list only when the previous id matches a clip. For example, lastSelectedId 0
        // with no clip whose id is 0 starts with the switch off.
        voiceEnabled = pet.audios.any { audio ->
            audio.audioId == lastSelectedId
        }

        if (voiceEnabled) {
            selectedAudioId = lastSelectedId
            safetyZoneVoiceAdapter.setSelectedId(selectedAudioId)
        }

        // The toolbar and adapter are set up and the observers registered before refreshStatus and
        // any playback can happen.
        setupToolbar()
        observeViewModel()
        refreshStatus()
        refreshAll(true)
    }

    override fun onResume() {
        super.onResume()
        refreshStatus()
    }

    override fun onStop() {
        super.onStop()
        // Releases the player whenever the screen is no longer visible, so playback does not
        // continue in the background.
        audioPlayerViewModel.releasePlayer()
    }
}
