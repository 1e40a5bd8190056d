/*
 * Base activity for pages that show an auth-check fragment in the fl_auth_checking container, with
 * an AuthorizeViewModel supplied by Koin. Subclasses call addAuthCheckFragment to show the
 * fragment and removeAuthCheckFragment to take it away. A boolean flag backs setFirstLaunch and
 * isFirstLaunch. finishIfLaunchedFromRecents closes the page when it has been brought to the
 * front, and restarts the app if its status is not NORMAL.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.R
import com.rallavex.pawfit.mvp.model.jsonbean.AppStatus
import com.rallavex.pawfit.mvp.ui.fragment.AuthCheckFragment
import com.rallavex.pawfit.mvp.viewmodel.AuthorizeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 可以连接的页面基类
 */
open class BaseLinkActivity<T : ViewBinding> : BaseViewBindingActivity<T>() {

    /**
     * Set when the fragment is added or found and cleared on removal; null means no fragment is
     * being tracked.
     */
    protected var authCheckFragment: AuthCheckFragment? = null

    protected val authorizeViewModel: AuthorizeViewModel by viewModel()

    /**
     * Starts as true and changes only through setFirstLaunch.
     */
    private var recentsAllowed = true

    override fun setFirstLaunch(first: Boolean) {
        this.recentsAllowed = first
    }

    override fun isFirstLaunch(): Boolean {
        return recentsAllowed
    }


    protected open fun createAuthCheckFragment(): AuthCheckFragment {
        // Passes the calling activity's package name, or an empty string when the page was not
        // started for a result.
        return AuthCheckFragment.newInstance(callingActivity?.packageName ?: "")
    }

    protected fun addAuthCheckFragment() {
        // If the container already holds a fragment, nothing is added and authCheckFragment is
        // set to it when it is an AuthCheckFragment.
        supportFragmentManager.findFragmentById(R.id.fl_auth_checking)?.let {
            (it as? AuthCheckFragment)?.let { existing -> authCheckFragment = existing }
            return
        }
        // Otherwise a new fragment is created, added to the container and remembered.
        createAuthCheckFragment().also {
            addFragment(R.id.fl_auth_checking, it)
        }.let {
            authCheckFragment = it
        }
    }

    protected fun removeAuthCheckFragment() {
        // Does nothing unless addAuthCheckFragment added or found the fragment. Clearing the
        // reference makes repeat calls no-ops.
        authCheckFragment?.let {
            // commit schedules the removal rather than running it at once.
            supportFragmentManager.beginTransaction().remove(it).commit()
            authCheckFragment = null
        }

    }


    override fun initContent(savedInstanceState: Bundle?) {

    }


    /**
     * 从历史回到
     */
    protected fun finishIfLaunchedFromRecents() {
        // Only this flag decides whether to finish; isKill is used only for logging.
        val wasLaunchedFromRecents = (isBroughtToFront())
        val appStatus = app.appStatus
        val isKill = appStatus != AppStatus.NORMAL
        AppLog.debug("wasLaunchedFromRecents = ${wasLaunchedFromRecents} isKill = ${isKill}")
        if (wasLaunchedFromRecents) {
            finish()
            //恢复App
            if (app.appStatus != AppStatus.NORMAL) {
                app.restart()
            }
        }
    }

}
