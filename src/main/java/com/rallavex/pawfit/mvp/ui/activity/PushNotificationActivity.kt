/*
 * Shows the user's push-alert switches and saves each change as a partial profile update through
 * the injected presenter. Each switch listener sends a small map of setting keys, then parks a
 * one-shot callback in pendingCallback. showSuccess or showFail, when called with the matching
 * tag, runs that callback and then clears it. Whether the temperature and removal rows are shown
 * depends on the models of the pets' trackers. onRefreshUi applies theme colours, and any loading
 * dialog is tracked so onNormalDestroy can dismiss it.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.rallavex.base.ext.canResolve
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.databinding.ActivityPushNotificationBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.isModelKindB
import com.rallavex.pawfit.ext.isModelKindC
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.contract.UserProfileUpdateContract
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.mvp.ui.view.LoadingDialogView
import com.rallavex.pawfit.mvp.ui.view.SwitchExpandProfileItemView
import com.rallavex.pawfit.mvp.ui.view.SwitchProfileItemView
import com.rallavex.pawfit.point.UiPointor
import com.rallavex.pawfit.point.submitEventRecordByName
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * As the presenter's view, it receives update results through showSuccess and showFail and shows
 * or hides loading dialogs on request; getPointName supplies the screen name for UiPointor.
 */
class PushNotificationActivity : BaseSimpleActivity(), UserProfileUpdateContract.IView,
    UiPointor {

    companion object {
        /**
         * Only builds the intent; the caller must start it.
         */
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, PushNotificationActivity::class.java)
    }

    override fun getContentLayoutId(): Int =
        R.layout.activity_push_notification

    private lateinit var binding: ActivityPushNotificationBinding

    /**
     * Resolved on first use, which is the first read in initProfile; the re-sync callbacks below
     * read settings from this same instance.
     */
    private val user by lazy {
        (AppUser.getCurrentUser())
    }

    /**
     * Holds one pending update at a time, so a second toggle before the first reply replaces the
     * earlier callback.
     */
    private var pendingCallback: ((Boolean) -> Unit)? = null

    private val dialogCompose = DialogCompose()

    /**
     * Koin resolves the presenter lazily and passes this activity as its view.
     */
    private val userProfileUpdatePresenter: UserProfileUpdateContract.Presenter by inject {
        parametersOf(this)
    }

    private val loadingDialogView: ILoadingDialogView by lazy {
        LoadingDialogView(
            this
        )
    }

    /**
     * Each switch's state is set from the stored settings before its listener is attached.
     */
    private fun initProfile() {
        binding.spivSafeZoneAlert.isChecked = user.userSettingRecord.isSafezoneAlert
        binding.spivRemovalAlert.isChecked = user.userSettingRecord.isRemovalAlert
        binding.spivTemperatureAlert.isChecked = user.userSettingRecord.isTempAlert
        binding.spivActivityGoalAlert.isChecked = user.userSettingRecord.isGoalAlert
        binding.spivSafeZoneAlert.setOnCheckChangeListener { checked, callback ->
            submitEventRecordByName("clk_user_pro_safty_zone_alert", hashMapOf("isOpen" to checked))
            // Turning the safe zone alert on sends only its own key and hands the result to the
            // switch's own callback.
            if (checked) {
                pendingCallback = callback
                userProfileUpdatePresenter.updateUserProfile(
                    hashMapOf(
                        "safezoneAlert" to checked
                    )
                )
            } else {
                // Turning the safe zone alert off also turns off the walk alert, so both switches are re-synced
                pendingCallback = { _: Boolean ->
                    binding.spivSafeZoneAlert.isChecked = user.userSettingRecord.isSafezoneAlert
                    binding.spivSafeZoneWalkAlert.isChecked = user.userSettingRecord.isWalkAlert
                }
                // Turning it off sends both keys as false.
                userProfileUpdatePresenter.updateUserProfile(
                    hashMapOf(
                        "safezoneAlert" to checked,
                        "walkAlert" to checked
                    )
                )
            }
        }
        binding.spivBadgeAlert.setVisibility(VISIBLE)
        binding.spivBadgeAlert.isChecked = user.userSettingRecord.isBadgeAlert
        binding.spivBadgeAlert.setOnCheckChangeListener { checked, callback ->
            if (checked) {
                // Turning the badge alert on ignores the result flag and re-reads the stored
                // value, while turning it off uses the switch's own callback.
                pendingCallback = { _: Boolean ->
                    binding.spivBadgeAlert.isChecked = user.userSettingRecord.isBadgeAlert

                }
                userProfileUpdatePresenter.updateUserProfile(
                    hashMapOf(
                        "badgeAlert" to checked
                    )
                )
            } else {
                pendingCallback = callback
                userProfileUpdatePresenter.updateUserProfile(
                    hashMapOf(
                        "badgeAlert" to checked
                    )
                )
            }
        }
        binding.spivSafeZoneWalkAlert.setVisibility(VISIBLE)
        binding.spivSafeZoneWalkAlert.isChecked = user.userSettingRecord.isWalkAlert
        binding.spivSafeZoneWalkAlert.onCheckChangeListener = { checked, callback ->
            if (checked) {
                // Turning the walk alert on also turns on the safe zone alert, so both switches are re-synced
                pendingCallback = { _: Boolean ->
                    binding.spivSafeZoneAlert.isChecked = user.userSettingRecord.isSafezoneAlert
                    binding.spivSafeZoneWalkAlert.isChecked = user.userSettingRecord.isWalkAlert
                }
                // Turning the walk alert on sends both keys as true, while turning it off sends
                // only walkAlert.
                userProfileUpdatePresenter.updateUserProfile(
                    hashMapOf(
                        "safezoneAlert" to checked,
                        "walkAlert" to checked
                    )
                )
            } else {
                pendingCallback = callback
                userProfileUpdatePresenter.updateUserProfile(
                    hashMapOf(
                        "walkAlert" to checked
                    )
                )
            }
        }

        // Only pets with a tracker count. For example, with two trackers where one is kind C and
        // neither is kind B, the temperature row is shown and the removal row is hidden; with no
        // trackers, both rows are shown.
        val devices = ArrayList<BasePetRecord>()
        val pets = user.getAllPets()
        pets.forEach {
            if (it.hasTracker()) {
                devices.add(it)
            }
        }
        // Shown when no pet has a tracker or at least one tracker supports the alert
        if (devices.isEmpty() || devices.any {
                it.isModelKindC()
            }) {
            binding.spivTemperatureAlert.setVisibility(VISIBLE)
            // The listener is attached only when the row is visible; the checked state was already
            // set above in either case.
            binding.spivTemperatureAlert.setOnCheckChangeListener { checked, callback ->
                submitEventRecordByName("clk_user_pro_temperature_alert", hashMapOf("isOpen" to checked))
                pendingCallback = callback
                userProfileUpdatePresenter.updateUserProfile(
                    hashMapOf(
                        "tempAlert" to checked
                    )
                )
            }
        } else {
            binding.spivTemperatureAlert.setVisibility(GONE)
        }

        if (devices.isEmpty() || devices.any {
                it.isModelKindB()
            }) {
            binding.spivRemovalAlert.setVisibility(VISIBLE)
            binding.spivRemovalAlert.setOnCheckChangeListener { checked, callback ->
                submitEventRecordByName("clk_user_pro_removal_alert", hashMapOf("isOpen" to checked))
                pendingCallback = callback
                userProfileUpdatePresenter.updateUserProfile(
                    hashMapOf(
                        "removalAlert" to checked
                    )
                )
            }
        } else {
            binding.spivRemovalAlert.setVisibility(GONE)
        }

        // This listener is attached whatever trackers the user has.
        binding.spivActivityGoalAlert.setOnCheckChangeListener { checked, callback ->
            pendingCallback = callback
            userProfileUpdatePresenter.updateUserProfile(
                hashMapOf(
                    "goalAlert" to checked
                )
            )
        }

        // The per-channel notification settings screen exists only from Android O onward, so on
        // older versions the ringtone row is hidden.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            binding.spivSafeZoneRingtone.setVisibility(VISIBLE)
            binding.spivSafeZoneRingtone.setOnMultiClickListener {
                val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, "safety_zone_msg_channel")
                // The settings screen is started only when canResolve returns true.
                if (intent.canResolve()) {
                    startActivity(intent)
                }
            }
        } else {
            binding.spivSafeZoneRingtone.setVisibility(GONE)
        }
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            finish()
        }
    }

    override fun getContentView(): View {
        binding = ActivityPushNotificationBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Uses binding, which getContentView assigns, so it relies on getContentView having run first.
     * Listeners are wired before refreshAll is called.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        initToolbar()
        initProfile()
        refreshAll(true)
    }

    override fun getPointName(): String {
        return "profile_user_push_notification"
    }

    /**
     * Stops the presenter and closes any loading dialog that is still tracked.
     */
    override fun onNormalDestroy() {
        userProfileUpdatePresenter.destroy()
        dialogCompose.dismissAll()
    }

    override fun showSuccess(tag: String, message: String?) {
        // Only the "updateSuccess" tag completes a pending toggle, and any other tag is ignored.
        // The callback is cleared after use so a later reply cannot run it again.
        if (tag == "updateSuccess") {
            pendingCallback?.invoke(true)
            pendingCallback = null
        }
    }

    override fun showFail(tag: String, message: String?) {
        if (tag == "updateFail") {
            // The error text is shown only when the presenter supplies a message; the pending
            // callback still receives false either way.
            message?.let {
                this.showErrorText(it)
            }
            pendingCallback?.invoke(false)
            pendingCallback = null
        }
    }

    private fun applyExpandItemTheme(view: SwitchExpandProfileItemView) {
        view.setItemBackground(darkUtils.getRippleBackground())
        view.setItemTextColor(darkUtils.getPrimaryTextColor())
        view.setDecLineColor(darkUtils.getDecLineColor())
        view.setExpandIconTint(darkUtils.getArrowTint())
    }

    private fun applyItemTheme(view: SwitchProfileItemView) {
        view.setItemBackground(darkUtils.getRippleBackground())
        view.setItemTextColor(darkUtils.getPrimaryTextColor())
        view.setDecLineColor(darkUtils.getDecLineColor())
    }

    /**
     * Re-applies the current theme colours to the toolbar, the page and every switch row,
     * including rows that are hidden.
     */
    override fun onRefreshUi(data: Boolean) {
        super.onRefreshUi(data)
        val dark = darkUtils
        dark.applyToolbarBackground(binding.tbTitle)
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        applyItemTheme(binding.spivSafeZoneAlert)
        applyItemTheme(binding.spivRemovalAlert)
        applyItemTheme(binding.spivTemperatureAlert)
        applyItemTheme(binding.spivActivityGoalAlert)
        applyItemTheme(binding.spivBadgeAlert)
        applyExpandItemTheme(binding.spivSafeZoneWalkAlert)
        applyExpandItemTheme(binding.spivSafeZoneRingtone)
        // The ringtone row gets the arrow tint a second time, through setArrowTint, on top of the
        // expand-icon tint set above.
        binding.spivSafeZoneRingtone.setArrowTint(darkUtils.getArrowTint())
    }

    override fun showLoadingDialog(title: String?, desc: String?): Dialog? {
        val dialog = loadingDialogView.showLoadingDialog(title, desc)
        // Tracking each shown dialog lets dismissAll in onNormalDestroy close it if it is still
        // open.
        dialogCompose.track(dialog)
        return dialog
    }

    override fun dismissLoadingDialog(): Dialog? {
        val dialog = loadingDialogView.dismissLoadingDialog()
        // Untracked here so a dialog that has already been closed is not dismissed again on
        // destroy.
        dialogCompose.untrack(dialog)
        return dialog
    }
}
