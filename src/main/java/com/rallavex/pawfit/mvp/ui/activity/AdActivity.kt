/*
 * Shows a splash ad full screen and then forwards to an Intent supplied by the caller. The view
 * model's showAd either delivers an ad, which sets up the image, the tap action, an auto-close
 * delay and a skip-button countdown, or reports none, and the activity leaves at once. Every exit
 * (no ad, tapping skip, or the delay firing through adUpdates) goes through launchMainAndFinish,
 * which starts the stored intent, finishes, and cancels both subscriptions. The back key is
 * consumed, so those are the only ways out.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityAdBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getLocalImageFile
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.onAdAction
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.mvp.model.jsonbean.AdType
import com.rallavex.pawfit.mvp.viewmodel.AdViewModel
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.max
import org.koin.androidx.viewmodel.ext.android.viewModel

class AdActivity : BaseSimpleActivity() {
    private val layoutId = R.layout.activity_ad

    private lateinit var binding: ActivityAdBinding
    private val viewModel by viewModel<AdViewModel>()
    private var timerDisposable: Disposable? = null
    private var countdownDisposable: Disposable? = null

    /**
     * Read once from the extras written by newIntent; null when the extra is absent.
     */
    private val mainIntent: Intent? by lazy {
        intent.getParcelableExtra<Intent>(MAIN_INTENT_EXTRA)
    }

    /**
     * Called at setup, at exit and on destroy, so no earlier subscription keeps running or fires a
     * second launch.
     */
    private fun disposeTimers() {
        timerDisposable = timerDisposable?.disposeQuietly()
        countdownDisposable = countdownDisposable?.disposeQuietly()
    }

    private fun updateSkipCountdown(seconds: Long) {
        // Clamps at zero. With duration 5 and 6 s elapsed, 5 - 6 = -1 is shown as 0.
        binding.tvSkip.text = "${getString2(R.string.Skip)} ${max(seconds, 0L)}"
    }

    private fun launchMainAndFinish() {
        // Limits resolution of the forwarded intent to components in this app's package.
        mainIntent?.setPackage(packageName)
        startActivity(mainIntent)
        finish()
        // finish does not stop Rx subscriptions, so they are disposed here explicitly.
        disposeTimers()
    }

    override fun getContentView(): View {
        binding = ActivityAdBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun initContent(savedInstanceState: Bundle?) {
        disposeTimers()
        viewModel.showAd(
            AdType.SPLASH,
            { ad ->
                val startTime = System.currentTimeMillis()
                val file = ad.adUrlWithAction.getLocalImageFile()
                // Without a local file the image stays empty, but the timers still run.
                if (file != null) {
                    binding.ivAd.setImageURI(Uri.fromFile(file))
                }
                binding.ivAd.setOnMultiClickListener {
                    ad.onAdAction(this@AdActivity)
                }
                // Emits once after ad.duration seconds. Errors are ignored.
                timerDisposable = Observable.just(0)
                    .delay(ad.duration, TimeUnit.SECONDS)
                    .observeOnMainThread().subscribe(
                    {
                        viewModel.notifyAdUpdated()
                    },
                    {
                    }
                )
                updateSkipCountdown(ad.duration)
                // Refresh the remaining seconds shown on the skip button
                countdownDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                    .observeOnMainThread().subscribe(
                    {
                        // Integer division truncates. With duration 5 and 2300 ms elapsed, 5 - 2 =
                        // 4 is shown. The 500 ms ticks keep the label within half a second of the
                        // true value.
                        updateSkipCountdown(ad.duration - (System.currentTimeMillis() - startTime) / 1000)
                    },
                    {
                    }
                )
            },
            {
                // Callback for when no ad is shown.
                launchMainAndFinish()
            }
        )
        binding.tvSkip.setOnMultiClickListener {
            launchMainAndFinish()
        }
        // Receives the notification sent when the delay expires and ends the screen.
        viewModel.adUpdates.observe(this) {
            launchMainAndFinish()
        }
        refreshAll(true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Consumes back presses.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNormalDestroy() {
        disposeTimers()
        super.onNormalDestroy()
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, intent: Intent): Intent {
            return Intent(context, AdActivity::class.java).apply {
                putExtra(MAIN_INTENT_EXTRA, intent)
            }
        }

        private const val MAIN_INTENT_EXTRA = "MainIntent"

    }
}
