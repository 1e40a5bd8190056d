/*
 * Shows the privacy-policy and terms consent dialog to a logged-in user and carries out the user's
 * choice. ProtocolDialog lazily builds one ProtocolAppDialog and wires its handlers. Accept marks
 * the user loaded, turns live tracking off, calls agreeCallback and starts third-party services.
 * Decline logs out and restarts the app, and the two in-text links open the policy pages in
 * RemoteHtmlActivity. ProtocolAppDialog builds its content text in createDialog using the terms
 * and privacy listeners, so those listeners have to be set before the dialog is shown; the lazy
 * block does this right after create.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.afollestad.materialdialogs.MaterialDialog
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.thirdPartLogin
import com.rallavex.pawfit.mvp.model.source.record.RecordDataRepository
import com.rallavex.pawfit.mvp.ui.activity.RemoteHtmlActivity
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.translate.LanguageBuilder
import com.rallavex.pawfit.source.PushService
import com.rallavex.pawfit.value.ConstValue
import com.rallavex.pawfit.value.TypeConst

class ProtocolDialog(
    private val ctx: Context,
    private val recordDataRepository: RecordDataRepository,
) {

    /**
     * Optional hook run on accept, after the user-loaded flag and live-track setting are written
     * and before the bug report flush and SDK setup.
     */
    var agreeCallback: (() -> Unit)? = null

    /**
     * Built once, on first access, with every listener attached before show() can display it,
     * because the content text captures the link listeners when the dialog view is created.
     */
    val dialog by lazy {
        ProtocolAppDialog.create().apply {
            setOnPositiveListener {
                thirdPartLogin.setUserLoaded(true)
                recordDataRepository.setLiveTrackEnabled(false)

                agreeCallback?.invoke()

                val app = App.instance
                app.bugReportTools.flush()
                // init thirdparty sdk
                if (!alwaysAllow()) {
                    PushService.release(App.instance)
                    ConstValue.openMap(App.context, "AMapSDk")
                    app.thirdPartLogin.init(app)
                }
                // Runs on every accept, whether or not the third-party setup above ran.
                TypeConst.onFirstLaunch()

            }
            // Declining does not just close the dialog: the app logs out and restarts.
            setOnNegativeListener {
                App.instance.logoutAndRestart()
            }
            // Both link handlers open the same in-app page viewer and differ only in the title and
            // in which URL of the current language they load.
            setOnPrivacyClickListener {
                ctx.startActivity(
                    RemoteHtmlActivity.buildIntent(
                        ctx,
                        getString2(R.string.title_privacy_policy),
                        language.privacyUrl
                    )
                )
            }
            setOnTermsClickListener {
                ctx.startActivity(
                    RemoteHtmlActivity.buildIntent(
                        ctx,
                        getString2(R.string.title_terms_of_use),
                        language.termsUrl
                    )
                )
            }
        }
    }

    /**
     * Shows nothing unless the repository reports a logged-in user and ctx is an
     * AppCompatActivity, whose supportFragmentManager the fragment needs.
     */
    fun show() {
        val alreadyLogin = recordDataRepository.isLoggedIn()
        if (alreadyLogin) {
            (ctx as? AppCompatActivity)?.let {
                dialog.show2(it.supportFragmentManager)
            }
        }

    }

    class ProtocolAppDialog : AppInfoDialogFragment() {

        companion object {
            @JvmStatic
            fun create(): ProtocolAppDialog {
                return ProtocolAppDialog()
            }
        }

        private var termsListener: (() -> Unit)? = null
        private var privacyListener: (() -> Unit)? = null
        /**
         * Null until a button is pressed, then true for accept and false for decline; the key
         * listener path leaves it unchanged.
         */
        var agreed: Boolean? = null

        override fun createDialog(view: View, savedInstanceState: Bundle?): Dialog {
            binding.tvTitle.text = getString2(R.string.title_dialog_privacy_policy)
            // The content is formatted from the current language entry with the terms and privacy
            // callbacks, so the listeners in place at this moment are the ones its links will run.
            binding.tvContent.text = LanguageBuilder.currentLanguage().format2(
                "TITLE_PRIVACY_POLICY",
                termsListener, privacyListener
            )
            // Without LinkMovementMethod the links inside the formatted text would not react to
            // taps.
            binding.tvContent.movementMethod = LinkMovementMethod.getInstance()
            binding.btnPositive.text = getString2(R.string.choice_accept)
            binding.btnNegative.text = getString2(R.string.choice_decline)
            // The listener runs before dismissal, so the accept work starts while the dialog is
            // still attached; dismissAllowingStateLoss avoids the exception plain dismiss throws
            // once the host state has been saved.
            binding.btnPositive.setOnMultiClickListener {
                positiveListener?.invoke()
                agreed = true
                dismissAllowingStateLoss()
            }

            binding.btnNegative.setOnMultiClickListener {
                negativeListener?.invoke()
                agreed = false
                dismissAllowingStateLoss()
            }
            notifyDarkModeChanged(true)
            // Cancelling is disabled in the builder and again on the built dialog, so outside
            // touches and default cancel handling cannot close it without a choice.
            val dialog = MaterialDialog.Builder(requireContext())
                .cancelable(false)
                .customView(view, false)
                .canceledOnTouchOutside(false)
                .build()

            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)
            // back key acts like declining
            dialog.setOnKeyListener { di, i, event ->
                if (i == 4) {
                    negativeListener?.invoke()
                    dialog.cancel()
                }
                // Returning false leaves every key event unconsumed, including the one handled
                // above.
                false
            }
            return dialog
        }

        override fun onDarkModeChanged(isDark: Boolean) {
            super.onDarkModeChanged(isDark)
            // Only the switch to light mode resets the content color and rebuilds the text; the
            // dark case relies on the base class alone.
            if (!isDark) {
                binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
                binding.tvContent.text = LanguageBuilder.currentLanguage().format2(
                    "TITLE_PRIVACY_POLICY",
                    termsListener, privacyListener
                )
            }
        }

        fun setOnPrivacyClickListener(listener: () -> Unit) {
            privacyListener = listener
        }

        fun setOnTermsClickListener(listener: () -> Unit) {
            termsListener = listener
        }

    }
}
