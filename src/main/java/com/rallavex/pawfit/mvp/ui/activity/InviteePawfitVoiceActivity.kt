/*
 * Shows the voice recordings of an invitee's pet, identified by the pet id passed in the launching
 * intent. initContent looks the pet up through currentUser and closes the screen when the pet is
 * absent or has no tracker; otherwise it wires the list and asks PawfitVoiceViewModel to list the
 * voices. The view model reports through two callbacks. One receives a nullable error and either
 * shows a retryable error view or fills the adapter from the record's audios. The other receives a
 * loading flag that toggles a loading dialog. onRefreshUi reapplies theme colors and redraws the
 * list rows after the first pass.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityPawfitVoiceBinding
import com.rallavex.pawfit.ext.disableItemAnimations
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.InviteePetPage
import com.rallavex.pawfit.mvp.ui.adapter.RvPawfitAudioAdapter
import com.rallavex.pawfit.mvp.viewmodel.PawfitVoiceViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class InviteePawfitVoiceActivity : BaseSimpleActivity(),InviteePetPage {
    companion object {
        private const val EXTRA_PID : String = "Pid"
        @JvmStatic
        fun createIntent(context: Context,pid: Long) : Intent {
            val intent = Intent(context,InviteePawfitVoiceActivity::class.java)
            intent.putExtra(EXTRA_PID,pid)
            return intent
        }
    }

    private lateinit var  binding: ActivityPawfitVoiceBinding

    /**
     * Reads the id once; a missing extra yields -1L.
     */
    private val pidLazy = lazy {
        intent.getLongExtra(EXTRA_PID,-1L)
    }

    private val viewModel by viewModel<PawfitVoiceViewModel>()

    /**
     * Cached on first access, so initContent, loadAudios and updateAudioList all work on the same
     * record object.
     */
    private val petRecord by lazy {
        currentUser.getInviteePetById(pid)
    }

    private val pid
        get() = pidLazy.value

    private val audioAdapter by lazy {
        RvPawfitAudioAdapter(false)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.activity_pawfit_voice
    }

    override fun onNormalDestroy() {
        // Releases the loading dialog before the base class tears the screen down.
        dialogHolder.destroy()
        super.onNormalDestroy()
    }

    override fun getContentView(): View {
        binding = ActivityPawfitVoiceBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(isInit: Boolean) {
        super.onRefreshUi(isInit)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.vLoading.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.tvVoiceSize.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvAudioInfoText.setTextColor(darkUtils.getTextAlpha60Color())
        darkUtils.applyImageTint(binding.ivAudioTip, darkTint = darkUtils.getImageTintOrNull())
        // Later passes rebind the existing rows so they are drawn again under the current theme.
        if (!isInit){
            audioAdapter.notifyDataSetChanged()
        }
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener(::onNavigationClick)
        binding.ivAdd.visibility = View.GONE
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    override fun initContent(bundle: Bundle?) {
        // Returns before any list or toolbar setup, so nothing else runs for a missing pet or for
        // a pet without a tracker.
        if (petRecord == null || !petRecord!!.hasTracker()) {
            finish()
            return
        }
        initRecyclerView()
        binding.fevInfo.getIcon().setImageResource(R.drawable.ic_float_reload)
        binding.fevInfo.setOnRefreshClickListener {
            loadAudios()
        }
        loadAudios()
        refreshAll(true)
    }
    private fun initRecyclerView() {
        initToolbar()
        binding.rvVoice.disableItemAnimations()
        audioAdapter.bindToRecyclerView(binding.rvVoice)
        binding.rvVoice.isNestedScrollingEnabled = false
    }


    private fun updateAudioList() {
        val audios = petRecord?.audios?: emptyList()
        audioAdapter.setNewData(audios)
        // Fills the title_voice_size format with the current count and the fixed value 5.
        binding.tvVoiceSize.text = String.format(getString2(R.string.title_voice_size), audios.size, 5)
        binding.tvAudioInfoText.visibility = View.GONE
        binding.tvSingle.visibility = View.GONE
    }

    private val dialogHolder : LoadingDialogHolder by lazy {
        LoadingDialogHolder(this)
    }

    fun loadAudios()  {
        // Hides any earlier error before retrying; the error view comes back only if this request
        // fails again.
        binding.fevInfo.fadeOut()
        val record = petRecord?: return
        viewModel.listPawfitVoice(record,{
            // A non-null argument means the request failed; the loading cover stays visible behind
            // the error view until a later success hides it.
            if (it != null) {
                binding.fevInfo.show(it.getErrorMessage())
                return@listPawfitVoice
            }
            binding.vLoading.visibility = View.GONE
            updateAudioList()
        },{
            // Loading-state callback, separate from the result callback, that drives the modal
            // dialog.
            if (it) {
                dialogHolder.showLoadingDialog()
            } else {
                dialogHolder.hideLoadingDialog()
            }
        })
    }

    override fun getPetId(): Long = pid


}
