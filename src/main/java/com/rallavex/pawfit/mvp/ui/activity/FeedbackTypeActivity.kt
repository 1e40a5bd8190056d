/*
 * Shows the feedback category choices and opens FeedbackActivity with the chosen FeedbackType; it
 * also uploads a debug log. initContent first wires the click listeners, then subscribes to the
 * upload result LiveData, then calls refreshAll(true). The upload button shows a loading dialog,
 * and the success or error observer of DebugLogViewModel hides it. The tracker category appears
 * only when the current user has a pet with a tracker.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.ext.currentUser
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.databinding.ActivityFeedbackTypeBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.showSuccessRes
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.FeedbackType
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.viewmodel.DebugLogViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class FeedbackTypeActivity : BaseViewBindingActivity<ActivityFeedbackTypeBinding>() {

    /**
     * Built lazily on first use, so a dialog holder exists only after the user starts an upload.
     */
    private val dialogHolder by lazy {
        LifeCycleLoadingDialogHolder(this)
    }
    private val debugLogViewModel: DebugLogViewModel by viewModel()

    private fun initView() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            finish()
        }
        binding.ppivTypeApp.setOnMultiClickListener {
            startActivity(FeedbackActivity.createIntent(this, FeedbackType.app))
        }
        // A missing user or pet list gives null, and null == true is false, so the tracker row is
        // hidden and gets no click listener. It shows only when at least one pet reports a
        // tracker.
        if (AppUser.getCurrentUser()?.getAllPets()?.any { it.hasTracker() } == true) {
            binding.ppivTypeTracker.visibility = VISIBLE
            binding.ppivTypeTracker.setOnMultiClickListener {
                startActivity(FeedbackActivity.createIntent(this, FeedbackType.tracker))
            }
        } else {
            binding.ppivTypeTracker.visibility = GONE
        }
        binding.ppivTypeOthers.setOnMultiClickListener {
            startActivity(FeedbackActivity.createIntent(this, FeedbackType.others))

        }
        binding.tvUploadLog.setOnMultiClickListener {
            // The dialog stays up until one of the observers in observeUploadResult fires; both of
            // them hide it.
            dialogHolder.showLoadingDialog()
            debugLogViewModel.upload()
        }
    }

    /**
     * Colors are read again from darkUtils on each call, so the page follows the current theme;
     * refresh is passed on to the three category rows.
     */
    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.tvTitleTripStyle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.ppivTypeApp.setDarkMode(refresh)
        binding.ppivTypeTracker.setDarkMode(refresh)
        binding.ppivTypeOthers.setDarkMode(refresh)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        initView()
        // The observers are owned by this activity's lifecycle, so a result only updates the UI
        // while the screen is alive.
        observeUploadResult()
        refreshAll(true)
    }

    private fun observeUploadResult() {
        debugLogViewModel.successLiveData.observe(this) {
            showSuccessRes(R.string.success_upload_log)
            dialogHolder.hideLoadingDialog()
        }
        debugLogViewModel.errorLiveData.observe(this) {
            // The dialog is hidden before the error text is shown, so the message is not left
            // behind an open loading dialog.
            val throwable = it.throwableCause
            dialogHolder.hideLoadingDialog()
            this.showErrorText(throwable.getErrorMessage())
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, FeedbackTypeActivity::class.java)
        }
    }
}
