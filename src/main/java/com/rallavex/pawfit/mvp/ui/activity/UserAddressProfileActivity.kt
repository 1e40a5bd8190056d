/*
 * Lets the current user edit the two address lines and the postcode held in their user settings
 * record. The stored values are read lazily once and serve two roles: they prefill the fields, and
 * they are the baseline that saveProfile and hasEdits compare against. Saving validates the input
 * with UserProfileChecker and sends only changed keys to the presenter. The presenter then calls
 * back into showSuccess or showFail. Loading dialogs are tracked in DialogCompose so that
 * onNormalDestroy can dismiss them before the presenter is destroyed.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.common.util.UserProfileChecker
import com.rallavex.pawfit.databinding.ActivityUserAddressProfileBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.moveCursorToEnd
import com.rallavex.pawfit.ext.setOnDoneAction
import com.rallavex.pawfit.ext.setOnNextAction
import com.rallavex.pawfit.ext.showKeyboard
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.contract.UserProfileUpdateContract
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.callback.UnSupportLanguageChange
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.mvp.ui.view.LoadingDialogView
import com.rallavex.pawfit.point.UiPointor
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import java.util.HashMap

/**
 * 编辑 我的联系方式 信息 填写地址
 */
@StabilityInferred(parameters = 0)
class UserAddressProfileActivity : BaseSimpleActivity(), UserProfileUpdateContract.IView, UnSupportLanguageChange, UiPointor,
    HasEditListener {

    companion object {
        @JvmStatic
        fun newIntent(
            context: Context
        ): Intent = Intent(context, UserAddressProfileActivity::class.java)
    }

    private lateinit var binding: ActivityUserAddressProfileBinding
    private val layoutId = R.layout.activity_user_address_profile

    private val profileChecker = UserProfileChecker()

    /**
     * Koin passes this activity as the parameter, so the presenter can call back into the IView
     * methods here.
     */
    private val presenter: UserProfileUpdateContract.Presenter by inject {
        parametersOf(this)
    }

    /**
     * A stored null becomes an empty string, so an empty field over a null value is not counted as
     * a change.
     */
    private val lastAddress1: String by lazy {
        user.userSettingRecord.address1 ?: ""
    }

    private val lastAddress2: String by lazy {
        user.userSettingRecord.address2 ?: ""
    }

    private val lastPostcode: String by lazy {
        user.userSettingRecord.postcode ?: ""
    }


    private val dialogCompose = DialogCompose()

    private val loadingDialog: ILoadingDialogView by lazy {
        LoadingDialogView(this)
    }

    private val onExitDialogHolder: OnEditExitDialogHolder by lazy {
        OnEditExitDialogHolder(this)
    }

    private fun showExitDialog() {
        onExitDialogHolder.exitEditing(this)
    }

    private fun bindProfileFields() {
    binding.peivUserAddressLine1.setContent(lastAddress1)
    binding.peivUserAddressLine2.setContent(lastAddress2)
    binding.peivUserPostalCode.setContent(lastPostcode)
    binding.peivUserAddressLine1.setMaxContentLength(25)
    binding.peivUserAddressLine2.setMaxContentLength(25)
    binding.peivUserPostalCode.setMaxContentLength(16)
    showWarning(null)
    // 进入页面后自动聚焦到地址第一行，并将光标移到末尾
    binding.peivUserAddressLine1.editText.moveCursorToEnd()
    // The keyboard request waits 200 ms, and the isDestroyed check stops it from touching a view
    // of an activity that has already closed.
    binding.peivUserAddressLine1.editText.postDelayed({
        if (!isDestroyed) {
            binding.peivUserAddressLine1.editText.showKeyboard()
        }
    }, 200)
    binding.peivUserAddressLine1.editText.setOnNextAction {
        binding.peivUserAddressLine2.editText.showKeyboard()
        false
    }
    binding.peivUserAddressLine2.editText.setOnNextAction {
        binding.peivUserPostalCode.editText.showKeyboard()
        false
    }
    // Done on the postcode field runs the same save path as the toolbar save button.
    binding.peivUserPostalCode.editText.setOnDoneAction {
        saveProfile()
        false
    }
}

    /**
     * Read lazily, on first use of any last* baseline during bindProfileFields.
     */
    private val user: UserRecord by lazy {
        AppUser.getCurrentUser()
    }


    private fun initTitle() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            showExitDialog()
        }
        binding.includeSave.tvSave.setOnMultiClickListener {
            saveProfile()
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the warning row's space, so the layout does not shift when
     * a warning appears.
     */
    private fun showWarning(warning :String?) {
        if (warning == null) {
            binding.ivWarning.visibility = View.INVISIBLE
            binding.tvWarningText.text = ""
        } else {
            binding.ivWarning.visibility = View.VISIBLE
            binding.tvWarningText.text = warning
        }
    }

    private fun saveProfile() {
        val map = HashMap<String, Any>()
        val addressLine1 = binding.peivUserAddressLine1.content
        val addressLine2 = binding.peivUserAddressLine2.content
        // Spaces are stripped before validation and comparison. For example, with "AB12CD" stored,
        // a field showing "AB1 2CD" counts as unchanged.
        val postcode = binding.peivUserPostalCode.content.replace(" ", "")
        // The postcode is checked only when the address passes, because a null from
        // validateAddress falls through the elvis. Only the first error is shown.
        val validationError = profileChecker.validateAddress(addressLine1, addressLine2)
            ?: profileChecker.validatePostcode(postcode)
        showWarning(validationError)
        if (validationError != null) {
            return
        }
        if (addressLine1 != lastAddress1) {
            map["address1"] = addressLine1
        }
        if (addressLine2 != lastAddress2) {
            map["address2"] = addressLine2
        }
        if (postcode != lastPostcode) {
            map["postcode"] = postcode
        }
        // With nothing changed, the page closes without calling the presenter.
        if (map.isNotEmpty()) {
            presenter.updateUserProfile(map)
        } else {
            finish()
        }
    }

    /**
     * Applies the current theme's colours to the toolbar, the page, each editor item and the tip
     * card.
     */
    override fun refreshAll(shouldRecreate: Boolean) {
        super.refreshAll(shouldRecreate)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.llRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        darkUtils.applyPetEditorItem(binding.peivUserAddressLine1, true)
        darkUtils.applyPetEditorItem(binding.peivUserAddressLine2, true)
        darkUtils.applyPetEditorItem(binding.peivUserPostalCode, true)
        binding.clTip.setBackgroundResource(darkUtils.getTipBackgroundAlt())
        darkUtils.applyImageTint(binding.imageView3, darkTint = getColor2(R.color.colorImageDarkModeTint))
        binding.tvContactTipTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContactTipContent.setTextColor(darkUtils.getTextAlpha90Color())
    }


    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun initContent(savedInstanceState: Bundle?) {
        initTitle()
        bindProfileFields()
        refreshAll(true)
    }

    /**
     * Only the "updateSuccess" tag closes the page; any other tag is ignored.
     */
    override fun showSuccess(tag: String, desc: String?) {
        when(tag) {
            "updateSuccess" -> finish()
        }
    }

    /**
     * An "updateFail" with a null desc shows nothing, and the page stays open for another try.
     */
    override fun showFail(tag: String, desc: String?) {
        when(tag) {
            "updateFail" -> desc?.let {
                showErrorText(it)
            }
        }
    }

    override fun getContentView(): View {
        binding = ActivityUserAddressProfileBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getPointName(): String {
        return "profile_user_address"
    }

    /**
     * The returned dialog is tracked so that dismissAll in onNormalDestroy can close it if the
     * page ends while it is showing.
     */
    override fun showLoadingDialog(title: String?, message: String?): Dialog? {
        return loadingDialog.showLoadingDialog(title, message).also {
            dialogCompose.track(it)
        }
    }

    override fun dismissLoadingDialog(): Dialog? {
        return loadingDialog.dismissLoadingDialog().also {
            dialogCompose.untrack(it)
        }
    }

    /**
     * The back key is consumed with true, so the default back handling never runs and the exit
     * dialog decides whether to leave.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                showExitDialog()
                true
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    /**
     * Open dialogs are dismissed first, then the presenter is destroyed, then base teardown runs.
     */
    override fun onNormalDestroy() {
        dialogCompose.dismissAll()
        presenter.destroy()
        super.onNormalDestroy()
    }

    /**
     * Uses the same space-stripped postcode comparison as saveProfile, so this agrees with whether
     * a save would send anything. For example, typing only a space into the postcode is not an
     * edit.
     */
    override fun hasEdits(): Boolean {
        return lastAddress1 != binding.peivUserAddressLine1.content
                || lastAddress2 != binding.peivUserAddressLine2.content
                || lastPostcode != binding.peivUserPostalCode.content.replace(" ", "")
    }
}
