/*
 * Runs the login screen and sends every way in to one exit, the abstract startMainPage. Email
 * login checks the two fields locally and then hands both view models to LoginViewModel.login. The
 * screen reacts only when GetUserViewModel posts a success tagged QUERY_USER_SUCCESS, and errors
 * from either view model go to onLoginError. Facebook login goes through the injected social
 * presenter, which answers through showSocialLoginSuccess, showSocialLoginError or showFail.
 * Registration screens are started for a result, and a RESULT_OK from either of them also ends in
 * startMainPage. Listeners in resultListeners get every activity result before this screen handles
 * its own.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.base.Const
import com.rallavex.pawfit.databinding.ActivityLoginKtBinding
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.hideKeyboard
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.contract.ActivityResultListener
import com.rallavex.pawfit.mvp.contract.SocialLoginContact
import com.rallavex.pawfit.mvp.holder.IThirdPartLoginContract
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.SocialUser
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.viewmodel.GetUserViewModel
import com.rallavex.pawfit.mvp.viewmodel.LoginViewModel
import com.rallavex.pawfit.value.TypeConst
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The login screen: email and password through LoginViewModel, Facebook through the social login
 * presenter, and links to sign-up and password reset. A finished login hands the main intent to
 * startMainPage.
 */
abstract class BaseLoginKtActivity : BaseSimpleActivity(), SocialLoginContact.IView,
    IThirdPartLoginContract {

    companion object {
        private const val EXTRA_IS_OUT_OF_SESSION = "isOutOfSession"
        /**
         * These two request codes tell the plain and the social registration screen apart in
         * onActivityResult; FACEBOOK is the platform name passed to the social presenter.
         */
        private const val REQUEST_REGISTER = 1625
        private const val REQUEST_SOCIAL_REGISTER = 1626
        private const val FACEBOOK = "Facebook"

        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, isOutOfSession: Boolean = false): Intent {
            return Intent(context, LoginKtActivity::class.java)
                .putExtra(EXTRA_IS_OUT_OF_SESSION, isOutOfSession)
        }
    }

    /**
     * Called from onGetUserSuccess and from onActivityResult, each time with a plain main-screen
     * intent from BaseMainActivity.newIntentWithCallback. The subclass decides how to start it.
     */
    abstract fun startMainPage(toMainIntent: Intent)

    private lateinit var binding: ActivityLoginKtBinding
    private val loginViewModel: LoginViewModel by viewModel()
    private val getUserViewModel: GetUserViewModel by viewModel()
    /**
     * The presenter gets this activity as its parameter, so it reports back through the
     * SocialLoginContact.IView methods below.
     */
    private val socialLoginPresenter: SocialLoginContact.Presenter by inject { parametersOf(this) }
    private val loadingHolder by lazy { LoadingDialogHolder(this) }
    /**
     * Exposed through getActivityResultListeners, so other login code can register for results;
     * onActivityResult walks a copy of this list.
     */
    private val resultListeners = mutableListOf<ActivityResultListener>()

    override fun getActivity(): Activity = this

    override fun getActivityResultListeners(): MutableList<ActivityResultListener> =
        resultListeners

    override fun getContentView(): View {
        binding = ActivityLoginKtBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getContentLayoutId(): Int = R.layout.activity_login_kt

    override fun initContent(savedInstanceState: Bundle?) {
        TypeConst.onLoginCreated(this)
        val isOutOfSession = intent.getBooleanExtra(EXTRA_IS_OUT_OF_SESSION, false)
        // A session ended by the server is told to the user above the form.
        binding.ivWarning.visibility = if (isOutOfSession) View.VISIBLE else View.GONE
        binding.tvWarningText.visibility = if (isOutOfSession) View.VISIBLE else View.GONE
        if (isOutOfSession) {
            binding.tvWarningText.setText(R.string.error_session_id_expired)
        }
        // LoginViewModel's success is not observed: a login counts as finished only when the user
        // query reports success, and the same observers serve email and social login.
        getUserViewModel.successLiveData.observe(this) { onGetUserSuccess(it) }
        getUserViewModel.errorLiveData.observe(this) { onLoginError(it) }
        loginViewModel.errorLiveData.observe(this) { onLoginError(it) }
        binding.btnConfirm.setOnMultiClickListener { login() }
        binding.ivFacebook.setOnMultiClickListener { loginWithFacebook() }
        binding.tvSignUp.setOnMultiClickListener {
            startActivityForResult(UserRegisterActivity.newIntent(this), REQUEST_REGISTER)
        }
        binding.tvForgotPassword.setOnMultiClickListener {
            startActivity(ResetPasswordActivity.createIntent(this))
        }
        binding.vTouchEdit.setOnClickListener { hideKeyboard() }
    }

    private fun login() {
        // The account is trimmed but the password is not, so spaces typed in the password are sent
        // as they are.
        val account = binding.peivAccount.content.trim()
        val password = binding.peivPassword.content
        // Both fields are needed; the server judges whether they match.
        if (account.isEmpty()) {
            showErrorText(getString(R.string.user_register_email_invalid))
            return
        }
        if (password.isEmpty()) {
            showErrorText(getString(R.string.user_register_password_format_error))
            return
        }
        hideKeyboard()
        // The button's loading state and the dialog are both set here; onGetUserSuccess and
        // onLoginError each clear both.
        binding.btnConfirm.setLoading(true)
        loadingHolder.showLoadingDialog()
        loginViewModel.login(getUserViewModel, account, password)
    }

    private fun loginWithFacebook() {
        loadingHolder.showLoadingDialog()
        // On a false result the dialog closes at once. On true it stays open through the server
        // login, until onGetUserSuccess, onLoginError, showSocialLoginError or showFail hides it.
        socialLoginPresenter.loginWithThirdPart(FACEBOOK, this) { success ->
            if (!success) {
                loadingHolder.hideLoadingDialog()
            }
        }
    }

    private fun onGetUserSuccess(success: TagSuccess) {
        // Successes with any other tag are ignored and leave the loading state as it is.
        if (GetUserViewModel.QUERY_USER_SUCCESS == success.tagName) {
            loadingHolder.hideLoadingDialog()
            binding.btnConfirm.setLoading(false)
            startMainPage(BaseMainActivity.newIntentWithCallback(this))
        }
    }

    private fun onLoginError(throwable: TagThrowable) {
        loadingHolder.hideLoadingDialog()
        binding.btnConfirm.setLoading(false)
        showErrorText(throwable.throwableCause.getErrorMessage())
    }

    /**
     * The social account is known to the server: log in with its id and derived password.
     */
    override fun showSocialLoginSuccess(socialUser: SocialUser) {
        // Passes the same getUserViewModel as email login does, so the outcome arrives through the
        // observers set in initContent.
        loginViewModel.loginWithKey(
            getUserViewModel,
            socialUser.account,
            Const.getEncodePassword(socialUser.account),
            socialUser.unionId
        )
    }

    /**
     * The social account has no user yet: finish the registration on its own screen.
     */
    override fun showSocialLoginError(socialUser: SocialUser) {
        // The dialog closes before the registration screen opens; its RESULT_OK is handled in
        // onActivityResult under REQUEST_SOCIAL_REGISTER.
        loadingHolder.hideLoadingDialog()
        startActivityForResult(
            SocialRegisterActivity.createIntent(this, socialUser),
            REQUEST_SOCIAL_REGISTER
        )
    }

    /**
     * Success needs no action here: the outcome of a social login comes through
     * showSocialLoginSuccess or showSocialLoginError.
     */
    override fun showSuccess(id: String, tip: String?) = Unit

    override fun showFail(id: String, tip: String?) {
        loadingHolder.hideLoadingDialog()
        if (!tip.isNullOrEmpty()) {
            showErrorText(tip)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Iterating a copy lets a listener remove itself during dispatch without a
        // concurrent-modification error. The listeners run first, then TypeConst, then this
        // screen's own request codes.
        resultListeners.toList().forEach { it.onActivityResult(requestCode, resultCode, data) }
        TypeConst.onActivityResult(this, requestCode, resultCode, data)
        // A finished registration has already logged the new user in.
        if ((requestCode == REQUEST_REGISTER || requestCode == REQUEST_SOCIAL_REGISTER)
            && resultCode == Activity.RESULT_OK
        ) {
            startMainPage(BaseMainActivity.newIntentWithCallback(this))
        }
    }

    override fun onNormalDestroy() {
        // The loading dialog holder and the social presenter are released before the base class
        // tears down.
        loadingHolder.destroy()
        socialLoginPresenter.destroy()
        super.onNormalDestroy()
    }
}
