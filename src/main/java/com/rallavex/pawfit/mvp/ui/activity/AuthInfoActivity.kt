/*
 * Shows one authorization record for a pet, found by the pid extra, and lets the user end it
 * early. initContent looks up the record, its pet and a display name. It then sets up the views,
 * the view model observers and the EventBus subscription. If any lookup fails or the record fails
 * the isNotEndedAt check, the screen just finishes. Ending early runs from the button through a
 * confirmation dialog to viewModel.revokeAuth, whose tagged result comes back through LiveData,
 * and EventBus messages re-check the record while the screen stays open.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.databinding.ActivityAuthInfoBinding
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.findFriendByUid
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getYearMonthDayHourMinFormat
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.model.jsonbean.AuthPetHistory
import com.rallavex.pawfit.mvp.model.jsonbean.RevokeAuthMsg
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.messenger.message.AuthUpdateMsg
import com.rallavex.pawfit.mvp.viewmodel.AuthInfoViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
class AuthInfoActivity : BaseViewBindingActivity<ActivityAuthInfoBinding>() {

    companion object {
        private const val PID_EXTRA_KEY = "Pid"

        /**
         * Callers start the screen with this intent; the pid it stores is read back lazily by the
         * pid property.
         */
        @JvmStatic
        fun createIntent(context: Context, pid: Long): Intent {
            return Intent(context, AuthInfoActivity::class.java).apply {
                putExtra(PID_EXTRA_KEY, pid)
            }
        }
    }

    /**
     * Set only in initContent once the lookup passes; the dialog listener, initView,
     * updateAuthStatusText and onRevokeAuthMsg all read it, so they must run after that point.
     */
    private lateinit var authPetHistory: AuthPetHistory

    // 使用 initContent 初始化
    lateinit var pet: PetRecord

    private val dateFormat = createFormat(getYearMonthDayHourMinFormat())
    /**
     * Defaults to -1 when the extra is absent, and that value is then passed to getHistory like
     * any other id.
     */
    private val pid by lazy { intent.getLongExtra(PID_EXTRA_KEY, -1L) }
    private val user by lazy { currentUser }
    private val viewModel: AuthInfoViewModel by viewModel()
    private val loadingHolder by lazy { LifeCycleLoadingDialogHolder(this) }

    /**
     * Built lazily on the first tap; the positive action shows the loading dialog before revoking,
     * and the matching hide happens in onRevokeSuccess or onRevokeError.
     */
    private val ensureDialog by lazy {
        AppInfoDialogFragment.Builder()
            .setContentRes(R.string.tip_end_auth_early)
            .setPositiveRes(R.string.choice_yes)
            .setNegativeRes(R.string.choice_no)
            .setPositiveListener {
                loadingHolder.showLoadingDialog()
                viewModel.revokeAuth(authPetHistory)
            }
            .build2()
    }

    private var displayName: String = ""

    /**
     * When refresh is false the toolbar icon and status bar style are also reapplied; the
     * background and text colours are set in both cases.
     */
    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        if (!refresh) {
            updateToolbarTheme()
            darkUtils.applyStatusBarStyle(this)
        }
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvContentAuth.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvAuthorizationStartTime.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvAuthorizationEndTime.setTextColor(darkUtils.getPrimaryTextColor())
    }

    override fun initContent(instanceState: Bundle?) {
        val history = user.authPetInfoHolder.getHistory(pid)
        // The time is sampled once here; an absent or ended record closes the screen before any
        // view is set up.
        if (history != null && history.isNotEndedAt(System.currentTimeMillis())) {
            authPetHistory = history
            // A missing pet finishes and returns before EventBus registration, so this path never
            // subscribes.
            pet = user.getPetsById(authPetHistory.petId) ?: run {
                finish()
                return
            }
            // Falls back to the pawfit_pro string when no friend matches or the name is blank.
            displayName = user.findFriendByUid(authPetHistory.busiUser)?.name ?: ""
            if (displayName.isBlank()) {
                displayName = getString2(R.string.pawfit_pro)
            }

            darkUtils.applyStatusBarStyle(this)
            initView()
            observeViewModel()
            updateAuthStatusText()
            // Registered only after authPetHistory and pet are set, so the subscriber methods can
            // safely read them.
            EventBus.getDefault().register(this)
            // 开始刷新
            refreshAll(true)
        } else {
            finish()
        }
    }

    private fun initView() {
        binding.tbTitle.initToolbar()
        updateToolbarTheme()
        binding.tbTitle.setNavigationOnClickListener(::onNavigationClick)
        binding.tvStartTime.text = dateFormat.format(authPetHistory.start)
        binding.tvEndTime.text = dateFormat.format(authPetHistory.end)
        binding.btnEndAuthorization.setOnMultiClickListener {
            ensureDialog.show2(supportFragmentManager)
        }
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    private fun observeViewModel() {
        viewModel.successLiveData.observe(this, ::onRevokeSuccess)
        viewModel.errorLiveData.observe(this, ::onRevokeError)
    }

    private fun onRevokeSuccess(success: TagSuccess) {
        // The view model reports through shared LiveData with string tags; only the revoke tags
        // are handled here, and any other tag leaves the loading dialog as it is.
        if (success.tagName == "RevokeAuthSuccess") {
            loadingHolder.hideLoadingDialog()
            finish()
        }
    }

    private fun onRevokeError(throwable: TagThrowable) {
        val tag = throwable.tagName
        val e = throwable.throwableCause
        if (tag == "RevokeAuthError") {
            showErrorText(e.getErrorMessage())
            loadingHolder.hideLoadingDialog()
        }
    }

    private fun updateAuthStatusText() {
        // Pending records show both the start and end times joined by a "to" label; otherwise the
        // start row is hidden and only the end time is labelled.
        val isPending = authPetHistory.isNotStartedAt(System.currentTimeMillis())
        if (isPending) {
            binding.tvStartTime.visibility = View.VISIBLE
            binding.tvAuthorizationStartTime.visibility = View.VISIBLE
            binding.tvAuthorizationStartTime.text = "${getString2(R.string.authorization_time)}:"
            binding.tvAuthorizationEndTime.setText(R.string.to)
            binding.tvContentAuth.text = String.format(
                getString2(R.string.content_pending_auth), displayName
            )
        } else {
            binding.tvStartTime.visibility = View.GONE
            binding.tvAuthorizationStartTime.visibility = View.GONE
            binding.tvAuthorizationEndTime.setText(R.string.authorization_end_time)
            binding.tvContentAuth.text = String.format(
                getString2(R.string.content_being_auth), displayName
            )
        }
    }

    private fun updateToolbarTheme() {
        if (darkUtils.dark) {
            binding.tbTitle.setBackIcon()
        } else {
            binding.tbTitle.setBlackBackIcon()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAuthChangeMsg(msg: AuthUpdateMsg?) {
        if (msg == null) return
        val cur = user.authPetInfoHolder.getHistory(pid)
        if (cur == null || !cur.isNotEndedAt(System.currentTimeMillis())) {
            finish()
        } else {
            updateAuthStatusText()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRevokeAuthMsg(msg: RevokeAuthMsg?) {
        // Finishes when the revoked set contains this record's pet id, whichever record the
        // message came from.
        if (msg != null && msg.pidSet.contains(authPetHistory.petId)) {
            finish()
        }
    }

    override fun onNormalDestroy() {
        // The check is needed because the early-finish paths in initContent return before
        // registering.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onNormalDestroy()
    }

}
