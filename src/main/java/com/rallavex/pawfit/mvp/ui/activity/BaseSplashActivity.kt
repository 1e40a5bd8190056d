/*
 * Runs the app's launch screen: it plays a 300 ms animator, queries the current user through
 * GetUserViewModel and, once both are done, opens either the login screen or the main screen
 * through the subclass's startMainIntent. Navigation is gated by flags that the animator end and
 * the query callbacks each set before calling tryToStartLogin or tryToStartMain, so whichever
 * finishes last triggers the move. The companion builds intents whose extras onNewIntent reads to
 * restart main, force login, resume checks or finish. initContent runs the first pass, and
 * onNormalDestroy stops the online-status holder and marks the app status KILL.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.lifecycleScope
import com.amazonaws.mobile.client.AWSMobileClient
import com.rallavex.base.ext.hasFlag
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivitySplashBinding
import com.rallavex.pawfit.ext.addEndOrCancelListener
import com.rallavex.pawfit.ext.checkPlayServices
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.setImmersiveMode
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.model.jsonbean.AppShortCutData
import com.rallavex.pawfit.mvp.model.jsonbean.AppStatus
import com.rallavex.pawfit.mvp.model.jsonbean.HttpTimeOut
import com.rallavex.pawfit.mvp.model.jsonbean.MapType
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.viewmodel.GetUserViewModel
import com.rallavex.pawfit.value.ConstValue
import com.orhanobut.logger.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * SplashActivity 的基类
 */
abstract class BaseSplashActivity : BaseSimpleActivity() {
    /**
     * Set only after the map-type check passes; if Google Maps is selected and Play Services are
     * missing it stays false, so neither tryToStartLogin nor tryToStartMain can proceed and the
     * splash stays up.
     */
    private var isCheckGooglePlay = false
    /**
     * Set when the splash animator ends or is cancelled; it is the second of the three gates for
     * both navigation paths.
     */
    private var isShowAni = false
    /**
     * isCheckLoginUser and isCheckMainUser record which query outcome arrived; each is cleared as
     * soon as its navigation fires, so a later animator end or repeated callback does not start
     * the screen again.
     */
    private var isCheckLoginUser = false
    private var isCheckMainUser = false
    private var isOutOfSession = false //是否是由于远程退出登录finish
    private var startToCheck = false //是否已经开始check 应用各种状态
    /**
     * Reset in initContent and set by onActivityResult; onKeyDown swallows Back while it is false.
     */
    private var isActivityResultReceived = false
    private var shortCutData: AppShortCutData? = null
    /**
     * Kept so onNormalDestroy can cancel whichever animator was started last, splash or login.
     */
    private var animator: Animator? = null
    private lateinit var binding: ActivitySplashBinding
    /**
     * The base class's first-launch flag is backed by isAnimEnabled rather than a field of its
     * own.
     */
    override fun isFirstLaunch(): Boolean {
        return isAnimEnabled
    }

    override fun setFirstLaunch(firstLaunch: Boolean) {
        isAnimEnabled = firstLaunch
    }

    private var isAnimEnabled = true
    private val layoutId = R.layout.activity_splash
    /**
     * Called with the main-screen intent, already carrying any launcher shortcut, once all gates
     * pass; the subclass decides how to launch it.
     */
    abstract fun startMainIntent(intent: Intent)

    companion object {
        private const val TAG = "SplashActivity"
        private const val EXTRA_IS_START_LOGIN = "isStartLogin"
        private const val EXTRA_IS_FRONT_END = "isFrontEnd"
        private const val EXTRA_FINISH_ALL = "finishAll"
        private const val EXTRA_RE_TO_MAIN = "RetoMain"
        private const val EXTRA_IS_OUT_OF_SESSION = "isOutOfSession"
        private const val REQUEST_LOGIN = 1624

        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context
        ): Intent {
            return createIntentWithCallback(context)
        }

        @JvmStatic
        @JvmOverloads
        fun createIntentWithStartLogin(
            context: Context,
            isStartLogin: Boolean? = null
        ): Intent {
            return createIntentWithCallback(context, isStartLogin = isStartLogin)
        }

        @JvmStatic
        @JvmOverloads
        fun createIntentWithFinishAll(
            context: Context,
            isStartLogin: Boolean? = null,
            isFinishAll: Boolean? = null
        ): Intent {
            return createIntentWithCallback(
                context,
                isStartLogin = isStartLogin,
                isFinishAll = isFinishAll
            )
        }

        @JvmStatic
        @JvmOverloads
        fun createIntentWithOptions(
            context: Context,
            isStartLogin: Boolean? = null,
            isFinishAll: Boolean? = null,
            isOutOfSession: Boolean? = null,
        ): Intent {
            return createIntentWithCallback(
                context,
                isStartLogin = isStartLogin,
                isFinishAll = isFinishAll,
                isOutOfSession = isOutOfSession
            )
        }

        // All other factories delegate here. Each option is written as an extra only when
        // non-null, so onNewIntent can use hasExtra to tell an absent option from false. The
        // callback runs before the flags are added, so it can add extras, but any of the three
        // flags it clears are set again. NEW_TASK with SINGLE_TOP and CLEAR_TOP brings a splash
        // instance already in the task to the top and delivers the intent to its onNewIntent
        // instead of creating another.
        @JvmStatic
        @JvmOverloads
        fun createIntentWithCallback(
            context: Context,
            isStartLogin: Boolean? = null,
            isFinishAll: Boolean? = null,
            isOutOfSession: Boolean? = null,
            callback: ((Intent) -> Unit)? = null
        ): Intent {
            val intent = Intent(context, SplashActivity::class.java)
            if (isStartLogin != null) {
                intent.putExtra(EXTRA_IS_START_LOGIN, isStartLogin)
            }

            if (isOutOfSession != null) {
                intent.putExtra(EXTRA_IS_OUT_OF_SESSION, isOutOfSession)
            }

            if (isFinishAll != null) {
                intent.putExtra(EXTRA_FINISH_ALL, isFinishAll)
            }
            callback?.invoke(intent)

            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            return intent
        }

        /**
         * The form App and ParseQrCodeActivity use: the same options as createIntentWithCallback,
         * in the same order, under the names those callers give.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntentWithDefaults(
            context: Context,
            isStartLogin: Boolean? = null,
            finish: Boolean? = null,
            isResetLogin: Boolean? = null,
            onCreate: ((Intent) -> Unit)? = null
        ): Intent {
            // The positional arguments map finish to isFinishAll and isResetLogin to
            // isOutOfSession.
            return createIntentWithCallback(context, isStartLogin, finish, isResetLogin, onCreate)
        }

        // Carries only the restart-main extra, which onNewIntent checks before any other, so it
        // always takes the polling path back to the main screen.
        @JvmStatic
        fun createRestartIntent(
            context: Context
        ): Intent {
            val intent = Intent(context, SplashActivity::class.java)
            intent.putExtra(EXTRA_RE_TO_MAIN, true)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        or Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            return intent
        }
    }

    /**
     * 非任务栈根时，如果是从桌面启动则直接结束
     */
    private fun handleDesktopLaunch(): Boolean {
        // Returns true only when the activity was finished here; initContent then skips all setup.
        var finished = false
        if (!isTaskRoot) {
            AppLog.debugApp("Splash onNewIntent not TaskRoot")
            val intent = intent
            if (intent != null) {
                val action = intent.action
                // An extra splash placed on top of an existing task by a launcher tap is finished,
                // so the task underneath is shown as it was instead of the launch flow restarting.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    Logger.d("Splash start from desktop")
                    setStatusNormal(false)
                    finished = true
                    finish()
                }
            }
        } else {
            AppLog.debugApp("Splash onNewIntent TaskRoot")
        }
        return finished
    }

    /**
     * Koin resolves the view model lazily on first access through getUserViewModel.
     */
    private val viewModelLazy: GetUserViewModel by viewModel()
    private val getUserViewModel: GetUserViewModel
        get() {
            return viewModelLazy
        }

    /**
     * execute() runs the AWS mobile client initialization synchronously on the calling thread,
     * which here is the main thread inside initContent.
     */
    private fun initializeAws() {
        AWSMobileClient.getInstance().initialize(
            this
        ).execute()
    }

    private fun initAppStatus() {
        AppLog.debugApp("initAppStatus")
        app.appStatus = AppStatus.NORMAL
    }

    /**
     * The map type is stored on app first, because the Play Services check applies only to Google
     * Maps; other map types go straight to the query.
     */
    private fun checkAndQueryUser() {
        //判断是否用户信息queryCurrent
        app.mapType = ConstValue.getMapType(app)
        if (app.mapType == MapType.GMAP) {
            //判断google play
            val available = checkPlayServices()
            if (!available) {
                return
            }
        }

        isCheckGooglePlay = true
        // The result comes back through the live data observed in initViewModel, not as a return
        // value.
        getUserViewModel.queryCurrentUserWithTimeout(3, HttpTimeOut())
    }

    private fun initWindowState() {
        this.setImmersiveMode(false)
    }

    /**
     * Observers are bound to this activity's lifecycle, so results are delivered only while it is
     * at least started; a result that arrives earlier is held until then.
     */
    private fun initViewModel() {
        getUserViewModel.successLiveData.observe(this) {
            onGetUserSuccess(it)
        }
        getUserViewModel.errorLiveData.observe(this) {
            onGetUserFail(it)
        }
    }

    /**
     * Tags other than these two are ignored. QueryUserNone goes to the login path with
     * isOutOfSession false.
     */
    private fun onGetUserSuccess(success: TagSuccess) {
        val tag = success.tagName
        if ("QueryUserSuccess" == tag) {
            onMainUserQueried()
        } else if ("QueryUserNone" == tag) {
            onQueryUserFinished(false)
        }
    }

    private fun onGetUserFail(throwable: TagThrowable) {
        val tag = throwable.tagName
        val rawThrowable = throwable.throwableCause
        // Out-of-session goes to login with isOutOfSession true; QueryUserFail also opens
        // ReQueryDataActivity once resumed, whose result is read in onActivityResult under
        // REQUEST_LOGIN; any other tag only shows the error.
        if ("QueryUserOutSession" == tag) {
            onQueryUserFinished(true)
        } else if ("QueryUserFail" == tag) {
            //重新获取弹窗
            lifecycleScope.launchWhenResumed {
                startActivityForResult(
                    ReQueryDataActivity.createIntent(
                        this@BaseSplashActivity
                    ), REQUEST_LOGIN
                )
            }
            showErrorText(rawThrowable.getErrorMessage())
        } else {
            showErrorText(rawThrowable.getErrorMessage())
        }
    }

    private fun startSplashAnimation() {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 300
        Logger.d("Login fail isShowAni = $isShowAni")
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener {
            onAnimationUpdate(it)
        }

        // Runs on end and on cancel alike, so cancelling the animator still sets isShowAni; login
        // is tried before main, depending on which query result is already in.
        animator.addEndOrCancelListener {

            isShowAni = true
            if (isCheckLoginUser) {
                tryToStartLogin()
            } else if (isCheckMainUser) {
                tryToStartMain()
            }
        }
        this.animator = animator
        animator.start()
    }

    /**
     * The session state is stored before trying, since tryToStartLogin reads the field rather than
     * a parameter.
     */
    private fun onQueryUserFinished(isOutOfSession: Boolean) {
        this.isOutOfSession = isOutOfSession
        isCheckLoginUser = true
        tryToStartLogin()
    }

    private fun onAnimationUpdate(it: ValueAnimator) {
        val value = it.animatedValue as Float
    }

    /**
     * With withShareElement true, the login screen opens after a 200 ms delay plus a 500 ms run,
     * via startActivityForResult with request code 0 and the app icon as a shared-element
     * transition; otherwise it starts at once. Both paths wait for RESUMED and skip the launch if
     * the activity is already destroyed.
     */
    private fun startLoginWithAni(withShareElement: Boolean = false, isOutOfSession: Boolean) {
        if (withShareElement) {
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.interpolator = AccelerateInterpolator()
            animator.duration = 500
            animator.addUpdateListener {
                onLoginAnimationUpdate(animator, it)
            }

            animator.startDelay = 200
            animator.addEndOrCancelListener {
                if (!isDestroyed) {
                    lifecycleScope.launchWhenResumed {
                        val intent = BaseLoginKtActivity.createIntent(
                            this@BaseSplashActivity,
                            isOutOfSession
                        )
                        startActivityForResult(
                            intent, 0, ActivityOptionsCompat.makeSceneTransitionAnimation(
                                this@BaseSplashActivity,
                                binding.ivAppIcon,
                                getString2(R.string.view_app_icon)
                            ).toBundle()
                        )
                    }
                }
            }

            this.animator = animator
            animator.start()


        } else {
            if (!isDestroyed) {
                lifecycleScope.launchWhenResumed {
                    startActivity(
                        BaseLoginKtActivity.createIntent(
                            this@BaseSplashActivity,
                            isOutOfSession
                        )
                    )
                }

            }
        }

    }

    private fun onLoginAnimationUpdate(animator: ValueAnimator, it: ValueAnimator) {
        animator.interpolator = AccelerateInterpolator()
        val value = it.animatedValue as Float
    }

    private fun onMainUserQueried() {
        isCheckMainUser = true
        tryToStartMain()
    }

    /**
     * Example: if the query returns QueryUserNone at 100 ms and the animator ends at 300 ms, the
     * first call fails on isShowAni, and the call from the animator end starts login.
     */
    private fun tryToStartLogin() {
        Logger.d("Login fail isCheckGooglePlay = $isCheckGooglePlay && isShowAni = $isShowAni && isCheckLoginUser = $isCheckLoginUser")
        if (isCheckGooglePlay && isShowAni && isCheckLoginUser) {
            isCheckLoginUser = false
            startLoginWithAni(false, isOutOfSession)
        }
    }

    private fun tryToStartMain() {
        Logger.d("Login fail isCheckGooglePlay = $isCheckGooglePlay && isShowAni = $isShowAni && isCheckMainUser = $isCheckMainUser isDestroyed = $isDestroyed")
        // The flag is cleared before the destroyed check, so a destroyed activity also drops the
        // pending start.
        if (isCheckGooglePlay && isShowAni && isCheckMainUser) {
            isCheckMainUser = false
            if (this.hasBeenDestroyed()) {
                return
            }
            val manager = app.shortcutsManager
            startMainIntent(
                BaseMainActivity.newIntentWithCallback(this) {
                    manager.handleIntent(it, manager.parseShortcut(this.intent))
                }
            )
            // Replaces the default transition with a fade for the switch to main.
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

    }

    override fun getContentView(): View {
        binding = ActivitySplashBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Root and window backgrounds use the same light or dark drawable, so the window behind the
     * layout matches the splash in both themes.
     */
    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        binding.restartMain.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.clRoot.setBackgroundResource(
            darkUtils.pickResource(
                R.drawable.bg_splash,
                R.drawable.bg_splash_dark
            )
        )
        window.setBackgroundDrawableResource(
            darkUtils.pickResource(
                R.drawable.bg_splash,
                R.drawable.bg_splash_dark
            )
        )

        binding.ivAppIcon.setImageResource(
            darkUtils.pickResource(
                R.drawable.ic_app_icon,
                R.drawable.ic_app_icon_dark
            )
        )
        binding.ivAppTextLogo.setImageResource(
            darkUtils.pickResource(
                R.drawable.ic_pet_tracking_specialists,
                R.drawable.ic_pet_tracking_specialists_dark
            )
        )
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    @SuppressLint("CheckResult")
    override fun initContent(savedInstanceState: Bundle?) {
        Logger.d("Splash onNewIntent init ${savedInstanceState == null}")
        binding.restartMain.visibility = View.GONE

        if (handleDesktopLaunch()) {
            AppLog.debugApp("finishIfRoot return")
            return
        }

        isActivityResultReceived = false
        initWindowState()
        initViewModel()
        // Read before initAppStatus overwrites it. onNormalDestroy sets KILL, so a restored
        // instance still runs the full check after the app was destroyed.
        val isAppStatusNormal = app.appStatus == AppStatus.NORMAL
        initAppStatus()
        initializeAws()

        startToCheck = false
        // A recreated instance (saved state present) in a live app keeps startToCheck false and
        // skips the checks; a later onNewIntent with isStartLogin false starts them.
        if (savedInstanceState != null && isAppStatusNormal) {
            return
        }
        app.userOnlineStatusHolder.start()
        startToCheck = true
        refreshAll(true)
        startSplashAnimation()

        checkAndQueryUser()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        isActivityResultReceived = true
        AppLog.debugApp("splash onActivityResult $requestCode $resultCode")
        // Only the out-of-session answer from ReQueryDataActivity is acted on; other results leave
        // the splash as it is.
        if (REQUEST_LOGIN == requestCode && resultCode == ReQueryDataActivity.RESULT_QUERY_OUT_SESSION) {
            startLoginWithAni(false, true)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed until some activity result has arrived, so the user cannot leave the
        // splash before then.
        if (keyCode == KeyEvent.KEYCODE_BACK && !isActivityResultReceived
        ) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setImmersiveMode(false)
        val extras = intent?.extras
        // hasFlag is an extension called on the nullable intent, before the null check below.
        val isClearTop = intent.hasFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val isSingleTop = intent.hasFlag(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val isNewTask = intent.hasFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
        AppLog.debug("onNewIntent $extras $isClearTop $isSingleTop $isNewTask")
        // Extras are checked in a fixed order: restart-main, then start-login, then finish-all; an
        // intent carrying several takes only the first matching branch.
        if (intent != null) {
            binding.restartMain.visibility = View.GONE
            Logger.d("Splash onNewIntent")
            if (intent.hasExtra(EXTRA_RE_TO_MAIN)) {
                AppLog.debugApp("onNewIntent intent.hasExtra(EXTRA_RE_TO_MAIN)")
                setImmersiveMode(true)
                binding.restartMain.visibility = View.VISIBLE
                val startTime = System.currentTimeMillis()
                // The loop delays before its first check, so the wait is at least 100 ms. For
                // example, if the old main activity is gone after 250 ms, the loop ends after the
                // third tick, at about 300 ms. isActive ends it when the lifecycle scope is
                // cancelled.
                lifecycleScope.launch {
                    // 每 100ms 检查一次，直到可以重新进入主页
                    do {
                        if (!isActive) {
                            return@launch
                        }
                        delay(100)
                    } while (app.lifeCycleCallbacks.containsMainActivity())
                    val endTime = System.currentTimeMillis()
                    AppLog.debugApp("restart main delay = ${endTime - startTime}ms")
                    // Goes through the same gate, so the main screen opens only if the Play
                    // Services check and splash animator had already passed in this instance.
                    onMainUserQueried()
                }

            } else if (intent.hasExtra(EXTRA_IS_START_LOGIN)) {
                // The default true never applies here, because hasExtra was checked above.
                val isStartLogin = intent.getBooleanExtra(EXTRA_IS_START_LOGIN, true)
                if (isStartLogin) {
                    AppLog.debugApp("onNewIntent EXTRA_IS_START_LOGIN = true")
                    Logger.d("Splash onNewIntent true")
                    startLoginWithAni(
                        false,
                        intent.getBooleanExtra(EXTRA_IS_OUT_OF_SESSION, false)
                    )
                } else {
                    AppLog.debugApp("onNewIntent EXTRA_IS_START_LOGIN = false, startToCheck = $startToCheck")
                    Logger.d("Splash onNewIntent false")
                    // startToCheck keeps a second request from starting another animator and query
                    // while one is running.
                    if (!startToCheck) {
                        startToCheck = true
                        startSplashAnimation()
                        checkAndQueryUser()
                    }
                }
            } else if (intent.hasExtra(EXTRA_FINISH_ALL)) {
                AppLog.debugApp("onNewIntent FINISH_ALL")
                Logger.d("Splash onNewIntent null")
                finish()
            }
        }
    }

    override fun onNormalDestroy() {
        app.userOnlineStatusHolder.stop()
        // Setting KILL is what makes the next initContent run the full check even when it restores
        // saved state.
        app.appStatus = AppStatus.KILL
        startToCheck = false
        animator?.cancel()
    }
}
