/*
 * Screen that lets the user retry loading the current user's data, or give up and log out. Tapping
 * retry shows a loading dialog and starts a timed query on GetUserViewModel. Its success and error
 * LiveData, observed from initContent, feed two handlers keyed by tag name. The handlers hide the
 * dialog and then open the main screen, open the login screen, return RESULT_QUERY_OUT_SESSION to
 * the caller, or show an error text. The back key goes to the double-click-exit holder first.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityReQueryDataBinding
import com.rallavex.pawfit.ext.createAdActivityIntent
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getStringValue
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.HttpTimeOut
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.ui.holder.DoubleClickExitHolder
import com.rallavex.pawfit.mvp.viewmodel.GetUserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReQueryDataActivity : BaseSimpleActivity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, ReQueryDataActivity::class.java)
        }

        /**
         * Set as the result only when the query reports the session is lost, just before this
         * screen finishes, so the caller receives 899.
         */
        const val RESULT_QUERY_OUT_SESSION = 899
    }


    private lateinit var binding: ActivityReQueryDataBinding

    @LayoutRes
    private val layoutRes = R.layout.activity_re_query_data


    private val userViewModel by viewModel<GetUserViewModel>()

    private val doubleClickExitHolder by lazy { DoubleClickExitHolder(this) }

    private val dialogView by lazy { LoadingDialogHolder(this) }

    private fun initViewModel() {
        // Both observers follow this activity's lifecycle and are registered once, from
        // initContent.
        userViewModel.successLiveData.observe(this) {
            handleQuerySuccess(it)
        }
        userViewModel.errorLiveData.observe(this) {
            handleQueryThrowable(it)
        }
    }

    private fun handleQuerySuccess(tagSuccess: TagSuccess) {
        // Any other success tag is ignored, and the loading dialog stays visible.
        when (tagSuccess.tagName) {
            "QueryUserSuccess" -> {
                dialogView.hideLoadingDialog()
                // Navigation waits until the activity is resumed. A result that arrives while the
                // screen is in the background starts the next screen only after it returns to the
                // foreground.
                lifecycleScope.launchWhenResumed {
                    startActivity(BaseMainActivity.newIntentWithCallback(this@ReQueryDataActivity).createAdActivityIntent(this@ReQueryDataActivity))
                    finish()
                }
            }

            "QueryUserNone" -> {
                dialogView.hideLoadingDialog()
                lifecycleScope.launchWhenResumed {
                    startActivity(BaseLoginKtActivity.createIntent(this@ReQueryDataActivity))
                    finish()
                }
            }
        }
    }

    private fun handleQueryThrowable(tagThrowable: TagThrowable) {
        val t = tagThrowable.tagName
        val throwable = tagThrowable.throwableCause
        when (t) {
            //session 已经丢失，返回
            "QueryUserOutSession"-> {
                dialogView.hideLoadingDialog()
                // No other screen is started here; the caller decides what to do from the result
                // code.
                setResult(RESULT_QUERY_OUT_SESSION)
                finish()
            }

            //查询用户信息出错
            "QueryUserFail" -> {
                dialogView.hideLoadingDialog()
                showErrorText(
                    throwable.getErrorMessage()
                )
            }


            else -> {
                dialogView.hideLoadingDialog()
                showErrorText(
                    throwable.getErrorMessage()
                )
            }
        }
    }

    override fun getContentView(): View {
        binding = ActivityReQueryDataBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(changeAble: Boolean) {
        super.onRefreshUi(changeAble)
        // The status bar style is reapplied only when changeAble is false; initContent applies it
        // once at startup.
        if (!changeAble)
        {
            darkUtils.applyStatusBarStyle(this)
        }
        // The colours are read from darkUtils on every refresh, so a theme change repaints the
        // root and both texts.
        binding.llRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
    }

    override fun getContentLayoutId() = layoutRes

    override fun initContent(savedInstanceState: Bundle?) {
        darkUtils.applyStatusBarStyle(this)
        initViewModel()
        // Each tap starts a new query, and the dialog stays up until one of the handlers hides it.
        binding.tvRetry.setOnMultiClickListener {
            dialogView.showLoadingDialog(getStringValue(R.string.msg_requesting))
            userViewModel.queryCurrentUserWithTimeout(3, HttpTimeOut())
        }
        binding.tvCancel.setOnMultiClickListener {
            // Cancelling leaves this screen by logging out and restarting through the application
            // object.
            this.app.logoutAndRestart()
        }
        refreshAll(true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        val handle = doubleClickExitHolder.handleOnKeyDown(keyCode,event)
        // A null from the holder means the key was not handled, so the default key handling runs.
        return handle?:super.onKeyDown(keyCode, event)
    }

    override fun onNormalDestroy() {
        // The loading dialog is released before the base class finishes its own teardown.
        dialogView.destroy()
        super.onNormalDestroy()
    }
}
