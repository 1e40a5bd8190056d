/*
 * Shows the screen after a successful payment, filling in the plan, amount and expiry date from a
 * PaymentInfo carried in the launching Intent. It also starts a location-cache query for the pet
 * tied to the device id. Callers build the Intent with one of the companion factories, which share
 * the same extra keys, so the screen reads them the same way whatever the payment source was.
 * initContent sets up the title bar, fills the views, starts the cache query and then calls
 * refreshAll(true). onRefreshUi recolours the views for light or dark mode.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityPaySuccessfulBinding
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.findBasePetByIdentity
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.toSuspendRequest
import com.rallavex.pawfit.mvp.model.jsonbean.PaymentInfo
import com.rallavex.pawfit.mvp.model.jsonbean.PaymentInfo.Companion.toInfo
import com.rallavex.pawfit.mvp.model.jsonbean.PaymentInfo.Companion.toPaymentInfo
import com.rallavex.pawfit.mvp.model.jsonbean.PricePlanData
import com.rallavex.pawfit.mvp.model.room.record.PaymentStatusRecord
import com.rallavex.pawfit.mvp.model.source.tracker.TrackDataRepository
import com.rallavex.pawfit.point.UiPointor
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class PaySuccessfulActivity : BaseSimpleActivity(), UiPointor {
    override fun getContentLayoutId(): Int = R.layout.activity_pay_successful
    override fun getExpectedFlag(): Boolean? = true
    /**
     * If the extra is missing this defaults to true, so the button shows choice_ok.
     */
    private val isRenew by lazy {
        intent.getBooleanExtra(EXTRA_IS_RENEW, true)
    }
    private val trackDataRepository by inject<TrackDataRepository>()
    private val user by lazy {
        currentUser
    }
    /**
     * Throws on first access if the Intent has no device id extra; each companion factory sets
     * one.
     */
    private val deviceId by lazy {
        intent.getStringExtra(EXTRA_DEVICE_ID_KEY)!!
    }

    /**
     * Assigned in getContentView; as a lateinit, any read before that throws.
     */
    private lateinit var binding : ActivityPaySuccessfulBinding

    @SuppressLint("SetTextI18n", "SimpleDateFormat")
    private fun initView() {
        val isRenew = isRenew
        // Without a PaymentInfo extra the activity finishes and returns, so the OK button gets
        // neither its listener nor its text.
        val data : PaymentInfo = intent.getParcelableExtra(EXTRA_PAYMENT_INFO) ?: run {
            finish()
            return
        }
        // The empty marker hides the expiry and plan rows and shows a fixed zero amount instead of
        // formatting the info's fields.
        if (data == PaymentInfo.emptyInfo){
            binding.tvExpiresDate.isGone = true
            binding.tvContentExpiresDate.isGone = true
            binding.tvSubscriptionPlan.isGone = true
            binding.tvContentSubscriptionPlan.isGone = true

            binding.tvContentPaymentAmount.text = "$0.00"
        }else{
            binding.tvContentSubscriptionPlan.text = data.planName
            binding.tvContentPaymentAmount.text = "${data.currencySymbol}${data.formatSumPrice()}"
            // Formats expireTime with the pattern held in the year_month_day string resource.
            binding.tvContentExpiresDate.text = createFormat(getString2(R.string.year_month_day)).format(data.expireTime)
        }


        binding.tvOk.setOnMultiClickListener{
            finish()
        }

        // Only the label changes with isRenew; the click handler above finishes the activity in
        // both cases.
        binding.tvOk.setText(if (isRenew) R.string.choice_ok else R.string.next)


    }

    override fun initContent(savedInstanceState: Bundle?) {
        initTitleBar()
        initView()
        queryLocationCache()
        refreshAll(true)
    }

    /**
     * 查询位置缓存
     */
    private fun queryLocationCache() {
        // The query runs only when a pet matches the device id. Its result is discarded, and
        // lifecycleScope cancels the coroutine if the activity is destroyed first.
        user.findBasePetByIdentity(deviceId)?.let {
            lifecycleScope.launch {
                trackDataRepository.queryLocationCache(user, it).toSuspendRequest()
            }
        }
    }

    private fun initTitleBar(){

        darkUtils.applyStatusBarStyle(this)
        binding.tbTitle.initToolbar()
    }

    override fun getContentView(): View {
        binding = ActivityPaySuccessfulBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(isCreate: Boolean) {

        super.onRefreshUi(isCreate)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.tvPaymentSuccessful.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvPaymentAmount.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvExpiresDate.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvSubscriptionPlan.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvContentExpiresDate.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContentPaymentAmount.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContentSubscriptionPlan.setTextColor(darkUtils.getPrimaryTextColor())
        // darkUtils picks between the light and dark dashed drawables, and the same drawable is
        // set on both divider lines.
        val dashPaint = com.rallavex.pawfit.ext.getDrawable(darkUtils.pickColor(R.drawable.bg_dash_grey, R.drawable.bg_dash_grey_dark))
        binding.vLine1.background = dashPaint
        binding.vLine2.background = dashPaint

        // On create, initTitleBar has already applied the status bar style, so it is reapplied
        // only on later refreshes.
        if (!isCreate){
            darkUtils.applyStatusBarStyle(this)
        }
    }

    override fun getPointName(): String {
        // Name this screen reports through UiPointor.
        return "payment_successful"
    }


    companion object {

        private const val EXTRA_PAYMENT_INFO = "PaymentInfo"
        private const val EXTRA_IS_RENEW = "IsRenew"      //是否是续费

        private const val EXTRA_DEVICE_ID_KEY = "EXTRA_DEVICE_ID"

        @JvmStatic
        fun createRecordIntent(context: Context, record: PaymentStatusRecord?, isRenew: Boolean,deviceId:String): Intent {
            return Intent(context, PaySuccessfulActivity::class.java)
                .putExtra(EXTRA_PAYMENT_INFO, record.toInfo())
                .putExtra(EXTRA_IS_RENEW, isRenew)
                .putExtra(EXTRA_DEVICE_ID_KEY,deviceId)
        }

        @JvmStatic
        fun createInfoIntent(context: Context, paymentInfo: PaymentInfo, isRenew: Boolean,deviceId:String): Intent {
            return Intent(context, PaySuccessfulActivity::class.java)
                .putExtra(EXTRA_PAYMENT_INFO, paymentInfo)
                .putExtra(EXTRA_IS_RENEW, isRenew)
                .putExtra(EXTRA_DEVICE_ID_KEY,deviceId)
        }

        @JvmStatic
        fun createPlanIntent(context: Context, plan: PricePlanData, isRenew: Boolean,deviceId:String): Intent {
            return Intent(context, PaySuccessfulActivity::class.java)
                .putExtra(EXTRA_PAYMENT_INFO, plan.toPaymentInfo())
                .putExtra(EXTRA_IS_RENEW, isRenew)
                .putExtra(EXTRA_DEVICE_ID_KEY,deviceId)
        }
    }
}
