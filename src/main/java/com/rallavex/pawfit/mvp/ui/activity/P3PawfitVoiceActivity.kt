/*
 * Shows the voice clips stored on a pet's tracker and lets the user add, open or delete them.
 * initContent leaves at once when the pet or its tracker is missing, then loads the list through
 * PawfitVoiceViewModel; on success refreshData draws tracker.audios into RvPawfitAudioAdapter, and
 * on error the fevInfo view offers a reload. Adding or tapping a clip starts P3AudioRecordActivity
 * with a 1-based slot index, and a long press leads through two dialogs to
 * P3PawfitVoiceViewModel.deletePawfitAudio, whose LiveData closes the loading dialog. When started
 * from the map or safety zone, the record screen opens after the first successful load.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.databinding.ActivityPawfitVoiceBinding
import com.rallavex.pawfit.ext.attachDialogCompose
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.disableItemAnimations
import com.rallavex.pawfit.ext.findFreeTrackerSlot
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getTopActivity
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.sizeOrZero
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData
import com.rallavex.pawfit.mvp.ui.adapter.RvPawfitAudioAdapter
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.view.FixConstraintLayout
import com.rallavex.pawfit.mvp.viewmodel.P3PawfitVoiceViewModel
import com.rallavex.pawfit.mvp.viewmodel.PawfitVoiceViewModel
import com.rallavex.pawfit.point.UiPointor
import com.rallavex.pawfit.point.submitEventRecordByName
import com.orhanobut.logger.Logger
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * P3 項圈語音列表頁面，可新增、編輯和刪除語音
 */
class P3PawfitVoiceActivity : BaseSimpleActivity(),
    UiPointor {

    companion object {

        private const val pidExtraKey = "Pid"

        private const val fromMapExtraKey = "FromMap"

        private const val fromSafetyZoneExtraKey = "FromSafetyZone"

        /**
         * The two request codes let onActivityResult tell the automatic record screen from one
         * opened by the add button or a list tap.
         */
        private const val recordRequestCode = 0x555

        private const val audioRecordRequestCode = 0x556

        /**
         * Callers must pass the pet id; both flags default to false, so the automatic jump to
         * recording stays off unless asked for.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            pid: Long,
            fromMap: Boolean = false,
            fromSafetyZone: Boolean = false
        ): Intent {
            return Intent(context, P3PawfitVoiceActivity::class.java)
                .putExtra(pidExtraKey, pid)
                .putExtra(fromMapExtraKey, fromMap)
                .putExtra(fromSafetyZoneExtraKey, fromSafetyZone)
        }

    }

    /**
     * Falls back to -1 when the extra is missing; the pet lookup then decides, and initContent
     * finishes if it finds no tracker.
     */
    private val pid: Long by lazy { intent.getLongExtra(pidExtraKey, -1) }

    private val pet by lazy { currentUser.getPetsById(pid) }


    override fun getContentLayoutId(): Int = R.layout.activity_pawfit_voice

    private val binding: ActivityPawfitVoiceBinding by lazy {
        ActivityPawfitVoiceBinding.inflate(layoutInflater)
    }

    private val audioAdapter by lazy {
        RvPawfitAudioAdapter()
    }

    /**
     * The non-null assertion relies on initContent having checked pet?.tracker before any code
     * reads this.
     */
    private val tracker by lazy { pet.tracker!! }

    /**
     * Shared by the loading dialog holder and the long-press menu, so both are tied to the same
     * DialogCompose.
     */
    private val dialogCompose = DialogCompose()

    private val dialogHolder by lazy {
        LoadingDialogHolder(this, dialogCompose)
    }

    private val fromMap by lazy {
        intent.getBooleanExtra(fromMapExtraKey, false)
    }

    /**
     * 是否從安全區跳轉進來
     */
    private val fromSafetyZone by lazy {
        intent.getBooleanExtra(fromSafetyZoneExtraKey, false)
    }

    /**
     * Keeps the automatic record screen to the first successful load, so pressing reload later
     * does not open it again.
     */
    private var recordScreenOpened = false


    override fun getContentView(): FixConstraintLayout {
        return binding.root
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Returning here skips every later step, so tracker is never read for a pet without one.
        if (pet?.tracker == null) {
            finish()
            return
        }
        // Starts hidden; refreshData shows it again only once the list has loaded and has room.
        binding.ivAdd.visibility = View.GONE
        initViews()
        observeViewModels()
        // openRecordScreen runs once the voice list has loaded. The new slot index comes
        // from tracker.audios.size + 1 as the tracker holds it then.
        binding.fevInfo.getIcon().setImageResource(R.drawable.ic_float_reload)
        // The reload icon calls loadVoices again, which first fades this error view out.
        binding.fevInfo.setOnRefreshClickListener {
            loadVoices()
        }
        loadVoices()
        refreshAll(true)
    }

    private val p3ViewModel by this.viewModel<P3PawfitVoiceViewModel>()

    private val pawfitViewModel by this.viewModel<PawfitVoiceViewModel>()

    private fun initViews() {
        initTitle()
        binding.rvVoice.disableItemAnimations()
        audioAdapter.bindToRecyclerView(binding.rvVoice)
        binding.rvVoice.isNestedScrollingEnabled = false
    }

    private fun initTitle() {
        binding.tbTitle.run {
            initToolbar()
            setBackIcon()
            setNavigationOnClickListener {
                finish()
            }
        }
        binding.ivAdd.setOnMultiClickListener {
            // No screen opens when findFreeTrackerSlot gives null. The index is one past the
            // current count: with 3 clips the new one is opened as number 4.
            tracker.findFreeTrackerSlot()?.let { audioId ->
                submitEventRecordByName("clk_pawfit_voice_add_voice")
                runActionOnce {
                    startActivityForResult(
                        P3AudioRecordActivity.newIntent(this@P3PawfitVoiceActivity, pid, tracker.audios.size + 1, audioId.toLong()),
                        audioRecordRequestCode
                    )
                }
            }
        }
    }

    private fun observeViewModels(){
        p3ViewModel.run {
            // Only the delete tag is handled; other tags pass through without effect.
            successLiveData.observe(this@P3PawfitVoiceActivity) { success ->
                when (success.tagName) {
                    "SUCCESS_DELETE_PAWFIT_AUDIO" -> {
                        dialogHolder.hideLoadingDialog()
                        // Redraws from tracker.audios, which is expected to no longer hold the
                        // deleted clip.
                        refreshData()
                    }
                }
            }
            errorLiveData.observe(this@P3PawfitVoiceActivity) { error ->
                val throwable = error.throwableCause
                when (error.tagName) {
                    "ERROR_DELETE_PAWFIT_AUDIO" -> {
                        dialogHolder.hideLoadingDialog()
                        showErrorText(throwable.getErrorMessage())
                    }
                }
            }


        }
    }

    /**
     * The size label reads count out of a fixed 5, for example 3 and 5 for three clips.
     */
    private fun refreshData() {
        val audios = tracker.audios
        binding.tvVoiceSize.text =
            String.format(getString2(R.string.title_voice_size), audios.sizeOrZero(), 5)
        audioAdapter.setNewData(audios)
        // Positions are 0-based, so the first row is opened as clip 1, with its own audioId and
        // data passed along for editing.
        audioAdapter.itemClickListener = { t, position ->
            runActionOnce {
                startActivityForResult(
                    P3AudioRecordActivity.newIntent(this@P3PawfitVoiceActivity, pid, position + 1, t.audioId, t),
                    audioRecordRequestCode
                )
            }
        }
        audioAdapter.setItemLongClickListener { t, position ->
            showAudioMenu(t)
            true
        }

        // At 5 or more clips the add button disappears, keeping the list at the limit shown in the
        // size label.
        binding.ivAdd.setVisibility(if (tracker.audios.size >= 5) {
            View.GONE
        } else {
            View.VISIBLE
        })
    }

    /**
     * 確認要刪除語音文件
     */
    private fun confirmDeleteAudio(t: AudioData) {
        AppInfoDialogFragment.Builder()
            .setContentRes(R.string.content_delete_audio)
            .setPositiveRes(R.string.Delete)
            .setPositiveListener {
                // The loading dialog stays up until the success or error observer hides it.
                dialogHolder.showLoadingDialog()
                p3ViewModel.deletePawfitAudio(tracker,t)
            }
            .setNegativeRes(R.string.Cancel)
            .build2()
            .show2(supportFragmentManager)
    }

    private fun showAudioMenu(t: AudioData) {
        val dialog = MaterialDialog.Builder(this)
            .items(
                R.array.items_delete
            )
            .theme(darkUtils.getMaterialTheme())
            .itemsCallback { dialog: MaterialDialog?, itemView: View?, position: Int, text: CharSequence? ->
                confirmDeleteAudio(t)
            }
            .build()
        // Attached before show so the menu shares the activity's DialogCompose with the loading
        // dialog.
        dialog.attachDialogCompose(dialogCompose)
        dialog.show()
    }

    /**
     * 從地圖或安全區跳轉進來時
     * 直接進入錄音頁面
     */
    private fun openRecordScreen() {
        // Runs only when one of the launch flags is set, and only when the tracker still has a
        // free slot.
        if (fromMap || fromSafetyZone) {
            tracker.findFreeTrackerSlot()?.let { audioId ->
                startActivityForResult(
                    P3AudioRecordActivity.newIntent(this, pid, tracker.audios.size + 1, audioId.toLong()),
                    recordRequestCode
                )
            }
        }
    }


    override fun onRefreshUi(isInit: Boolean) {
        super.onRefreshUi(isInit)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.vLoading.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.tvVoiceSize.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvAudioInfoText.setTextColor(darkUtils.getTextAlpha60Color())
        darkUtils.applyImageTint(binding.ivAudioTip, null, darkUtils.getImageTintOrNull())
        // On later refreshes the adapter redraws its rows so they pick up the new colours; the
        // first call skips this.
        if (!isInit) {
            audioAdapter.notifyDataSetChanged()
        }
    }


    /**
     * fadeOut hides any earlier error before the request starts.
     */
    fun loadVoices(){
        binding.fevInfo.fadeOut()
        pawfitViewModel.listPawfitVoice(
            pet,
            {
                // A null argument means the load succeeded; anything else is an error whose
                // message is shown with a reload icon.
                if(it == null){
                    binding.vLoading.visibility = View.GONE
                    refreshData()
                    if (!recordScreenOpened) {
                        recordScreenOpened = true
                        openRecordScreen()
                    }
                }else{
                    binding.fevInfo.show(it.getErrorMessage())
                }
            },
            {
                // This second callback shows the loading dialog while the request runs and hides
                // it when the request ends.
                if(it){
                    dialogHolder.showLoadingDialog()
                }else{
                    dialogHolder.hideLoadingDialog()
                }
            })
    }

    override fun getPointName(): String {
        return "pawfit_voice"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is logged in hex, matching the way both codes are declared.
        Logger.d("onActivityResult requestCode = ${requestCode.toString(16)}, result = $resultCode")
        when (requestCode) {
            recordRequestCode -> {
                if (resultCode == Activity.RESULT_OK) {
                    // Only a successful recording started from the map keeps this screen open; a
                    // cancel, or any result after a safety-zone launch, finishes it.
                    if (fromMap) {
                        return
                    }
                }
                finish()
            }
            audioRecordRequestCode -> {

            }
            else -> return
        }
    }

    override fun onResume() {
        super.onResume()
        // Redraws from tracker.audios on each resume when the pet reports true here, so changes
        // made on the record screen appear.
        if (pet.isRequestPawfitVoice()) {
            refreshData()
        }
    }

    override fun onNormalDestroy() {
        // When another instance of this activity is on top, the BLE holder tagged TAG_AUDIO is
        // left for it; otherwise it is released here.
        if (pet != null && getTopActivity() !is P3PawfitVoiceActivity) {
            app.p3BleManager.releaseP3BleHolder(pet.identity, "TAG_AUDIO")
        }
        dialogHolder.destroy()
        super.onNormalDestroy()
    }
}
