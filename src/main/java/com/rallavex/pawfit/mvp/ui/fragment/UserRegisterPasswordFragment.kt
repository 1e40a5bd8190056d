/*
 * Collects and confirms a password in a step flow used by both sign-up and password reset, storing
 * the result in the UserRegister supplied by the host activity. Both entry fields are capped at 16
 * characters. Next on the first field raises the keyboard for the second, and Done on the second
 * performs a confirm-button click, so the keyboard and the button both record the same event and
 * ask the host to start the next step. When the host subscribes to observeStepFinish, both entries
 * are checked together, a warning is shown or hidden, and the password is stored only if the check
 * passes.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.databinding.FragmentRegisterUserPasswordBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.setOnDoneAction
import com.rallavex.pawfit.ext.setOnNextAction
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.ext.showKeyboard
import com.rallavex.pawfit.mvp.model.jsonbean.UserRegister
import com.rallavex.pawfit.mvp.ui.activity.ResetPasswordActivity
import com.rallavex.pawfit.mvp.ui.callback.StepFinishCallback
import com.rallavex.pawfit.mvp.ui.callback.StepView
import com.rallavex.pawfit.mvp.ui.callback.UserRegisterProvider
import com.rallavex.pawfit.point.submitEventRecord
import io.reactivex.Observable

class UserRegisterPasswordFragment : BaseSimpleFragment(), StepFinishCallback {

    private val layoutId = R.layout.fragment_register_user_password

    private lateinit var binding: FragmentRegisterUserPasswordBinding

    companion object {

        @JvmStatic
        fun newInstance(): UserRegisterPasswordFragment {
            return UserRegisterPasswordFragment()
        }
    }


    private var password = ""

    private var confirmPassword = ""

    /**
     * Cast on every read; the host must implement UserRegisterProvider, or this throws
     * ClassCastException.
     */
    private val register: UserRegister
        get() = (act as UserRegisterProvider).userRegister

    override val layoutRes: Int get() {
        return layoutId
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentRegisterUserPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewReady(view: View, instanceData: Bundle?) {

        binding.peivUserPassword.setContent(password)
        binding.peivUserPasswordAgain.setContent(confirmPassword)
        // Both fields share the 16-character limit, so neither entry can be cut shorter than the
        // other by its field.
        binding.peivUserPassword.maxContentLength=16
        binding.peivUserPasswordAgain.maxContentLength=16

        // The recorded event depends on the host: ResetPasswordActivity records the reset event,
        // and any other host records the sign-up event. If the host is not a StepView, the event
        // is still recorded but nothing advances.
        binding.btnConfirm.setOnMultiClickListener {
            if (act is ResetPasswordActivity) {
                submitEventRecord("clk_reset_pwd_pwd_confirm")
            }else{
                submitEventRecord("clk_sign_up_pwd_submit")
            }
            (act as? StepView)?.showStepStart()
        }

        binding.peivUserPassword.editText.setOnNextAction {
            binding.peivUserPasswordAgain.editText.showKeyboard()
            false
        }

        // callOnClick runs the same listener as a tap, so pressing Done also records the event and
        // starts the step.
        binding.peivUserPasswordAgain.editText.setOnDoneAction {
            binding.btnConfirm.callOnClick()
            false
        }

        notifyDarkMode(true)
    }

    /**
     * The two tip titles and both tip lines all share the disabled-text colour, while the arrow
     * image gets its own tint.
     */
    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        binding.tvUserRegisterTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.peivUserPassword.setDarkMode(isDarkMode)
        binding.peivUserPasswordAgain.setDarkMode(isDarkMode)

        binding.imageView2.setTintColor(darkUtils.getArrowTint())

        binding.tvTipTitle1.setTextColor(darkUtils.getDisabledTextColor())
        binding.tvTipLine1.setTextColor(darkUtils.getDisabledTextColor())
        binding.tvTipLine2.setTextColor(darkUtils.getDisabledTextColor())
        binding.tvTipTitle2.setTextColor(darkUtils.getDisabledTextColor())

        darkUtils.applyImageTint(binding.peivUserPassword.icon, darkTint = darkUtils.getImageTintOrNull())
        darkUtils.applyImageTint(binding.peivUserPasswordAgain.icon, darkTint = darkUtils.getImageTintOrNull())
    }

    override fun observeStepFinish(): Observable<Boolean> {

        // Deferred until subscription and run on the subscriber's thread; it reads and writes
        // views, so it must be subscribed on the main thread. Exactly one Boolean is emitted, then
        // completion.
        return Observable.create {
            val warning = register.checkPasswords(
                binding.peivUserPassword.content,
                binding.peivUserPasswordAgain.content
            )
            showWarning(warning)
            // Only a pair that checkPasswords accepts, meaning it returns null, is copied into the
            // register; on failure the register keeps whatever password it had before.
            if (warning == null) {
                register.password = binding.peivUserPassword.content
            }
            it.onNext(warning == null)
            it.onComplete()
        }

    }


    /**
     * A null warning hides the icon and text while keeping their space, and clears the text; a
     * non-null warning shows both with the message.
     */
    private fun showWarning(warning: String?) {
        binding.ivWarning.visibility = if (warning == null) View.INVISIBLE else View.VISIBLE
        binding.tvWarningText.text = warning
        binding.tvWarningText.visibility = binding.ivWarning.visibility
    }

}
