/*
 * Base activity for the authorize screen on ActivityAuthorizeBinding. initContent sets up the
 * toolbar, builds the privacy line with two tappable links and enables taps on it, then calls
 * refreshAll(true). onRefreshUi reapplies the darkUtils theme colors on every call, but rebuilds
 * the privacy line only when refresh is false. Subclasses can call showCallerAppInfo to swap the
 * default header for the calling app's icon and label.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.method.LinkMovementMethod
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.TextStyleBuilder
import com.rallavex.pawfit.databinding.ActivityAuthorizeBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.language

open class BaseAuthActivity : BaseLinkActivity<ActivityAuthorizeBinding>() {

    /**
     * Builds the line from four appended pieces. Each policy title gets its color, underline and
     * click handler in the apply block right after that title is appended. A click opens
     * RemoteHtmlActivity with the title and the URL from language.
     */
    private fun setPrivacyText() {
        // The text color is set here, so every rebuild also picks up the current theme's text
        // color.
        binding.tvPrivacy.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvPrivacy.text =
            TextStyleBuilder().appendText("Tailwise's ")
                .appendText(getString2(R.string.title_privacy_policy))
                .apply {
                    addColor(getColor2(R.color.colorPrimaryDark))
                    addUnderline()
                    addClick {
                        startActivity(
                            RemoteHtmlActivity.buildIntent(
                                this@BaseAuthActivity,
                                getString2(R.string.title_privacy_policy),
                                language.privacyUrl
                            )
                        )
                    }
                }
                .appendText(" and ")
                .appendText(getString2(R.string.title_terms_of_use))
                .apply {
                    addColor(getColor2(R.color.colorPrimaryDark))
                    addUnderline()
                    addClick {
                        startActivity(
                            RemoteHtmlActivity.buildIntent(
                                this@BaseAuthActivity,
                                getString2(R.string.title_terms_of_use),
                                language.termsUrl
                            )
                        )
                    }
                }
                .toSpannable()
    }

    /**
     * Shows the icon and name of the app that started this activity.
     */
    @Suppress("UNUSED")
    protected fun showCallerAppInfo() {
        try {
            // callingActivity is set only when this activity was started for a result.
            val caller =
                callingActivity?.packageName ?: ""
            val pm = App.instance.packageManager
            val ai = pm.getApplicationInfo(caller, PackageManager.GET_META_DATA)
            val d = pm.getApplicationIcon(ai)
            val name = ai.loadLabel(pm).toString()

            binding.ivLogo.setImageDrawable(d)
            // The format string takes the caller's label as its argument.
            binding.tvTitleAuth.text = String.format(
                getString2(R.string.title_login_with_pawfit),
                name
            )
        } catch (e: Throwable) {
            // The caller may be unknown; keep the default header.
        }
    }

    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvTitleAuth.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContentAuth.setTextColor(darkUtils.getPrimaryTextColor())
        // With refresh true, only the colors are updated. The privacy spans are rebuilt only on a
        // false refresh, which also resets their text and color.
        if (refresh) {
            return
        }
        setPrivacyText()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.tbTitle.initToolbar()
        setPrivacyText()
        // Without LinkMovementMethod, the click handlers in the spannable would not get taps.
        binding.tvPrivacy.movementMethod = LinkMovementMethod.getInstance()

        // This runs after the privacy text is first built, so the themed colors are applied on top
        // of it.
        refreshAll(true)
    }
}
