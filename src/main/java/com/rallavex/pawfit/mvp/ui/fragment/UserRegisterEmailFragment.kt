/*
 * Collects and checks an email address as one step of a multi-step account flow, such as sign-up
 * or password reset. The host activity subscribes to observeStepFinish, which validates the text
 * and asks the presenter whether the address exists. It then requests a code via
 * presenter.register. The emitter waits in pendingEmitter until the presenter answers through
 * showSuccess or showFail. The shared UserRegister, read from the host on each access, carries the
 * email and the last address a code went to, and the loading flag blocks re-entry while a request
 * runs.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.databinding.FragmentRegisterUserEmailBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.hideKeyboard
import com.rallavex.pawfit.ext.setOnDoneAction
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.mvp.contract.EmailContract
import com.rallavex.pawfit.mvp.model.jsonbean.UserRegister
import com.rallavex.pawfit.mvp.ui.activity.ResetPasswordActivity
import com.rallavex.pawfit.mvp.ui.activity.UserRegisterActivity
import com.rallavex.pawfit.mvp.ui.callback.StepFinishCallback
import com.rallavex.pawfit.mvp.ui.callback.StepView
import com.rallavex.pawfit.mvp.ui.callback.UserRegisterProvider
import com.rallavex.pawfit.point.submitEventRecord

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class UserRegisterEmailFragment : BaseSimpleFragment(), StepFinishCallback, EmailContract.IView {

    companion object {
        private const val sendWhenEmailExistsKey = "SendWhenEmailExists"

        @JvmStatic
        fun newInstance(sendWhenEmailExists: Boolean = false): UserRegisterEmailFragment {
            val fragment = UserRegisterEmailFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(sendWhenEmailExistsKey, sendWhenEmailExists)
            }
            return fragment
        }
    }

    /**
     * Casts the host on every read, so a host that does not implement UserRegisterProvider fails
     * with ClassCastException.
     */
    private val userRegister: UserRegister
        get() = (act as UserRegisterProvider).getUserRegister()

    private val presenter: EmailContract.Presenter by inject { parametersOf(this) }

    private lateinit var binding: FragmentRegisterUserEmailBinding
    /**
     * Holds at most one step emitter between queryEmail and the presenter's answer; null when no
     * request is in flight.
     */
    private var pendingEmitter: ObservableEmitter<Boolean>? = null

    /**
     * Sets which existence answer lets the step go on: true needs the email to exist already,
     * false needs it to be new.
     */
    private val sendWhenEmailExists by lazy {
        arguments?.getBoolean(sendWhenEmailExistsKey) ?: false
    }
    /**
     * The setter also locks the email field while true, so it must not be set before binding is
     * inflated.
     */
    private var loading = false
        set(value) {
            field = value
            binding.peivUserEmailVerification.setEditEnable(!field)
        }


    override fun observeStepFinish(): Observable<Boolean> {
        return Observable.create { emitter ->
            if (loading) {
                return@create
            }
            val email = binding.peivUserEmailVerification.content.trim()
            val sendHasError =
                email.isNotEmpty() && email == userRegister.passwordConfirm && userRegister.canResend()

            if (sendHasError) {
                stopLoading()
                emitter.onNext(true)
                emitter.onComplete()
                pendingEmitter = null
                return@create
            } else {
                loading = true
                userRegister.email = email
                // validateEmail returns null for an acceptable address or a message otherwise;
                // showWarning(null) hides any old warning.
                val validText = userRegister.validateEmail()
                showWarning(validText)
                when (validText) {
                    null -> {
                        // Completed later by showSuccess / showFail
                        pendingEmitter = emitter
                        userRegister.email = email
                        presenter.queryEmail(userRegister.email)
                    }
                    else -> {
                        stopLoading()
                        emitter.onNext(false)
                        emitter.onComplete()
                    }
                }
            }
        }
    }

    override fun showEmailExist(isLoading: Boolean) {
        binding.btnBind.setLoading(isLoading)
    }

    override fun showSuccess(tag: String, msg: String?) {
        // Each query answer either moves on to presenter.register or ends the step with false and
        // a warning, depending on sendWhenEmailExists. SendCodeSuccess is the final success.
        when (tag) {
            "EmailNotExist" -> {
                if (sendWhenEmailExists) {
                    stopLoading()
                    showWarning(getString(R.string.error_account_exist))
                    finishPendingStep(false)
                } else {
                    presenter.register(userRegister)
                }
            }
            "EmailExist" -> {
                if (sendWhenEmailExists) {
                    presenter.register(userRegister)
                } else {
                    stopLoading()
                    showWarning(getString(R.string.error_user_already_exists))
                    finishPendingStep(false)
                }
            }
            "SendCodeSuccess" -> {
                // Storing the sent address in passwordConfirm is what lets the shortcut in
                // observeStepFinish recognise it later.
                userRegister.passwordConfirm = userRegister.email
                userRegister.recordSendTime()
                finishPendingStep(true)
                stopLoading()
            }
        }
    }

    override fun showFail(tag: String, msg: String?) {
        stopLoading()
        finishPendingStep(false)
        // The message is shown only when the presenter supplies one; the step still ends with
        // false.
        msg?.let { act.showInfoText(it) }
    }

    private fun stopLoading() {
        loading = false
    }

    /**
     * Emits the result to the step waiting in pendingEmitter, if any, completes it and forgets it.
     */
    private fun finishPendingStep(success: Boolean) {
        pendingEmitter?.onNext(success)
        pendingEmitter?.onComplete()
        pendingEmitter = null
    }

    private fun showWarning(str: String?) {
        // The icon and text share one visibility, and INVISIBLE keeps their layout space so the
        // form does not jump.
        binding.ivWarning.visibility = if (str != null) View.VISIBLE else View.INVISIBLE
        binding.tvWarningText.text = str
        binding.tvWarningText.visibility = binding.ivWarning.visibility
    }

    override val layoutRes: Int get() {
        return R.layout.fragment_register_user_email
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentRegisterUserEmailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.peivUserEmailVerification.setContent(userRegister.email)
        binding.peivUserEmailVerification.setMaxContentLength(50)
        // The keyboard's done action goes through the same click path as the button.
        binding.peivUserEmailVerification.editText.setOnDoneAction {
            binding.btnBind.callOnClick()
            false
        }
        binding.btnBind.setOnMultiClickListener {
            // The button does not finish the step itself: it logs an event chosen by host type and
            // asks the host StepView to start the step, which leads to observeStepFinish. Clicks
            // while loading are ignored.
            if (!loading) {
                when (act) {
                    is ResetPasswordActivity -> submitEventRecord("clk_reset_pwd_email_submit")
                    is UserRegisterActivity -> submitEventRecord("clk_sign_up_email_submit")
                }
                (act as? StepView)?.showStepStart()
            }
        }
        notifyDarkMode(true)
    }

    override fun onDestroyView() {
        // The presenter is released with the view, before the base class tears down.
        presenter.destroy()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Leaving the step closes the keyboard and clears the warning so it is not stale when the
        // step is shown again.
        if (hidden) {
            binding.peivUserEmailVerification.editText.hideKeyboard()
            showWarning(null)
        }
    }

    override fun onDarkModeChanged(darkMode: Boolean) {
        super.onDarkModeChanged(darkMode)
        binding.tvUserRegisterTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.peivUserEmailVerification.setDarkMode(darkMode)
        binding.btnBind.setDarkMode(darkMode)
        darkUtils.applyImageTint(
            binding.peivUserEmailVerification.icon, darkTint = darkUtils.getImageTintOrNull()
        )
    }
}
