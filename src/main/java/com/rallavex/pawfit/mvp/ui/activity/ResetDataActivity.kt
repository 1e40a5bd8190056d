/*
 * Shows a pet tracker's data usage and lets the user reset it after confirming in a dialog. The
 * pet id comes from the launch intent, and that pet is looked up through the current user. Its
 * tracker goes to an injected presenter, which reports back through the IView callbacks below. On
 * start the activity calls resetDataUsageByRecord with the tracker, and showResetDataUsage later
 * replaces the plain usage text with a formatted size and date. Loading dialogs are tracked so
 * that onNormalDestroy can dismiss them all, and the presenter is destroyed there too.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.ByteFormatUtils
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.databinding.ActivityResetDataUsageBinding
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.contract.ResetDataUsageContract
import com.rallavex.pawfit.mvp.model.room.record.ResetDataRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.mvp.ui.view.LoadingDialogView
import com.rallavex.pawfit.point.UiPointor
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ResetDataActivity : BaseSimpleActivity(), ResetDataUsageContract.IView, UiPointor{

    private lateinit var binding: ActivityResetDataUsageBinding
    override fun getContentLayoutId(): Int = R.layout.activity_reset_data_usage
    /**
     * Falls back to -1 when the extra is missing; intents built by createIntent always carry it.
     */
    private val pid by lazy { intent.getLongExtra(EXTRA_PID, -1) }
    /**
     * Lazy, so the lookup runs on first use in initContent or the dialog listener, after the
     * intent is available.
     */
    private val pet by lazy { AppUser.getCurrentUser().getPetsById(pid) }
    private val dialogCompose = DialogCompose()
    private val loadingDialogView: ILoadingDialogView by lazy { LoadingDialogView(this) }
    private val usageContent by lazy { getString2(R.string.title_pet_settings_reset_data_usage_content) }
    private val dateFormatUtils by lazy { createFormat(getString2(R.string.title_pet_settings_reset_data_usage_last_reset_date)) }
    /**
     * Only the positive button triggers the reset; the `!!` throws if the pet has no tracker.
     */
    private val clearDataWarningDialog by lazy { AppInfoDialogFragment.Builder()
        .setContentRes(R.string.content_dialog_reset_data)
        .setNegativeRes(R.string.choice_no)
        .setPositiveRes(R.string.choice_yes)
        .setPositiveListener { resetDataUsagePresenter.resetDataUsage(pet.tracker!!) }
        .build2()
    }
    /**
     * Koin passes this activity as the parameter, so the presenter can call back into the IView
     * methods.
     */
    private val resetDataUsagePresenter: ResetDataUsageContract.Presenter by inject { parametersOf(this) }

    override fun getPointName(): String =
        "profile_pet_data_usage"

    override fun getContentView(): View {
        // binding is lateinit, so any access before this inflate throws.
        binding = ActivityResetDataUsageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(isDarkMode: Boolean) {
        super.onRefreshUi(isDarkMode)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvDataUsage.setTextColor(darkUtils.getTextAlpha60Color())
        binding.peivResetDataUsage.setDarkMode(isDarkMode)
        binding.llRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
    }

    private fun setupToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { finish() }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setupToolbar()
        // Tapping the item only opens the confirmation; the reset runs from the dialog.
        binding.peivResetDataUsage.setOnMultiClickListener { clearDataWarningDialog.show2(supportFragmentManager) }
        // Plain usage text stays until a record arrives through showResetDataUsage.
        binding.tvDataUsage.text = usageContent
        resetDataUsagePresenter.resetDataUsageByRecord(pet.tracker!!)
        refreshAll(true)
    }

    override fun showSuccess(tag: String, message: String?) = Unit

    override fun showFail(tag: String, message: String?) {
        // Only failures tagged "ResetDataUsageFail" that carry a message are shown; other tags and
        // null messages are ignored.
        if (tag == "ResetDataUsageFail" && message != null) showErrorText(message)
    }

    override fun showLoadingDialog(title: String?, message: String?): Dialog? {
        return loadingDialogView.showLoadingDialog(title, message).apply {
            // Tracked so that onNormalDestroy can dismiss it if it is still open.
            dialogCompose.track(this)
        }
    }

    override fun dismissLoadingDialog(): Dialog? {
        return loadingDialogView.dismissLoadingDialog().apply { dialogCompose.untrack(this) }
    }

    override fun showResetDataUsage(record: ResetDataRecord) {
        // The format string takes three arguments in this order: the base usage text, record.data
        // as a byte size, and record.time in the last-reset date pattern.
        binding.tvDataUsage.text = String.format(
            getString2(R.string.title_pet_settings_reset_data_usage_last_reset),
            usageContent,
            ByteFormatUtils.formatSize(record.data),
            dateFormatUtils.format(record.time)
        )
    }

    override fun onNormalDestroy() {
        dialogCompose.dismissAll()
        resetDataUsagePresenter.destroy()
    }

    companion object {

        /**
         * Shared key between createIntent and the pid read.
         */
        private const val EXTRA_PID = "Pid"

        @JvmStatic
        fun createIntent(context: Context, id: Long): Intent {
            val intent = Intent(context, ResetDataActivity::class.java)
            intent.putExtra(EXTRA_PID, id)
            return intent
        }
    }
}
