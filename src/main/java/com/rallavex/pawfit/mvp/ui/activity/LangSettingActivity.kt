/*
 * Shows the selectable languages in a list and saves the chosen one to the user profile before
 * switching the app to it. Save closes the page at once when the selection equals the running
 * language. Otherwise it records the choice in selectedLanguage and sends an update through the
 * presenter. The presenter reports back via showSuccess, which switches language and finishes, or
 * showFail, which shows the error and drops the pending choice. Back and the toolbar arrow both go
 * through the exit dialog holder instead of closing directly.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityLangSettingBinding
import com.rallavex.pawfit.ext.changeLanguage
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.contract.UserProfileUpdateContract
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.ui.adapter.LangAdapter
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.ui.translate.ILanguage
import com.rallavex.pawfit.mvp.ui.translate.InternationalLang
import com.rallavex.pawfit.point.UiPointor
import com.rallavex.pawfit.value.ConstValue
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LangSettingActivity :
    BaseSimpleActivity(),
    UserProfileUpdateContract.IView,
    UiPointor, HasEditListener {
    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, LangSettingActivity::class.java)
        }
    }

    private lateinit var binding: ActivityLangSettingBinding

    /**
     * The language sent in the last save request. showSuccess applies it and showFail clears it,
     * so the switch follows what was uploaded rather than whatever the list shows when the reply
     * arrives.
     */
    private var selectedLanguage: ILanguage? = null

    private val layoutRes: Int = R.layout.activity_lang_setting

    private val userProfileUpdatePresenter: UserProfileUpdateContract.Presenter by inject { parametersOf(this) }

    private val dialogHolder: LoadingDialogHolder by lazy {
        LoadingDialogHolder(this)
    }

    private val langAdapter: LangAdapter by lazy {
        LangAdapter()
    }

    /**
     * Read once from ConstValue on first use; the adapter receives this list in initViews.
     */
    private val langs: List<InternationalLang> by lazy {
        ConstValue.languages
    }

    private val onExitExitDialogHolder by lazy {
        OnEditExitDialogHolder(this)
    }

    private fun initTitle() {
        binding.tbTitle.apply {
            initToolbar()
            setBackIcon()
            setNavigationOnClickListener {
                showExitDialog()
            }
        }
        binding.includeSave.tvSave.apply {
            // Without a change the page just closes. Otherwise the adapter's selection is
            // uploaded, and the page stays open until the presenter reports the result.
            setOnMultiClickListener {
                if (!hasEdits()) {
                    finish()
                } else {
                    saveLanguage(langAdapter.selectedLanguage)
                }
            }
        }
    }

    private fun initViews() {
        initTitle()
        langAdapter.run {
            bindToRecyclerView(this@LangSettingActivity.binding.rvLang)
            setNewData(langs)
        }
    }

    private fun showExitDialog() {
        onExitExitDialogHolder.exitEditing(this@LangSettingActivity)
    }

    /**
     * Both profile fields come from the same language entry: its dateFormat is sent under
     * "country" and its tag under "language".
     */
    private fun saveLanguage(language: ILanguage) {
        selectedLanguage = language
        userProfileUpdatePresenter.updateUserProfile(
            hashMapOf<String, Any?>(
                "country" to language.dateFormat,
                "language" to language.tag
            )
        )
    }

    override fun showFail(
        tag: String,
        message: String?
    ) {
        // Only "updateFail" is handled. After it, a later success cannot apply the dropped choice,
        // because selectedLanguage is null.
        when (tag) {
            "updateFail" -> {
                message?.let { showErrorText(it) }
                selectedLanguage = null
            }
            else -> {}
        }
    }

    override fun showLoadingDialog(
        title: String?,
        message: String?
    ): Dialog {
        return dialogHolder.showLoadingDialog(title, message)
    }

    override fun getContentView(): View {
        binding = ActivityLangSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * With refresh false, the list rows are rebound. The toolbar and page background are
     * recoloured from darkUtils on every call.
     */
    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        if (!refresh) {
            langAdapter.notifyDataSetChanged()
        }
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.llRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
    }

    override fun getContentLayoutId(): Int = layoutRes

    /**
     * Views and adapter data are set up before refreshAll(true), so any UI refresh it triggers
     * finds the binding and the list ready.
     */
    override fun initContent(bundle: Bundle?) {
        initViews()
        refreshAll(true)
    }

    /**
     * Returning true consumes the back key, so leaving always goes through the exit dialog.
     */
    override fun interceptBackKey(): Boolean? {
        showExitDialog()
        return true
    }

    override fun showSuccess(
        tag: String,
        message: String?
    ) {
        when (tag) {
            "updateSuccess" -> {
                // Applies the language that was saved, not the list's current selection, then
                // closes the page.
                changeLanguage(selectedLanguage?.tag)
                finish()
            }
            else -> {}
        }
    }

    override fun getPointName(): String {
        return "lang"
    }

    /**
     * Releases the presenter that was created with this activity as its view.
     */
    override fun onNormalDestroy() {
        userProfileUpdatePresenter.destroy()
    }

    override fun dismissLoadingDialog(): Dialog? {
        return dialogHolder.hideLoadingDialog()
    }

    /**
     * Compares the list's selection with the running app language. For example, "fr" selected
     * while the app runs in "en" counts as an edit. Save uses this to choose between closing and
     * uploading.
     */
    override fun hasEdits(): Boolean {
            return langAdapter.selectedLanguage.tag != language.tag
        }
}
