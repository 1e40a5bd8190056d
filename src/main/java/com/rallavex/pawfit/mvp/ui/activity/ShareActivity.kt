/*
 * Shows a shared image, titles the screen by share type, and wires each share-target button to a
 * share or save action. A caller builds the launch intent with newIntent, which stores the name,
 * the type and two URIs made from one file. initContent reads those extras through lazy
 * properties, sets up the title and button listeners, and displays the image. The gallery-save
 * subscription is kept in subscriptioner and disposed in onNormalDestroy. Login-based shares
 * report back through showShareError or showShareResult.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.Fade
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.base.Subscriptioner
import com.rallavex.pawfit.common.util.Android_N_Utils
import com.rallavex.pawfit.common.util.ShareUtils
import com.rallavex.pawfit.databinding.ActivityShareBinding
import com.rallavex.pawfit.ext.checkNetworkThen
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.thirdPartLogin
import com.rallavex.pawfit.ext.lockPortraitOrientation
import com.rallavex.pawfit.ext.setCardBackgroundTint
import com.rallavex.pawfit.ext.showErrorRes
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.showSuccessText
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.point.setOnMultiClickListener
import com.rallavex.pawfit.viewx.share_button
import java.io.File
import kotlinx.coroutines.launch

class ShareActivity : BaseSimpleActivity() {
    /**
     * This URI goes to outside share targets, while imageUri is used for display, saving and
     * login-based shares. The !! throws on first access if the activity was started without the
     * newIntent extras.
     */
    private val imageShareUri: Uri by lazy {
        intent.getParcelableExtra(EXTRA_IMAGE_SHARE_URI)!!
    }
    private val imageUri: Uri by lazy {
        intent.getParcelableExtra(EXTRA_IMAGE_URI)!!
    }
    /**
     * Holds the disposables from gallery saves so they can be disposed together when the activity
     * is destroyed.
     */
    private val subscriptioner = Subscriptioner()
    private val shareButton by lazy {
        share_button(this)
    }
    private val shareName by lazy {
        intent.getStringExtra(EXTRA_NAME)
    }
    /**
     * -1 matches no TYPE_ constant, so a missing extra gives an empty title and no success
     * message.
     */
    private val shareType by lazy {
        intent.getIntExtra(EXTRA_TYPE, -1)
    }

    private val layoutId: Int = R.layout.activity_share

    private lateinit var binding: ActivityShareBinding

    /**
     * binding is lateinit, so onRefreshUi and initContent rely on this having assigned it first.
     */
    override fun getContentView(): View {
        return ActivityShareBinding.inflate(layoutInflater).also {
            binding = it
        }.root
    }

    /**
     * Re-applies the card tint and toolbar background from darkUtils, and forwards fillData to the
     * share buttons.
     */
    override fun onRefreshUi(fillData: Boolean) {
        super.onRefreshUi(fillData)
        binding.cvShare.setCardBackgroundTint(darkUtils.getBackgroundColor())
        shareButton.refreshUi(fillData)
        darkUtils.applyToolbarBackground(binding.tbTitle)
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    /**
     * Setting the image reads imageUri for the first time, so a missing extra fails here rather
     * than on a later click.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        lockPortraitOrientation()
        initTransition()
        initTitle()
        initShareEvent()
        binding.ivShareImage.setImageURI(imageUri)
        refreshAll(true)
    }


    private fun initTransition() {
        val fade = Fade()
        fade.startDelay = 0
        // A 500 ms fade with no delay, used as the window enter transition.
        fade.duration = 500
        window.enterTransition = fade
    }

    private fun initShareEvent() {
        // Each listener is keyed by an event name, and network-dependent targets only run through
        // checkNetworkThen. Facebook gets imageShareUri plus the fragment manager.
        shareButton.facebookView()?.setOnMultiClickListener("clk_share_by_facebook") {
            checkNetworkThen {
                ShareUtils.shareToFacebook(
                    this,
                    supportFragmentManager,
                    imageShareUri
                )
            }
        }

        // WeChat targets go through shareWithLogin, which passes the login-type string and
        // imageUri instead of imageShareUri.
        shareButton.wechatView()?.setOnMultiClickListener("clk_share_by_wechat") {
            checkNetworkThen {
                shareWithLogin("Wechat")
            }
        }
        shareButton.wechatMomentView()?.setOnMultiClickListener("clk_share_by_wechat_moment") {
            checkNetworkThen {
                shareWithLogin("WechatMoments")
            }
        }

        shareButton.twitterView()?.setOnMultiClickListener("clk_share_by_twitter") {
            checkNetworkThen {
                ShareUtils.shareToTwitter(this, supportFragmentManager, imageShareUri)
            }
        }

        shareButton.savePhotoView()?.setOnMultiClickListener("clk_share_save_photo") {
            // Treats the path of imageUri as a local file to copy.
            val file = File(imageUri.path)
            val disposable =
                ShareUtils.saveShareFile(this, file)
                    .observeOnMainThread()
                    .subscribe({
                        val path = ShareUtils.saveToGallery(file)
                        // The returned gallery path is followed by a separator and a space. For
                        // example, "/x/Pictures" is shown as "/x/Pictures/ " inside the message.
                        val message = String.format(
                            getString2(R.string.save_photo_success),
                            path + File.separator + " "
                        )
                        showSuccessText(message)
                    }, {
                        AppLog.errorTagged(
                            currentActivityName,
                            AppLog.getStackTrace(it)
                        )
                        showErrorRes(R.string.save_photo_fail)
                    })
            // Registered so that a save still pending at destroy time is disposed.
            subscriptioner.addSubscription(disposable)
        }

        // The generic share sheet skips the network check.
        shareButton.moreView()?.setOnMultiClickListener("clk_share_by_more") {
            ShareUtils.shareImage(this, imageShareUri)
        }
    }

    private fun initTitle() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener(this::onNavigationClick)
        // For TYPE_ACTIVITY with name "Max", share_activity_title is formatted with "Max".
        // String.format renders a null name as "null".
        binding.tvTitle.text = when (shareType) {
            TYPE_TRIP -> getString2(R.string.share_trip_title)
            TYPE_ACTIVITY -> String.format(
                getString2(R.string.share_activity_title),
                shareName
            )

            TYPE_PROFILE -> String.format(
                getString2(R.string.share_profile_title),
                shareName
            )

            TYPE_HEATMAP -> getString2(R.string.share_heatmap_title)
            TYPE_BADGE -> getString2(R.string.share_pawfit_badge)
            // A null or blank name falls back to the referral-code label.
            TYPE_REFERRAL -> if (shareName.isNullOrBlank()) {
                getString2(R.string.Referral_code)
            } else {
                shareName!!
            }

            else -> ""
        }
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    /**
     * Runs in lifecycleScope, so the coroutine is cancelled with the activity. A null result from
     * handleShareResult counts as success. A non-null result carries a tag and a throwable, whose
     * message becomes the error text.
     */
    private fun shareWithLogin(loginType: String) {
        lifecycleScope.launch {
            val image = imageUri
            thirdPartLogin.handleShareResult(image, loginType)?.let {
                showShareError(it.tagName, it.throwableCause.message)
            } ?: showShareResult("ShareSuccess")
        }
    }

    override fun onNormalDestroy() {
        subscriptioner.dispose()
        super.onNormalDestroy()
    }

    /**
     * "ShareFail" shows a toast and "ShareMiss" shows a single-button dialog. Any other tag, or a
     * null message, shows nothing.
     */
    fun showShareError(tag: String, s: String? = null) {
        when (tag) {
            "ShareFail" -> {
                if (s != null) {
                    showErrorText(s)
                }
            }

            "ShareMiss" -> {
                if (s != null) {
                    val dialog = AppInfoDialogFragment.Builder()
                        .setContent(s)
                        .setSignalMode(true)
                        .setPositive(getString2(R.string.choice_ok))
                        .build2()
                    dialog.show2(supportFragmentManager)
                }
            }
        }
    }

    /**
     * Only "ShareSuccess" is handled. Referral and badge shares get no message.
     */
    fun showShareResult(tag: String, s: String? = null) {
        when (tag) {
            "ShareSuccess" -> {
                val message = when (shareType) {
                    TYPE_TRIP -> getString2(R.string.share_trip_success)
                    TYPE_ACTIVITY -> getString2(R.string.share_activity_success)
                    TYPE_PROFILE -> getString2(R.string.share_profile_success)
                    TYPE_HEATMAP -> getString2(R.string.share_heatmap_success)
                    else -> null
                }
                message?.let {
                    showSuccessText(it)
                }
            }

        }
    }

    companion object {
        /**
         * for compile in java
         */
        @JvmStatic
        fun newIntent(context: Context, name: String?, type: Int, file: File): Intent {
            // Both URIs are built from the same file, and the name may be null.
            return Intent(context, ShareActivity::class.java).also {
                it.putExtra(EXTRA_NAME, name)
                it.putExtra(EXTRA_IMAGE_SHARE_URI, Android_N_Utils.getUriForFile(file))
                it.putExtra(EXTRA_IMAGE_URI, Android_N_Utils.getFileUri(file))
                it.putExtra(EXTRA_TYPE, type)
            }
        }

        private const val EXTRA_IMAGE_URI = "ImageUri"

        private const val EXTRA_IMAGE_SHARE_URI = "ImageShareUri"

        private const val EXTRA_TYPE = "Type"

        private const val EXTRA_NAME = "NAME"

        /**
         * Public so that callers can pass one of these values as the type argument of newIntent.
         */
        const val TYPE_TRIP = 0

        const val TYPE_ACTIVITY = 1

        const val TYPE_PROFILE = 2

        const val TYPE_REFERRAL = 3

        const val TYPE_HEATMAP = 4

        const val TYPE_BADGE = 5
    }
}
