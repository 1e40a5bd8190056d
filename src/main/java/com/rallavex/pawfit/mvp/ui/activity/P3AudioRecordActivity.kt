/*
 * Drives a screen where a short voice clip for a pet's tracker is recorded, played back and
 * uploaded under a name the user picks. The launch extras from newIntent give the pet id, the clip
 * slot and an optional existing AudioData, and initContent hands them to P3AudioRecordViewModel.
 * That view model's integer stateLive (0 ready, 1 recording, 2 finished, 3 playing) picks which
 * view setter rebinds the buttons and the progress ring. P3PawfitVoiceViewModel carries downloads
 * and uploads, and its LiveData switches between a loading dialog and a BLE transfer dialog.
 * Saving runs from resetLive emitting false through a Bluetooth check and a name dialog to upload,
 * and upload success returns RESULT_OK and finishes.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.TextStyleBuilder
import com.rallavex.pawfit.databinding.ActivityAudioRecordBinding
import com.rallavex.pawfit.ext.clearTint
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getDecimalSeparatorString
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.hideKeyboard
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.ext.showErrorRes
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.model.exceptions.HttpCodeException
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.dialog.AudioEditNameDialog
import com.rallavex.pawfit.mvp.ui.dialog.BLETransDialog
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.ui.dialog.PermissionDialog
import com.rallavex.pawfit.mvp.ui.holder.CheckBleHolder
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout
import com.rallavex.pawfit.mvp.viewmodel.P3AudioRecordViewModel
import com.rallavex.pawfit.mvp.viewmodel.P3PawfitVoiceViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 *
 * 录音主页
 *
 */
class P3AudioRecordActivity : BaseSimpleActivity(), HasEditListener {
    /**
     * Read from the launch extra, or -1 when absent; it is only used to fill the default audio
     * name in initContent.
     */
    protected val position by lazy {
        intent.getIntExtra(POSITION_KEY, -1)
    }

    /**
     * -1L when the extra is missing; it is only used to look up the pet through user.getPetsById.
     */
    private val pid by lazy {
        intent.getLongExtra(PID_KEY, -1L)
    }

    private val identity by lazy {
        pet.identity
    }

    /**
     * newIntent stores the slot as an Int converted from a Long, and saveAudio widens it back to
     * Long for the uploaded AudioData; 0 when absent.
     */
    private val audioIndex by lazy {
        intent.getIntExtra(AUDIO_INDEX_KEY, 0)
    }

    /**
     * Resolved on first access, which happens in initContent through viewModel.setup; tracker and
     * identity are derived from it.
     */
    private val pet by lazy {
        user.getPetsById(pid)
    }

    /**
     * Asserted non-null, so the first access throws if the pet has no tracker; only the download
     * and upload calls touch it.
     */
    private val tracker by lazy {
        pet.tracker!!
    }

    private val user by lazy {
        currentUser
    }

    private val layoutRes = R.layout.activity_audio_record

    private val binding by lazy {
        ActivityAudioRecordBinding.inflate(layoutInflater)
    }

    private val dialogHolder by lazy {
        LifeCycleLoadingDialogHolder(this)
    }

    private val viewModel by viewModel<P3AudioRecordViewModel>()

    private val voiceViewModel by viewModel<P3PawfitVoiceViewModel>()

    /**
     * Null when the page is opened for a new recording; when present it sets hasSavedAudio at
     * start, and its path decides in setRecordFinishView whether playback is possible without a
     * local file.
     */
    protected val audioData by lazy {
        intent.getParcelableExtra<AudioData>(AUDIO_DATA_KEY)
    }

    /**
     * Replaced by the formatted default in initContent, used as the prefill and blank-input
     * fallback of the name dialog, and overwritten with the confirmed name before upload.
     */
    protected var audioName = ""

    /**
     * This activity forwards setActivity, onActivityResult, onStart and destroy to the holder, and
     * saveAudio suspends on its check before any upload.
     */
    private val checkBleHolder by lazy {
        CheckBleHolder(-1, supportFragmentManager)
    }

    private val onExitDialogHolder by lazy {
        OnEditExitDialogHolder(this)
    }

    /**
     * A single instance is reused: shown when uploadingLive turns true, dismissed when it turns
     * false and on upload error or success.
     */
    private val bleTransDialog by lazy {
        BLETransDialog.newInstance(getString2(R.string.voice_upload))
    }

    /**
     * Becomes true on the first recordedLive emission and false again on upload or delete success;
     * hasEdits reports it to the exit holder.
     */
    private var editing = false

    /**
     * True when launched with existing audio or after an upload succeeds, false whenever the ready
     * state is shown; the right button passes it to postReset.
     */
    private var hasSavedAudio = false

    override fun getContentLayoutId(): Int = layoutRes

    override fun initContent(savedInstanceState: Bundle?) {
        // Cancelled is the default result, so leaving by back or by cancelling reports nothing
        // saved; only upload success replaces it with RESULT_OK.
        setResult(RESULT_CANCELED)
        hasSavedAudio = audioData != null
        checkBleHolder.setActivity(this)
        initToolbarAndTouch()
        observeLiveData()
        // Fills position into the default_audio_name template; a launch without the extra fills in
        // -1.
        audioName = String.format(getString2(R.string.default_audio_name), position)
        viewModel.setup(audioIndex, pet, audioData)
        refreshAll(true)
    }

    override fun getContentView(): FixConstraintLayout {
        return binding.root
    }

    /**
     * Always consumes the back key, so exitRecordPage alone decides whether recording stops or the
     * exit flow runs.
     */
    override fun interceptBackKey(): Boolean {
        exitRecordPage()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result goes to checkBleHolder as well as to the base class.
        checkBleHolder.onActivityResult(requestCode, resultCode, data)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every return to the foreground, not only the first start.
        checkBleHolder.invokeDismissCallback()
    }

    override fun onNormalDestroy() {
        checkBleHolder.reset()
        super.onNormalDestroy()
    }

    override fun onRefreshUi(isDarkMode: Boolean) {
        super.onRefreshUi(isDarkMode)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.tvTipRecord.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvTimeInComplete.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvAudioRecordTip.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvTimeInProgress.setTextColor(darkUtils.getPrimaryTextColor())

        if (!isDarkMode) {
            binding.vAudioProgress.setDarkMode(isDarkMode)
        }
        binding.ivRecordLeft.setBackgroundResource(
            darkUtils.pickColor(
                R.drawable.bg_white_circle,
                R.drawable.bg_dark_circle
            )
        )
        binding.ivRecordRight.setBackgroundResource(
            darkUtils.pickColor(
                R.drawable.bg_white_circle,
                R.drawable.bg_dark_circle
            )
        )
    }

    override fun hasEdits(): Boolean {
        return editing
    }

    /**
     * 当存在数据修改时，需要置为true
     */
    fun setEditing(editing: Boolean) {
        this.editing = editing
    }

    private fun initToolbarAndTouch() {
        initToolbar()
        // Every touch inside llCenter is re-dispatched to the progress view and consumed, so the
        // ring's circle touch handler also receives touches from the larger centre area.
        binding.llCenter.setOnTouchListener { v, event ->
            binding.vAudioProgress.dispatchTouchEvent(event)
            true
        }
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            exitRecordPage()
        }
    }

    /**
     * 退出录音页面，如果在录音过程中则先停止录音，否则按编辑状态退出
     */
    private fun exitRecordPage() {
        // Recording (state 1) is stopped instead of leaving the page; any other state, including
        // null before the first emission, goes to the exit holder, which is given this activity as
        // the HasEditListener.
        when(viewModel.stateLive.value) {
            1 -> viewModel.stopRecord()
            else -> onExitDialogHolder.exitEditing(this)
        }
    }

    private fun observeLiveData() {
        voiceViewModel.apply {
            // A BLE success only shows the loading dialog; uploadingLive then swaps it for the
            // transfer dialog.
            bleSuccessLive.observe(this@P3AudioRecordActivity) {
                dialogHolder.showLoadingDialog()
            }
            uploadingLive.observe(this@P3AudioRecordActivity) {
                if (it) {
                    dialogHolder.hideLoadingDialog()
                    bleTransDialog.showDialog(supportFragmentManager)
                } else {
                    bleTransDialog.dismissIfAdded()
                    dialogHolder.showLoadingDialog()
                }
            }
            progressLive.observe(this@P3AudioRecordActivity) {
                // Adding 0.5 before truncation rounds non-negative progress to the nearest
                // integer, e.g. 42.6 becomes 43 and 42.4 becomes 42.
                bleTransDialog.updateProgress((it + 0.5).toInt())
            }
        }
        viewModel.apply {
            recordedLive.observe(this@P3AudioRecordActivity) {
                setEditing(true)
            }
            stateLive.observe(this@P3AudioRecordActivity) {
                // 隐藏提示
                binding.fevInfo.hideImmediately()
                binding.ivPlayAudio.clearTint()
                binding.vAudioProgress.isShowEnable = true

                when (it) {
                    0 -> setReadyRecordView()
                    1 -> setRecordingView()
                    2 -> setRecordFinishView()
                    3 -> setPlayingAudioView()
                }
            }
            resetLive.observe(this@P3AudioRecordActivity) {
                // true closes the page; false starts the naming and upload flow in promptAndSave.
                if (it) {
                    finish()
                } else {
                    promptAndSave()
                }
            }
            successLiveData.observe(this@P3AudioRecordActivity) {
                when(it.tagName) {
                    "DownloadFileSuccess" -> {
                        dialogHolder.hideLoadingDialog()
                    }
                }
            }
            errorLiveData.observe(this@P3AudioRecordActivity) {
                when(it.tagName) {
                    "DownloadFileError" -> {
                        dialogHolder.hideLoadingDialog()
                        // A not-found HTTP error is shown as a missing-file message instead of the
                        // generic error text.
                        if (it.throwableCause is HttpCodeException.NotFound) {
                            showErrorRes(R.string.error_file_dont_exist)
                        } else {
                            showErrorText(it.throwableCause.getErrorMessage())
                        }
                    }
                }
            }
            downloadingLive.observe(this@P3AudioRecordActivity) {
                dialogHolder.showLoadingDialog()
            }
            audioLive.observe(this@P3AudioRecordActivity) {
                // A clip from the record view model is downloaded through voiceViewModel; the file
                // comes back through voiceViewModel.audioLive, which hands it to
                // viewModel.applyAudio.
                dialogHolder.showLoadingDialog()
                voiceViewModel.download(tracker, it)
            }
            noDataLive.observe(this@P3AudioRecordActivity) {
                showErrorRes(R.string.error_file_dont_exist)
            }
            recordTimeLive.observe(this@P3AudioRecordActivity) {
                // recordTimeLive moves the progress only during playback (state 3) and
                // durationLive only during recording (state 1); emissions in other states are
                // ignored.
                if (viewModel.stateLive.value == 3) {
                    showProgress(it)
                }
            }
            durationLive.observe(this@P3AudioRecordActivity) {
                if (viewModel.stateLive.value == 1) {
                    showProgress(it)
                }
            }
            permissionDeniedLive.observe(this@P3AudioRecordActivity) {
                PermissionDialog.create(this@P3AudioRecordActivity).show(
                    supportFragmentManager,
                    "AudioPermissionDialog"
                )
            }
            messageLive.observe(this@P3AudioRecordActivity) {
                showErrorText(it)
            }
        }

        voiceViewModel.apply {
            audioLive.observe(this@P3AudioRecordActivity) {
                // Every outcome of the voice view model hides the loading dialog, so no spinner
                // outlives a download, upload or delete.
                dialogHolder.hideLoadingDialog()
                viewModel.applyAudio(it)
            }
            errorLiveData.observe(this@P3AudioRecordActivity) {
                when(it.tagName) {
                    "DownloadFileError" -> {
                        dialogHolder.hideLoadingDialog()
                        showErrorText(it.throwableCause.getErrorMessage())
                    }
                    "UploadPawFitAudioError" -> {
                        dialogHolder.hideLoadingDialog()
                        bleTransDialog.dismissIfAdded()
                        showErrorText(language.describeError(it.throwableCause, getString2(R.string.upload_voice_fail)),
                            1
                        )
                    }
                    "ERROR_DELETE_PAWFIT_AUDIO" -> {
                        dialogHolder.hideLoadingDialog()
                        showErrorText(it.throwableCause.getErrorMessage())
                    }
                }
            }
            successLiveData.observe(this@P3AudioRecordActivity) {
                when(it.tagName) {
                    "UploadPawFitAudioSuccess" -> {
                        // Marking the audio saved and clearing edits before finish lets the page
                        // leave without the exit confirmation.
                        hasSavedAudio = true
                        setEditing(false)// 上传完成则清除脏数据
                        dialogHolder.hideLoadingDialog()
                        bleTransDialog.dismissIfAdded()
                        setResult(RESULT_OK)
                        finish()// 上传完成则退出
                    }
                    "SUCCESS_DELETE_PAWFIT_AUDIO" -> {
                        // After a remote delete the result goes back to cancelled and the local
                        // clip is cleared in the record view model.
                        setEditing(false)
                        setResult(RESULT_CANCELED)
                        dialogHolder.hideLoadingDialog()
                        viewModel.clearAudio()
                    }
                }
            }
        }
    }

    private fun showProgress(timeMillis: Long) {
        // Time is clamped to 0–4000 ms; e.g. 2500 ms shows 2.5 s and fills the ring to 0.625,
        // while 6000 ms is capped at 4000 and fills it completely.
        val targetTime = timeMillis.coerceIn(0L, 4000L)
        binding.tvTimeInProgress.text = buildTime(targetTime / 1000F)
        binding.vAudioProgress.setProgress(targetTime * 1F / 4000L)
    }

    private fun setPlayingAudioView() {
        binding.ivRecordLeft.isEnabled = false
        binding.ivRecordRight.isEnabled = false
        binding.ivRecordCenter.setImageResource(R.drawable.ic_record_restart_off)
        // An empty listener replaces the earlier click action, so the centre button does nothing
        // during playback.
        binding.ivRecordCenter.setOnMultiClickListener { }// 播放过程中不允许操作
        binding.tvTimeInProgress.isVisible = true
        binding.ivPlayAudio.isVisible = false

        binding.tvTimeInComplete.isVisible = false
        binding.tvTimeInProgress.text = buildTime(0F)
        binding.vAudioProgress.setProgress(0F)
        binding.vAudioProgress.onCircleTouchListener = null// 播放过程中不允许操作
    }

    private fun setReadyRecordView() {
        // Entering the ready state counts as having no saved audio, so a later postReset receives
        // false.
        hasSavedAudio = false
        binding.ivRecordLeft.isEnabled = false
        binding.ivRecordRight.isEnabled = false
        binding.ivRecordCenter.setImageResource(R.drawable.ic_record)
        binding.tvTimeInProgress.text = buildTime(0F)
        binding.tvTimeInProgress.isVisible = true
        binding.ivPlayAudio.isVisible = false

        binding.tvTimeInComplete.isVisible = false
        binding.vAudioProgress.setProgress(0F)
        binding.ivRecordCenter.setOnMultiClickListener { viewModel.startRecord(this@P3AudioRecordActivity) }
        binding.ivRecordLeft.setOnMultiClickListener { }// 不需要处理
        binding.ivRecordRight.setOnMultiClickListener { }// 不需要处理

        binding.vAudioProgress.onCircleTouchListener = null
    }

    /**
     * 录音完毕，允许播放
     */
    private fun setRecordFinishView() {
        // Playback is allowed when the local recording file exists, or otherwise only when the
        // launch AudioData has a non-empty path.
        val hasAudio = if (!viewModel.audioFile.exists()) {
            !audioData?.path.isNullOrEmpty()
        } else {
            true
        }

        binding.ivRecordLeft.isEnabled = true
        binding.ivRecordRight.isEnabled = true
        binding.ivRecordCenter.setImageResource(R.drawable.ic_record_restart)

        binding.tvTimeInProgress.isVisible = false
        binding.ivPlayAudio.isVisible = true

        binding.tvTimeInComplete.isVisible = true
        // durationLive must already hold a value when state 2 is shown, or this throws; the clamp
        // and ring fraction match showProgress.
        val targetTime = viewModel.durationLive.value!!.coerceIn(0L, 4000L)
        binding.tvTimeInComplete.text = buildTime(targetTime / 1000F)
        binding.vAudioProgress.setProgress(targetTime * 1F / 4000L)

        binding.ivRecordCenter.setOnMultiClickListener { viewModel.reset() }// 重录
        binding.ivRecordLeft.setOnMultiClickListener { viewModel.refreshAudio() }
        // The outcome comes back through resetLive, which either finishes the page or starts
        // promptAndSave.
        binding.ivRecordRight.setOnMultiClickListener { viewModel.postReset(hasSavedAudio) }

        binding.vAudioProgress.setOnCircleTouchListener {// 播放
            if (hasAudio) {
                viewModel.play()
            }
        }

        // Without playable audio a banner is shown and the play icon and ring are greyed; the next
        // stateLive emission reverts them.
        if (!hasAudio) {
            binding.fevInfo.show(
                getString2(R.string.tip_pawfit_voice_not_exists_in_remote),
                1
            )
            binding.ivPlayAudio.setTintColor(getColor2(R.color.colorGreyD6))
            binding.vAudioProgress.isShowEnable = false
        }
    }

    private fun setRecordingView() {
        binding.ivRecordLeft.isEnabled = true
        binding.ivRecordRight.isEnabled = true
        binding.ivRecordCenter.setImageResource(R.drawable.ic_stop_record)
        binding.tvTimeInProgress.text = buildTime(0F)
        binding.tvTimeInProgress.isVisible = true
        binding.ivPlayAudio.isVisible = false

        binding.tvTimeInComplete.isVisible = false
        binding.vAudioProgress.setProgress(0F)

        // The centre button stops and keeps the recording, the right button stops with cancel =
        // true, and the left one calls cancelRecording.
        binding.ivRecordCenter.setOnMultiClickListener { viewModel.stopRecord() }// 录完音频
        binding.ivRecordLeft.setOnMultiClickListener {
            viewModel.cancelRecording()
        }
        binding.ivRecordRight.setOnMultiClickListener { viewModel.stopRecord(cancel = true) }

        binding.vAudioProgress.onCircleTouchListener = null// 录音过程中不允许操作
    }

    /**
     * 确认可保存后，先让用户命名再上传音频
     */
    private fun promptAndSave() {
        // saveAudio runs only from the checkRecordable callback, in lifecycleScope so it is
        // cancelled with the activity's lifecycle.
        viewModel.checkRecordable {
            lifecycleScope.launch {
                saveAudio()
            }
        }
    }

    private suspend fun saveAudio() {
        // check returns null when Bluetooth is usable; any error is shown with the upload-failure
        // fallback text and nothing is uploaded.
        val error = checkBleHolder.check(getString2(R.string.open_ble_to_upload_audio))
        if (error != null) {
            showErrorText(language.describeError(error, getString2(R.string.upload_voice_fail))
            )
            return
        }
        // Suspends until the name dialog is confirmed or cancelled; confirming a blank input falls
        // back to audioName, while cancelling resumes with null and hides the keyboard.
        val newName =
            suspendCancellableCoroutine<String?> {
                val wrapper = ContinuationWrapper(it)
                val dialog = AudioEditNameDialog.newInstance(audioName)
                dialog.setConfirmListener { input ->
                    wrapper.resume(
                        input.ifBlank {
                            audioName
                        }
                    )
                }
                dialog.setCancelListener {
                    wrapper.resume(null)
                    this@P3AudioRecordActivity.hideKeyboard()
                }
                dialog.showDialog(supportFragmentManager)
            }

        // A null or empty name leaves the page open with nothing uploaded.
        if (!newName.isNullOrEmpty()) {
            audioName = newName
            dialogHolder.showLoadingDialog()
            // The upload carries the tracker id, chosen name, slot index and recorded duration;
            // durationLive must hold a value here or the call throws.
            voiceViewModel.upload(
                tracker,
                AudioData(
                    tracker.tid,
                    audioName,
                    audioIndex.toLong(),
                    viewModel.durationLive.value!!
                ),
                viewModel.audioFile
            )
        }
    }

    private fun buildTime(timeSec: Float): SpannableString {
        // Time is truncated to hundredths, e.g. 2.5 s gives 250, shown as 02, the locale decimal
        // separator, 50 and s; digits are monospace so the width stays fixed while counting.
        val num = (timeSec * 100).toInt()
        return TextStyleBuilder()
            .appendText(
                String.format(
                    "%02d",
                    num / 100
                )
            )
            .addFontFamily(Typeface.MONOSPACE)
            .appendText(
                getDecimalSeparatorString()
            )
            .addFontFamily(Typeface.SANS_SERIF)
            .appendText(
                String.format(
                    "%02d",
                    num % 100
                )
            )
            .addFontFamily(Typeface.MONOSPACE)
            .appendText("s")
            .addFontFamily(Typeface.SANS_SERIF)
            .toSpannable()
    }

    companion object {

        private const val PID_KEY = "Pid"

        private const val AUDIO_INDEX_KEY = "AudioIndex"

        private const val POSITION_KEY = "Position"

        private const val AUDIO_DATA_KEY = "AudioData"

        /**
         * audioIndex is narrowed to Int, and the AudioData extra is only added when non-null, so
         * the activity then reads null and starts without saved audio.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            pid: Long,
            position: Int,
            audioIndex: Long,
            audioData: AudioData? = null
        ): Intent {
            val intent = Intent(context, P3AudioRecordActivity::class.java)
            intent.putExtra(PID_KEY, pid)
            intent.putExtra(AUDIO_INDEX_KEY, audioIndex.toInt())
            intent.putExtra(POSITION_KEY, position)
            if (audioData != null) {
                intent.putExtra(AUDIO_DATA_KEY, audioData)
            }
            return intent
        }

    }
}
