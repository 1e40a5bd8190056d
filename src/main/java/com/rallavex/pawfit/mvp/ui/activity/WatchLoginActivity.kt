/*
 * Shows a screen that confirms logging a watch in, keyed by a uuid and an os value read from the
 * intent extras or the intent data query. initContent closes the screen on a blank uuid and
 * otherwise sets up the toolbar and buttons. Tapping login shows a loading dialog and passes the
 * uuid to the injected presenter, which answers through showSuccess or showFail by tag. Success
 * closes the screen, and failure hides the dialog and shows the message.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityWatchLoginBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.contract.WatchLoginContract
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class WatchLoginActivity : BaseSimpleActivity(),
    WatchLoginContract.IView {


    companion object {
        private const val UUID_KEY = "uuid"
        private const val OS_KEY = "os"

        @JvmStatic
        fun createIntent(context: Context, uuid: String,os : Int): Intent {
            return Intent(context, WatchLoginActivity::class.java)
                .apply {
                    putExtra(UUID_KEY, uuid)
                    putExtra(OS_KEY,os)
                }
        }
    }


    private lateinit var binding: ActivityWatchLoginBinding

    private val layoutId = R.layout.activity_watch_login

    private val dialogHolder by lazy {
        LoadingDialogHolder(this)
    }

    // Read from the intent extras, or else from the query of the intent data
    private val uuidProvider: Lazy<String> = lazy {
        if (intent.hasExtra(UUID_KEY)) {
            intent.getStringExtra(UUID_KEY) ?: ""
        } else if (intent.data != null) {
            intent.data?.getQueryParameter("uuid") ?: ""
        } else ""
    }

    /**
     * A missing or non-numeric "os" query value such as "abc" makes toInt throw, which is caught
     * and turned into 0, the same as the absent case.
     */
    private val osProvider: Lazy<Int> = lazy {
        if (intent.hasExtra(OS_KEY)) {
            intent.getIntExtra(OS_KEY,0)
        } else if (intent.data != null) {
            try {
                intent.data!!.getQueryParameter("os")?.toInt() ?: 0
            }catch (e: Throwable) {
                0
            }
        } else 0
    }

    private fun getUuid() = uuidProvider.value

    /**
     * Koin builds the presenter with this activity as its parameter, but only when getPresenter is
     * first called, which is the first login tap.
     */
    private val presenterProvider: Lazy<WatchLoginContract.Presenter> = inject {
        parametersOf(this)
    }

    private fun getPresenter() = presenterProvider.value

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        applyDarkMode()
        binding.tbTitle.setNavigationOnClickListener {
            finish()
        }
    }

    private fun initView() {
        // Only os 1 selects the first image, and every other value, including the default 0,
        // selects the second.
        binding.ivWatchLogin.setImageResource(if (getOsType() == 1) R.drawable.ic_sam_watch_login else R.drawable.ic_apple_watch_login)
        binding.tvLogin.setOnMultiClickListener {
            // The dialog stays up until a response with a matching tag hides it.
            dialogHolder.showLoadingDialog()
            getPresenter().loginWatch(getUuid())
        }
        binding.tvCancel.setOnMultiClickListener {
            finish()
        }
    }

    private fun applyDarkMode() {
        val isDarkMode = darkUtils.dark
        if (isDarkMode) {
            binding.tbTitle.setDarkStyle()
        } else {
            binding.tbTitle.setLightStyle()
        }
        darkUtils.applyStatusBarStyle(this)
    }

    /**
     * Tags other than "WatchLoginFail" are ignored, and a null message still hides the dialog but
     * shows no text.
     */
    override fun showFail(tag: String, data: String?) {
        if (tag == "WatchLoginFail") {
            dialogHolder.hideLoadingDialog()
            if (data != null) {
                showErrorText(data)
            }
        }
    }

    override fun getContentView(): View {
        binding = ActivityWatchLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The background and title colors are read from darkUtils on every refresh, so they follow the
     * current mode.
     */
    override fun onRefreshUi(darkMode: Boolean) {
        super.onRefreshUi(darkMode)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvWatchLogin.setTextColor(darkUtils.getPrimaryTextColor())
        // In light mode the toolbar style and darkUtils.applyTo are applied again here.
        if (!darkMode) {
            applyDarkMode()
        }
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    private fun getOsType():Int = osProvider.value


    override fun initContent(savedInstanceState: Bundle?) {
        if (getUuid().isBlank()) finish()
        initToolbar()
        initView()
        refreshAll(true)
    }

    /**
     * Only the "WatchLoginSuccess" tag closes the screen, and any other tag leaves the dialog
     * showing.
     */
    override fun showSuccess(tag: String, data: String?) {
        if (tag == "WatchLoginSuccess") {
            dialogHolder.hideLoadingDialog()
            finish()
        }
    }


}
