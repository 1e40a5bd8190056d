/*
 * Shows and manages the voice recordings stored on one pet's tracker: it lists them, opens the
 * recorder to add or edit one, deletes one after confirmation and shows a quota tip. The pet is
 * found from the id in the launching intent, and the page closes at once if that pet has no
 * tracker. The view model loads the voice list, and the first successful load fills the adapter
 * and can open the recorder straight away. The two presenters query the quota and delete voices,
 * and report back through the view callbacks below.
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
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.sizeOrZero
import com.rallavex.pawfit.ext.tint
import com.rallavex.pawfit.mvp.contract.AudioQuotaContract
import com.rallavex.pawfit.mvp.contract.PawfitAudioContract
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.AudioData
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.TrackerRecord
import com.rallavex.pawfit.mvp.ui.adapter.RvPawfitAudioAdapter
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.viewmodel.PawfitVoiceViewModel
import com.rallavex.pawfit.point.UiPointor
import com.rallavex.pawfit.point.submitEventRecordByName
import com.orhanobut.logger.Logger
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PawfitVoiceActivity : BaseSimpleActivity(), UiPointor, AudioQuotaContract.IView,
    PawfitAudioContract.IView {
    /**
     * Reads as -1 when the intent carries no pet id.
     */
    private val pid by lazy {
        intent.getLongExtra(PID_EXTRA, -1)
    }
    /**
     * Looked up on first use and may be null; initContent checks it before anything touches
     * tracker.
     */
    private val pet by lazy {
        currentUser.getPetsById(pid)
    }

    override fun getContentLayoutId(): Int = R.layout.activity_pawfit_voice

    private val adapter by lazy {
        RvPawfitAudioAdapter()
    }
    /**
     * The non-null assertion throws if the pet has no tracker, so this must not be read before the
     * check in initContent.
     */
    private val tracker by lazy {
        pet.tracker!!
    }
    private val dialogHolder by lazy {
        LoadingDialogHolder(this, dialogCompose)
    }

    /**
     * Created eagerly with the activity; dialogHolder and the options dialog both attach to it.
     */
    private val dialogCompose = DialogCompose()
    private val fromMap by lazy {
        intent.getBooleanExtra(FROM_MAP_EXTRA, false)
    }
    /**
     * Koin builds each presenter with this activity as its parameter, so results come back to the
     * IView methods here.
     */
    private val quotaPresenter by inject<AudioQuotaContract.Presenter> { parametersOf(this) }
    private val audioPresenter by inject<PawfitAudioContract.Presenter> { parametersOf(this) }
    private var audioLimitReached = false
    private val viewModel by viewModel<PawfitVoiceViewModel>()

    private val fromSafetyZone by lazy {
        intent.getBooleanExtra(FROM_SAFETY_ZONE_EXTRA, false)
    }

    private var addAudioOpened = false

    private lateinit var binding: ActivityPawfitVoiceBinding

    private fun initTitle() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            finish()
        }
        // When the tracker has no free slot, findFreeTrackerSlot yields null and the tap does
        // nothing. Otherwise the recorder opens for a new voice numbered one past the current
        // count, with the free slot as its id. Example: 3 voices and a free slot give index 4.
        binding.ivAdd.setOnMultiClickListener {
            tracker.findFreeTrackerSlot()?.let {
                submitEventRecordByName("clk_pawfit_voice_add_voice")
                runActionOnce {
                    // Uses the edit request code, so a result only re-queries the quota and never
                    // closes this page.
                    startActivityForResult(
                        BaseAudioRecordActivity.newIntent(
                            this,
                            pid,
                            tracker.audios.size + 1,
                            it.toLong()
                        ), REQUEST_EDIT_AUDIO
                    )
                }
            }
        }
    }

    private fun initViews() {
        initTitle()
        binding.rvVoice.disableItemAnimations()
        adapter.bindToRecyclerView(binding.rvVoice)
        // Disabled so the list scrolls together with its parent instead of on its own.
        binding.rvVoice.isNestedScrollingEnabled = false
        binding.ivAudioTip.setImageDrawable(com.rallavex.pawfit.ext.getDrawable(R.drawable.ic_normal_tip)?.tint(getColor2(R.color.colorTextPrimaryBlackAlpha60)))
    }


    /**
     * Re-reads tracker.audios each time, so it shows whatever the tracker holds now.
     */
    private fun refreshData() {
        val allAudios = tracker.audios
        // The count is formatted against a fixed cap of 5, the same cap that hides the add button
        // below.
        binding.tvVoiceSize.text = String.format(getString2(R.string.title_voice_size), allAudios.sizeOrZero(), 5)
        adapter.setNewData(allAudios)
        // A row's 1-based position and its audioId are passed to the recorder together with the
        // audio itself, to edit it in place.
        adapter.itemClickListener = { audio, position ->
            // edit
            runActionOnce {
                startActivityForResult(
                    BaseAudioRecordActivity.newIntent(
                        this,
                        pid,
                        position + 1,
                        audio.audioId,
                        audio
                    ), REQUEST_EDIT_AUDIO
                )
            }
        }
        // Returning true consumes the long press.
        adapter.setItemLongClickListener { audio, position ->
            showOptionsDialog(audio)
            true
        }
        // Example: with 5 voices the add button is gone; with 4 it shows.
        binding.ivAdd.visibility = if (tracker.audios.size >= 5) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Deletion runs only after the user confirms. The loading dialog stays up until showSuccess or
     * showFail closes it.
     */
    private fun showDeleteDialog(t: AudioData) {
        AppInfoDialogFragment.Builder()
            .setContentRes(R.string.content_delete_audio)
            .setPositiveRes(R.string.Delete)
            .setPositiveListener {
                dialogHolder.showLoadingDialog()
                audioPresenter.deleteAudio(tracker, t)
            }
            .setNegativeRes(R.string.Cancel)
            .build2()
            .show2(supportFragmentManager)
    }

    /**
     * Any item picked from the list leads to the delete confirmation.
     */
    private fun showOptionsDialog(audio: AudioData) {
        val dialog = MaterialDialog.Builder(this)
            .theme(darkUtils.getMaterialTheme())
            .items(R.array.items_delete)
            .itemsCallback { _, _, position, text ->
                showDeleteDialog(audio)
            }.build()
        dialog.attachDialogCompose(dialogCompose)
        dialog.show()
    }

    override fun getContentView(): View {
        binding = ActivityPawfitVoiceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(isFirst: Boolean) {
        super.onRefreshUi(isFirst)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.vLoading.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.tvVoiceSize.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvAudioInfoText.setTextColor(darkUtils.getTextAlpha60Color())
        darkUtils.applyImageTint(binding.ivAudioTip, darkTint = darkUtils.getImageTintOrNull())
        // On later refreshes the rows are rebound so they take the new colors; the first pass has
        // nothing bound yet.
        if (!isFirst) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Must run before any use of tracker, whose lazy getter would throw on a null tracker.
        if (pet?.tracker == null) {
            finish()
            return
        }
        // Stays hidden until refreshData decides from the loaded list.
        binding.ivAdd.visibility = View.GONE
        initViews()
        requestAudioQuota()
        binding.fevInfo.getIcon().setImageResource(R.drawable.ic_float_reload)
        // Retrying from the error view reloads the list.
        binding.fevInfo.setOnRefreshClickListener {
            loadPetData()
        }
        loadPetData()
        refreshAll(true)
    }

    private fun openAddAudio() {
        // Entry from the map or a safety zone opens the recorder once the list has loaded, so the
        // free slot comes from the tracker's current voices. Nothing opens when no slot is left.
        if (fromMap || fromSafetyZone) {
            tracker.findFreeTrackerSlot()?.let {
                startActivityForResult(
                    BaseAudioRecordActivity.newIntent(
                        this,
                        pid,
                        tracker.audios.size + 1,
                        it.toLong()
                    ), REQUEST_ADD_AUDIO
                )
            }
        }
    }

    /**
     * The result arrives in showQuota.
     */
    private fun requestAudioQuota() {
        quotaPresenter.queryQuota()
    }

    override fun onAudioUnsupported() {

    }

    /**
     * Only the delete failure tag is handled; any other tag is ignored.
     */
    override fun showFail(tag: String, msg: String?) {
        when (tag) {
            "PawfitAudioDeleteFail" -> {
                dialogHolder.hideLoadingDialog()
                msg?.let {
                    showErrorText( it)
                }
            }
        }
    }

    /**
     * After a delete succeeds, the list is redrawn from the tracker.
     */
    override fun showSuccess(tag: String, bean: String?) {
        when (tag) {
            "PawfitAudioDeleteSuccess" -> {
                dialogHolder.hideLoadingDialog()
                refreshData()
            }
        }
    }

    /**
     * Shows the tip and formats the given quota into its text.
     */
    override fun showQuota(quota: Int) {
        audioLimitReached = true
        binding.ivAudioTip.visibility = View.VISIBLE
        binding.tvAudioInfoText.visibility = View.VISIBLE
        binding.tvAudioInfoText.text = String.format(getString2(R.string.tip_voice_limit), quota)
    }

    override fun getPointName(): String {
        return "pawfit_voice"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Logged in hex, so REQUEST_ADD_AUDIO shows as 555 and REQUEST_EDIT_AUDIO as 556.
        val requestHexId = requestCode.toString(16)
        Logger.d("onActivityResult requestCode = $requestHexId, result = $resultCode")
        when (requestCode) {
            // This code is used only by openAddAudio. Example: entry from a safety zone with an OK
            // result still finishes, since fromMap is false; entry from the map with OK stays and
            // re-queries the quota.
            REQUEST_ADD_AUDIO -> {
                if (resultCode == Activity.RESULT_OK && fromMap) {
                    requestAudioQuota()
                } else {
                    finish()
                }
            }
            REQUEST_EDIT_AUDIO -> {
                if (resultCode == Activity.RESULT_OK) {
                    requestAudioQuota()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 如果在别的页面加载了声音列表, 此处刷新
        if (pet.isRequestPawfitVoice) {
            refreshData()
        }
    }

    /**
     * Hides any earlier error, then asks the view model for the list. The first callback gets null
     * on success or an error to show in the error view. The second callback toggles the loading
     * dialog.
     */
    fun loadPetData() {
        binding.fevInfo.fadeOut()
        viewModel.listPawfitVoice(
            pet,
            {
                if (it == null) {
                    binding.vLoading.visibility = View.GONE
                    refreshData()
                    // The flag keeps the recorder from opening again when later retries succeed.
                    if (!addAudioOpened) {
                        addAudioOpened = true
                        openAddAudio()
                    }
                } else {
                    binding.fevInfo.show(it.getErrorMessage())
                }
            }, {
                if (it) {
                    dialogHolder.showLoadingDialog()
                } else {
                    dialogHolder.hideLoadingDialog()
                }
            })
    }

    /**
     * Releases the dialog holder and both presenters before the base teardown.
     */
    override fun onNormalDestroy() {
        dialogHolder.destroy()
        quotaPresenter.destroy()
        audioPresenter.destroy()
        super.onNormalDestroy()
    }

    companion object {
        private const val PID_EXTRA = "Pid"
        private const val FROM_MAP_EXTRA = "FromMap"
        private const val FROM_SAFETY_ZONE_EXTRA = "FromSafetyZone"

        private const val REQUEST_ADD_AUDIO = 0x555
        private const val REQUEST_EDIT_AUDIO = 0x556
        /**
         * fromMap and fromSafetyZone both default to false, so a plain launch never opens the
         * recorder on its own.
         */
        @JvmStatic
        fun newIntent(context: Context, pid: Long, fromMap: Boolean = false, fromSafetyZone: Boolean = false): Intent {
            val intent = Intent(context, PawfitVoiceActivity::class.java)
            intent.putExtra(PID_EXTRA, pid)
            intent.putExtra(FROM_MAP_EXTRA, fromMap)
            intent.putExtra(FROM_SAFETY_ZONE_EXTRA, fromSafetyZone)
            return intent
        }
    }
}
