/*
 * Lets a user upload debug logs from a screen reached before login. Tapping the upload text shows
 * a loading dialog and calls viewModel.upload(). The outcome comes back through the view model's
 * success and error LiveData. Both handlers hide the dialog; success shows a fixed message, and
 * error shows the text taken from the throwable. onRefreshUi repaints the toolbar and page
 * background from darkUtils.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.databinding.ActivityFeedbackBeforeLoginBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.showSuccessRes
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.viewmodel.DebugLogBeforeLoginViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedbackBeforeLoginActivity :
    BaseViewBindingActivity<ActivityFeedbackBeforeLoginBinding>() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, FeedbackBeforeLoginActivity::class.java)
        }
    }

    private val viewModel: DebugLogBeforeLoginViewModel by viewModel()
    /**
     * Created lazily on first tap, so the holder is only built once the activity exists and a
     * dialog is needed.
     */
    private val dialogHolder: LifeCycleLoadingDialogHolder by lazy {
        LifeCycleLoadingDialogHolder(this)
    }

    private fun initView() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            onNavigationClick(it)
        }
        binding.tvUploadLog.setOnMultiClickListener {
            // The dialog is shown before the request starts, so it covers the whole upload. Each
            // result handler hides it again.
            dialogHolder.showLoadingDialog()
            viewModel.upload()
        }
    }



    private fun onNavigationClick(view: View) {
        finish()
    }




    private fun observeViewModel() {
        // Observing with this activity as owner ties delivery to its lifecycle, so callbacks stop
        // once it is destroyed.
        viewModel.successLiveData.observe(this, this::onUploadSuccess)
        viewModel.errorLiveData.observe(this, this::onUploadError)
    }

    private fun onUploadSuccess(tagSuccess: TagSuccess){
        showSuccessRes(R.string.success_upload_log)
        dialogHolder.hideLoadingDialog()
    }

    private fun onUploadError(tagThrowable: TagThrowable){
        dialogHolder.hideLoadingDialog()
        showErrorText(tagThrowable.throwableCause.getErrorMessage())
    }

    override fun onRefreshUi(force: Boolean) {
        super.onRefreshUi(force)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
    }

    override fun initContent(bundle: Bundle?) {
        // Observers are attached after the click listener but before the first refresh.
        initView()
        observeViewModel()
        refreshUI(true)
    }


}
