/*
 * Decides at startup whether the app's current language matches the one stored in the user's
 * settings, and either continues to the main screen or asks the user what to do. When they differ,
 * a warning dialog offers two choices. Keep switches the activity to the stored language. Cancel
 * uploads the current language through the profile presenter, and the presenter's "updateSuccess"
 * callback then runs toMain. The host activity must call dismiss() to release the dialog, the
 * loading dialog and the presenter.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Dialog
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.ext.changeLanguage
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getStringValue
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.contract.UserProfileUpdateContract
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LangResetModuleHolder(
    private val app: App,
    private val act: BaseSimpleActivity,
    private val toMain: () -> Unit
) : UserProfileUpdateContract.IView {

    /**
     * Read from the user's settings on first access and cached, so later edits to the record are
     * not seen by this holder.
     */
    private val lastLang: String? by lazy {
        currentUser.userSettingRecord.language
    }

    private var dialogFragment: AppInfoDialogFragment? = null

    private val loadingHolder by lazy {
        LoadingDialogHolder(act)
    }

    /**
     * Resolved lazily through the activity's Koin injection, with this holder passed as the view,
     * so presenter results arrive in showSuccess and showFail below.
     */
    private val userProfileUpdatePresenter: UserProfileUpdateContract.Presenter by act.inject { parametersOf(this) }

    /**
     * A null stored code, or any code other than the four listed (for example "es"), falls back to
     * the English label.
     */
    private fun getLanguageName(): String {
        return when (lastLang) {
            "fr" -> R.string.lang_fr
            "en" -> R.string.lang_en
            "de" -> R.string.lang_de
            "zh" -> R.string.lang_zh
            else -> R.string.lang_en
        }.getStringValue()
    }

    private fun applyLanguage() {
        act.changeLanguage(lastLang)
    }

    /**
     * Overwrites the stored language with the app's current tag. Success comes back as
     * "updateSuccess" and proceeds to main.
     */
    private fun uploadLanguageChoice() {
        userProfileUpdatePresenter.updateUserProfile(
            hashMapOf<String, Any>("language" to language.tag),
            true
        )
    }

    /**
     * Cancel is set not to dismiss on click, so the dialog stays visible while the upload and
     * loading dialog run, until dismiss() clears it.
     */
    private fun showReplaceDialog() {
        dialogFragment = AppInfoDialogFragment.Builder()
            .setIcon(R.drawable.ic_wrong)
            .setTitleRes(R.string.title_warning)
            .setContent(
                String.format(R.string.reset_lang.getStringValue(), getLanguageName())
            )
            .setPositiveRes(R.string.choice_keep)
            .setPositiveListener {
                applyLanguage()
            }
            .setNegativeRes(R.string.choice_cancel)
            .setNegativeDismissOnClick(false)
            .setNegativeListener {
                uploadLanguageChoice()
            }
            .build2()
        dialogFragment?.show2(act.supportFragmentManager)
    }

    override fun showFail(
        tag: String,
        message: String?
    ) {
        // A failure only shows the message and does not navigate.
        message?.let { act.showErrorText(it) }
    }

    override fun showLoadingDialog(
        title: String?,
        message: String?
    ): Dialog {
        return loadingHolder.showLoadingDialog(title, message)
    }

    override fun showSuccess(
        tag: String,
        message: String?
    ) {
        // Only "updateSuccess" proceeds to main; other tags are ignored.
        when (tag) {
            "updateSuccess" -> {
                toMain.invoke()
            }
            else -> {}
        }
    }

    override fun dismissLoadingDialog(): Dialog? {
        return loadingHolder.hideLoadingDialog()
    }

    // Goes on directly when the stored language matches the current one, otherwise asks the user
    fun checkLanguageChange() {
        // For example, a stored "de" while the app runs in "en" shows the dialog naming German.
        if (lastLang == language.tag) {
            toMain.invoke()
        } else {
            showReplaceDialog()
        }
    }

    /**
     * Touches the lazy loadingHolder and presenter, so either is created here if it was never used
     * before.
     */
    fun dismiss() {
        dialogFragment?.dismissAllowingStateLoss()
        dialogFragment = null
        loadingHolder.destroy()
        userProfileUpdatePresenter.destroy()
    }
}
