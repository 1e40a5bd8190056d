/*
 * Screen for editing the text message attached to a pet's walk record, limited to 200 characters.
 * The record is resolved lazily from the launching intent through the current user, and if none
 * resolves the screen closes during setup. Saving compares the edited text with the stored
 * message. Unchanged text just closes the screen. Otherwise a loading dialog appears while the
 * view model update runs: success closes the screen, and an error dismisses the dialog and shows
 * the error text. Back key and toolbar navigation both go through the exit dialog holder, which is
 * passed this activity.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.SizeFilterWithText
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityWalkMessageEditBinding
import com.rallavex.pawfit.ext.addTextChangedCallback
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getWalkPetFromIntent
import com.rallavex.pawfit.ext.putEditPet
import com.rallavex.pawfit.ext.putWalkAndPetIds
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.viewmodel.WalkPetReportViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class WalkMessageEditActivity : BaseSimpleActivity(), HasEditListener {

    companion object {

        /**
         * Builds a launch intent carrying a single id via putEditPet; pet later reads it back
         * through getWalkPetFromIntent.
         */
        @JvmStatic
        fun intentFor(context: Context, id: Long): Intent {
            val intent = Intent(context, WalkMessageEditActivity::class.java)
            putEditPet(intent, id)
            return intent
        }

        /**
         * Builds a launch intent carrying both a walk id and a pet id via putWalkAndPetIds.
         */
        @JvmStatic
        fun intentForRange(context: Context, id: Long, petId: Long): Intent {
            val intent = Intent(context, WalkMessageEditActivity::class.java)
            putWalkAndPetIds(intent, id, petId)
            return intent
        }
    }


    private lateinit var binding: ActivityWalkMessageEditBinding
    private val layoutId = R.layout.activity_walk_message_edit
    /**
     * Resolved once, on first access, from the intent extras and the current user; a null result
     * makes initContent finish the activity.
     */
    private val pet: IWalkPet? by lazy {
        val localUser = currentUser
        localUser.getWalkPetFromIntent(intent)
    }
    private val viewModel: WalkPetReportViewModel by viewModel()

    private val dialogHolder by lazy {
        LoadingDialogHolder(this)
    }

    private val exitDialogHolder by lazy {
        OnEditExitDialogHolder(this)
    }

    override fun getContentView(): View {
        // binding is assigned only here, so any access to it before this call throws
        // UninitializedPropertyAccessException.
        binding = ActivityWalkMessageEditBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.etMessage.setTextColor(darkUtils.getPrimaryTextColor())
        binding.etMessage.setHintTextColor(darkUtils.getTextAlpha60Color())
        // pickColor chooses between the light and dark rounded backgrounds for the message field.
        binding.etMessage.setBackgroundResource(darkUtils.pickColor(R.drawable.bg_white_round, R.drawable.bg_dark_round_dp_7_5))
        binding.tvCount.setTextColor(darkUtils.getTextAlpha60Color())
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun initContent(bundle: Bundle?) {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { showExitDialog() }
        // With no resolvable record the activity finishes and returns before any observer or
        // listener is registered.
        val safePet = pet ?: run {
            finish()
            return
        }
        viewModel.successLiveData.observe(this) {
            // Only events tagged for this update are handled; other tags on the shared live data
            // are ignored.
            if (it.tagName == "UpdateWalkPetReportSuccess") {
                finish()
            }
        }
        viewModel.errorLiveData.observe(this) {
            val tag = it.tagName
            val throwable = it.throwableCause
            if (tag == "UpdateWalkPetReportError") {
                // The loading dialog is dismissed here only on error; on success the activity
                // finishes and onNormalDestroy destroys it.
                dialogHolder.destroy()
                showErrorText(throwable.getErrorMessage())
            }
        }
        // The filter caps input at 200; the counter then reads, for example, "37/200" for a
        // 37-character message.
        binding.etMessage.filters = arrayOf(SizeFilterWithText(200))
        binding.etMessage.setText(safePet.walkExtras.message)
        binding.tvCount.text = "${binding.etMessage.text.length}/200"
        binding.etMessage.addTextChangedCallback { text, _, _, _ ->
            binding.tvCount.text = "${text?.length ?: 0}/200"
        }
        binding.includeSave.tvSave.setOnMultiClickListener {
            val replace = binding.etMessage.text.toString()
            // Identical text skips the update call and closes without showing the loading dialog.
            if (replace == safePet.walkExtras.message) {
                finish()
                return@setOnMultiClickListener
            }
            dialogHolder.showLoadingDialog()
            viewModel.updateWalkPetReportMsg(safePet, replace)
        }
        onRefreshUi(true)
    }

    override fun interceptBackKey(): Boolean {
        showExitDialog()
        // Returning true consumes the back key, so leaving is decided by the exit dialog.
        return true
    }

    override fun onNormalDestroy() {
        dialogHolder.destroy()
        super.onNormalDestroy()
    }

    override fun hasEdits(): Boolean {
        // Compares the live text with the stored message; if pet is null the left side is null and
        // always differs, so edits are reported.
        return pet?.walkExtras?.message != binding.etMessage.text.toString()
    }

    private fun showExitDialog() {
        exitDialogHolder.exitEditing(this)
    }
}
