/*
 * Base activity that gates screen startup on app status and an optional expected flag, and keeps
 * per-screen state flags. It ties page-view recording, notification handling, MQTT start, language
 * checks and density adaptation into the lifecycle. initViews runs the checks first: a mismatched
 * expected flag or an abnormal app status finishes the screen before initContent is reached, and
 * the abnormal status also restarts the app. onResume clears the pending-result and action flags,
 * and onStart and onStop pair page-view timing under one condition. onDestroy calls
 * onNormalDestroy unless the status check marked the screen abnormal.
 */
package com.rallavex.pawfit.common.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.IMapHolder
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.FileLog
import com.rallavex.pawfit.common.util.LangUtils
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.applyThemeNavigationBar
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.hideKeyboard
import com.rallavex.pawfit.mvp.ShareBox
import com.rallavex.pawfit.mvp.model.jsonbean.AppStatus
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.callback.UnSupportLanguageChange
import com.rallavex.pawfit.mvp.ui.translate.LanguageBuilder
import com.rallavex.pawfit.point.pointRecordStartTiming
import com.rallavex.pawfit.point.submitPvRecord
import com.rallavex.pawfit.point.stopTiming
import com.rallavex.pawfit.service.MqttService
import com.rallavex.pawfit.value.ConstValue
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.internal.CancelAdapt

open abstract class BaseSimpleActivity : BaseActivity() {

    /**
     * Never assigned here, so it stays null and the flag check in initViews is skipped unless a
     * subclass overrides getExpectedFlag.
     */
    private var expectedFlag: Boolean? = null

    open fun getExpectedFlag(): Boolean? {
        return expectedFlag
    }

    private var statusNormal: Boolean = true

    open fun setStatusNormal(statusNormal: Boolean) {
        this.statusNormal = statusNormal
    }

    open fun isStatusNormal(): Boolean {
        return statusNormal
    }

    /**
     * Defaults to false. A subclass must set it before initViews runs for the abnormal-status
     * check to let the screen continue.
     */
    private var firstLaunch: Boolean = false

    open fun setFirstLaunch(firstLaunch: Boolean) {
        this.firstLaunch = firstLaunch
    }

    open fun isFirstLaunch(): Boolean {
        return firstLaunch
    }

    /**
     * Null leaves the back key to default handling in onKeyDown. A non-null value is returned as
     * the key result instead of calling super.
     */
    open fun interceptBackKey(): Boolean? {
        return null
    }

    /**
     * 语言切换时，销毁当前页面
     */
    open fun finishIfLanguageUnsupported() {
        if (this is UnSupportLanguageChange) {
            finish()
        }
    }

    val iMapHolder: IMapHolder by lazy { ConstValue.mapHolder }

    private var destroyed = false

    protected fun hasBeenDestroyed() = destroyed

    protected fun setDestroyed(destroyed: Boolean) {
        this.destroyed = destroyed
    }

    private var started = false

    protected fun isStarted() = started

    /**
     * 绑定消息广播接口
     */
    private val _broadcaster by lazy { LocalBroadcastManager.getInstance(this) }
    protected fun getBroadcaster(): LocalBroadcastManager = _broadcaster

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LangUtils.wrapContext(newBase))
    }

    private var mqttRequired = false

    open fun isMqttRequired(): Boolean = mqttRequired

    protected open fun setMqttRequired(mqttRequired: Boolean) {
        this.mqttRequired = mqttRequired
    }

    private val immersiveEnabled = true // 开启沉浸

    /**
     * 是否开启沉浸
     */
    protected open fun isImmersiveEnabled(): Boolean {
        return immersiveEnabled
    }

    override fun onRefreshData(isFirstLaunch: Boolean) {
        super.onRefreshData(isFirstLaunch)
        // 如果开了沉浸，重新启用
        if (isImmersiveEnabled()) {
            this.applyThemeNavigationBar()
        }
    }

    override fun getLayoutId(): Int {
        return getContentLayoutId()
    }

    /*** 上次界面的语言配置 */
    private var language: String = ""

    override fun initViews(savedInstanceState: Bundle?) {
        // 沉浸
        if(isImmersiveEnabled()){
            this.applyThemeNavigationBar()
        }
        recordAppStatus()
        val expectedFlag = getExpectedFlag()
        // For example, expected true while alwaysAllow() is false finishes the screen at once.
        // recordAppStatus has already run by then, but the status check, language capture and
        // initContent are skipped.
        if (expectedFlag != null && expectedFlag != alwaysAllow()) {
            finish()
            return
        }
        val appStatus = app.appStatus
        val isFirstLaunch =  isFirstLaunch()
        val user = if (AppUser.getCurrentUser() == null) "user is null" else ""
        AppLog.infoApp("MyApplication.APP_STATUS = $appStatus, isFirst =  $isFirstLaunch, user = $user")
        // 当前状态为不正常时，结束页面
        if(app.appStatus != AppStatus.NORMAL && !isFirstLaunch()){
            setStatusNormal(false)
            app.restartApp()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
            return
        }
        setStatusNormal(true)
        // Stores the language tag that onConfigurationChanged compares against to detect a switch.
        language = LanguageBuilder.currentLanguage().tag
        setDestroyed(false)
        initContent(savedInstanceState)
    }

    protected fun isBroughtToFront(): Boolean {
        // Tests a single flag bit with a mask, so other flags set on the intent do not affect the
        // result.
        return intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY == Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY
    }

    open fun onNormalDestroy(){

    }

    fun getRequestCode(): Int {
        return intent.getIntExtra("RequestCode", 0)
    }

    val shareBox: ShareBox by lazy { app.shareBox }

    private var actionDone: Boolean = false

    protected fun setActionDone(actionDone: Boolean) {
        this.actionDone = actionDone
    }

    private var resultPending: Boolean = false
    fun isActionDone() = actionDone

    /**
     * 是否有结果待处理
     */
    fun isResultPending() = resultPending

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a changed tag acts. The stored tag is updated first, so later configuration changes
        // with the same language do nothing more.
        val newLanguage = LanguageBuilder.currentLanguage().tag
        if (newLanguage != language) {
            language = newLanguage
            finishIfLanguageUnsupported()
        }
    }


    /**
     * Runs on every resources request. CancelAdapt activities get adaptation cancelled; others are
     * scaled by AutoSizeCompat to a 667 design size, where false selects height rather than width
     * as the base.
     */
    override fun getResources(): Resources {
        if (this is CancelAdapt) {
            AutoSizeCompat.cancelAdapt(super.getResources())
        } else {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 667.0f, false)
        }
        return super.getResources()
    }

    /*** 在需要结束界面获取结果时，推荐使用此方法 */
    @JvmOverloads
    protected open fun setActivityResult(resultCode: Int, data: Intent? = null){
        setResult(resultCode, data)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        super.startActivityForResult(intent, requestCode, options)
        // Set after the launch and cleared in the next onResume, so isResultPending is true only
        // between starting for a result and coming back to this screen.
        resultPending = true
    }

    override fun onResume() {
        super.onResume()
        resultPending = false
        // Reset at each resume so runActionOnce can fire again after the screen returns to the
        // front.
        actionDone = false
        // 通知绑定
        if (AppUser.getCurrentUser() == null) {
            app.petAgreeNotificationManager.cancelAll()
            app.petInviteeNotificationManager.cancelAll()
        } else {
            // The invites screen opens only when no agree screen was opened.
            val agreeManageValue = app.petAgreeNotificationManager.isEmpty()
            app.petAgreeNotificationManager.openAll()
            app.petInviteeNotificationManager.dismissNotifications(agreeManageValue)
        }
        // MQTT is started only for screens that opt in through setMqttRequired or an override.
        if(this.isMqttRequired()){
            MqttService.startIfNeeded()
        }
    }

    override fun onPause() {
        this.hideKeyboard()
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Page views and timing are skipped while isRecordEnabled() (local mode) holds, unless alwaysAllow() is true. onStop
        // uses the same condition, so the timing is paired.
        if (!RecordDataRepository.isRecordEnabled() || alwaysAllow()) {
            submitPvRecord(this, getRecordParams("pv"))
            pointRecordStartTiming(this)
        }
        started = true
    }

    override fun onStop() {
        started = false
        if (!RecordDataRepository.isRecordEnabled() || alwaysAllow()) {
            stopTiming(this, getRecordParams("ts"))
        }
        super.onStop()
    }

    private fun recordAppStatus() {
        // Uses the same condition as page views: it reports when alwaysAllow() is true or when
        // recording is not enabled.
        if (!alwaysAllow() && RecordDataRepository.isRecordEnabled()) {
            return
        }
        App.instance.bugReportTools.start(this, "AppStatus", app.appStatus.toString())
    }

    protected open fun getRecordParams(recordType: String): HashMap<String, Any> {
        return HashMap()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                interceptBackKey() ?: super.onKeyDown(keyCode, event)
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun onDestroy() {
        // Flushes the file log before teardown. destroyed is set only after super.onDestroy, so
        // hasBeenDestroyed still returns false while super runs.
        FileLog.flush()
        super.onDestroy()
        setDestroyed(true)
        if (isStatusNormal()) {
            onNormalDestroy()
        }
    }

    /**
     * 设置背景为Splash的图片
     */
    protected fun setSplashBackground(){
        // 设置splash背景
        window.setBackgroundDrawable(com.rallavex.pawfit.ext.getDrawable(R.drawable.bg_splash))
    }

    /**
     * 设置背景为纯白单一色
     */
    protected fun setWhiteBackground(){
        window.setBackgroundDrawable(ColorDrawable(getColor2(R.color.white)))
    }

    /**
     * 用于执行仅需要在第一次触发后就执行的各种动作,例如各种点击动作
     */
    fun runActionOnce(call: () -> Unit){
        // The guard resets only in onResume or through setActionDone, so repeated taps before the
        // next resume run call once.
        if(!actionDone){
            actionDone = true
            call()
        }
    }

    protected abstract fun getContentLayoutId(): Int

    protected abstract fun initContent(savedInstanceState: Bundle?)
}
