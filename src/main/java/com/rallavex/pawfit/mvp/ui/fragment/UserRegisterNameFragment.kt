/*
 * Collects the user's name during registration. It shows two name fields or one, depending on
 * alwaysAllow(), prefills them from the UserRegister that the host activity supplies, and uses
 * keyboard actions to move focus or ask the host to start the next step. When the step host
 * subscribes to observeStepFinish, the typed text is trimmed into the UserRegister and validated,
 * and the result is shown as a warning and emitted as true or false. The host activity must
 * implement UserRegisterProvider, or any read of register throws ClassCastException.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.SizeFilterWithTextAndLetter
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.databinding.FragmentRegisterUserNameBinding
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.setOnDoneAction
import com.rallavex.pawfit.ext.setOnNextAction
import com.rallavex.pawfit.ext.showKeyboard
import com.rallavex.pawfit.mvp.model.jsonbean.UserRegister
import com.rallavex.pawfit.mvp.ui.callback.StepFinishCallback
import com.rallavex.pawfit.mvp.ui.callback.StepView
import com.rallavex.pawfit.mvp.ui.callback.UserRegisterProvider
import com.rallavex.pawfit.viewx.register_user_name
import io.reactivex.Observable

class UserRegisterNameFragment : BaseSimpleFragment(), StepFinishCallback {

    private val layoutId = R.layout.fragment_register_user_name
    /**
     * Lazy, so it is first built in onViewReady once the view exists; first is always present,
     * while second may be null, so every use of second is null-guarded.
     */
    private val nameView by lazy { register_user_name(view) }
    private lateinit var binding: FragmentRegisterUserNameBinding

    companion object {

        @JvmStatic
        fun newInstance(): UserRegisterNameFragment {
            return UserRegisterNameFragment()
        }
    }

    /**
     * Re-resolved from the host on every read rather than cached, so edits always land in whatever
     * UserRegister the host holds at that moment.
     */
    private val register: UserRegister
        get() = (act as UserRegisterProvider).userRegister

    override val layoutRes: Int get() {
        return layoutId
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentRegisterUserNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewReady(view: View, instanceData: Bundle?) {

        // With two fields, each is capped at 20 by SizeFilterWithTextAndLetter; with one field the
        // cap is 40, the same as the two fields' combined 20 + 20.
        if (alwaysAllow()) {
            nameView.first.editText.filters = arrayOf(SizeFilterWithTextAndLetter(20))
            nameView.second?.editText?.filters = arrayOf(SizeFilterWithTextAndLetter(20))
        } else {
            nameView.first.editText.filters = arrayOf(SizeFilterWithTextAndLetter(40))
        }
        // Prefilling from the register means returning to this step shows the values stored
        // earlier.
        nameView.first.content = register.firstName
        nameView.second?.content = register.lastName

        // Next on the first field raises the keyboard for the second field, or does nothing beyond
        // returning false when there is no second field.
        nameView.first.editText.setOnNextAction {
            nameView.second?.let { secondFilterEditText ->
                secondFilterEditText.editText.showKeyboard()
            }
            false
        }

        (nameView.second ?: nameView.first).editText.setOnDoneAction {
            (act as? StepView)?.showStepStart()
            false
        }

        notifyDarkMode(true)
    }


    /**
     * INVISIBLE rather than GONE keeps the warning row's space, so the layout does not shift when
     * a warning appears; a null warning also clears the text.
     */
    private fun showWarning(warning: String?) {
        binding.ivWarning.visibility = if (warning == null) View.INVISIBLE else View.VISIBLE
        binding.tvWarningText.text = warning
        binding.tvWarningText.visibility = binding.ivWarning.visibility
    }

    override fun observeStepFinish(): Observable<Boolean> {
        // Runs only on subscription, on the subscriber's thread; because it writes views through
        // showWarning, it must be subscribed on the main thread. It emits exactly one value, then
        // completes.
        return Observable.create {

            // Trimmed values are stored before validation, so validateName checks exactly what is
            // kept; without a second field, lastName becomes the empty string.
            register.firstName = nameView.first.content.trim()
            register.lastName = nameView.second?.content?.trim() ?: ""
            val warning = register.validateName()
            showWarning(warning)

            if (warning == null) {
                it.onNext(true)
            } else {
                it.onNext(false)
            }
            it.onComplete()
        }
    }

    /**
     * Recolours every themed view; the second field and its icon are skipped when absent.
     */
    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvUserRegisterTitle.setTextColor(darkUtils.getPrimaryTextColor())
        nameView.first.setDarkMode(isDarkMode)
        nameView.second?.setDarkMode(isDarkMode)

        darkUtils.applyImageTint(nameView.first.icon, darkTint = darkUtils.getImageTintOrNull())
        nameView.second?.let {
            darkUtils.applyImageTint(it.icon, darkTint = darkUtils.getImageTintOrNull())
        }
    }

}
