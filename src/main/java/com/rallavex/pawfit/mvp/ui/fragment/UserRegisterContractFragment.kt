/*
 * Edits the contact part of a user registration flow: a mobile number, two address lines and a
 * postal code, all stored on a UserRegister object that the host activity shares. onViewReady
 * fills the fields from that object and chains the keyboard's next action from field to field.
 * When the step flow subscribes to observeStepFinish, the field values are written back and
 * validated in order. The outcome is shown as a warning and emitted once. onDarkModeChanged
 * recolours the views for the current theme.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.databinding.FragmentRegisterUserContractBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getInt
import com.rallavex.pawfit.ext.setOnDoneAction
import com.rallavex.pawfit.ext.setOnNextAction
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.ext.showKeyboard
import com.rallavex.pawfit.mvp.model.jsonbean.UserRegister
import com.rallavex.pawfit.mvp.ui.callback.StepFinishCallback
import com.rallavex.pawfit.mvp.ui.callback.StepView
import com.rallavex.pawfit.mvp.ui.callback.UserRegisterProvider
import io.reactivex.Observable

class UserRegisterContractFragment : BaseSimpleFragment(), StepFinishCallback {

    companion object {

        @JvmStatic
        fun newInstance(): UserRegisterContractFragment {
            return UserRegisterContractFragment()
        }

    }

    private lateinit var binding: FragmentRegisterUserContractBinding
    private val layoutId = R.layout.fragment_register_user_contract

    /**
     * Casts the host activity on every call, so the fragment must be attached to an activity
     * implementing UserRegisterProvider or a ClassCastException is thrown; every read and write
     * goes to that one shared object.
     */
    private fun getRegister(): UserRegister {
        return (act as UserRegisterProvider).getUserRegister()
    }

    override val layoutRes: Int get() = layoutId

    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View {
        binding = FragmentRegisterUserContractBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Null register values become empty strings, so the fields start blank.
        binding.peivUserContractNumber.content = getRegister().mobile ?: ""
        binding.peivUserContractNumber.editText.inputType = InputType.TYPE_CLASS_NUMBER
        binding.peivUserAddressLine1?.content = getRegister().address1 ?: ""
        binding.peivUserAddressLine2?.content = getRegister().address2 ?: ""
        binding.peivUserPostalCode?.content = getRegister().postcode ?: ""
        binding.peivUserPostalCode?.maxContentLength = 16
        binding.peivUserContractNumber.maxContentLength = getInt(R.integer.max_contract_length)
        binding.peivUserAddressLine1?.maxContentLength = 25
        binding.peivUserAddressLine2?.maxContentLength = 25
        binding.peivUserContractNumber.editText.setOnNextAction {
            binding.peivUserAddressLine1?.editText?.showKeyboard()
            false
        }
        binding.peivUserAddressLine1?.editText?.setOnNextAction {
            binding.peivUserAddressLine2?.editText?.showKeyboard()
            false
        }
        binding.peivUserAddressLine2?.editText?.setOnNextAction {
            binding.peivUserPostalCode?.editText?.showKeyboard()
            false
        }
        // Without a postal code field, the contract number field finishes the step
        (binding.peivUserPostalCode ?: binding.peivUserContractNumber).editText.setOnDoneAction {
            (act as? StepView)?.showStepStart()
            false
        }
        notifyDarkMode(true)
    }


    private fun showWarning(ext: String?) {
        // A null message hides the icon with INVISIBLE rather than GONE, so the warning row keeps
        // its space; the text copies the icon's visibility.
        binding.ivWarning.visibility = if (ext != null) View.VISIBLE else View.INVISIBLE
        binding.tvWarningText.text = ext
        binding.tvWarningText.visibility = binding.ivWarning.visibility
    }

    override fun onDarkModeChanged(darkMode: Boolean) {
        super.onDarkModeChanged(darkMode)
        binding.clInfo.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvUserRegisterTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.peivUserContractNumber.setDarkMode(darkMode)
        binding.peivUserAddressLine1.setDarkMode(darkMode)
        binding.peivUserAddressLine2.setDarkMode(darkMode)
        binding.peivUserPostalCode.setDarkMode(darkMode)
        darkUtils.applyImageTint(binding.peivUserAddressLine1.icon, darkTint = darkUtils.getImageTintOrNull())
        darkUtils.applyImageTint(binding.peivUserAddressLine2.icon, darkTint = darkUtils.getImageTintOrNull())
        darkUtils.applyImageTint(binding.peivUserPostalCode.icon, darkTint = darkUtils.getImageTintOrNull())
        darkUtils.applyImageTint(binding.peivUserContractNumber.icon, darkTint = darkUtils.getImageTintOrNull())
        binding.clTip.setBackgroundResource(
            darkUtils.pickColor(
                light = R.drawable.bg_tip, dark = R.drawable.bg_tip_dark2
            )
        )
        binding.imageView3.setTintColor(darkUtils.getArrowTint())
        binding.tvContactTipTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvContactTipContent.setTextColor(darkUtils.getTextAlpha90Color())
    }

    override fun observeStepFinish(): Observable<Boolean> {
        // The body runs on each subscription, so the register is updated and validated only when a
        // caller subscribes, and each run emits one result and then completes.
        return Observable.create { emitter ->
            getRegister().mobile = binding.peivUserContractNumber.content
            getRegister().address1 = binding.peivUserAddressLine1?.content
            getRegister().address2 = binding.peivUserAddressLine2?.content
            // Spaces are removed before storing, so "AB1 2CD" is saved as "AB12CD".
            getRegister().postcode = binding.peivUserPostalCode?.content?.replace(" ", "")
            val register = getRegister()
            // Checks stop at the first failure, in the order mobile, then address, then postcode;
            // for example, a bad mobile shows its own message and the address is never validated.
            var error = register.validateMobile()
            if (error == null) {
                error = register.validateAddress()
                if (error == null){
                    error = register.validatePostcode()
                }
            }
            showWarning(error)
            // Emits true only when all three checks returned null; any message emits false and
            // leaves the warning visible.
            emitter.onNext(error == null)
            emitter.onComplete()
        }
    }
}
