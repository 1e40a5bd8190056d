/*
 * Runs sign-up for a user who arrives from a social sign-in, then logs them in and copies their
 * social profile picture to their new account. The steps come from registerData.type: with type 1
 * there are three pages (email entry, email verification, contract); any other type shows only the
 * contract page. Next and Previous move through fragments that are created on first visit and
 * hidden or shown after that. On the last page, Next registers the user, and each success tag
 * starts the next stage through showSuccess: login, then avatar download and upload, then a
 * profile update. Failure tags are handled in showFail, and each way out reports a result to the
 * calling screen.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.common.util.HeaderImageParams
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.databinding.ActivitySocialRegisterBinding
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.ext.showErrorRes
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.contract.DownloadFileContract
import com.rallavex.pawfit.mvp.contract.LoginContract
import com.rallavex.pawfit.mvp.contract.UploadFileContract
import com.rallavex.pawfit.mvp.contract.UserProfileUpdateContract
import com.rallavex.pawfit.mvp.contract.UserRegisterContract
import com.rallavex.pawfit.mvp.model.jsonbean.SocialUser
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.jsonbean.UserRegister
import com.rallavex.pawfit.mvp.ui.callback.StepFinishCallback
import com.rallavex.pawfit.mvp.ui.callback.StepView
import com.rallavex.pawfit.mvp.ui.callback.UserRegisterProvider
import com.rallavex.pawfit.mvp.ui.fragment.UserRegisterContractFragment
import com.rallavex.pawfit.mvp.ui.fragment.UserRegisterEmailFragment
import com.rallavex.pawfit.mvp.ui.fragment.UserRegisterEmailVerificationFragment
import com.rallavex.pawfit.mvp.ui.holder.ProtocolDialog
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.mvp.ui.view.LoadingDialogView
import com.rallavex.pawfit.mvp.viewmodel.GetUserViewModel
import com.rallavex.pawfit.mvp.viewmodel.LoginViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Acts as the view for four presenters and receives their results as string tags through
 * showSuccess and showFail.
 */
class SocialRegisterActivity : BaseSimpleActivity(),
    UserRegisterProvider,
    StepView,
    UploadFileContract.IView,
    UserProfileUpdateContract.IView,
    LoginContract.IView,
    UserRegisterContract.IView,
    DownloadFileContract.IView {

    companion object {

        /**
         * Extra key shared by createIntent and the socialUser reader, so the two must stay in
         * step.
         */
        private const val SOCIAL_USER_KEY = "SocialUser"

        /**
         * Builds the only intent form this screen can read, because socialUser fails with a null
         * assertion when the extra is missing.
         */
        @JvmStatic
        fun createIntent(context: Context, socialUser: SocialUser): Intent {
            return Intent(context, SocialRegisterActivity::class.java).apply {
                putExtra(SOCIAL_USER_KEY, socialUser)
            }

        }
    }

    override fun getContentLayoutId(): Int = R.layout.activity_social_register

    private val socialUser by lazy {
        intent.getParcelableExtra<SocialUser>(SOCIAL_USER_KEY)!!
    }

    /**
     * Counts the step pages. Because it reads registerData, the first access also reads the intent
     * extra.
     */
    private val pageCount by lazy {
        if (registerData.type == 1) {
            3
        } else {
            1
        }
    }

    /**
     * Tracks loading dialogs so that onNormalDestroy can dismiss any that are still open.
     */
    private val dialogCompose = DialogCompose()

    private val loadingDialogView: ILoadingDialogView by lazy {
        LoadingDialogView(this)
    }

    private val protocolDialog by lazy {
        ProtocolDialog(this, app.recordDataRepository)
    }

    private val downloadFilePresenter: DownloadFileContract.Presenter by inject { parametersOf(this) }
    private val userProfileUpdatePresenter: UserProfileUpdateContract.Presenter by inject { parametersOf(this) }
    private val userRegisterPresenter: UserRegisterContract.Presenter by inject { parametersOf(this) }
    private val uploadFilePresenter: UploadFileContract.Presenter by inject { parametersOf(this) }

    /**
     * One slot per page, filled lazily by showFragment. Its size is fixed once pageCount is first
     * read.
     */
    private val fragments by lazy {
        arrayOfNulls<Fragment>(pageCount)
    }

    private val loginViewModel: LoginViewModel by viewModel()

    private val getUserViewModel: GetUserViewModel by viewModel()

    /**
     * Built once from the social user. Fragments reach this same instance through getUserRegister,
     * and later it supplies the email, password and socialImageUrl used for registering, logging
     * in and fetching the avatar.
     */
    private val registerData: UserRegister by lazy {
        socialUser.toUserRegister()
    }

    /**
     * Returns the same object on every call, so whatever the step fragments store in it is what
     * registerUser later sends.
     */
    override fun getUserRegister(): UserRegister = registerData

    private lateinit var binding: ActivitySocialRegisterBinding

    /**
     * Previous uses the same path as the back key. Next asks the current page whether it is
     * finished before moving on.
     */
    private fun initBottomBar() {
        binding.flPrevious.setOnMultiClickListener {
            showStepEnd()
        }
        binding.flNext.setOnMultiClickListener { showStepStart() }
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
    }

    /**
     * A successful user fetch after login counts as a completed login. Errors from either view
     * model take the login-failure path, which ends the screen.
     */
    private fun observeViewModels() {
        getUserViewModel.successLiveData.observe(this) {
            onGetUserSuccess(it)
        }
        getUserViewModel.errorLiveData.observe(this) {
            onGetUserError(it)
        }
        loginViewModel.errorLiveData.observe(this) {
            onLoginError(it)
        }
    }

    private fun onGetUserSuccess(success: TagSuccess) {
        showSuccess(LoginContract.loginSuccess, null)
    }

    private fun onGetUserError(throwable: TagThrowable) {
        showFail(LoginContract.loginFail, throwable.throwableCause.getErrorMessage())
    }

    private fun onLoginError(throwable: TagThrowable) {
        showFail(LoginContract.loginFail, throwable.throwableCause.getErrorMessage())
    }

    /**
     * Clears the guard before finishing so the state stays consistent if the finish is delayed.
     */
    private fun finishOk() {
        submitting = false
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Result code 100 lets the caller tell a failure after registration apart from RESULT_OK. A
     * plain back-out from step 0 leaves the default cancelled result.
     */
    private fun finishCancelled() {
        submitting = false
        setResult(100)
        finish()
    }

    /**
     * Shows only the page for step and hides every page that has been created. Missing pages are
     * added to fl_content in the same transaction, so each page is added at most once.
     */
    private fun showFragment(step: Int) {
        val transaction = supportFragmentManager.beginTransaction()

        fragments.forEachIndexed { index, _ ->
            if (step == index) {
                var fragment: Fragment? = fragments[index]
                if (fragment == null) {
                    // Index 0 depends on the flow. With one page it is the contract page; with
                    // three pages, index 0 is email, 1 is verification and 2 is contract.
                    fragment = when (index) {
                        0 -> {
                            if (pageCount == 1) {
                                UserRegisterContractFragment.newInstance()
                            } else {
                                UserRegisterEmailFragment.newInstance()
                            }
                        }
                        1 -> UserRegisterEmailVerificationFragment.newInstance()
                        2 -> UserRegisterContractFragment.newInstance()
                        else -> throw IndexOutOfBoundsException("Index out of bounds")
                    }
                    transaction.add(R.id.fl_content, fragment)
                    fragments[index] = fragment
                }
                transaction.show(fragment)
            } else {
                fragments[index]?.let { transaction.hide(it) }
            }
        }

        transaction.commit()
        updateNextButton()

    }

    /**
     * Blocks a second registerUser call while one is running. It is cleared on register failure
     * and in both finish paths.
     */
    private var submitting = false

    private var currentStep = 0

    private fun setStep(step: Int) {
        currentStep = step
        showFragment(step)
    }

    /**
     * On the last step (step 2 of 3, or step 0 of 1) Next reads "finish" in the primary dark
     * color. On earlier steps it reads "next" in the theme's primary text color.
     */
    private fun updateNextButton() {
        binding.vIndicator.setCurrentStep(currentStep)
        if (currentStep == pageCount - 1) {
            binding.tvNext.setTextColor(getColor2(R.color.colorPrimaryDark))
            binding.tvNext.text = getString2(R.string.finish)
            binding.ivNext.setTintColor(getColor2(R.color.colorPrimaryDark))
        } else {
            binding.tvNext.setTextColor(darkUtils.getPrimaryTextColor())
            binding.tvNext.text = getString2(R.string.next)
            binding.ivNext.setTintColor(darkUtils.getPrimaryTextColor())
        }
    }

    /**
     * Tags with no branch here are ignored.
     */
    override fun showFail(tag: String, s: String?) {
        when (tag) {
            "UserRegisterFail" -> {
                submitting = false
                // A register failure with no message clears the guard but shows nothing, so the
                // user can tap Next again.
                showErrorText(s ?: return)
            }
            "UploadFileFail" -> {
                showErrorRes(R.string.error_upload_user_avatar)
                finishOk()
            }
            LoginContract.loginFail -> {
                dismissLoadingDialog()
                s?.apply {
                    showErrorText(this)
                }
                finishCancelled()
            }
        }
    }

    /**
     * Every dialog shown here is tracked, which pairs with the untrack in dismissLoadingDialog.
     */
    override fun showLoadingDialog(title: String?, text: String?): Dialog? {
        val dialog = loadingDialogView.showLoadingDialog(title, text)
        dialogCompose.track(dialog)
        return dialog
    }

    override fun getContentView(): View {
        binding = ActivitySocialRegisterBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(value: Boolean) {
        super.onRefreshUi(value)
        darkUtils.apply {
            applyToolbarBackground(binding.tbTitle)
            binding.clRoot.setBackgroundColor(getBackgroundColor())
            binding.constraintLayout.setBackgroundColor(getBackgroundColor())
            binding.tvPrevious.setTextColor(getStatusPrimaryTextColors())
            binding.tvNext.setTextColor(getStatusPrimaryTextColors())
            ImageViewCompat.setImageTintList(binding.ivNext, getIconTint())
            ImageViewCompat.setImageTintList(binding.ivPrevious, getIconTint())
        }
    }

    /**
     * In both branches of the first check, currentStep is the last page, so Next submits the
     * registration here.
     */
    override fun showStepStart() {
        if (pageCount == 1 || currentStep == 2) {
            if (currentStep == pageCount - 1) {
                if (submitting) {
                    return
                }
                submitting = true
                userRegisterPresenter.registerUser(registerData)
            }
            return
        }
        (fragments[currentStep] as? StepFinishCallback)?.observeStepFinish().apply {
            if (this != null) {
                subscribe {
                    if (it) {
                        setStep(currentStep + 1)
                    }
                }
            }
        }
    }

    /**
     * Sends a profile update whose image field is the given url with a timestamp appended. The
     * resulting "updateSuccess" tag then finishes the screen.
     */
    override fun showUploadError(url: String) {
        userProfileUpdatePresenter.updateUserProfile(
            hashMapOf<String, Any>(
                "image" to HeaderImageParams.appendTimestamp(url)
            )
        )
    }

    /**
     * Step 0 closes the screen without setting a result. Steps 1 and 2 go back one page.
     */
    override fun showStepEnd() {
        when (currentStep) {
            0 -> {
                finish()
            }
            1, 2 -> setStep(currentStep - 1)
        }
    }

    /**
     * The step indicator is hidden but keeps its space in the one-page flow. setStep(0) creates
     * the first page before the theme refresh.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        initToolbar()
        initBottomBar()
        observeViewModels()
        binding.vIndicator.visibility = if (pageCount == 1) View.INVISIBLE else View.VISIBLE
        setStep(0)
        super.refreshAll(true)
    }

    /**
     * Chains the stages: register success shows a loading dialog and logs in with the stored email
     * and password; login success moves on to the avatar step; update success finishes.
     */
    override fun showSuccess(tag: String, s: String?) {
        if (tag == "UserRegisterSuccess") {
            showLoadingDialog(null, null)
            loginViewModel.login(
                getUserViewModel, registerData.email, registerData.password
            )
        } else if (tag == LoginContract.loginSuccess) {
            // If the social account has no picture URL, the upload is skipped and the screen
            // closes as a success.
            if (registerData.socialImageUrl.isNotEmpty()) {
                val tempFile = StoreConstant.newTempFile()
                downloadFilePresenter.downloadFile(
                    registerData.socialImageUrl,
                    tempFile
                ) {
                    // The download callback closes the loading dialog whatever the outcome. A
                    // failed download still finishes with RESULT_OK, and a successful one uploads
                    // the temp file to the avatar path.
                    dismissLoadingDialog()
                    if (it) {
                        uploadFilePresenter.uploadFile(
                            tempFile,
                            StoreConstant.profileImagePathByName(StoreConstant.userAvatarFileName)
                        )
                    } else {
                        finishOk()
                    }
                }
            } else {
                dismissLoadingDialog()
                finishOk()
            }
        } else if (tag == "updateSuccess") {
            finishOk()
        }
    }

    /**
     * Back is always consumed here, so it moves back one step instead of closing the screen while
     * a later step is open.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showStepEnd()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Dismisses any tracked dialogs and releases the four presenters when the screen is destroyed.
     */
    override fun onNormalDestroy() {
        dialogCompose.dismissAll()
        userProfileUpdatePresenter.destroy()
        userRegisterPresenter.destroy()
        downloadFilePresenter.destroy()
        uploadFilePresenter.destroy()
    }

    /**
     * Removes the dismissed dialog from tracking so dismissAll does not touch it again.
     */
    override fun dismissLoadingDialog(): Dialog? {
        return loadingDialogView.dismissLoadingDialog().apply {
            dialogCompose.untrack(this)
        }
    }


}
