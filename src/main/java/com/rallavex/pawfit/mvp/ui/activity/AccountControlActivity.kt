/*
 * Drives account deletion. The delete button shows a loading dialog and asks the view model to
 * check payments, and the answer comes back on one of three LiveData streams. A
 * "HandlePaymentSuccess" tag leads to a confirm dialog whose Delete button calls deleteAccount,
 * and "DeleteAccountSuccess" clears the current user and returns to login. A billing id on
 * resultLiveData instead opens a subscription dialog that suspends until the user answers, then
 * looks up billing records to choose which subscription screen to open. Each request shows the
 * shared loading dialog first, and each observer callback hides it.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityAccountControlBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.showSuccessRes
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.viewmodel.AccountControlViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.coroutines.resume

/**
 * “delete account” 页
 */
class AccountControlActivity : BaseSimpleActivity() {
    private val layoutId = R.layout.activity_account_control
    /**
     * Inflated on first access, so the same binding serves getContentView and every later view
     * lookup.
     */
    private val bindingLazy = lazy {
        ActivityAccountControlBinding.inflate(layoutInflater)
    }
    private val binding by bindingLazy
    /**
     * Obtained through Koin's viewModel delegate, so it belongs to this activity's ViewModel
     * scope.
     */
    private val viewModelLazy = viewModel<AccountControlViewModel>()
    private val viewModel: AccountControlViewModel by viewModelLazy
    private val loadingDialogHolderLazy = lazy {
        LifeCycleLoadingDialogHolder(
            this
        )
    }
    /**
     * One holder is shared by every request path here, so show and hide calls from different flows
     * act on the same dialog.
     */
    private val loadingDialogHolder by loadingDialogHolderLazy

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun getContentView(): View {
        return binding.root
    }

    /**
     * Views and listeners come first and observers are registered before refreshAll runs.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        initView()
        observeViewModel()
        refreshAll(true)
    }

    override fun onNormalDestroy() {
        // The holder is torn down before the base class finishes its own destroy handling.
        loadingDialogHolder.destroy()
        super.onNormalDestroy()
    }

    override fun onRefreshUi(reRender: Boolean) {
        super.onRefreshUi(reRender)
        // Colors come from darkUtils on each refresh, so the page follows the current theme.
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.tvTitleDeleteAccount.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContentDeleteAccount.setTextColor(darkUtils.getPrimaryTextColor())
        darkUtils.applyToolbarBackground(binding.tbTitle)
    }

    private fun initView() {
        initToolbar()
        binding.btnDeleteAccount.setOnMultiClickListener {
            requestDeleteAccount()
        }
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener(::onToolbarBackClick)
    }

    private fun onToolbarBackClick(view: View) {
        finish()
    }

    private fun observeViewModel() {
        // Observing with this activity as lifecycle owner means no callback arrives after it is
        // destroyed.
        viewModel.successLiveData.observe(this, ::onDeleteSuccess)
        viewModel.errorLiveData.observe(this, ::onDeleteError)
        viewModel.resultLiveData.observe(this, ::onBillingIdReceived)
    }

    private fun onBillingIdReceived(id: Long) {
        // Closes the loading dialog opened by requestDeleteAccount before the subscription prompt
        // appears.
        loadingDialogHolder.hideLoadingDialog()
        showHasSubscriptionsDialog(id)
    }

    /**
     * 有订阅
     */
    private fun showHasSubscriptionsDialog(billingId: Long) {
        lifecycleScope.launch {
            // 等待用户在对话框中确认（true）或取消（false）
            val result = suspendCancellableCoroutine<Boolean> { continuation ->
                val continuationWrapper = ContinuationWrapper(continuation)
                AppInfoDialogFragment.Builder()
                    .setTitleRes(R.string.delete_account)
                    .setContentRes(R.string.content_delete_account_has_subscriptions)
                    .setPositiveRes(R.string.choice_yes)
                    .setPositiveListener {
                        continuationWrapper.resume(true)
                    }
                    .setDismissListener {
                        // Both listeners resume through the same wrapper, so closing the dialog
                        // without the Yes button gives false.
                        continuationWrapper.resume(false)
                    }
                    .setNegativeRes(R.string.choice_no)
                    .build2()
                    .show2(supportFragmentManager)
            }
            // A cancelled or dismissed dialog ends the flow with no request and no navigation.
            if (!result) {
                return@launch
            }
            loadingDialogHolder.showLoadingDialog()
            // Queried with update = false. Any response that is not HttpResponse.Content fails the
            // safe cast and yields null.
            val orderRecords: List<BillingItemRecord>? = (app.paymentDataRepository.queryBillingItemList(
                currentUser,
                update = false
            ).toSuspendRequest() as? HttpResponse.Content<List<BillingItemRecord>>)?.value
            loadingDialogHolder.hideLoadingDialog()
            // A null list counts as not linked. With record ids 3 and 7 and billingId 7 the result
            // is true, which opens the detail screen; with billingId 5 it is false, which opens
            // the status screen.
            val hasLinked = orderRecords?.any { it.id == billingId } == true
            runActionOnce {
                if (hasLinked) {
                    startActivity(
                        SubscriptionDetailActivity.newIntent(
                            this@AccountControlActivity,
                            billingId
                        )
                    )
                } else {
                    startActivity(
                        SubscriptionStatusActivity.createIntent(
                            this@AccountControlActivity
                        )
                    )
                }
            }
        }
    }

    /**
     * 无订阅
     */
    private fun showSureDeleteDialog() {
        AppInfoDialogFragment.Builder()
            .setTitleRes(R.string.delete_account)
            .setContent(getString2(R.string.content_delete_account) + " " + getString2(R.string.content_sure_delete))
            .setPositiveRes(R.string.Delete)
            .setPositiveListener {
                // This loader is hidden again by onDeleteSuccess or onDeleteError once the view
                // model answers.
                loadingDialogHolder.showLoadingDialog()
                viewModel.deleteAccount()
            }
            .setNegativeRes(R.string.Cancel)
            .build2()
            .show2(supportFragmentManager)
    }

    private fun requestDeleteAccount() {
        loadingDialogHolder.showLoadingDialog()
        viewModel.checkPayment()
    }

    private fun onDeleteSuccess(success: TagSuccess) {
        loadingDialogHolder.hideLoadingDialog()
        // Tags other than the two listed only hide the loading dialog.
        when (success.tagName) {
            "DeleteAccountSuccess" -> {
                showSuccessRes(R.string.delete_account_success)
                // 清除user
                AppUser.setCurrentUser(null)
                // 返回login页
                app.backToLogin()
            }

            "HandlePaymentSuccess" -> {
                showSureDeleteDialog()
            }
        }
    }

    private fun onDeleteError(throwable: TagThrowable) {
        loadingDialogHolder.hideLoadingDialog()
        // Only "DeleteAccountError" shows a message; any other error tag just hides the loading
        // dialog.
        when (throwable.tagName) {
            "DeleteAccountError" -> {
                showErrorText(throwable.throwableCause.getErrorMessage())
            }
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            // Carries no extras, so callers need only a Context.
            return Intent(context, AccountControlActivity::class.java)
        }
    }
}
