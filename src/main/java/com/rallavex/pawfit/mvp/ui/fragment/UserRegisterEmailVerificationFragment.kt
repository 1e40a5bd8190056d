/*
 * Drives the email verification-code step used by both the register and reset-password hosts. The
 * host activity supplies the UserRegister record, an injected EmailContract presenter sends and
 * checks codes, and its results come back through showSuccess and showFail. The host asks for step
 * completion through observeStepFinish, which starts a code check and keeps its emitter until
 * finishVerification answers with true or false. isSubmitting blocks overlapping requests,
 * isResending changes the resend link's color, and a half-second interval timer redraws the resend
 * link while visibility changes start or stop it.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.common.util.InputFilterMinMax
import com.rallavex.pawfit.common.util.TextStyleBuilder
import com.rallavex.pawfit.databinding.FragmentRegisterUserEmailVerificationBinding
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.hideKeyboard
import com.rallavex.pawfit.ext.setOnDoneAction
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.showKeyboard
import com.rallavex.pawfit.mvp.contract.EmailContract
import com.rallavex.pawfit.mvp.model.jsonbean.UserRegister
import com.rallavex.pawfit.mvp.ui.activity.ResetPasswordActivity
import com.rallavex.pawfit.mvp.ui.activity.UserRegisterActivity
import com.rallavex.pawfit.mvp.ui.callback.StepFinishCallback
import com.rallavex.pawfit.mvp.ui.callback.StepView
import com.rallavex.pawfit.mvp.ui.callback.UserRegisterProvider
import com.rallavex.pawfit.point.submitEventRecordByName
import com.rallavex.base.ext.setOnMultiClickListener
import com.tuo.customview.VerificationCodeView
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * 邮箱验证码页面
 */
class UserRegisterEmailVerificationFragment : BaseSimpleFragment(), EmailContract.IView,StepFinishCallback {

    override val layoutRes: Int = R.layout.fragment_register_user_email_verification

    /**
     * Resolved through Koin with this fragment passed as its view parameter, so the presenter
     * belongs to this instance and is destroyed in onDestroyView.
     */
    private val emailPresenter:EmailContract.Presenter by inject {
        parametersOf(this@UserRegisterEmailVerificationFragment)
    }

    /**
     * Set before a send or verify request and cleared when the presenter reports back; while true,
     * tvSendAgain taps and new step-finish checks do nothing.
     */
    private var isSubmitting = false
    private var isResending = false
    private var waitDisposable: Disposable? = null
    /**
     * Emitter of the step-finish Observable waiting on a verifyCode result; finishVerification
     * emits into it once and then clears it.
     */
    private var pendingEmitter: ObservableEmitter<Boolean>? = null
    /**
     * Assigned in createContentView, so it must not be read before the view exists.
     */
    private lateinit var binding: FragmentRegisterUserEmailVerificationBinding

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Logs an event keyed by the host activity type, then sends the host back to its first
        // step when it implements StepView.
        binding.btnBind.setOnMultiClickListener {
            if (act is ResetPasswordActivity){
                submitEventRecordByName("clk_reset_pwd_code_send_again")
            }else if (act is UserRegisterActivity){
                submitEventRecordByName("clk_sign_up_send_again")
            }
            val activity = act
            if (activity is StepView) {
                activity.showStepStart()
            }
        }

        // Both flags are set before register is called, so updateResendButton shows the grayed
        // resending color until SendCodeSuccess or SendCodeFail clears them.
        binding.tvSendAgain.setOnMultiClickListener {
            if (isSubmitting) return@setOnMultiClickListener
            if (act is ResetPasswordActivity){
                submitEventRecordByName("clk_reset_pwd_code_submit")
            }else if (act is UserRegisterActivity){
                submitEventRecordByName("clk_sign_up_code_submit")
            }
            isSubmitting = true
            isResending = true
            emailPresenter.register(getRegisterData())
            updateResendButton()
        }

        updateBindButton()
        // btnBind is enabled only when the entered length equals the view's etNumber, rechecked on
        // each completed entry and each deletion.
        binding.vcvVerification.setInputCompleteListener(object :
            VerificationCodeView.InputCompleteListener {
            override fun inputComplete() {
                updateBindButton()
            }

            override fun deleteContent() {
                updateBindButton()
            }
        })

        binding.vcvVerification.editText.filters = arrayOf(InputFilterMinMax(0, Int.MAX_VALUE))
        // The keyboard's done action clicks btnBind only while it is enabled, and returns true to
        // consume the action.
        binding.vcvVerification.editText.setOnDoneAction {
            if (binding.btnBind.isButtonEnabled()) {
                binding.btnBind.callOnClick()
            }
            true
        }


        // 延迟弹键盘（验证码）
        binding.vcvVerification.postDelayed({ showKeyboardDelayed() }, 500)

        // A tap on the overlay reopens the keyboard unless the fragment is hidden; a tap on clRoot
        // closes it.
        binding.vTouchScreen.setOnMultiClickListener {
            if (!isHidden) {
                binding.vcvVerification.editText.showKeyboard()
            }
        }

        binding.clRoot.setOnClickListener {
            binding.vcvVerification.editText.hideKeyboard()
        }

        // Called with true during setup, so updateResendButton is skipped here and only the title
        // and content colors are applied.
        onDarkModeChanged(true)
    }

    override fun createContentView(inflater: LayoutInflater,group:ViewGroup?): View {
        this.binding = FragmentRegisterUserEmailVerificationBinding.inflate(inflater,group,false)
        return binding.root
    }

    override fun onDestroyView() {
        // The presenter is destroyed and the interval timer disposed before the view goes away, so
        // the timer stops calling updateResendButton on a released binding.
        emailPresenter.destroy()
        waitDisposable?.dispose()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding clears the warning and the typed code, so a later return starts empty.
        if (hidden) {
            resetInput()
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        // With visible true the warning is cleared, the keyboard hidden and the timer stopped;
        // with false the email label is refreshed from UserRegister, the keyboard is scheduled
        // after 400 ms and the timer is restarted.
        if (visible) {
            showWarning(null)
            binding.vcvVerification.editText.hideKeyboard()
            waitDisposable?.dispose()
            waitDisposable = null
        } else {
            binding.tvUserRegisterEmail.text = getRegisterData().email
            scheduleShowKeyboard()
            startResendTimer()
        }
    }

    override fun onDarkModeChanged(darkMode: Boolean) {
        super.onDarkModeChanged(darkMode)
        if (!darkMode) {
            updateResendButton()
        }
        binding.tvUserRegisterTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvUserRegisterContent.setTextColor(darkUtils.getPrimaryTextColor())
    }

    override fun showFail(tag: String, message: String?) {
        // CodeDifferent only shows the warning; SendCodeFail also clears both flags and redraws
        // the resend link; other tags show the message, if any, through the activity. Every
        // failure then resolves any pending step-finish emitter with false.
        if (tag == "CodeDifferent") {
            showWarning(message)
        }else if (tag == "SendCodeFail"){
            isSubmitting = false
            isResending = false
            showWarning(message)
            updateResendButton()
        } else {
            message?.let({ act.showErrorText(it) })
        }
        finishVerification(false)
    }

    override fun showSuccess(tag: String, message: String?) {
        // CodeEquals stores the typed code on UserRegister before resolving the step with true;
        // SendCodeSuccess clears the flags, records the send time through UserRegister and redraws
        // the link.
        if (tag == "CodeEquals") {
            getRegisterData().code = getInputCode()
            finishVerification(true)
        } else if (tag == "SendCodeSuccess") {
            isSubmitting = false
            isResending = false
            getRegisterData().recordSendTime()
            updateResendButton()
        }
    }

    override fun showEmailExist(exist: Boolean) {
        // When exist is true the button shows loading and code entry is disabled; false reverses
        // both.
        binding.btnBind.setLoading(exist)
        binding.vcvVerification.editText.isEnabled = !exist

    }

    override fun observeStepFinish(): Observable<Boolean> {
        // Each subscription starts one verifyCode call only when no request is in flight and at
        // least six characters are entered; the emitter then waits in pendingEmitter until
        // showSuccess or showFail answers.
        return Observable.create { emitter ->
            if (!isSubmitting && getInputCode().length >= 6) {
                isSubmitting = true
                pendingEmitter = emitter
                emailPresenter.verifyCode(getRegisterData().email, getInputCode())
            }
        }
    }

    private fun updateBindButton() {
        // Skipped while hidden, leaving the button in its last state.
        if (!isHidden) {
            val length = getInputLength()
            binding.btnBind.setButtonEnabled(length == binding.vcvVerification.etNumber)
        }
    }

    private fun updateResendButton() {
        // When canResend returns true the link is disabled and shows the remaining seconds,
        // converted with toInt, in the user_register_send_code_time format; otherwise it is
        // enabled with an underlined send-again label, grayed while isResending.
        if (getRegisterData().canResend()) {
            binding.tvSendAgain.isEnabled = false
            binding.tvSendAgain.setTextColor(darkUtils.getTextAlpha60Color())
            binding.tvSendAgain.text = String
                .format(
                    getString2(R.string.user_register_send_code_time),
                    getRegisterData().getRemainingSeconds().toInt()
                )
        } else {
            binding.tvSendAgain.isEnabled = true
            if (isResending) {
                binding.tvSendAgain.setTextColor(darkUtils.getTextAlpha60Color())
            } else {
                binding.tvSendAgain.setTextColor(getColor2(R.color.colorPrimaryDark))
            }
            binding.tvSendAgain.text = TextStyleBuilder()
                .appendText(getString2(R.string.user_register_send_code_again))
                .addUnderline()
                .toSpannable()
        }
    }

    private fun showWarning(warning: String?) {
        // A null warning makes icon and text INVISIBLE rather than GONE, so their layout space is
        // kept; the text copies the icon's visibility.
        binding.ivWarning.visibility = if (warning != null) View.VISIBLE else View.INVISIBLE
        binding.tvWarningText.text = warning
        binding.tvWarningText.visibility = binding.ivWarning.visibility
    }

    private fun resetInput() {
        showWarning(null)
        binding.vcvVerification.clearInputContent()
    }

    private fun getInputCode(): String {
        return binding.vcvVerification.inputContent
    }

    private fun getInputLength(): Int {
        return binding.vcvVerification.inputContent.length
    }

    private fun getRegisterData():UserRegister {
        // Casts the host activity, so a host that does not implement UserRegisterProvider makes
        // this throw ClassCastException.
        return (act as UserRegisterProvider).getUserRegister()
    }

    private fun showKeyboardDelayed() {
        // Any exception from showing the keyboard after the 500 ms delay is swallowed.
        try {
            if (!isHidden && isAdded) {
                binding.vcvVerification.editText.showKeyboard()
            }
        } catch (_: Exception) {
        }
    }

    private fun scheduleShowKeyboard() {
        binding.vcvVerification.postDelayed({ showKeyboardNow() }, 400)
    }

    private fun showKeyboardNow() {
        if (!isHidden && isAdded) {
            binding.vcvVerification.editText.showKeyboard()
        }
    }

    private fun finishVerification(success: Boolean) {
        // With no pending emitter only isSubmitting is reset; otherwise the emitter gets one value
        // and completion, then is dropped so a later result cannot reach it.
        pendingEmitter?.onNext(success)
        pendingEmitter?.onComplete()
        pendingEmitter = null
        isSubmitting = false
    }

    private fun startResendTimer() {
        // Draws once at once, then redraws every 500 ms on the main thread with errors ignored;
        // any earlier timer is disposed after the new one starts, so only one keeps running.
        updateResendButton()
        val disposable = Observable.interval(500, TimeUnit.MILLISECONDS)
            .observeOnMainThread()
            .subscribe({ updateResendButton() }, {})
        waitDisposable?.dispose()
        waitDisposable = disposable
    }

    companion object {
        @JvmStatic
        fun newInstance(): UserRegisterEmailVerificationFragment {
            return UserRegisterEmailVerificationFragment()
        }
    }
}
