/*
 * Builds a user settings screen whose rows each open another settings or info screen, and whose
 * logout button asks for confirmation before logging out. initContent sets up the toolbar, click
 * handlers and the logout observer, then calls refreshAll(true). onRefreshUi applies the dark-mode
 * colors. A loading dialog is shown when logout starts and is hidden in restartApp once
 * logoutLiveData emits. The dark mode row's label is set at setup and again in every onResume.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityUserSettingBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.ui.dialog.BottomSheetItemDialog
import com.rallavex.pawfit.mvp.ui.view.DarkUtils
import com.rallavex.pawfit.mvp.viewmodel.LogoutViewModel
import com.rallavex.pawfit.point.UiPointor
import com.rallavex.pawfit.point.submitRecord
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class BaseUserSettingActivity : BaseSimpleActivity() ,
    UiPointor {

    /**
     * Assigned in getContentView; being lateinit, any access before that has run throws.
     */
    protected lateinit var binding: ActivityUserSettingBinding
    override fun getContentLayoutId(): Int =
        R.layout.activity_user_setting

    /**
     * The order matters: index 0 must stay the "yes" text, because onLogoutClick treats position 0
     * as confirmation.
     */
    private val logoutItems by lazy {
        listOf(getString2(R.string.choice_yes), getString2(R.string.choice_no))
    }

    /**
     * Lazy, so one holder is created on first use and that same instance is later shown, hidden
     * and made non-cancelable.
     */
    private val loadingDialogHolder by lazy {
        LifeCycleLoadingDialogHolder(this)
    }
    private val logoutViewModel: LogoutViewModel by viewModel()

    private fun initEvent() {
        binding.ppivLanguage.setOnMultiClickListener {
            runActionOnce {
                startActivity(LangSettingActivity.createIntent(this))
            }
        }
        binding.ppivAbout.setOnMultiClickListener {
            runActionOnce {
                startActivity(AboutActivity.createIntent(this))
            }
        }
        binding.ppivNotification.setOnMultiClickListener {
            runActionOnce {
                startActivity(PushNotificationActivity.newIntent(this))
            }
        }
        binding.ppivMap.setOnMultiClickListener {
            runActionOnce {
                startActivity(MapSettingActivity.createIntent(this))
            }
        }
        binding.ppivHelp.setOnMultiClickListener {
            runActionOnce {
                RemoteHtmlActivity.buildIntent(
                    this,
                    getString2(R.string.title_help),
                    language.helpUrl
                )
                    .run {
                        startActivity(this)
                    }
            }
        }
        binding.btnLogout.setOnClickListener(this::onLogoutClick)
        binding.ppivFeedback.visibility = View.VISIBLE
        binding.ppivFeedback.setOnMultiClickListener {
            runActionOnce {
                startActivity(FeedbackTypeActivity.createIntent(this))
            }
        }
        binding.ppivDarkMode.visibility = View.VISIBLE
        // Sets the mode name once here; onResume sets it again so it matches the mode chosen on
        // the dark mode screen.
        binding.ppivDarkMode.setContent(DarkUtils.getModeName(darkUtils.getMode()))
        binding.ppivDarkMode.setOnMultiClickListener {
            runActionOnce {
                startActivity(DarkModeActivity.createIntent(this))
            }
        }
    }

    private fun onLogoutClick(view: View) {
        val dialog =
            BottomSheetItemDialog.newInstance(
                getString2(R.string.title_user_logout),
                logoutItems
            )
        // Any position other than 0 does nothing in this listener, so no logout happens.
        dialog.setOnItemSelectedListener { position, _ ->
            // position 0 is the "yes" choice
            if (position == 0) {
                submitRecord("clk_user_pro_logout")
                // Shown before the logout call so it is up for the whole request; restartApp hides
                // it when logoutLiveData emits.
                loadingDialogHolder
                    .showLoadingDialog()
                logoutViewModel.logout()
            }
        }
        dialog.showIn(supportFragmentManager)
    }


    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener(this::onNavigationClick)
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    private fun observeLogout() {
        // Observing with this activity as owner ties the observer to its lifecycle, so emissions
        // arrive only while the activity is started.
        logoutViewModel.logoutLiveData.observe(this, this::onLogoutSuccess)
    }

    private fun onLogoutSuccess(it: Unit) {
        restartApp()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        initToolbar()
        initEvent()
        observeLogout()
        refreshAll(true)
    }

    override fun onRefreshUi(stability: Boolean) {
        super.onRefreshUi(stability)
        // With stability false the loading dialog becomes non-cancelable; with true its
        // cancelability is left as it was.
        if (!stability) {
            loadingDialogHolder.setCancelable(stability)
        }
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        // Runs after the explicit toolbar, title and root colors, walking every view under clRoot.
        darkUtils.applyThemeRecursive(binding.clRoot, stability)
    }


    override fun getPointName(): String {
        return "profile_user_setting"
    }


    override fun getContentView(): View {
        binding = ActivityUserSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        binding.ppivDarkMode.setContent(DarkUtils.getModeName(darkUtils.getMode()))
    }

    /**
     * Open so a subclass can change what follows a successful logout; the default hides the
     * loading dialog first, then calls backToLogin.
     */
    protected open fun restartApp() {
        loadingDialogHolder.hideLoadingDialog()
        app.backToLogin()
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            // Targets the concrete UserSettingActivity, since this abstract class cannot be
            // launched itself.
            return Intent(context, UserSettingActivity::class.java)
        }
    }
}
