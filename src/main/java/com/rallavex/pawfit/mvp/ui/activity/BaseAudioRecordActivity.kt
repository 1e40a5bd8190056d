/*
 * Runs a screen that records one short MP3 clip for a pet's tracker, plays it back, and either
 * sends it to the device or deletes the copy already there. The screen moves between ready,
 * recording, finished, playing and existing-clip views, and each view method resets the three
 * round buttons and the circular progress view to match its state. New recordings go to localFile,
 * and a clip already on the device is downloaded into remoteFile before it plays. Saving runs as a
 * chain of callbacks: quota check, power query, file upload, device upload, and finally a
 * broadcast that confirms the device received the clip, which copies localFile over remoteFile and
 * finishes with RESULT_OK.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.SpannableString
import android.util.Log
import android.view.View
import com.czt.mp3recorder.MP3Recorder
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.broadcast.UpdateVoiceBroadcast
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.base.IDisposables
import com.rallavex.pawfit.common.base.IDisposablesImpl
import com.rallavex.pawfit.common.interfaces.IMatcher
import com.rallavex.pawfit.common.util.TextStyleBuilder
import com.rallavex.pawfit.common.util.observable.QueryPowerListenerObservable
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.databinding.ActivityAudioRecordBinding
import com.rallavex.pawfit.ext.countDown
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getDecimalSeparatorString
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.hideKeyboard
import com.rallavex.pawfit.ext.isSpeakerActive
import com.rallavex.pawfit.ext.isVoiceActive
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.showErrorRes
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.contract.AudioQuotaContract
import com.rallavex.pawfit.mvp.contract.DownloadAWSFileContract
import com.rallavex.pawfit.mvp.contract.PawfitAudioContract
import com.rallavex.pawfit.mvp.contract.QueryPowerContract
import com.rallavex.pawfit.mvp.contract.UploadFileContract
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData
import com.rallavex.pawfit.mvp.model.jsonbean.FireBasePowerResponse
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseUpdateAudioResponse
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.AudioEditNameDialog
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.ui.dialog.PawfitVoiceUnsupportedDialogCreator
import com.rallavex.pawfit.mvp.ui.dialog.PermissionDialog
import com.rallavex.pawfit.point.UiPointor
import com.rallavex.pawfit.point.submitEventRecord
import com.rallavex.pawfit.point.submitEventRecordByName
import com.shuyu.waveview.AudioPlayer
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Abstract base whose newIntent starts the AudioRecordActivity subclass. It is the view for five
 * presenters, and each one is injected with this activity as its parameter.
 */
abstract class BaseAudioRecordActivity : BaseSimpleActivity(), UploadFileContract.IView, PawfitAudioContract.IView,
    DownloadAWSFileContract.IView, AudioQuotaContract.IView, UiPointor, QueryPowerContract.IView,IDisposables,HasEditListener{

    /**
     * Holds the power-response subscriptions added through addDisposable, and destroy() clears
     * them.
     */
    private val disposables = IDisposablesImpl()

    override fun getContentLayoutId(): Int = R.layout.activity_audio_record

    /**
     * Built lazily on the first exit attempt, which comes from either the toolbar back icon or the
     * back key.
     */
    private val exitDialogHolder: OnEditExitDialogHolder by lazy {
        OnEditExitDialogHolder(this)
    }

    /**
     * Defaults to -1 when the extra is missing. The pet lookup depends on it.
     */
    protected val pid: Long by lazy {
        intent.getLongExtra(
            EXTRA_PID,
            -1
        )
    }
    /**
     * Combined with the tracker id to build localFile, remoteFile and audioUrl.
     */
    protected val index: Long by lazy {
        intent.getLongExtra(
            EXTRA_INDEX,
            -1
        )
    }
    /**
     * Fills the format slot in defaultName. For example, position 2 goes into the
     * default_audio_name pattern.
     */
    protected val position: Int by lazy {
        intent.getIntExtra(
            EXTRA_POSITION,
            -1
        )
    }

    /**
     * Set only when newIntent received audioData, and a non-null value starts the screen in
     * existing-clip mode. Because it is lazy, it keeps the value from its first read.
     */
    protected val intentAudioData: AudioData? by lazy {
        intent.getParcelableExtra<AudioData>(
            EXTRA_AUDIO_DATA
        )
    }
    /**
     * Can be null. initContent finishes the activity when the pet or its tracker is missing.
     */
    protected val pet by lazy {
        currentUser.getPetsById(
            pid
        )
    }

    private lateinit var binding: ActivityAudioRecordBinding

    /**
     * The recording target for this tracker and index. startRecording deletes it and MP3Recorder
     * writes it again.
     */
    protected val localFile: File by lazy {
        StoreConstant.audioFileByIds(
            tracker.tid,
            index
        )
    }

    /**
     * Holds the clip that is on the device. It is filled either by the download presenter or by
     * saveAndFinish copying localFile over it.
     */
    protected val remoteFile: File by lazy {
        StoreConstant.remoteAudioFile(
            tracker.tid,
            index
        )
    }

    /**
     * Used whenever the rename dialog returns a blank name or customName stays blank.
     */
    protected val defaultName: String by lazy {
        getString2(R.string.default_audio_name).format(position)
    }

    /**
     * Set by the rename dialog's confirm listener and read by showUploadError.
     */
    protected var customName:String? = null

    /**
     * Fires once the recording limit has passed and stops the recording.
     */
    protected var recordTimer: Disposable? = null
    /**
     * Ticks every 40 ms while recording to redraw the elapsed time.
     */
    protected var progressTimer: Disposable? = null
    protected var recordStartTime = 0L
    /**
     * Length of the clip in milliseconds. It is capped at 4000 while recording, or copied from the
     * intent's AudioData.millis.
     */
    protected var recordedDuration = 0L
    /**
     * Start of playback, used by updateProgressView to work out elapsed time.
     */
    protected var playStartTime = 0L
    protected var recorder: MP3Recorder? = null
    /**
     * The no-argument Handler binds to the looper of the thread that creates it, and that happens
     * on first access from playRecording on the UI thread.
     */
    protected val audioPlayer: AudioPlayer by lazy {
        AudioPlayer(
            this,
            object  : Handler(){
                override fun handleMessage(msg: Message) {
                    super.handleMessage(msg)

                    // 播放器状态码
                    when (msg.what) {
                        // Codes 0 and -28 return to the finished view, 2 switches to the playing
                        // view and 1 redraws playback progress. Any other code is ignored.
                        0 -> setRecordFinishView()
                        2 -> setPlayingAudioView()
                        -28 -> setRecordFinishView()
                        1 -> updateProgressView()
                    }
                }
            }
        )
    }

    /**
     * True while the clip on screen is the one already on the device. It decides remote versus
     * local playback and delete, and whether the right button finishes or opens the rename dialog.
     * setReadyRecordView clears it.
     */
    var hasAudio = false

    private val uploadPresenter: UploadFileContract.Presenter by inject {
        parametersOf(this)
    }

    protected var pendingCode: Int? = null

    val loadingDialogHolder: LoadingDialogHolder by lazy {
        LoadingDialogHolder(this)
    }

    /**
     * Throws if the pet has no tracker. initContent finishes before reaching this in that case, so
     * tracker and the files and URL derived from it must only be read after that check.
     */
    protected val tracker: TrackerRecord by lazy {
        pet.tracker!!
    }

    /**
     * Destination path passed to uploadPresenter.uploadFile.
     */
    protected val audioUrl: String by lazy {
        StoreConstant.audioPath(
            tracker.tid,
            index
        )
    }

    protected val uploadVoiceBroadcast: UpdateVoiceBroadcast by lazy {
        UpdateVoiceBroadcast()
    }

    /**
     * The 90-second wait that starts after the device upload succeeds. The confirming broadcast or
     * onNormalDestroy disposes it.
     */
    protected var uploadTimeout: Disposable? = null

    /**
     * The record built in showUploadError. The timeout retry uses it again, and onAudioUnsupported
     * clears it.
     */
    protected var audioData: AudioData? = null

    /**
     * Registered on the broadcaster in initContent and unregistered in onNormalDestroy. showQuota
     * subscribes to it for power responses.
     */
    protected val powerListener = QueryPowerListenerObservable()

    protected val quotaPresenter: AudioQuotaContract.Presenter by inject {
        parametersOf(this)
    }

    protected val downloadPresenter: DownloadAWSFileContract.Presenter by inject {
        parametersOf(this)
    }

    protected val audioPresenter: PawfitAudioContract.Presenter by inject {
        parametersOf(this)
    }

    protected val queryPowerPresenter: QueryPowerContract.Presenter by inject {
        parametersOf(this)
    }

    val powerlessDialog: AppInfoDialogFragment by lazy {
        AppInfoDialogFragment.Builder()
            .setContentRes(R.string.info_need_power)
            .setPositiveRes(R.string.menu_settings)
            .setNegativeRes(R.string.Cancel)
            .build2()
    }

    /**
     * Backs hasEdits. stopRecording sets it to true, and saveAndFinish and a successful remote
     * delete set it to false.
     */
    private var recordingActive = false

    override fun getContentView(): View {
        binding = ActivityAudioRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Leaving without saving reports a cancel. Later, RESULT_UPLOADED or RESULT_OK overwrites
        // this.
        setResult(RESULT_CANCELED)
        // Must come before anything reads tracker, because its lazy initializer would throw on a
        // null tracker.
        if (pet?.tracker == null) {
            finish()
            return
        }
        // Registered before any power query is sent, so responses reach showQuota's observer.
        powerListener.register(getBroadcaster())
        setupViews()
        // Acts only when three things hold: the tracker is flagged as uploading, the response
        // succeeded, and its trackId matches. The timeout is disposed first so its retry cannot
        // run after the save.
        uploadVoiceBroadcast.setListener { resp: FireBaseUpdateAudioResponse ->
            if (tracker.isVoiceUploading && resp.isSuccess && resp.trackId == tracker.tid) {
                uploadTimeout = uploadTimeout?.disposeQuietly()
                tracker.isVoiceUploading = false
                saveAndFinish()
            }
        }
        getBroadcaster().registerReceiver(
            uploadVoiceBroadcast,
            UpdateVoiceBroadcast.createIntentFilter()
        )
        // Picks the starting mode. An existing clip takes its length from the intent so that the
        // time label and progress show the stored duration.
        if (intentAudioData == null) {
            hasAudio = false
            setReadyRecordView()
        } else {
            hasAudio = true
            recordedDuration = intentAudioData!!.millis
            setLastRecordView()
        }
        refreshAll(true)
    }

    private fun setupViews() {
        binding.apply {
            tbTitle.initToolbar()
            tbTitle.setBackIcon()
            tbTitle.setNavigationOnClickListener {
                showExitDialog()
            }
            tvTipRecord.setText(R.string.tip_record)
            // Every touch inside llCenter is forwarded to vAudioProgress and consumed, so the
            // whole center area acts as the progress view's touch surface.
            llCenter.setOnTouchListener { _, event ->
                binding.vAudioProgress.dispatchTouchEvent(event)
                true
            }
        }
    }

    /**
     * The view for a clip already on the device. The right button only closes, the center button
     * discards to the ready view if the pet is idle, and the left button asks to delete. For
     * example, a 2000 ms clip shows 02.00s with progress 0.5.
     */
    private fun setLastRecordView(){
        binding.ivRecordLeft.isEnabled = true
        binding.ivRecordRight.isEnabled = true
        binding.ivRecordCenter.setImageResource(R.drawable.ic_record_restart)
        binding.tvTimeInProgress.visibility = View.GONE
        binding.ivPlayAudio.visibility = View.VISIBLE
        binding.tvTimeInComplete.visibility = View.VISIBLE
        binding.tvTimeInComplete.text = formatDuration(recordedDuration / 1000f)
        binding.vAudioProgress.setProgress(recordedDuration * 1f / 4000L)
        binding.ivRecordCenter.setOnMultiClickListener {
            runIfPetIdle {
                setReadyRecordView()
            }
        }
        binding.ivRecordLeft.setOnMultiClickListener {
            showDeleteDialog()
        }
        binding.ivRecordRight.setOnMultiClickListener {
            finish()
        }
        // Plays remoteFile if it is on disk. Otherwise it starts a download, and
        // showSuccess("DownloadFileSuccess") starts playback once the download is done.
        binding.vAudioProgress.setOnCircleTouchListener {
            if (remoteFile.exists()) {
                setPlayingAudioView()
                playRecording(true)
            } else {
                loadingDialogHolder.showLoadingDialog()
                downloadPresenter.downloadAwsFile(intentAudioData!!.getLocalPath(), remoteFile)
            }
        }
    }

    /**
     * Elapsed playback time is clamped between 0 and recordedDuration. For example, 1500 ms into a
     * 2000 ms clip shows 01.50s with progress 1500/4000 = 0.375.
     */
    private fun updateProgressView() {
        val current = max(min(System.currentTimeMillis() - playStartTime, recordedDuration), 0L)
        binding.tvTimeInProgress.text = formatDuration(current / 1000f)
        binding.vAudioProgress.setProgress(current * 1f / 4000L)
    }

    /**
     * While playing, the side buttons are disabled and the center button does nothing, so a
     * recording cannot start mid-playback. Clearing the circle listener stops a second play from
     * starting. Player messages bring back the finished view.
     */
    private fun setPlayingAudioView(){
        binding.ivRecordLeft.isEnabled = false
        binding.ivRecordRight.isEnabled = false
        binding.ivRecordCenter.setImageResource(R.drawable.ic_record_restart_off)
        binding.ivRecordCenter.setOnMultiClickListener {
            //nothing to do
        }
        binding.tvTimeInProgress.visibility = View.VISIBLE
        binding.ivPlayAudio.visibility = View.GONE
        binding.tvTimeInComplete.visibility = View.GONE
        binding.tvTimeInProgress.text = formatDuration(0f)
        binding.vAudioProgress.setProgress(0f)
        playStartTime = System.currentTimeMillis()
        binding.vAudioProgress.onCircleTouchListener = null
    }

    /**
     * Resets the durations and hasAudio, so the next finished view treats the clip as a new local
     * recording. Only the center button starts recording, and only when the pet is idle. The side
     * buttons show the start-first error.
     */
    fun setReadyRecordView(){
        hasAudio = false
        recordedDuration = 0L
        recordStartTime = 0L
        binding.ivRecordLeft.isEnabled = false
        binding.ivRecordRight.isEnabled = false
        binding.ivRecordCenter.setImageResource(R.drawable.ic_record)
        binding.tvTimeInProgress.text = formatDuration(0f)
        binding.tvTimeInProgress.visibility = View.VISIBLE
        binding.ivPlayAudio.visibility = View.GONE
        binding.tvTimeInComplete.visibility = View.GONE
        binding.vAudioProgress.setProgress(0f)
        binding.ivRecordCenter.setOnMultiClickListener {
            runIfPetIdle {
                startRecording()
            }
        }
        binding.ivRecordLeft.setOnMultiClickListener {
            it.context.showErrorRes(R.string.error_record_audio_begin)
        }
        binding.ivRecordRight.setOnMultiClickListener {
            it.context.showErrorRes(R.string.error_record_audio_begin)
        }
        binding.vAudioProgress.onCircleTouchListener = null
    }

    /**
     * The view after a new recording or after playback. Left deletes, center discards to the ready
     * view, and right either closes (existing clip) or opens the rename dialog that starts the
     * save chain.
     */
    private fun setRecordFinishView(){
        binding.ivRecordLeft.isEnabled = true
        binding.ivRecordRight.isEnabled = true
        binding.ivRecordCenter.setImageResource(R.drawable.ic_record_restart)
        binding.tvTimeInProgress.visibility = View.GONE
        binding.ivPlayAudio.visibility = View.VISIBLE
        binding.tvTimeInComplete.visibility = View.VISIBLE
        binding.tvTimeInComplete.text = formatDuration(recordedDuration / 1000f)
        binding.vAudioProgress.setProgress(recordedDuration * 1f / 4000L)
        binding.ivRecordCenter.setOnMultiClickListener {
            runIfPetIdle {
                setReadyRecordView()
            }
        }
        binding.ivRecordLeft.setOnMultiClickListener {
            showDeleteDialog()
        }
        binding.ivRecordRight.setOnMultiClickListener {
            if (hasAudio) {
                finish()
            } else {
                runIfPetIdle {
                    showRenameDialog()
                }
            }
        }
        // hasAudio chooses between playing the downloaded device copy and playing the fresh local
        // recording.
        binding.vAudioProgress.setOnCircleTouchListener {
            setPlayingAudioView()
            playRecording(hasAudio)
        }
    }

    private fun updateRecordProgress(){
        // Elapsed time is capped at 4000 ms. For example, 4100 ms since the start gives 4000,
        // shown as 04.00s with full progress 1.0.
        recordedDuration = max(min(System.currentTimeMillis() - recordStartTime, 4000L), 0L)
        binding.tvTimeInProgress.text = formatDuration(recordedDuration / 1000f)
        binding.vAudioProgress.setProgress(recordedDuration * 1f / 4000L)
    }

    /**
     * Each button here stops the recording: center keeps the clip, left discards it to the ready
     * view, and right keeps it. All three depend on stopRecording, which disposes both timers.
     */
    private fun setRecordingView(){
        binding.ivRecordLeft.isEnabled = true
        binding.ivRecordRight.isEnabled = true
        binding.ivRecordCenter.setImageResource(R.drawable.ic_stop_record)
        binding.tvTimeInProgress.text = formatDuration(0f)
        binding.tvTimeInProgress.visibility = View.VISIBLE
        binding.ivPlayAudio.visibility = View.GONE
        binding.tvTimeInComplete.visibility = View.GONE
        binding.vAudioProgress.setProgress(0f)
        binding.ivRecordCenter.setOnMultiClickListener {
            stopRecording()
        }
        binding.ivRecordLeft.setOnMultiClickListener {
            stopRecording()
            runIfPetIdle {
                setReadyRecordView()
            }
        }
        binding.ivRecordRight.setOnMultiClickListener {
            stopRecording()
            runIfPetIdle {
                setRecordFinishView()
            }
        }
        binding.vAudioProgress.onCircleTouchListener = null
        // Set before either timer starts, so the first tick measures from this moment.
        recordStartTime = System.currentTimeMillis()
        // 4100 ms is past the 4000 ms cap, so the final updateRecordProgress call shows 04.00s
        // before stopping.
        recordTimer = countDown(4100L, TimeUnit.MILLISECONDS) {
            // The ticker is disposed before the final update so that a late tick cannot redraw
            // after it.
            progressTimer = progressTimer?.disposeQuietly()
            updateRecordProgress()
            stopRecording()
        }
        progressTimer = Observable.interval(40L, TimeUnit.MILLISECONDS)
            .observeOnMainThread()
            .subscribe({
                updateRecordProgress()
            }, {
                // 忽略异常, 保持可停止的状态
            })
    }

    /**
     * The old file is removed first so that the recorder writes a fresh clip. If start() throws,
     * the message is shown and the current view stays, without switching to the recording view.
     */
    fun startRecording(){
        submitEventRecord("clk_record")
        deleteLocalFile()
        prepareRecording()
        val mp3Recorder = MP3Recorder(localFile)
        recorder = mp3Recorder
        try {
            mp3Recorder.start()
        } catch (e: Exception) {
            showErrorText(e.getErrorMessage())
            return
        }
        setRecordingView()
    }

    /**
     * Can be called when nothing is recording: the timers and recorder are null-checked, and
     * stop() runs only while isRecording is true. It always marks edits as pending and shows the
     * finished view.
     */
    private fun stopRecording(){
        progressTimer = progressTimer?.disposeQuietly()
        recordTimer = recordTimer?.disposeQuietly()
        recorder?.apply {
            if (isRecording) {
                isPause = false
                stop()
            }
        }
        recorder = null
        clearRecordingState()
        updateRecordingActive(true)
        setRecordFinishView()
    }

    /**
     * In remote mode nothing plays when remoteFile is absent. Local mode plays localFile without
     * checking that it exists.
     */
    private fun playRecording(isRemote: Boolean){
        if (isRemote) {
            if (remoteFile.exists()) {
                submitEventRecordByName("clk_record_play", hashMapOf<String,Any>(
                    "isRemote" to true
                ))
                audioPlayer.playUrl(remoteFile.path)
            }
        } else {
            submitEventRecordByName("clk_record_play", hashMapOf<String,Any>(
                "isRemote" to false
            ))
            audioPlayer.playUrl(localFile.path)
        }
    }

    private fun showExitDialog() {
        exitDialogHolder.exitEditing(this)
    }

    /**
     * Edits are cleared before finishing. Overwriting remoteFile with the new clip means later
     * playback of this index uses the new file without a download.
     */
    private fun saveAndFinish(){
        updateRecordingActive(false)
        localFile.copyTo(remoteFile, true)
        setResult(RESULT_OK)
        finish()
    }

    fun showPermissionDialog() {
        PermissionDialog.create(this).show(supportFragmentManager, "AudioPermissionDialog")
    }
    /**
     * The loading dialog can be cancelled. The file upload's result comes back through the
     * presenter's view callbacks, either showUploadError or showFail("UploadFileFail").
     */
    fun uploadRecording(){
        loadingDialogHolder.showLoadingDialog(
            text = getString2(R.string.voice_upload),
            cancelable = true
        )
        uploadPresenter.uploadFile(
            localFile,
            audioUrl,
            false,
            false
        )
    }

    /**
     * Splits the seconds into whole and hundredths, each zero-padded to two digits, with the
     * locale's decimal separator between them. For example, 3.456 becomes 345 hundredths, which
     * reads 03, separator, 45, then s.
     */
    private fun formatDuration(second: Float): SpannableString {
        val hundreds = (second * 100).toInt()
        return TextStyleBuilder()
            .appendText("%02d".format(hundreds / 100))
            .addFontFamily(Typeface.MONOSPACE)
            .appendText(getDecimalSeparatorString())
            .addFontFamily(Typeface.SANS_SERIF)
            .appendText("%02d".format(hundreds % 100))
            .addFontFamily(Typeface.MONOSPACE)
            .appendText("s")
            .addFontFamily(Typeface.SANS_SERIF)
            .toSpannable()
    }

    /**
     * Confirming stores the name and starts the save chain with a quota query, answered in
     * showQuota. Cancelling only hides the keyboard.
     */
    fun showRenameDialog() {
        val fragment = AudioEditNameDialog.newInstance(defaultName).apply {
            setConfirmListener {
                customName = if (it.isBlank()) defaultName else it
                showLoadingDialog(null, null)
                quotaPresenter.queryQuota()
            }
            setCancelListener {
                this@BaseAudioRecordActivity.hideKeyboard()
            }
        }
        fragment.showDialog(supportFragmentManager)
    }

    private fun showDeleteDialog() {
        val dialog1 = AppInfoDialogFragment.Builder()
            .setContentRes(R.string.content_delete_audio)
            .setPositiveRes(R.string.Delete)
            .setPositiveListener {
                // A device clip is deleted remotely only when intentAudioData is present, and the
                // result arrives as PawfitAudioDeleteSuccess or PawfitAudioDeleteFail. In this
                // branch the local file is never touched.
                if (hasAudio) {
                    intentAudioData?.let {
                        submitEventRecordByName("clk_record_delete",hashMapOf<String,Any>(
                            "isRemote" to true
                        ))
                        loadingDialogHolder.showLoadingDialog()
                        audioPresenter.deleteAudio(
                            tracker,
                            it
                        )
                    }
                    return@setPositiveListener
                }
                submitEventRecordByName("clk_record_delete",hashMapOf<String,Any>(
                    "isRemote" to false
                ))
                // A fresh recording is deleted from disk and the screen returns to the ready view.
                deleteLocalFile()
                setReadyRecordView()
            }
            .setNegativeRes(R.string.Cancel)
            .build2()
        dialog1.show2(supportFragmentManager)
    }

    /**
     * Runs the callback only when neither the speaker nor the voice is active and the tracker is
     * not uploading voice. Each blocking case shows its own error message.
     */
    protected fun runIfPetIdle(callback: () -> Unit) {
        if (!pet.isSpeakerActive() && !pet.isVoiceActive()) {
            if (pet.tracker?.isVoiceUploading == true) {
                showErrorRes(R.string.msg_press_for_id_uploading)
                return
            }
            callback()
            return
        }
        showErrorRes(R.string.msg_speaker_is_working)
    }

    /**
     * Every listed failure tag hides the loading dialog. UploadFileFail also shows a generic
     * upload error, and UnsupportedPawfitVoice opens a dialog instead of showing text. Unknown
     * tags are ignored.
     */
    override fun showFail(tag: String, msg: String?) {
        when (tag) {
            "QueryFail" -> {
                msg?.let { showErrorText(it) }
                loadingDialogHolder.hideLoadingDialog()
            }
            "UploadFileFail" -> {
                msg?.let { showErrorText(it) }
                showErrorRes(R.string.error_upload_audio)
                loadingDialogHolder.hideLoadingDialog()
            }
            "PawfitAudioUploadFail" -> {
                msg?.let { showErrorText(it) }
                loadingDialogHolder.hideLoadingDialog()
            }
            "PawfitAudioDeleteFail" -> {
                msg?.let { showErrorText(it) }
                loadingDialogHolder.hideLoadingDialog()
            }
            "DownloadFileFail"->{
                msg?.let { showErrorText(it) }
                loadingDialogHolder.hideLoadingDialog()
            }
            "DownloadFileMiss" ->{
                showErrorRes(R.string.error_file_dont_exist)
                loadingDialogHolder.hideLoadingDialog()
            }

            "UnsupportedPawfitVoice" -> {
                loadingDialogHolder.hideLoadingDialog()
                PawfitVoiceUnsupportedDialogCreator.createDialog(this, pet).show(supportFragmentManager, "PawfitVoiceUnsupported")
            }
        }
    }

    override fun showLoadingDialog(
        msg: String?,
        dialogTag: String?
    ): Dialog? {
        return loadingDialogHolder.showLoadingDialog(
            msg,
            dialogTag
        )
    }

    override fun dismissLoadingDialog(): Dialog? {
        return loadingDialogHolder.hideLoadingDialog()
    }

    /**
     * A quota of zero or less ends the save chain with an error. Otherwise a power query is sent
     * to the tracker before anything is uploaded.
     */
    override fun showQuota(quota: Int) {
        if (quota <= 0) {
            dismissLoadingDialog()
            showErrorRes(R.string.error_over_quota, 1)
            return
        }

        queryPowerPresenter.sendPowerQuery(tracker.tid, tracker.sign){ _, throwable ->
            if (throwable != null) {
                dismissLoadingDialog()
                showErrorText(throwable.getErrorMessage())
                return@sendPowerQuery
            }

            // Only power responses for this tracker's id pass the matcher. Each matching response
            // calls uploadRecording on the main thread.
            val disposable = powerListener
                .observe(IMatcher<FireBasePowerResponse> { response ->
                    response != null && response.trackId == tracker.tid
                })
                .observeOnMainThread()
                .subscribe({
                    uploadRecording()
                }, {
                    dismissLoadingDialog()
                    showErrorText(it.getErrorMessage())
                })
            // Registered so that destroy() disposes the subscription along with the activity.
            addDisposable(disposable)
        }
    }

    /**
     * Given the uploaded file's url, builds the AudioData that is sent to the device. It does
     * nothing if the pet has lost its tracker. The presenter answers through showSuccess or
     * showFail.
     */
    override fun showUploadError(url: String) {
        val petTracker = pet.tracker ?: return
        val data = AudioData(
            tracker.tid,
            if (customName.isNullOrBlank()) defaultName else customName,
            index,
            recordedDuration
        ).apply {
            path = url
        }
        audioData = data
        audioPresenter.uploadAudio(petTracker, data)
        loadingDialogHolder.showLoadingDialog()
    }

    /**
     * With audioData cleared, the 90-second timeout shows the device-not-responding error instead
     * of retrying.
     */
    override fun onAudioUnsupported() {
        audioData = null
    }

    /**
     * Any failure while deleting is ignored, and the result of delete() is not checked.
     */
    private fun deleteLocalFile() {
        try {
            if (localFile.exists()) {
                localFile.delete()
            }
        } catch (e: Exception) {
            // do nothing
        }
    }

    private fun prepareRecording() {}

    private fun clearRecordingState() {

    }

    override fun showSuccess(tag: String, msg: String?) {
        when (tag) {
            /**
             * 设备指令上传音频成功
             */
            "PawfitAudioUploadSuccess"->{
                // This result stays until saveAndFinish replaces it with RESULT_OK.
                setResult(RESULT_UPLOADED)
                // If no confirming broadcast arrives within 90 seconds, the device upload is
                // retried once with a callback that hides the loading dialog. Without audioData,
                // an error is shown instead.
                uploadTimeout = countDown(90L, TimeUnit.SECONDS){
                    audioData?.let {
                        audioPresenter.uploadAudioWithCallback(tracker,it){
                            loadingDialogHolder.hideLoadingDialog()
                        }
                    } ?: run {
                        showErrorRes(R.string.error_device_not_response)
                        loadingDialogHolder.hideLoadingDialog()
                    }
                }
            }
            /**
             * 设备指令删除音频成功
             */
            "PawfitAudioDeleteSuccess"->{
                // Pending edits are cleared, and the extra is removed from the intent. The screen
                // then returns to the ready view.
                updateRecordingActive(false)
                intent.removeExtra(EXTRA_AUDIO_DATA)
                setReadyRecordView()
                loadingDialogHolder.hideLoadingDialog()
            }
            "DownloadFileSuccess"->{
                // Playback starts only if the download actually produced remoteFile.
                loadingDialogHolder.hideLoadingDialog()
                if (remoteFile.exists()) {
                    setPlayingAudioView()
                    playRecording(true)
                }
            }
        }
    }

    override fun addDisposable(subscription: Disposable) {
        disposables.addDisposable(subscription)
    }

    /**
     * Applies theme colours to the toolbar, the background, the text and the side button circles.
     * The progress view's dark mode is set only on refreshes after the first one.
     */
    override fun onRefreshUi(isInit: Boolean) {
        super.onRefreshUi(isInit)
        super.onRefreshUi(isInit)
        val utils = darkUtils
        utils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.tvTipRecord.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvTimeInComplete.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvAudioRecordTip.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvTimeInProgress.setTextColor(darkUtils.getPrimaryTextColor())
        if (!isInit) {
            binding.vAudioProgress.setDarkMode(darkUtils.dark)
        }
        binding.ivRecordLeft.setBackgroundResource(darkUtils.pickResource(R.drawable.bg_white_circle,R.drawable.bg_dark_circle))
        binding.ivRecordRight.setBackgroundResource(darkUtils.pickResource(R.drawable.bg_white_circle,R.drawable.bg_dark_circle))
    }

    /**
     * The back key goes through the exit dialog, and returning true consumes it.
     */
    override fun interceptBackKey(): Boolean {
        showExitDialog()
        return true
    }

    override fun destroy() {
        disposables.destroy()
    }

    /**
     * Releases, in order: the subscriptions, the presenters, the power listener, the broadcast
     * receiver, the timers and the loading dialog. Exceptions from pausing or stopping the player
     * are caught. stopRecording then releases any active recorder before the superclass teardown.
     */
    override fun onNormalDestroy() {
        destroy()
        queryPowerPresenter.destroy()
        powerListener.unregister()
        getBroadcaster().unregisterReceiver(uploadVoiceBroadcast)
        uploadTimeout = uploadTimeout?.disposeQuietly()
        loadingDialogHolder.release()
        quotaPresenter.destroy()
        audioPresenter.destroy()
        downloadPresenter.destroy()
        uploadPresenter.destroy()
        progressTimer = progressTimer?.disposeQuietly()
        recordTimer = recordTimer?.disposeQuietly()
        try {
            audioPlayer.pause()
            audioPlayer.stop()
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
        stopRecording()
        super.onNormalDestroy()
    }

    /**
     * Open, so that subclasses can react to changes in the edit state.
     */
    open fun updateRecordingActive(active: Boolean) {
        recordingActive = active
    }

    override fun hasEdits(): Boolean {
        return recordingActive
    }

    override fun getPointName(): String {
        return "pawfit_voice_record"
    }

    companion object {

        private const val EXTRA_PID = "Pid"
        private const val EXTRA_AUDIO_DATA = "AudioData"
        private const val EXTRA_INDEX = "Index"
        private const val EXTRA_POSITION = "Position"

        /**
         * The audioData extra is added only when it is non-null, and its absence makes the screen
         * open in the ready-to-record view.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            pid: Long,
            position: Int,
            index: Long,
            audioData: AudioData? = null
        ): Intent {
            return Intent(
                context,
                AudioRecordActivity::class.java
            ).apply {
                putExtra(EXTRA_PID, pid)
                putExtra(EXTRA_INDEX, index)
                putExtra(EXTRA_POSITION, position)
                if (audioData != null) {
                    putExtra(EXTRA_AUDIO_DATA, audioData)
                }
            }

        }

        /**
         * Set when the device reports a successful upload, before the confirming broadcast
         * arrives.
         */
        const val RESULT_UPLOADED = 598
    }

}
