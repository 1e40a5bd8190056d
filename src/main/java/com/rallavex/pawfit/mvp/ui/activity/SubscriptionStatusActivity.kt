/*
 * Shows the current user's subscriptions in a list, or only the one for a device ID passed in the
 * launching Intent, and sends the user on to renew, upgrade, detail and order-summary screens.
 * Data comes from two Koin-injected presenters that get this activity as their view. They call
 * back showLoadingDialog, showBillingItems, showSuccess and showFail while the adapter holds the
 * rows. A BillingRespBroadcast receiver is registered in initContent and removed in
 * onNormalDestroy. It refreshes one row by identity. onActivityResult chains the screens by
 * request and result code, and most unmatched outcomes end in clearItems, which reloads the whole
 * list.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.broadcast.BillingRespBroadcast
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.constant.PayActivityResult
import com.rallavex.pawfit.databinding.ActivitySubscriptionStatusBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.findBasePetByIdentity
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.hasCurrentPayment
import com.rallavex.pawfit.ext.removeItemAnimator
import com.rallavex.pawfit.mvp.contract.BillingItemCheckContract
import com.rallavex.pawfit.mvp.contract.BillingListContract
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.PayMessageHolder
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.adapter.SubscriptionStatusAdapter
import com.rallavex.pawfit.mvp.ui.dialog.SubscriptionDescDialog
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.point.UiPointor
import com.orhanobut.logger.Logger
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * 订阅状态列表页
 * 展示当前用户的订阅，可按设备 ID 只显示对应的一条。
 * */
class SubscriptionStatusActivity : BaseSimpleActivity(), BillingListContract.IView,
    ILoadingDialogView, BillingItemCheckContract.IView, UiPointor {

    companion object {
        /**
         * Each code marks the screen that returned, so onActivityResult can choose its branch;
         * REQUEST_PAY is used only for the Intent built by
         * PayActivityResult.createSubscriptionDetailIntent.
         */
        private const val REQUEST_NEO_PAY = 342
        private const val REQUEST_DETAIL = 343
        private const val REQUEST_UPGRADE = 344
        private const val REQUEST_ORDER_SUMMARY = 345
        private const val REQUEST_PAY = 346

        private const val REFRESH_EXTRA = "Refresh"

        private const val DEVICE_ID_EXTRA = "DeviceId"

        /**
         * 创建订阅状态列表页的 Intent
         * @param deviceId 目标设备 ID。传入时仅显示对应的那一条订阅信息，否则显示全部订阅。
         * */
        @JvmStatic
        fun createIntent(context: Context, deviceId: String? = null): Intent {
            // A null deviceId is still stored as an extra, and getStringExtra then reads back
            // null, which the list treats as "show all".
            val it = Intent(context, SubscriptionStatusActivity::class.java)

            it.putExtra(DEVICE_ID_EXTRA, deviceId)

            return it
        }
    }

    private lateinit var binding: ActivitySubscriptionStatusBinding

    override fun getContentLayoutId(): Int = R.layout.activity_subscription_status

    private val adapter: SubscriptionStatusAdapter = SubscriptionStatusAdapter()

    private val loadingDialogHolder: LoadingDialogHolder = LoadingDialogHolder(this)

    /**
     * Fetched on first access and then reused for the life of the activity; onActivityResult
     * searches its billingItems.
     */
    private val user: UserRecord by lazy { AppUser.getCurrentUser() }

    private val billingRespBroadcast: BillingRespBroadcast by lazy { BillingRespBroadcast() }

    /**
     * 检查单个订阅信息的 presenter。
     * */
    private val billingItemCheckPresenter: BillingItemCheckContract.Presenter by inject {
        // Passes this activity as the presenter's view, so results come back through the IView
        // methods below; Koin's inject resolves the presenter on first access.
        parametersOf(this)
    }

    /**
     * 获取订阅信息列表的 presenter。
     * */
    private val billingListPresenter: BillingListContract.Presenter by inject {
        parametersOf(this)
    }

    /**
     * 订阅说明对话框。
     * */
    val subscriptionDescNoDialog: SubscriptionDescDialog by lazy { SubscriptionDescDialog() }

    /**
     * 过滤用的设备 ID，未传入时为空。
     * */
    private val deviceId: String? by lazy { intent.getStringExtra(DEVICE_ID_EXTRA) }

    override fun getPointName(): String {
        return "subscription_status"
    }

    override fun dismissLoadingDialog(): Dialog? {
        return loadingDialogHolder.hideLoadingDialog()
    }

    override fun getContentView(): View {
        binding = ActivitySubscriptionStatusBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(isDarkMode: Boolean) {
        super.onRefreshUi(isDarkMode)
        // Reapplies colours whenever the dark-mode state changes, not only at creation.
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        darkUtils.applyToolbarBackground(binding.tbTitle)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        initToolbar()
        initView()
        loadItems()
        // The listener is set before the receiver is registered, so no broadcast arrives before
        // there is a handler for it.
        billingRespBroadcast.setListener {
            // 订阅状态变化后刷新对应的条目
            adapter.refreshItemByIdentity(it.target)
        }
        getBroadcaster().registerReceiver(billingRespBroadcast, BillingRespBroadcast.getIntentFilter())
        refreshAll(true)
    }

    override fun onNormalDestroy() {
        // Pairs with the registration in initContent; the presenters and loading holder are
        // destroyed after it.
        getBroadcaster().unregisterReceiver(billingRespBroadcast)
        billingItemCheckPresenter.destroy()
        billingListPresenter.destroy()
        loadingDialogHolder.destroy()
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            finish()
        }
    }

    private fun initView() {
        binding.fevInfo.getIcon().setImageResource(R.drawable.ic_float_reload)
        // The error view shown by showFail doubles as the retry button.
        binding.fevInfo.setOnRefreshClickListener {
            loadItems()
        }
        binding.ivDesc.setOnMultiClickListener {
            showDescDialog()
        }
        binding.rvStatus.removeItemAnimator()
        adapter.bindToRecyclerView(binding.rvStatus)
        // 续订事件
        adapter.setRenewListener {
            openNeoPay(it.identity)
        }
        adapter.setUpgradeListener {
            runActionOnce {
                startActivityForResult(
                    SubscriptionUpgradeActivity.createIntent(this, it.id),
                    REQUEST_UPGRADE
                )
            }
        }
        // Rows without a current payment do nothing on click.
        adapter.itemClickListener = {
            if (it.hasCurrentPayment()) {
                runActionOnce {
                    startActivityForResult(
                        SubscriptionDetailActivity.newIntent(this, it.id),
                        REQUEST_DETAIL
                    )
                }
            }
        }
    }

    /**
     * 清除全部数据并重新加载
     * */
    private fun clearItems() {
        // Empties the adapter first, so stale rows are not shown while the new query runs.
        adapter.setNewData(emptyList())
        loadItems()
    }

    private fun loadItems() {
        showLoadingDialog(null, null)
        // Hides any earlier error view; showFail shows it again if this query fails.
        binding.fevInfo.fadeOut()
        // Local copy so the lazy property can be smart-cast to non-null in the branch.
        val deviceId = deviceId
        if (deviceId == null) {
            billingListPresenter.queryBillingItems()
        } else {
            billingListPresenter.removeBillingItem(deviceId)
        }
    }

    override fun showLoadingDialog(text: String?, tag: String?): Dialog {
        return loadingDialogHolder.showLoadingDialog(text, tag)
    }

    override fun showFail(tag: String, text: String?) {
        // Only the query-failure tag is handled here; any other tag is ignored.
        if (tag == "QueryItemsFail") {
            dismissLoadingDialog()
            binding.fevInfo.show(text)
        }
    }

    override fun showSuccess(tag: String, text: String?) {
        // Only the dismissal happens here; the rows themselves arrive separately through
        // showBillingItems.
        if (tag == "QueryItemsSuccess") {
            dismissLoadingDialog()
        }
    }

    override fun showBillingItems(billingItems: List<BillingItemRecord>) {
        adapter.setNewData(billingItems)
    }

    /**
     * 显示订阅说明对话框
     * */
    private fun showDescDialog() {
        subscriptionDescNoDialog.showDialog(supportFragmentManager)
    }

    /**
     * 打开对应设备的续订支付页
     * */
    private fun openNeoPay(identity: String) {
        // pid is null when no pet matches the identity, and the pay page is then opened with a
        // null device ID.
        val devId = currentUser.findBasePetByIdentity(identity)?.pid
        startActivityForResult(
            NeoPaySubscriptionActivity.createIntent(
                this, devId, identity, true
            ),
            REQUEST_NEO_PAY
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger.d("SubOnResult ${requestCode == REQUEST_DETAIL}")
        // Checked before any request code, so result 291 with a non-empty device ID from any child
        // screen reopens the renew page; with no ID it falls through to the checks below.
        if (resultCode == 291) {
            val deviceId = PayActivityResult.getDeviceId(data)
            if (!deviceId.isNullOrEmpty()) {
                openNeoPay(deviceId)
                return
            }
        }
        // 付费订阅
        if ((requestCode == REQUEST_NEO_PAY || requestCode == REQUEST_ORDER_SUMMARY) && resultCode == 289) {
            val deviceId = PayActivityResult.getDeviceId(data)
            // An empty or null deviceId makes the predicate false for every item, so item is null
            // and the list reloads.
            val item = user.userFlavors.billingItems.find {
                !deviceId.isNullOrEmpty() && it.identity == deviceId
            }
            // 取不到订阅时重新加载列表
            if (item == null || !item.hasCurrentPayment()) {
                clearItems()
            } else {
                // Example: renew page (342) returns 289 with an ID whose item has a current
                // payment, so detail opens with the extra true under REQUEST_DETAIL; that result
                // comes back through the detail branch below.
                startActivityForResult(
                    SubscriptionDetailActivity.newIntent(this, item.id, true),
                    REQUEST_DETAIL
                )
            }
            return
        }
        if ((requestCode == REQUEST_NEO_PAY || requestCode == REQUEST_ORDER_SUMMARY) && resultCode == 290) {
            // A null Intent means the result data could not build a detail screen, so the list is
            // reloaded instead.
            val intent = PayActivityResult.createSubscriptionDetailIntent(this, data)
            if (intent != null) {
                startActivityForResult(
                    intent, REQUEST_PAY
                )
            } else {
                clearItems()
            }
            return
        }
        // 订阅状态改变的响应
        if (requestCode == REQUEST_NEO_PAY
            || requestCode == REQUEST_UPGRADE
            || requestCode == REQUEST_ORDER_SUMMARY
            || requestCode == REQUEST_PAY
        ) {
            // Every result of these four requests not handled above reloads the list, including
            // RESULT_CANCELED.
            clearItems()
            // Result 278 from the renew or order-summary page also shows the activation-failure
            // dialog, after the reload has started.
            if ((requestCode == REQUEST_NEO_PAY || requestCode == REQUEST_ORDER_SUMMARY) && resultCode == 278) {
                PayMessageHolder.showActiveFailDialog(this)
            }
            return
        }
        // 从详情页返回
        if (requestCode == REQUEST_DETAIL) {
            // Any other result from the detail page leaves the list as it is.
            if (resultCode == Activity.RESULT_OK) {
                val resumeData = SubscriptionDetailActivity.resumePayment(user, data)
                // 没有有效数据时重新加载列表
                if (resumeData != null) {
                    val item = resumeData.first
                    val paymentStatus = resumeData.second
                    // Starts the order summary under REQUEST_ORDER_SUMMARY, so its result reenters
                    // the 289, 290 and reload branches above.
                    startActivityForResult(
                        OrderSummaryActivity.createIntent(this, item.identity, item.id, paymentStatus.id, true),
                        REQUEST_ORDER_SUMMARY
                    )
                } else {
                    clearItems()
                }
            }
            return
        }
    }
}
