package com.rallavex.pawfit.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.base.QrCodeConst
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.startBackgroundService
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.mvp.contract.BillingItemDateContract
import com.rallavex.pawfit.mvp.contract.BillingListContract
import com.rallavex.pawfit.mvp.holder.PayMessageHolder
import com.rallavex.pawfit.constant.MessageTemplates
import com.rallavex.pawfit.mvp.model.jsonbean.CheckAccountFinishMsg
import com.rallavex.pawfit.mvp.model.jsonbean.MessageContent
import com.rallavex.pawfit.mvp.model.jsonbean.PetAndMsgType
import com.rallavex.pawfit.mvp.model.jsonbean.ScanAction
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.ui.interfaces.RedPointShower
import com.rallavex.pawfit.mvp.ui.messenger.message.NewMessageRecordMessage
import com.rallavex.pawfit.service.BaseAppMessageService
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

private const val REQUEST_ACTIVATE_TRACKER = 1301

class MainActivity : BaseMainActivity(), BillingItemDateContract.IView,
    BillingListContract.IView {

    /**
     * Both presenters receive this activity as their view and are destroyed in onNormalDestroy.
     */
    private val billingItemPresenter: BillingItemDateContract.Presenter by inject { parametersOf(this) }
    private val billingListPresenter: BillingListContract.Presenter by inject { parametersOf(this) }

    override fun initContent2(savedInstanceState: Bundle?) {
        super.initContent2(savedInstanceState)
        // Only the list query starts here; its result arrives in showBillingItems, which hands it
        // to the date presenter.
        billingListPresenter.queryBillingItems()
        // The server's messages are pulled as the main screen starts, which turns tracking on; the
        // lifecycle callbacks pull them again each time the app comes back to the front.
        app.startBackgroundService(BaseAppMessageService.newIntent(app))
        EventBus.getDefault().register(this)
    }

    /**
     * 显示带有到期时间的产品列表
     *
     * @param expireItems 即将到期的产品
     */
    override fun showItemDates(expireItems: Map<BillingItemRecord, Int>) {
        PayMessageHolder.showExpiringSoonDialog(this, expireItems)
        PayMessageHolder.insertExpiringMsg(expireItems)

    }

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        val alexAuthData = appSession.authData
        // The stored auth data is cleared once used, so each value opens the auth screen only
        // once.
        if (null != alexAuthData) {
            startActivity(AlexAuthActivity.createIntent(this, alexAuthData))
            appSession.authData = null
        }
    }

    /**
     * 显示订阅列表
     *
     * @param items 列表
     */
    override fun showBillingItems(items: List<BillingItemRecord?>) {
        // Any throwable is swallowed; if filtering fails, CheckAccountFinishMsg is not posted.
        try {
            billingItemPresenter.filterBillingItems(items)
            EventBus.getDefault().post(CheckAccountFinishMsg())
        } catch (e: Throwable) {

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1830 && resultCode == 278) {
            PayMessageHolder.showActiveFailDialog(this)
        }
        // A scanned switch code (scode page) turns a remote switch on: map provider or coordinate export.
        scanQrCodeView.parseScanResult(requestCode, resultCode, data)?.second
            ?.takeIf { QrCodeConst.isMapUrl(it) }?.let { applyScannedToggle(it) }
        // A scanned tracker code: a pet without a tracker is picked for it (ActivateTrackerActivity),
        // or a new pet is registered with it; a code of the user's own pet opens its bind screen to
        // deactivate it.
        when (val action = scanQrCodeView.parseScanAction(requestCode, resultCode, data)) {
            is ScanAction.ToSelectBind -> startActivityForResult(
                ActivateTrackerActivity.createIntent(this, action.deviceId), REQUEST_ACTIVATE_TRACKER
            )
            is ScanAction.ToRegisterAndBind -> startActivity(BaseNeoPetRegisterActivity.createIntent(this, null, action.deviceId))
            is ScanAction.ToUnbind -> startActivity(PetTrackerBindingKtActivity.createIntent(this, action.petId))
            null -> Unit
        }
        if (requestCode == REQUEST_ACTIVATE_TRACKER) {
            val (pid, deviceId) = ActivateTrackerActivity.parseResult(data) ?: return
            startActivity(
                if (pid == null) BaseNeoPetRegisterActivity.createIntent(this, null, deviceId)
                else PetTrackerBindingKtActivity.createIntent(this, pid, deviceId)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first.
        PayMessageHolder.dispatchPendingTargets()
        checkUnread()
    }

    /**
     * A message kept while this screen is up (a tracker's warning pushed to the app) lights the
     * profile tab's red point at once, as the message center lists it at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewMessage(message: NewMessageRecordMessage?) {
        if (message != null) checkUnread()
    }

    private fun checkUnread() {
        // The profile tab's red point stands while a pet's type has a message newer than its last
        // read time (queryUnreadCounts answers the read times), as the message center's rows show
        // it; the tabs already made follow at once.
        unreadDisposable?.dispose()
        val messages = app.messageDataRepository
        unreadDisposable = Observable.zip(messages.queryUnreadCounts(currentUser),
            messages.queryPetNameMap(currentUser).flatMap { messages.queryAllMessages(currentUser, MessageTemplates(it)) },
            BiFunction { readTimes: HashMap<PetAndMsgType, Long>, latest: List<MessageContent> -> latest.any { it.isUnreadIn(readTimes) } })
            .observeOnMainThread()
            .subscribe({ unread ->
                profileRedPointShown = unread
                // paired as the tabs' own views pair them when made
                supportFragmentManager.fragments.filterIsInstance<RedPointShower>()
                    .forEach { if (unread) it.hideRedPoint() else it.showRedPoint() }
            })
            { e -> App.instance.bugReportTools.pushErr(e, "queryUnreadCounts") }
    }

    private var unreadDisposable: Disposable? = null

    override fun onNormalDestroy() {
        billingListPresenter.destroy()
        billingItemPresenter.destroy()
        unreadDisposable?.dispose()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        super.onNormalDestroy()

    }

    /**
     * Whether the profile tab's red point is up (a message is unread); the main map and profile
     * fragments read it when their views are created.
     */
    var profileRedPointShown: Boolean = false

    fun isProfileRedPointShown(): Boolean = profileRedPointShown

    private val scanQrCodeView by lazy { ScanQrCodeFactory().also { it.attachActivity(this) } }

    /**
     * The profile tab's scan button: opens the code scanner for pet codes, where a watch-login
     * code goes on to WatchLoginActivity.
     */
    fun resetScanView() {
        scanQrCodeView.scanQrCode(NQrCodeScanActivity.TYPE_PET)
    }

}
