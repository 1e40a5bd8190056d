/*
 * Shows the upgrade plans available for one of the current user's billing items and starts a price
 * calculation for the chosen plan. initContent first resolves the billing item from the intent
 * extra, then wires the views and observers and starts loading plans. Loading plans runs a
 * tracker-type check to get a promo code, unless one is already cached, and then queries plans
 * with that code. The filtered plans fill a horizontal adapter whose selection enables the buy
 * button. Buying asks the upgrade view model for a price, and its result opens the order summary
 * for a result; selected result codes from that screen are passed back and close this one.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivitySubscriptionUpgradeBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.adapter.NeoSelectPlanAdapter
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.viewmodel.BillingItemCheckViewModel
import com.rallavex.pawfit.mvp.viewmodel.PricePlansViewModel
import com.rallavex.pawfit.mvp.viewmodel.SubscriptionUpgradeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionUpgradeActivity : BaseSimpleActivity() {

    companion object {
        private const val TAG = "SubscriptionUpgradeActivity"
        private const val BILLING_ITEM_EXTRA = "BillingItem"


        private const val REQUEST_CODE_UPGRADE = 1110
        /**
         * Stores the id as a Long extra under BILLING_ITEM_EXTRA, which loadBillingItem reads
         * back.
         */
        fun createIntent(context: Context, billingItemId: Long): Intent {
            val intent = Intent(context,SubscriptionUpgradeActivity::class.java)
            intent.putExtra(BILLING_ITEM_EXTRA,billingItemId)
            return intent
        }

    }
    /**
     * The buy button is enabled only while the adapter reports a selected plan; this runs after
     * each selection, after new plan data arrives and at the end of initView.
     */
    private fun updateBuyNowEnabled() {
        binding.tvBuyNow.isEnabled = neoSelectPlanAdapter.getSelectedPlan() != null
    }

    private val layoutRes = R.layout.activity_subscription_upgrade

    /**
     * Inflating inside lazy also calls setContentView, so the layout is attached the first time
     * binding is touched, which happens in initView.
     */
    private val binding by lazy {
        ActivitySubscriptionUpgradeBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
    }
    private val loadingView:LoadingDialogHolder by lazy {
        LoadingDialogHolder(this)
    }
    private val pricePlansViewModel: PricePlansViewModel by viewModel()

    private val billingItemCheckViewModel: BillingItemCheckViewModel by viewModel()

    private val subscriptionUpgradeViewModel: SubscriptionUpgradeViewModel by viewModel()

    private val user:UserRecord by lazy {
        currentUser
    }

    /**
     * loadBillingItem sets this, and reading it earlier throws; initContent therefore returns
     * before any view setup when loading fails.
     */
    protected lateinit var billItemRecord: BillingItemRecord

    private lateinit var deviceID: String

    /**
     * A null value means no tracker check has run yet. After a successful check it holds the model
     * string, or an empty string when there is none, so later refreshes skip the check.
     */
    private var promoCode: String? = null

    /**
     * A missing extra reads as -1. The method returns false when none of the user's billing items
     * has the requested id.
     */
    private fun loadBillingItem():Boolean{
        val billingId = intent.getLongExtra(BILLING_ITEM_EXTRA, -1L)
        val record = user.userFlavors.billingItems.find { it.id == billingId }
            ?: return false
        billItemRecord = record
        deviceID = billItemRecord.identity.uppercase()
        return true
    }

    private val neoSelectPlanAdapter by lazy {
        NeoSelectPlanAdapter()
    }

    private val subscriptionPlansInfoDialog by lazy {
        AppInfoDialogFragment.Builder()
            .setContentRes(R.string.tip_pay_subscription)
            .setPositiveRes(R.string.OK)
            .setSignalMode(true)
            .build2()
    }

    private fun initView(){
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { finish() }
        binding.ivBill.setOnMultiClickListener {
            startActivity(BillActivity.newIntent(
                this@SubscriptionUpgradeActivity,
                billItemRecord
            ))
        }
        binding.fevInfo.getIcon().setImageResource(R.drawable.ic_float_reload)
        binding.fevInfo.setOnRefreshClickListener { loadPricePlans() }
        binding.viewStubPremium.root.isVisible = true
        val premiumContentView = binding.viewStubPremium.root
        // 布局完成后按描述区高度缩放套餐内容
        ViewGlobal.runOnceLaidOut(premiumContentView){
            val svHeight = binding.svDesc.height
            val premiumHeight = premiumContentView.height

            val ratio = svHeight.toFloat() / premiumHeight
            if (ratio < 1F ) {
                binding.svDesc.scrollTo(0, (premiumContentView.height - binding.svDesc.height) / 2)
                premiumContentView.scaleY = ratio
                premiumContentView.scaleX = ratio
            }
            binding.svDesc.setScrollingEnabled(false)
        }
        binding.viewStubPremium.ivPlansInfo.setOnMultiClickListener {
            subscriptionPlansInfoDialog.show2(supportFragmentManager)
        }
        // Clearing the selection before binding keeps the buy button disabled until plans arrive
        // and one is selected.
        neoSelectPlanAdapter.clearSelection()
        binding.rvPlans.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        neoSelectPlanAdapter.bindToRecyclerView(binding.rvPlans)
        neoSelectPlanAdapter.setOnPlanSelected {
            updateBuyNowEnabled()
        }

        binding.tvBuyNow.setOnMultiClickListener {
            // The flow proceeds only when a plan is selected. The loading dialog stays up until a
            // success or error event from the upgrade view model hides it.
            if (binding.tvBuyNow.isEnabled) {
                neoSelectPlanAdapter.getSelectedPlan()?.let {
                    loadingView.showLoadingDialog()
                    subscriptionUpgradeViewModel.calcUpgradePrice(billItemRecord.id,it.getNormalPlan().id)
                }
            }
        }
        updateBuyNowEnabled()
    }

    private fun observeViewModels(){
        pricePlansViewModel.altPlanPairs.observe(this){
            // Example: current plan 12 months, non-recurring payment, and same-currency candidates
            // of 24, 12 and 1 months. The 24 and 12 plans are kept and the 1-month plan is
            // dropped. The descending sort puts the longest plan first, so selecting position 0
            // defaults to it.
            val pairs = it.asSequence().filter { subsml->
                subsml.getCurrency() == billItemRecord.currentPayment.currency
            }.filter {
                it.getNormalPlan() != null
            }.sortedByDescending {
                it.getNormalPlan().months
            }.filter {
                val months = it.getNormalPlan().months
                billItemRecord.currentPlan.months <= months // 升级后的计划月数不能小于当前计划
                        && !(months == 1 && !billItemRecord.currentPayment.isRecurring) // 当前付款非自动续费时不提供一个月的计划
            }.toList()
            neoSelectPlanAdapter.setNewData(pairs)
            if (pairs.isNotEmpty()) {
                neoSelectPlanAdapter.setSelectedPosition(0)
            }
            updateBuyNowEnabled()
        }
        // A successful plan query hides the loading dialog. Plan-query errors go to showError,
        // which also shows the retry view.
        pricePlansViewModel.successLiveData.observe(this){
            when(it.tagName){

            }
            loadingView.hideLoadingDialog()
        }
        pricePlansViewModel.errorLiveData.observe(this){
            when(it.tagName){

            }
            showError(it.throwableCause)
        }
        // Upgrade errors hide the dialog and show only a text message; the plan list and the retry
        // view stay as they are.
        subscriptionUpgradeViewModel.errorLiveData.observe(this){
            when (it.tagName) {

            }
            val e = it.throwableCause
            loadingView.hideLoadingDialog()
            showErrorText(e.getErrorMessage())
        }

        subscriptionUpgradeViewModel.successLiveData.observe(this){
            when(it.tagName){

            }
            loadingView.hideLoadingDialog()
        }

        // Receives the price computed by calcUpgradePrice and opens the summary screen with that
        // price and the selected plan under REQUEST_CODE_UPGRADE.
        subscriptionUpgradeViewModel.upgradePriceLiveData.observe(this){
            runActionOnce {
                startActivityForResult(
                    UpgradeOrderSummaryActivity.createIntent(
                        this,
                        billItemRecord.id,
                        it,
                        neoSelectPlanAdapter.getSelectedPlan()!!
                    ),
                    REQUEST_CODE_UPGRADE
                )
            }
        }
    }

    /**
     * A null or blank code is sent as null, so the plan query runs without a promo code.
     */
    private fun applyPromoCode(promoCode:String?){
        val validPromoCode = if(promoCode.isNullOrBlank()){
            null
        }else{
            promoCode
        }
        pricePlansViewModel.queryPlans(validPromoCode)
    }

    /**
     * This method also serves as the retry handler. It shows loading and hides the retry view
     * first. If the tracker check fails, promoCode stays null, so the next retry repeats the
     * check.
     */
    private fun loadPricePlans(){
        loadingView.showLoadingDialog()
        binding.fevInfo.fadeOut()
        val code = promoCode
        if (code == null) {
            billingItemCheckViewModel.checkTrackerType(deviceID) { model,error ->
                if (error != null) {
                    showError(error)
                } else {
                    promoCode = model?.model ?: ""
                    applyPromoCode(promoCode)
                }
            }
        } else {
            applyPromoCode(code)
        }

    }

    private fun showError(e:Throwable){
        loadingView.hideLoadingDialog()
        binding.fevInfo.show(e.getErrorMessage())
    }

    override fun getContentLayoutId(): Int {
        return layoutRes
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Finishing here prevents initView and loadPricePlans from reading the uninitialized
        // billItemRecord and deviceID.
        if(loadBillingItem().not()){
            finish()
            return
        }
        initView()
        observeViewModels()
        loadPricePlans()
        refreshAll(true)
    }

    /**
     * Reapplies the theme colors to the toolbar, background, titles and premium description. On
     * refreshes after the first one, the adapter is notified so the plan items redraw as well.
     */
    override fun onRefreshUi(isFirst: Boolean) {
        super.onRefreshUi(isFirst)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTitlePlans.setTextColor(darkUtils.getPrimaryTextColor())
        binding.viewStubPremium.tvPremiumPlanDesc.setTextColor(darkUtils.getPrimaryTextColor())
        darkUtils.applyThemeRecursive(binding.viewStubPremium.llPremiumDescRoot,isFirst)
        if (isFirst.not()) {
            neoSelectPlanAdapter.notifyDataSetChanged()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppLog.debugTagged(TAG,"requestCode = $requestCode, resultCode = ${resultCode}")
        // Only results from the order summary are handled here. Codes 277, 278 and 288 are passed
        // unchanged to this screen's caller and close the screen; any other code leaves it open.
        when (requestCode) {
            REQUEST_CODE_UPGRADE -> {
                when(resultCode) {
                    277 -> {
                        setResult(277)
                        finish()
                    }
                    278 -> {
                        setResult(278)
                        finish()
                    }
                    288 -> {
                        setResult(288)
                        finish()
                    }
                }
            }
        }
    }
}
