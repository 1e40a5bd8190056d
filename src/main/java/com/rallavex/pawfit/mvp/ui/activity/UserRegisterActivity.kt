/*
 * Runs a six-step account sign-up wizard, showing one step fragment at a time in a single
 * container, with Previous and Next buttons (and hardware Back) moving between steps. Next asks
 * the current fragment through StepFinishCallback whether it may advance, and on the last step
 * submits the shared UserRegister object. A registration success starts a login through the view
 * models, then an avatar upload if an image was picked, then a profile update with the uploaded
 * url. Each stage reports back through tag strings in showSuccess or showFail, and the screen ends
 * with RESULT_OK or RESULT_PARTIAL.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import com.amazonaws.mobile.client.AWSMobileClient
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.ext.throwNotImplemented
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.common.util.HeaderImageParams
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.databinding.ActivityUserRegisterBinding
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.mvp.contract.LoginContract
import com.rallavex.pawfit.mvp.contract.UploadFileContract
import com.rallavex.pawfit.mvp.contract.UserProfileUpdateContract
import com.rallavex.pawfit.mvp.contract.UserRegisterContract
import com.rallavex.pawfit.mvp.model.jsonbean.UserRegister
import com.rallavex.pawfit.mvp.ui.callback.OnImageSelectedListener
import com.rallavex.pawfit.mvp.ui.callback.StepFinishCallback
import com.rallavex.pawfit.mvp.ui.callback.StepView
import com.rallavex.pawfit.mvp.ui.callback.UnSupportLanguageChange
import com.rallavex.pawfit.mvp.ui.callback.UserRegisterProvider
import com.rallavex.pawfit.mvp.ui.fragment.UserRegisterContractFragment
import com.rallavex.pawfit.mvp.ui.fragment.UserRegisterEmailFragment
import com.rallavex.pawfit.mvp.ui.fragment.UserRegisterEmailVerificationFragment
import com.rallavex.pawfit.mvp.ui.fragment.UserRegisterNameFragment
import com.rallavex.pawfit.mvp.ui.fragment.UserRegisterPasswordFragment
import com.rallavex.pawfit.mvp.ui.fragment.UserRegisterPhotoFragment
import com.rallavex.pawfit.mvp.ui.holder.ProtocolDialog
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.mvp.ui.view.LoadingDialogView
import com.rallavex.pawfit.mvp.viewmodel.GetUserViewModel
import com.rallavex.pawfit.mvp.viewmodel.LoginViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.File

class UserRegisterActivity : BaseSimpleActivity(),
    UserRegisterContract.IView,
    UserRegisterProvider,
    OnImageSelectedListener,
    UploadFileContract.IView,
    LoginContract.IView,
    UserProfileUpdateContract.IView,
    StepView,
    UnSupportLanguageChange {

    private lateinit var binding: ActivityUserRegisterBinding
    override fun getContentLayoutId(): Int = R.layout.activity_user_register

    /**
     * One form object for the whole wizard, returned by getUserRegister; registerUser sends it,
     * and the follow-up login reads its email and password.
     */
    private val registerData: UserRegister = UserRegister()
    /**
     * Index into fragments, 0 to 5; it selects the shown fragment, the Previous behaviour and the
     * Next button label.
     */
    private var currentStep: Int = 0
    private val loadingDialogView: ILoadingDialogView by lazy { LoadingDialogView(this) }
    private val dialogCompose: DialogCompose = DialogCompose()
    /**
     * One slot per step, created on first visit in showStepFragment; its size of 6 sets the step
     * indicator's count and the submit step (size - 1).
     */
    private val fragments: Array<Fragment?> by lazy { arrayOfNulls<Fragment?>(6) }
    /**
     * Set by onImageSelected; an upload starts after login only when this is non-null.
     */
    private var avatarUri: Uri? = null
    private val uploadFilePresenter by inject<UploadFileContract.Presenter> { parametersOf(this) }
    private val protocolDialog by lazy { ProtocolDialog(this, app.recordDataRepository) }
    private val userProfileUpdatePresenter by inject<UserProfileUpdateContract.Presenter> { parametersOf(this) }
    private val userRegisterPresenter by inject<UserRegisterContract.Presenter> { parametersOf(this) }
    /**
     * Blocks a second registerUser call while one is pending; it is cleared on register or upload
     * failure and by both finish helpers.
     */
    private var submitting: Boolean = false
    private val loginViewModel by viewModel<LoginViewModel>()
    private val getUserViewModel by viewModel<GetUserViewModel>()

    override fun getContentView(): View {
        binding = ActivityUserRegisterBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Colours follow darkUtils on every refresh, but the Next button is restyled here only when
     * self is false.
     */
    override fun onRefreshUi(self: Boolean) {
        super.onRefreshUi(self)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.constraintLayout.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvPrevious.setTextColor(darkUtils.getStatusPrimaryTextColors())
        ImageViewCompat.setImageTintList(binding.ivPrevious, darkUtils.getIconTint())
        if (!self) {
            updateNextButton()
        }
    }

    override fun getUserRegister(): UserRegister {
        return registerData
    }

    /**
     * Each dialog shown is tracked in dialogCompose so that onNormalDestroy can dismiss any still
     * open.
     */
    override fun showLoadingDialog(content: String?, tag: String?): Dialog? {
        return loadingDialogView.showLoadingDialog(content, tag)
            .also { dialogCompose.track(it) }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // A recreated screen takes back the step fragments its fragment manager restored (by their
        // step tags) and opens step 0 again: the entries kept in registerData are gone, and each
        // step's Next writes them back from its fields.
        fragments.indices.forEach { fragments[it] = supportFragmentManager.findFragmentByTag(it.toString()) }
        goToStep(0)
        initToolbar()
        initBottomBar()
        observeViewModels()
        AWSMobileClient.getInstance().initialize(this).execute()
        refreshAll(true)
    }

    /**
     * On step 5 this submits the registration once, guarded by submitting. On any other step it
     * subscribes to the fragment's step-finish stream and advances only when it emits true. For
     * example, a true on step 2 moves to step 3. A fragment that is not a StepFinishCallback, or
     * that returns a null stream, never advances.
     */
    override fun showStepStart() {
        if (currentStep == fragments.size - 1) {
            if (submitting) {
                return
            }
            submitting = true
            userRegisterPresenter.registerUser(getUserRegister())
        } else {
            val fragment = fragments[currentStep]
            if (fragment is StepFinishCallback) {
                val observeStepFinish = fragment.observeStepFinish()
                observeStepFinish?.subscribe {
                    if (it) {
                        goToStep(currentStep + 1)
                    }
                }
            }
        }
    }

    /**
     * Step 0 closes the screen, and step 3 jumps back to 1. Any other step goes back one, so step
     * 5 goes to 4.
     */
    override fun showStepEnd() {
        when (currentStep) {
            0 -> finish()
            // Going back from the password step skips the verification step
            3 -> goToStep(1)
            else -> goToStep(currentStep - 1)
        }
    }

    /**
     * Back is consumed here so it acts like Previous instead of finishing the activity directly.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showStepEnd()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onImageSelected(uri: Uri) {
        avatarUri = uri
    }

    /**
     * The tag picks the stage. "UserRegisterSuccess" shows a loading dialog and logs in with the
     * stored email and password. loginSuccess uploads the avatar, or finishes OK if none was
     * picked. "updateSuccess" finishes OK after the profile update.
     */
    override fun showSuccess(tag: String, message: String?) {
        if (tag == "UserRegisterSuccess") {
            showLoadingDialog(null, null)
            loginViewModel.login(
                getUserViewModel,
                getUserRegister().email,
                getUserRegister().password
            )
        } else if (tag == LoginContract.loginSuccess) {
            dismissLoadingDialog()
            val avatarUri = this.avatarUri
            if (avatarUri != null) {
                // Takes the URI's path as a file path; the !! throws if the URI has no path.
                uploadFilePresenter.uploadFile(
                    File(avatarUri.path!!),
                    StoreConstant.profileImagePathByName(StoreConstant.userAvatarFileName)
                )
            } else {
                finishWithOk()
            }
        } else if (tag == "updateSuccess") {
            finishWithOk()
        }
    }

    /**
     * A register failure clears submitting and keeps the user on the submit step to retry. An
     * upload failure shows a message but still finishes with RESULT_OK. A login failure ends with
     * RESULT_PARTIAL.
     */
    override fun showFail(tag: String, error: String?) {
        if (tag == "UserRegisterFail") {
            submitting = false
            if (error != null) {
                showInfoText(error)
            }
        } else if (tag == "UploadFileFail") {
            submitting = false
            showInfoText(getString2(R.string.error_upload_user_avatar))
            finishWithOk()
        } else if (tag == LoginContract.loginFail) {
            dismissLoadingDialog()
            if (error != null) {
                showInfoText(error)
            }
            finishWithCancel()
        }
    }

    /**
     * Errors from both view models lead to the loginFail branch, but only getUserViewModel's
     * success leads to loginSuccess; loginViewModel's success is not observed here.
     */
    private fun observeViewModels() {
        getUserViewModel.successLiveData.observe(this) {
            showSuccess(LoginContract.loginSuccess, null)
        }
        getUserViewModel.errorLiveData.observe(this) {
            showFail(LoginContract.loginFail, it.throwableCause.getErrorMessage())
        }
        loginViewModel.errorLiveData.observe(this) {
            showFail(LoginContract.loginFail, it.throwableCause.getErrorMessage())
        }
    }

    /**
     * Clears submitting before finishing, so the flag never stays set on the result path.
     */
    private fun finishWithOk() {
        submitting = false
        this.setResult(Activity.RESULT_OK)
        finish()
    }

    private fun finishWithCancel() {
        submitting = false
        setResult(RESULT_PARTIAL)
        finish()
    }

    /**
     * Receives a url and sends it as the "image" field, passed through
     * HeaderImageParams.appendTimestamp, in a profile update whose "updateSuccess" reply finishes
     * the screen.
     */
    override fun showUploadError(url: String) {
        userProfileUpdatePresenter.updateUserProfile(hashMapOf<String, Any>().apply {
            put("image", HeaderImageParams.appendTimestamp(url))
        })
    }

    /**
     * Releases all three presenters and closes any dialogs still tracked.
     */
    override fun onNormalDestroy() {
        userProfileUpdatePresenter.destroy()
        userRegisterPresenter.destroy()
        uploadFilePresenter.destroy()
        dialogCompose.dismissAll()
    }

    /**
     * Removes the dismissed dialog from dialogCompose so it is not dismissed again on destroy.
     */
    override fun dismissLoadingDialog(): Dialog? {
        return loadingDialogView.dismissLoadingDialog()
            .also { dialogCompose.untrack(it) }
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
    }

    private fun initBottomBar() {
        binding.vIndicator.setStepCount(fragments.size)
        binding.flPrevious.setOnMultiClickListener {
            showStepEnd()
        }
        binding.flNext.setOnMultiClickListener {
            showStepStart()
        }
    }

    /**
     * Builds one transaction that shows the requested step and hides every other fragment already
     * created. A step seen for the first time is created, added with its index as tag and stored
     * in fragments. That tag is what initContent uses to find the fragment again after recreation.
     */
    private fun showStepFragment(step: Int) {
        supportFragmentManager.beginTransaction().apply {
            fragments.forEachIndexed { index, fragment ->
                if (step == index) {
                    var item = fragment
                    if (item == null) {
                        item = when (index) {
                            0 -> UserRegisterNameFragment.newInstance() as Fragment
                            1 -> UserRegisterEmailFragment.newInstance()
                            2 -> UserRegisterEmailVerificationFragment.newInstance()
                            3 -> UserRegisterPasswordFragment.newInstance()
                            // Checked before 4, so the photo fragment always takes the last slot,
                            // which is 5 while the array holds six.
                            fragments.size - 1 -> UserRegisterPhotoFragment.newInstance()
                            4 -> UserRegisterContractFragment.newInstance()
                            else -> throwNotImplemented()
                        }
                        add(R.id.fl_content, item, index.toString())
                        fragments[index] = item
                    }
                    show(item)
                } else {
                    val item = fragments[index]
                    if (item != null) {
                        hide(item)
                    }
                }
            }
        }.commit()
        // Runs right after commit() is queued, so the indicator and button change without waiting
        // for the transaction to execute.
        updateNextButton()
    }

    private fun goToStep(step: Int) {
        currentStep = step
        showStepFragment(step)
    }

    /**
     * Step 5 turns Next into a primary-coloured Finish, and every other step shows Next in the
     * theme's text colour. The literal 5 matches the submit check in showStepStart only while
     * fragments has six slots.
     */
    private fun updateNextButton() {
        binding.apply {
            vIndicator.setCurrentStep(currentStep)
            if (currentStep == 5) {
                tvNext.setTextColor(getColor2(R.color.colorPrimaryDark))
                tvNext.text = getString2(R.string.finish)
                ivNext.setTintColor(getColor2(R.color.colorPrimaryDark))
            } else {
                tvNext.setTextColor(darkUtils.getPrimaryTextColor())
                tvNext.text = getString2(R.string.next)
                ivNext.setTintColor(darkUtils.getPrimaryTextColor())
            }
        }
    }

    companion object {
        // Result code used when the automatic login after registration fails
        const val RESULT_PARTIAL: Int = 100

        /**
         * The intent carries no extras; the screen always starts at step 0 with an empty
         * UserRegister.
         */
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, UserRegisterActivity::class.java)
        }
    }
}
