/*
 * Declares the flavour-specific behaviour an implementation supplies: timing values, whether the
 * login flow runs, and callbacks for application, activity and login lifecycle events.
 */
package com.rallavex.pawfit._interface

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.rallavex.pawfit.mvp.ui.activity.BaseLoginKtActivity

/**
 * The flavour's timing values, login switch and lifecycle hooks.
 */
interface ITypeConst {

    fun getSessionTimeout(): Int

    val refreshInterval: Int

    fun getRetryDelay(): Int

    fun isLoginFlowEnabled(): Boolean

    fun onFirstLaunch()

    fun onAppCreated(context: Application)

    fun onActivityCreate(activity: Activity)

    fun onLoginCreated(activity: BaseLoginKtActivity)

    fun attachBaseContext(context: Context)

    fun onActivityDestroyed(activity: Activity)

    /**
     * data is nullable, so implementations must cope with a result that carries no Intent.
     */
    fun onActivityResult(act: BaseLoginKtActivity, requestCode: Int, resultCode: Int, data: Intent?)
}
