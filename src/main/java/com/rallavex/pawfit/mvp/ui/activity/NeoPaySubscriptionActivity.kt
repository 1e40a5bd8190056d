/*
 * Hosts a subscription purchase screen: a ViewPager with two price-plan pages, a gift-code page
 * and, for bound devices, a transfer page. On start it registers for payment broadcasts, resolves
 * the tracker model for the device and asks PricePlansViewModel for plans. The plans are grouped
 * by currency into two maps, and a default currency is picked from the device locale before the
 * plan fragments reload. Plan and gift-code submissions both go through submitPay, which checks
 * owner, expiry and billing status first. Gift-code payments are then tracked by a PayStatusHolder
 * whose status strings decide what is shown next, and each exit sets a result carrying the device
 * id.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.broadcast.PaymentRespBroadcast
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.constant.PayActivityResult
import com.rallavex.pawfit.databinding.ActivityNeoPaySubscriptionBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getActiveExpirationTime
import com.rallavex.pawfit.ext.errorCode
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getLocaleCountry
import com.rallavex.pawfit.ext.showInfoRes
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.PayStatusHolder
import com.rallavex.pawfit.mvp.holder.PaymentStatusDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.PayResult
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanDataPair
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerType
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.BottomSheetItemDialog
import com.rallavex.pawfit.mvp.ui.fragment.GiftCodeFragment
import com.rallavex.pawfit.mvp.ui.fragment.SubscriptionPlansFragment
import com.rallavex.pawfit.mvp.ui.fragment.TransferFragment
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.mvp.viewmodel.BillingItemCheckViewModel
import com.rallavex.pawfit.mvp.viewmodel.GiftCodeViewModel
import com.rallavex.pawfit.mvp.viewmodel.PricePlansViewModel
import com.rallavex.pawfit.point.UiPointor
import com.orhanobut.logger.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements ILoadingDialogView by delegating to one shared LoadingDialogHolder, so every
 * showLoadingDialog/dismissLoadingDialog pair in the activity acts on the same dialog.
 */
class NeoPaySubscriptionActivity : BaseSimpleActivity() , UiPointor,ILoadingDialogView{

    companion object{
        /**
         * Request codes for startActivityForResult; onActivityResult routes each one to its own
         * table of result codes.
         */
        private const val REQUEST_SUBMIT_PAY = 1109
        private const val REQUEST_SUBSCRIPTION_DETAIL = 1412

        private const val EXTRA_PID = "Pid"
        private const val EXTRA_DEVICE_ID = "DeviceID"
        private const val EXTRA_IS_RENEW = "IsRenew"
        private const val EXTRA_FINISH = "Finish"
        private const val EXTRA_MODEL = "Model"
        private const val EXTRA_IS_BIND = "isBind"

        /**
         * The page values are used directly as ViewPager indexes in initView, so PAGE_PLANS
         * selects index 1 and PAGE_TRANSFER selects index 3.
         */
        private const val EXTRA_PAGE = "Page"
        const val PAGE_PLANS = 1
        const val PAGE_GIFT_CODE = 2
        const val PAGE_TRANSFER = 3

        /**
         * pid may be null, in which case no pet id is passed.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            pid: Long?,
            deviceID: String,
            isRenew: Boolean,
            model: String? = null,
            isBind: Boolean = false,
            page: Int? = null
        ): Intent {
            // Optional extras are written only when non-null, so the reading side falls back to
            // its defaults: pid reads as -1, the model comes from the pet record, and the page
            // reads as 0, which initView maps to PAGE_PLANS.
            val intent = Intent(context, NeoPaySubscriptionActivity::class.java)
            if (pid!=null) {
                intent.putExtra(EXTRA_PID, pid)
            }
            intent.putExtra(EXTRA_DEVICE_ID, deviceID)
            intent.putExtra(EXTRA_IS_RENEW, isRenew)
            if (model!=null){
                intent.putExtra(EXTRA_MODEL,model)
            }
            intent.putExtra(EXTRA_IS_BIND,isBind)
            if (page != null) {
                intent.putExtra(EXTRA_PAGE,page)
            }
            return intent
        }
    }

    private lateinit var binding: ActivityNeoPaySubscriptionBinding

    /**
     * Throws on first access if the intent has no device id; createIntent always writes one
     * because its parameter is non-null.
     */
    private val deviceID by lazy { intent.getStringExtra(EXTRA_DEVICE_ID)!! }

    /**
     * Cached result of checkTrackerType. Once it has a non-empty model, queryPricePlans reuses it
     * instead of checking again, and it is also handed to PayStatusHolder.
     */
    private var trackerType : TrackerType? = null

    override fun getContentLayoutId(): Int {
        return R.layout.activity_neo_pay_subscription
    }

    override fun getContentView(): View {
        binding = ActivityNeoPaySubscriptionBinding.inflate(layoutInflater)
        return binding.root
    }

    private val loadingView by lazy { LoadingDialogHolder(this) }

    /**
     * At most one status holder is kept: startGiftCodeListen stops the previous one before
     * replacing it, and onNormalDestroy stops and clears it.
     */
    private var payStatusHolder: PayStatusHolder? = null
    private var model : String? = null

    private val isBind by lazy { intent.getBooleanExtra(EXTRA_IS_BIND,false) }

    /**
     * Defaults to true when the extra is missing; it is forwarded to the success, detail and order
     * summary screens.
     */
    private val isRenew by lazy { intent.getBooleanExtra(EXTRA_IS_RENEW, true) }

    private val pricePlansViewModel by viewModel<PricePlansViewModel>()
    private val giftCodeViewModel by viewModel<GiftCodeViewModel>()
    private val billingItemCheckViewModel by viewModel<BillingItemCheckViewModel>()

    /**
     * -1 stands for no pet id; the pet lazy below and TransferFragment both receive it unchanged.
     */
    private val pid by lazy { intent.getLongExtra(EXTRA_PID, -1) }

    private val pageAdapter by lazy {
        PayFragmentAdapter(supportFragmentManager)
    }

    /**
     * The page count depends on isBind: with four fragments, a bound device sees all four pages,
     * otherwise the last one (transfer) is left out, so index 3 is only reachable when bound.
     */
    inner class PayFragmentAdapter(fm: FragmentManager): FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return if (isBind) fragments.size else fragments.size - 1
        }

        override fun getItem(i: Int): Fragment {
            return fragments[i]
        }
    }

    /**
     * Index order matters: the getters below read positions 0, 1 and 2 directly, and the adapter
     * drops the last entry for unbound devices.
     */
    private val fragments by lazy {
        arrayListOf<Fragment>().apply {
            add(SubscriptionPlansFragment.newInstance(false))
            add(SubscriptionPlansFragment.newInstance(true))
            add(GiftCodeFragment.getInstance())
            add(TransferFragment.newInstance(pid, deviceID))
        }
    }

    /**
     * Returns null until the fragment has been added to a fragment manager, so
     * refreshPlanFragments and the gift-code error handling silently skip pages the pager has not
     * created yet.
     */
    val subscriptionPlansFragment: SubscriptionPlansFragment?
        get() = if (fragments[0] is SubscriptionPlansFragment) (fragments[0] as SubscriptionPlansFragment).let {
            if (it.isAdded) it else null } else null

    val giftCodeFragment: GiftCodeFragment?
        get() = if (fragments[2] is GiftCodeFragment) (fragments[2] as GiftCodeFragment).let {
            if (it.isAdded) it else null } else null

    val renewPlansFragment: SubscriptionPlansFragment?
        get() = if (fragments[1] is SubscriptionPlansFragment) (fragments[1] as SubscriptionPlansFragment).let {
            if (it.isAdded) it else null } else null

    /**
     * Plans keyed by currency code, filled from planPairs, while renewPlansMap is filled from
     * altPlanPairs; handlePlansSuccess reads both to build the currency choices.
     */
    val plansMap: HashMap<String, List<PricePlanDataPair>> = HashMap()
    val renewPlansMap: HashMap<String, List<PricePlanDataPair>> = HashMap()

    private val paymentRespBroadcast by lazy { PaymentRespBroadcast() }
    private val localBroadcastManager by lazy { LocalBroadcastManager.getInstance(this) }

    /**
     * Payment ids for which a SUCCESS broadcast arrived, kept so that a broadcast landing before
     * startGiftCodeListen creates its holder is still acted on.
     */
    private val successfulPayment = HashSet<Long>()

    override fun initContent(bundle: Bundle?) {
        // Registered before any query starts, so broadcasts during the first payment are already
        // recorded.
        paymentRespBroadcast.setListener {
            if (it.status == "SUCCESS") {
                successfulPayment += it.payment
            }
        }
        localBroadcastManager.registerReceiver(
            paymentRespBroadcast,
            PaymentRespBroadcast.createFilter()
        )
        // initViewModel runs before queryPricePlans so the observers exist when results come back.
        initView()
        initViewModel()

        // A model passed in the intent wins over the pet record's model. queryPricePlans later
        // overwrites this field with the tracker type's model, or an empty string, unless the
        // check fails.
        model = if (intent.hasExtra(EXTRA_MODEL)) {
            intent.getStringExtra(EXTRA_MODEL)
        } else {
            pet.trackerExtras?.model?.let {
                pet.trackerExtras?.model
            }
        }

        binding.ivCurrency.setOnMultiClickListener {
            switchCurrency()
        }
        queryPricePlans()
        refreshAll(true)
    }
    /**
     * Replaces the whole map on each emission. Pairs without a defaultPlan have a null sort key
     * and end up last. Example: USD pairs with weights 1, 3 and null come out as 3, 1, null.
     */
    private fun updatePlanMap(planPairs: List<PricePlanDataPair>) {
        plansMap.clear()
        // The local val shadows the field, hence this.plansMap below.
        val plansMap = planPairs.groupBy {
            it.currency
        }.mapValues {
            // 降序排序
            it.value.sortedByDescending { v ->
                v.defaultPlan?.sortWeight()
            }
        }
        this.plansMap.putAll(plansMap)

    }
    /**
     * Same grouping and ordering as updatePlanMap, applied to the alternate plan list.
     */
    private fun updateRenewPlanMap(planPairs: List<PricePlanDataPair>) {
        renewPlansMap.clear()
        val plansMap = planPairs.groupBy {
            it.currency
        }.mapValues {
            // 降序排序
            it.value.sortedByDescending { v ->
                v.defaultPlan?.sortWeight()
            }
        }
        renewPlansMap.putAll(plansMap)

    }

    /**
     * Without a pet id an empty placeholder record is used, so the model fallback in initContent
     * reads from it instead of looking up the current user.
     */
    private val pet by lazy {
        if (pid == -1L){
            PetRecord.petOfEmptyRecords()
        }else{
            currentUser.getBasePetById(pid)
        }
    }

    private val subscriptionPlansInfoDialog by lazy {
        AppInfoDialogFragment.Builder().setContentRes(R.string.tip_pay_subscription)
            .setPositiveRes(R.string.OK).setSignalMode(true).build2()
    }

    /**
     * The tab bar's dark mode is only reapplied on later refreshes, while the pager background is
     * reset on every call, including the first.
     */
    override fun onRefreshUi(init: Boolean) {
        super.onRefreshUi(init)
        if (!init){
            binding.subscriptionTabBar.setDarkMode(darkUtils.dark)
        }
        binding.vpPay.setBackgroundColor(darkUtils.getBackgroundColor())
    }

    fun showInfoDialog(){
        subscriptionPlansInfoDialog.show2(supportFragmentManager)
    }
    override fun getPointName(): String {
        return "subscription_plans"
    }

    /**
     * Shows the loading dialog and hides the error view; handlePlansSuccess or showError closes
     * the dialog. The error view's refresh click calls this again.
     */
    private fun queryPricePlans() {
        showLoadingDialog(null, null)
        binding.fevInfo.fadeOut()

        // Skips the network check only when a tracker type with a non-empty model is already
        // cached.
        val type = trackerType?.let {
            if (it.model.isNullOrEmpty()) null else trackerType
        }
        if (type != null) {
            model = type.model ?: ""
            setPricePlansCurrency(model)
        }else{
            // The returned type is cached even when an error came back; on success a missing model
            // becomes an empty string.
            billingItemCheckViewModel.checkTrackerType(deviceID){ type:TrackerType? , throwable:Throwable? ->
                this.trackerType = type
                if (throwable != null) {
                    showError(throwable)
                } else {
                    model = type?.model ?: ""
                    setPricePlansCurrency(model)
                }
            }
        }
    }

    private fun setPricePlansCurrency(model: String?) {
        // A blank or missing model reaches queryPlans as null.
        pricePlansViewModel.queryPlans(model?.takeIf { it.isNotBlank() })
    }

    /**
     * Selected currency code. It is set from chooseCurrency after plans load and from the currency
     * picker, and each time the plan fragments are reloaded.
     */
    var currency :String? = null

    private val currencyOptions = ArrayList<String>()
    /**
     * Maps the locale country to a preferred currency, then falls back to USD if offered, then to
     * the first option. Example: country DE with options [USD, GBP] gives USD, options [JPY] give
     * JPY, and an empty list gives null.
     */
    private fun chooseCurrency(options: List<String>): String? {
        val target = when (getLocaleCountry()) {
            "GB" -> "GBP"
            "AU" -> "AUD"
            "BE","ES","LV","MT","HR","BG","DE","LT","AT","GR","CY","PT","SK","IT","DK","EE","LU","FR","HU","IE","FI","NL","PL","SI","CZ","RO","SE" -> "EUR"
            else -> "USD"
        }
        return when {
            options.contains(target) -> target
            options.contains("USD")  -> "USD"
            else                     -> options.getOrNull(0)
        }
    }

    /**
     * Result codes are forwarded to the caller unchanged, except RESULT_CANCELED from the detail
     * screen, which is reported as 288. Codes not listed leave this screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("PaySubOnResult ${requestCode == REQUEST_SUBMIT_PAY} $resultCode")
        when (requestCode) {
            REQUEST_SUBMIT_PAY -> {
                when (resultCode) {
                    // For these codes the order summary's result also closes this screen; its data
                    // is passed on only for 290.
                    277, 278, 288, 289 -> {
                        finishWithResult(resultCode)
                        finish()
                    }
                    290 -> {
                        finishWithResult(resultCode, data)
                        finish()
                    }
                    else -> {

                    }
                }
            }
            REQUEST_SUBSCRIPTION_DETAIL -> {
                when (resultCode) {
                    277, 278 -> {
                        finishWithResult(resultCode)
                        finish()
                    }
                    Activity.RESULT_CANCELED, 288 -> {
                        finishWithResult(288)
                        finish()
                    }
                    // Stays on this screen and shows a failure message.
                    279 -> {
                        showInfoRes(R.string.payment_failure)
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    /**
     * Always attaches the device id to the result intent, building on the given data when present,
     * so the caller can tell which device the result belongs to.
     */
    private fun finishWithResult(resultCode: Int,data: Intent? = null ){
        setResult(
            resultCode,
            PayActivityResult.putDeviceId(
                data,
                deviceID
            )
        )
    }

    /**
     * Ends with the same code that the gift-code flow uses for its congratulations dialog.
     */
    fun finishWithSuccess() {
        finishWithResult(277)
        finish()
    }

    /**
     * Undoes the receiver registration from initContent, stops any running status holder and
     * removes the pager listener added in initView.
     */
    override fun onNormalDestroy() {
        super.onNormalDestroy()
        successfulPayment.clear()
        localBroadcastManager.unregisterReceiver(paymentRespBroadcast)
        payStatusHolder?.apply {
            stop()
        }
        payStatusHolder = null
        binding.vpPay.clearOnPageChangeListeners()
    }

    /**
     * Closes the loading dialog and shows the message in the floating error view, whose refresh
     * click reruns queryPricePlans.
     */
    private fun showError(error: Throwable) {
        dismissLoadingDialog()
        binding.fevInfo.show(error.getErrorMessage())
    }

    /**
     * Fetches the payment record, then sets the result before leaving, so the caller receives
     * resultCode with the device id. With 277 the success screen opens only after the
     * congratulations dialog is confirmed; any other code opens it right away.
     */
    private fun onGiftCodeQuerySuccessful(paymentId: Long,resultCode:Int){
        giftCodeViewModel.queryPayment(deviceID,paymentId){record,_ ->
            finishWithResult(resultCode)
            if (resultCode == 277){
                AppInfoDialogFragment.Builder()
                    .setTitleRes(R.string.congratulations)
                    .setIcon(R.drawable.ic_congratulations)
                    .setContentRes(R.string.dialog_gift_code_success)
                    .setSignalMode(true)
                    .setPositiveRes(R.string.choice_ok)
                    .setPositiveListener {
                        startActivity(
                            PaySuccessfulActivity.createRecordIntent(this,  record,isRenew,deviceID)
                        )
                        finish()
                    }
                    .build2()
                    .show2(supportFragmentManager)
            }else{
                startActivity( PaySuccessfulActivity.createRecordIntent(this,record,isRenew,deviceID))
                finish()
            }
        }
    }

    /**
     * Each fragment reloads only if it has already been added; see the getters above.
     */
    private fun refreshPlanFragments() {
        subscriptionPlansFragment?.loadPlans()
        renewPlansFragment?.loadPlans()
    }

    /**
     * Lets PaymentStatusDialogHolder handle the status first. When it reports that it did not, the
     * raw code is shown as text, and a null code shows nothing.
     */
    private fun showPaymentStatus(payCode: String?) {
        if (!PaymentStatusDialogHolder.showByStatus(
                this,
                supportFragmentManager,
                deviceID,payCode)) {
            if (payCode != null){
                showInfoText(payCode)
            }
        }
    }

    /**
     * Called with the payment id from giftCodeViewModel.payResult after a gift code is submitted.
     */
    private fun startGiftCodeListen(paymentId: Long) {
        AppLog.debug("startGiftCodeListen successfulPayment.contains(paymentId) = ${successfulPayment.contains(paymentId)} $successfulPayment")
        payStatusHolder?.apply {
            stop()
        }
        // The callback reacts to four status strings, and each branch first stops the holder.
        payStatusHolder = PayStatusHolder(
            this,
            deviceID,
            trackerType,
            paymentId
        ).apply {
            setCallback {
                when(it){
                    "PayOutTime" -> {
                        payStatusHolder?.stop()
                        giftCodeViewModel.queryPayment(deviceID,paymentId){record,_ ->
                            loadingView.hideLoadingDialog()

                            startActivityForResult(
                                SubscriptionDetailWithListenActivity.createIntentWithRecord(
                                    this@NeoPaySubscriptionActivity,
                                    deviceID,
                                    this@apply.trackerType,
                                    this@apply.paymentId!!,
                                    record,
                                    isRenew
                                ), REQUEST_SUBSCRIPTION_DETAIL)


                        }
                    }
                    "PayActiveSuccess" -> {
                        payStatusHolder?.stop()
                        loadingView.hideLoadingDialog()
                        onGiftCodeQuerySuccessful(paymentId,277)
                    }
                    "PayActiveFail" -> {
                        payStatusHolder?.stop()
                        loadingView.hideLoadingDialog()
                        showInfoRes(R.string.payment_failure)

                    }
                    "PaySuccessActiveFail" ->{
                        payStatusHolder?.stop()
                        loadingView.hideLoadingDialog()

                        onGiftCodeQuerySuccessful(paymentId,278)


                    }
                }
            }
            // The check below covers a SUCCESS broadcast for this payment that arrived before the
            // holder existed; onPaySuccess is then called at once.
            start()
            startCountDown()
            AppLog.debug("successfulPayment.contains(paymentId) = ${successfulPayment.contains(paymentId)} $successfulPayment")
            if (successfulPayment.contains(paymentId)) {
                onPaySuccess()
            }
        }


    }

    override fun showLoadingDialog(
        title: String?,
        msg: String?
    ): Dialog? {
        return loadingView.showLoadingDialog(title, msg)
    }

    override fun dismissLoadingDialog(): Dialog? {
        return loadingView.hideLoadingDialog()
    }

    /**
     * Shows loading and asks for owner and expiry. With no info it goes straight to callSubmitPay.
     * With an active text it closes the loading dialog and asks the user to confirm, continuing
     * only on yes. Otherwise it continues without asking.
     */
    private fun submitPay(submit: () -> Unit) {
        showLoadingDialog(null, null)
        billingItemCheckViewModel.queryOwnerAndExpireTime(isBind, deviceID) {
            // No active info: go straight to the payment check
            if (it == null) {
                callSubmitPay {
                    submit()
                }
            }

            else if (!it.getActiveText().isNullOrEmpty()){
                dismissLoadingDialog()
                AppInfoDialogFragment.Builder()
                    .setContent(it.getActiveText()!!)
                    .setPositiveRes(R.string.choice_yes)
                    .setNegativeRes(R.string.choice_no)
                    .setPositiveListener {
                        // The loading dialog was closed for the confirmation, so it is shown again
                        // for the billing check.
                        showLoadingDialog(null, null)
                        callSubmitPay(submit)
                    }
                    .build2()
                    .show2(supportFragmentManager)
            }else{
                callSubmitPay(submit)
            }
        }
    }

    /**
     * The picker is only offered when there are at least two currencies; picking one sets currency
     * and reloads both plan pages.
     */
    private fun switchCurrency() {
        if (currencyOptions.size > 1) {
            val dialog = BottomSheetItemDialog.newInstance(items = currencyOptions)
            dialog.setOnItemSelectedListener { _, item ->
                currency = item.toString()
                refreshPlanFragments()
            }
            dialog.showIn(supportFragmentManager)
        }
    }

    /**
     * Closes the loading dialog before running submit, so submit must reopen it if it needs one. A
     * failed check hands the pay code to showPaymentStatus.
     */
    private fun callSubmitPay(submit: () -> Unit) {
        billingItemCheckViewModel.checkBillingStatus(deviceID,true) { ok, payCode ->
            dismissLoadingDialog()
            if (ok) {
                submit()
            } else {
                showPaymentStatus(payCode)
            }
        }
    }


    fun submitCode(code: String) {
        submitPay {
            // The outcome arrives through giftCodeViewModel's payResult or errorLiveData, observed
            // in initViewModel.
            showLoadingDialog(null, null)
            giftCodeViewModel.submitCode(deviceID, code)
        }
    }

    fun submitPlans(planPair: PricePlanDataPair) {
        submitPay {
            // Copies the plan with the active expiration time of the current user's billing item
            // whose identity equals deviceID; with no user or no match it gets null.
            val newPair = planPair.copyWithExpireTime( AppUser.getCurrentUser()?.userFlavors?.billingItems
                ?.firstOrNull { it.identity == deviceID  }?.getActiveExpirationTime()
            )

            runActionOnce {
                // The order summary reports back through onActivityResult under
                // REQUEST_SUBMIT_PAY.
                startActivityForResult(
                    OrderSummaryActivity.createPlanIntent(this, deviceID, newPair, isRenew),
                    REQUEST_SUBMIT_PAY
                )
            }
        }
    }

    private fun initViewModel() {
        // Observers are tied to this activity's lifecycle. The two plan lists feed the currency
        // maps, the plan success tag triggers currency selection, and the gift-code pay result
        // starts status tracking.
        pricePlansViewModel.planPairs.observe(this) {
            updatePlanMap(it)
        }
        pricePlansViewModel.altPlanPairs.observe(this) {
            updateRenewPlanMap(it)
        }
        pricePlansViewModel.successLiveData.observe(this) {
            handlePlansSuccess(it)
        }
        pricePlansViewModel.errorLiveData.observe(this) {
            handlePlansError(it)
        }
        giftCodeViewModel.payResult.observe(this) {
            handlePayResult(it)
        }
        giftCodeViewModel.successLiveData.observe(this) { success ->

        }
        giftCodeViewModel.errorLiveData.observe(this) {
            handleGiftCodeError(it)
        }
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener(this::onToolbarNavigate)
    }

    private fun onToolbarNavigate(view: View) {
        finish()
    }

    private fun initView() {
        initToolbar()
        // The pager and the tab bar drive each other: page swipes set the tab index and tab taps
        // set the pager item.
        binding.vpPay.setAdapter(pageAdapter)
        binding.vpPay.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                binding.subscriptionTabBar.index = position
            }
        } )
        binding.subscriptionTabBar.isBind = isBind
        binding.subscriptionTabBar.setOnItemChange { i ->
            binding.vpPay.setCurrentItem(i)
        }
        // A missing page extra reads as 0 and falls to PAGE_PLANS; PAGE_TRANSFER is only honored
        // for bound devices because the adapter hides that page otherwise.
        val page = intent.getIntExtra(EXTRA_PAGE, 0)
        val pageSelected = when(page){
            PAGE_TRANSFER -> {
                if (isBind) PAGE_TRANSFER else PAGE_PLANS
            }
            PAGE_GIFT_CODE -> PAGE_GIFT_CODE
            else -> PAGE_PLANS
        }
        binding.vpPay.setCurrentItem(pageSelected)
        binding.fevInfo.getIcon().setImageResource(R.drawable.ic_float_reload)
        binding.fevInfo.setOnRefreshClickListener {
            queryPricePlans()
        }
    }


    /**
     * Builds the currency options from the non-blank keys of both maps, without duplicates and
     * with the first map's keys first. Example: keys {USD, EUR} and {EUR, GBP} give [USD, EUR,
     * GBP]. The currency changes only when there is at least one option, and the plan pages reload
     * in every case.
     */
    private fun handlePlansSuccess(success: TagSuccess) {
        dismissLoadingDialog()
        when (success.tagName) {
            "ListPricePlanSuccess" -> {
                currencyOptions.clear()
                val combined = LinkedHashSet<String>()
                combined.addAll(plansMap.keys.filter { it.isNotBlank() })
                combined.addAll(renewPlansMap.keys.filter { it.isNotBlank() })
                currencyOptions.addAll(combined)
                if (currencyOptions.isNotEmpty()) {
                    currency = chooseCurrency(currencyOptions) ?: ""
                }
                refreshPlanFragments()
            }
        }
    }

    private fun handlePlansError(error: TagThrowable) {
        showError(error.throwableCause)
    }

    private fun handlePayResult(result: PayResult) {
        startGiftCodeListen(result.paymentId)
    }

    /**
     * A GiftCodeError with error code 305 opens PaymentStatusDialogHolder.showRecurring. Other
     * GiftCodeError codes and expired codes reset the gift-code page with a warning, and unknown
     * tags fall back to a plain message.
     */
    private fun handleGiftCodeError(error: TagThrowable) {
        val throwable = error.throwableCause
        dismissLoadingDialog()
        when (error.tagName) {
            "GiftCodeError" -> {
                val code = throwable.errorCode
                if (code == 305) {
                    PaymentStatusDialogHolder.showRecurring(this, supportFragmentManager, deviceID)
                } else {
                    giftCodeFragment?.resetWithWarning(throwable.getErrorMessage())
                }
            }
            "GiftCodeExpire" -> {
                giftCodeFragment?.resetWithWarning(getString2(R.string.error_gift_code_expired))
            }
            "GiftCodeOnce" -> {
                // The page is reset without a warning text, and the error is shown in a dialog
                // instead.
                giftCodeFragment?.resetWithWarning(null)
                AppInfoDialogFragment.Builder().setIcon(R.drawable.ic_attention)
                    .setTitleRes(R.string.Error)
                    .setContentRes(R.string.error_gift_code_once)
                    .setPositiveRes(R.string.choice_ok)
                    .setSignalMode(true)
                    .build2()
                    .show2(supportFragmentManager)
            }
            else -> showInfoText(throwable.getErrorMessage())
        }
    }

}
