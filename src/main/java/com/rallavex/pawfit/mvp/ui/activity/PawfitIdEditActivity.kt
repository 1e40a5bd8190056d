/*
 * Lets the current user edit their pawfit ID. The field starts with the saved-state text or the
 * stored ID. On save, the trimmed text is checked by UserProfileChecker; any warning goes through
 * uiViewModel's idLiveData into the warning views. A valid, changed ID is sent with
 * PawfitIdViewModel.updatePawfitId while a loading dialog shows. Success finishes the activity,
 * and an error is turned into a warning. Back and toolbar navigation go to the exit dialog holder,
 * which gets this activity as its HasEditListener.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.UserProfileChecker
import com.rallavex.pawfit.databinding.ActivityPawfitIdBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.moveCursorToEnd
import com.rallavex.pawfit.ext.setInputRange
import com.rallavex.pawfit.ext.showKeyboard
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogWithResultApiHolder
import com.rallavex.pawfit.mvp.uiviewmodel.PawfitIdEditUIViewModel
import com.rallavex.pawfit.mvp.viewmodel.PawfitIdViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PawfitIdEditActivity : BaseSimpleActivity(), HasEditListener {

    companion object {
        /**
         * Bundle key that keeps the unsaved field text across activity recreation.
         */
        const val EXTRA_EDIT_VALUE = "EditValue"

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, PawfitIdEditActivity::class.java)
    }

    private lateinit var binding: ActivityPawfitIdBinding

    override fun getContentLayoutId(): Int = R.layout.activity_pawfit_id

    private val pawfitIdViewModel by viewModel<PawfitIdViewModel>()
    private val uiViewModel by viewModel<PawfitIdEditUIViewModel>()
    private val loadingDialogHolder by lazy { LifeCycleLoadingDialogHolder(this) }
    private val user: UserRecord by lazy { currentUser }
    /**
     * Read once from the user record. It is the baseline for both the unchanged-ID check in
     * submitPawfitId and hasEdits.
     */
    private val lastPawfitId by lazy { user.pawfitId }
    private val userProfileChecker by lazy { UserProfileChecker() }
    /**
     * Limits typed input through setInputRange and also truncates the submitted value.
     */
    private val maxLength = 50

    override fun getContentView(): View {
        binding = ActivityPawfitIdBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(skinChanged: Boolean) {
        super.onRefreshUi(skinChanged)
        // Inside this branch the argument is always false, so the loading dialog is made
        // non-cancelable on a normal refresh.
        if (!skinChanged) {
            loadingDialogHolder.setCancelable(skinChanged)
        }
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        darkUtils.applyPetEditorItem(binding.etPawfitId)
    }

    /**
     * Null hides the warning. INVISIBLE rather than GONE keeps its layout space, so the form does
     * not shift.
     */
    protected fun showWarning(warning: String?) {
        if (warning != null) {
            binding.ivWarning.visibility = View.VISIBLE
            binding.tvWarningText.visibility = View.VISIBLE
            binding.tvWarningText.text = warning
        } else {
            binding.ivWarning.visibility = View.INVISIBLE
            binding.tvWarningText.visibility = View.INVISIBLE
            binding.tvWarningText.text = ""
        }
    }

    private fun validateAndSubmit() {
        val pawfitId = binding.etPawfitId.content.trim()
        // Validation below still receives the untruncated text. Only the submitted value is cut,
        // e.g. 60 trimmed characters send the first 50.
        val safePawfitId = if (pawfitId.length > maxLength) pawfitId.substring(0, maxLength) else pawfitId
        // An email that fails isValidEmail is passed to validation as null.
        val email = user.email?.takeIf { UserProfileChecker.isValidEmail(it) }
        val validateResult = userProfileChecker.validatePawfitId(
            pawfitId,
            user.account,
            email
        )
        // A null result clears any shown warning via the idLiveData observer.
        uiViewModel.setId(validateResult)
        if (validateResult == null) {
            submitPawfitId(safePawfitId)
        }
    }

    private fun submitPawfitId(pawfitId: String) {
        // Empty input does nothing here: no request and no finish.
        if (pawfitId.isNotEmpty()) {
            // Case is ignored, so stored "Rex" and entered "rex" just close the screen without a
            // request.
            if (pawfitId.equals(lastPawfitId, ignoreCase = true)) {
                finish()
            } else {
                // Loading is reset only in the error observer, because success finishes the
                // activity.
                uiViewModel.setLoading(true)
                pawfitIdViewModel.updatePawfitId(pawfitId)
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Touch the lazy holder so the exit dialog is created up front
        exitDialogHolder
        initView(savedInstanceState)
        observeViewModel()
        observeUiViewModel()
        refreshAll(true)
    }

    private fun initTitleBar() {
        binding.tbTitle.apply {
            initToolbar()
            setBackIcon()
            setNavigationOnClickListener {
                showExitDialog()
            }
        }
        binding.includeSave.tvSave.setOnMultiClickListener {
            validateAndSubmit()
        }
    }

    private fun observeUiViewModel() {
        uiViewModel.loading.observe(this) {
            if (it) {
                loadingDialogHolder.showLoadingDialog()
            } else {
                loadingDialogHolder.hideLoadingDialog()
            }
        }
        uiViewModel.idLiveData.observe(this) {
            showWarning(it)
        }
    }

    private fun initView(savedInstanceState: Bundle?) {
        initTitleBar()
        // Restored text after recreation takes priority over the stored ID.
        binding.etPawfitId.content = savedInstanceState?.getString(EXTRA_EDIT_VALUE)
            ?: lastPawfitId
        binding.etPawfitId.editText.moveCursorToEnd()
        binding.etPawfitId.editText.setInputRange(maxLength)
        // Opens the keyboard after 300 ms. requestEditFocus skips it if the activity was destroyed
        // meanwhile.
        binding.etPawfitId.editText.postDelayed({ requestEditFocus() }, 300L)
    }

    private fun requestEditFocus() {
        if (!isDestroyed) {
            binding.etPawfitId.editText.showKeyboard()
        }
    }

    private fun observeViewModel() {
        pawfitIdViewModel.successLiveData.observe(this) {
            when (it.tagName) {
                "UpdatePawfitIdSuccess" -> finish()
                else -> Unit
            }
        }
        pawfitIdViewModel.errorLiveData.observe(this) {
            val throwable = it.throwableCause
            when (it.tagName) {
                "UpdatePawfitIdError" -> {
                    // The map supplies the "ID already used" message for error code 101.
                    uiViewModel.setId(throwable.getErrorMessage(map = hashMapOf(101 to getString2(R.string.error_pawfit_id_used))))
                    uiViewModel.setLoading(false)
                }
                else -> Unit
            }
        }
    }

    private val exitDialogHolder by lazy { OnEditExitDialogWithResultApiHolder(this) }

    private fun showExitDialog() {
        exitDialogHolder.exitEditing(this)
    }

    /**
     * Returning true consumes the back key, so leaving goes through the exit dialog.
     */
    override fun interceptBackKey(): Boolean {
        showExitDialog()
        return true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pairs with initView, which reads this value back.
        outState.putString(EXTRA_EDIT_VALUE, binding.etPawfitId.content)
    }

    override fun onNormalDestroy() {
        loadingDialogHolder.destroy()
        super.onNormalDestroy()
    }

    override fun hasEdits(): Boolean {
        // The comparison is trimmed but case-sensitive. "rex" against "Rex" counts as an edit even
        // though saving it only finishes.
        return lastPawfitId != binding.etPawfitId.content.trim().toString()
    }
}
