/*
 * Shows the upgrade plans available for one of the current user's billing items and sends an
 * upgrade request for the chosen plan and email. initContent resolves the billing record from the
 * intent extra and closes the screen if no record matches. It then wires the views and observers
 * and starts the plan query. queryPricePlans first obtains a currency string through
 * billingItemCheckViewModel, caches it, and passes it to pricePlansViewModel. Returned plan pairs
 * arrive through altPlanPairs, are filtered in filterPlans and shown in the adapter. A successful
 * request opens a dialog whose dismissal ends the activity.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.UserProfileChecker
import com.rallavex.pawfit.databinding.ActivityUpgradePremiumBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanData
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanDataPair
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.ui.adapter.UpgradePlansAdapter
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.viewmodel.BillingItemCheckViewModel
import com.rallavex.pawfit.mvp.viewmodel.PricePlansViewModel
import com.rallavex.pawfit.mvp.viewmodel.UpgradePremiumViewModel

import java.util.ArrayList

import org.koin.androidx.viewmodel.ext.android.viewModel

class UpgradePremiumActivity : BaseSimpleActivity() {

    companion object {
        private const val billingItemKey = "BillingItem"

        @JvmStatic
        fun buildIntent(context: Context, billingItemId: Long): Intent {
            val intent = Intent(context, UpgradePremiumActivity::class.java)
            intent.putExtra(billingItemKey, billingItemId)
            return intent
        }
    }

    private lateinit var binding: ActivityUpgradePremiumBinding

    override fun getContentLayoutId(): Int = R.layout.activity_upgrade_premium

    private val pricePlansViewModel by viewModel<PricePlansViewModel>()
    /**
     * Read lazily, so the current user is taken when loadBillingItem first touches it, not when
     * the activity is constructed.
     */
    private val user by lazy { currentUser }
    private val loadingView by lazy { LoadingDialogHolder(this) }
    private val billingItemCheckViewModel by viewModel<BillingItemCheckViewModel>()

    /**
     * 订阅记录
     */
    protected lateinit var billItemRecord: BillingItemRecord

    /**
     * 设备ID
     */
    private lateinit var deviceID: String

    /**
     * Stays null until the tracker check succeeds; once set, queryPricePlans skips the check and
     * reuses it.
     */
    private var currency: String? = null

    private val upgradePlansAdapter by lazy { UpgradePlansAdapter() }
    private val upgradePremiumViewModel by viewModel<UpgradePremiumViewModel>()
    /**
     * Built once; because the dismiss listener calls finish, closing the success dialog also
     * closes this screen.
     */
    private val upgradePremiumDialog by lazy {
        AppInfoDialogFragment.Builder()
            .setSignalMode(true)
            .setDismissListener {
                finish()
            }
            .setPositiveRes(R.string.choice_ok)
            .setContentRes(R.string.content_upgrade_request_form_success)
            .build2()
    }

    override fun getContentView(): View {
        binding = ActivityUpgradePremiumBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initContent(bundle: Bundle?) {
        // Must run before initView and the plan query, since billItemRecord and deviceID are
        // lateinit and are read by filterPlans, the OK click handler and queryPricePlans.
        if (!loadBillingItem()) {
            finish()
            return
        }

        initView()
        initViewModel()

        // 开始查询订阅列表
        queryPricePlans()
    }

    /**
     * 加载订阅记录
     * @return 是否执行成功(如果设备不存在需要返回false)
     */
    private fun loadBillingItem(): Boolean {
        //加载设备信息
        val since = user.userFlavors.billingItems
        // A missing extra yields -1, which then matches only a record whose id is -1.
        val itemId = intent.getLongExtra(billingItemKey, -1)
        billItemRecord = since.find { it.id == itemId } ?: return false
        // The uppercased identity is what both the tracker check and the upgrade request receive.
        deviceID = billItemRecord.identity.uppercase()
        return true
    }

    private fun initView() {
        binding.tbTitle.run {
            initToolbar()
            setBackIcon()
            setNavigationOnClickListener { handleBack() }
        }

        val email = user.account
        // The account is prefilled only when it passes the email check; otherwise the field starts
        // empty.
        if (UserProfileChecker.isValidEmail(email!!)) {
            binding.etEmail.setText(email)
        }

        upgradePlansAdapter.bindToRecyclerView(binding.rvItems)
        upgradePlansAdapter.onPlanSelected = {
            updateOkEnabled()
        }

        binding.etEmail.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                updateOkEnabled()
            }

            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        })

        // A missing selection returns silently, and an invalid email shows an error without
        // sending anything. After showLoading, the dialog stays up until onUpgradeSuccess or
        // onUpgradeError hides it.
        binding.tvOk.setOnMultiClickListener {
            if (binding.tvOk.isEnabled) {
                val email = binding.etEmail.text.toString()
                val plan = upgradePlansAdapter.getSelectedPlan() ?: return@setOnMultiClickListener
                if (!UserProfileChecker.isValidEmail(email)) {
                    showErrorText(getString2(R.string.user_register_email_invalid))
                    return@setOnMultiClickListener
                }
                showLoading()
                upgradePremiumViewModel.requestPremiumUpgrade(email, plan.id, deviceID)
            }
        }
        // Sets the initial state, which is disabled because nothing is selected yet and the field
        // may be empty.
        updateOkEnabled()
    }

    private fun handleBack() {
        finish()
    }

    private fun initViewModel() {
        // Plan data comes only through altPlanPairs; the success event for the query just hides
        // the loading dialog.
        pricePlansViewModel.altPlanPairs.observe(this) {
            filterPlans(it)
        }
        pricePlansViewModel.successLiveData.observe(this) {
            onPricePlansSuccess(it)
        }
        pricePlansViewModel.errorLiveData.observe(this) {
            onPricePlansError(it)
        }
        upgradePremiumViewModel.successLiveData.observe(this) {
            onUpgradeSuccess(it)
        }
        upgradePremiumViewModel.errorLiveData.observe(this) {
            onUpgradeError(it)
        }
    }

    private fun filterPlans(data: List<PricePlanDataPair>) {
        val list = ArrayList<PricePlanData>()
        // Keeps pairs whose currency equals the current plan's currency, ignoring case. Pairs with
        // a null currency or no normalPlan are dropped.
        data.filter {
            it.currency?.equals(billItemRecord.currentPlan.currency, true) == true
        }.mapNotNull {
            it.normalPlan
        }.apply {
            list.addAll(this)
        }
        // Sorts longest first and keeps only plans at least as long as the current one, also
        // dropping 1-month plans when the current payment is not recurring. Example: with a
        // current plan of 1 month that is not recurring, options of 12, 6, 3 and 1 months become
        // 12, 6 and 3.
        val items = list.sortedByDescending {
            it.months
        }.filter {
            return@filter if (billItemRecord.currentPlan.months > it.months) {
                // 选项的时长至少要≥当前的订阅时长
                false
            }else if (it.months == 1 && it.months == 1 && !billItemRecord.currentPayment.isRecurring){
                // 时长为1个月但是当前订阅为 非自动订阅的
                false
            }else{
                true
            }
        }
        upgradePlansAdapter.setNewData(items)
    }

    private fun onPricePlansSuccess(it: TagSuccess) {
        dismissLoadingDialog()
    }

    private fun onUpgradeSuccess(it: TagSuccess) {
        upgradePremiumDialog.show2(supportFragmentManager)
        dismissLoadingDialog()
    }

    private fun onPricePlansError(it: TagThrowable) {
        it.tagName
        // Goes through showError, so the message appears in fevInfo and the loading dialog is
        // hidden.
        showError(it.throwableCause)
    }

    private fun onUpgradeError(it: TagThrowable) {
        it.tagName
        val throwable = it.throwableCause
        dismissLoadingDialog()
        // The screen stays open, so the user can press OK again.
        showErrorText(throwable.getErrorMessage())
    }

    private fun updateOkEnabled() {
        // A selectedPosition of -1 means no plan is selected. Only emptiness is checked here; the
        // email format is validated on click.
        binding.tvOk.isEnabled =
            upgradePlansAdapter.selectedPosition != -1 && binding.etEmail.text.isNotEmpty()
    }

    /**
     * 进行订阅选项的条件查询, 空白值按null处理
     */
    private fun setCouponCode(couponCode: String?) {
        // For example, both "" and "  " are sent as null.
        pricePlansViewModel.queryPlans(if (couponCode.isNullOrBlank()) null else couponCode)
    }

    /**
     * 执行选项查询
     */
    private fun queryPricePlans(){
        showLoading()
        // Hides any earlier error message before the new query starts.
        binding.fevInfo.fadeOut()
        if (currency == null) {
            // On failure the error is shown and currency stays null, so the next query runs the
            // check again.
            billingItemCheckViewModel.checkTrackerType(deviceID) { t, throwable ->
                if (throwable != null) {
                    showError(throwable)
                    return@checkTrackerType
                }
                // A null result or null model becomes "", which setCouponCode then turns into a
                // null query.
                currency = t?.model.orEmpty()
                setCouponCode(currency)
            }
        }else{
            setCouponCode(currency)
        }
    }

    /**
     * Shared by the tracker check and the plan query failures; upgrade errors use showErrorText
     * instead.
     */
    private fun showError(throwable: Throwable) {
        dismissLoadingDialog()
        binding.fevInfo.show(throwable.getErrorMessage())
    }

    private fun showLoading() {
        loadingView.showLoadingDialog()
    }

    private fun dismissLoadingDialog() {
        loadingView.hideLoadingDialog()
    }
}
