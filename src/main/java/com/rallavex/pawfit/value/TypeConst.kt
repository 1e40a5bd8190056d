package com.rallavex.pawfit.value

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import com.rallavex.pawfit._interface.ITypeConst
import com.rallavex.pawfit.mvp.ui.activity.BaseLoginKtActivity

/**
 * Every lifecycle hook here is a no-op; only the timing values and the login switch carry
 * behavior.
 */
object TypeConst : ITypeConst {

    /** The object itself, as callers written against the Java singleton read it. */
    val instance: TypeConst
        get() = this
    /**
     * 30 * 60 = 1800, the same for both; the unit is set by callers.
     */
    override fun getSessionTimeout(): Int = 30 * 60

    override val refreshInterval: Int = 30 * 60

    override fun getRetryDelay(): Int = 1000

    //登陆流程开关
    override fun isLoginFlowEnabled(): Boolean {
        return true
    }

    //app首次启动
    override fun onFirstLaunch() = Unit

    override fun onAppCreated(context: Application) = Unit

    override fun onActivityCreate(activity: Activity) = Unit

    override fun onLoginCreated(activity: BaseLoginKtActivity) = Unit

    override fun attachBaseContext(context: Context) = Unit

    override fun onActivityDestroyed(activity: Activity): Unit = Unit

    override fun onActivityResult(
        act: BaseLoginKtActivity,
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) = Unit

    /** The profile tab's long-press hook; this flavor shows no type settings. */
    fun showTypeConfig(activity: Activity) = Unit
}
