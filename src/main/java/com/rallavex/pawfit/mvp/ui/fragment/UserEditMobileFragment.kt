/*
 * Hosts a one-field contact number editor inside a host activity, reusing the same layout as the
 * email editor. newInstance stores the starting number in the argument bundle. onViewReady
 * switches the field to a numeric keyboard, caps its length from an integer resource, fills it
 * with that number and wires the done key to the save action of a UserEditTextActivity host. The
 * host calls validate, which checks the text as typed with UserProfileChecker, updates the warning
 * row, and passes the number on only when no message comes back. hasEdits reports whether the
 * field differs from the starting value. binding is assigned in createContentView, so every method
 * that touches the views must run after it.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.common.util.UserProfileChecker
import com.rallavex.pawfit.databinding.FragmentUserMobileBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getInt
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.moveCursorToEnd
import com.rallavex.pawfit.ext.setInputRange
import com.rallavex.pawfit.ext.setNumericKeyboard
import com.rallavex.pawfit.ext.setOnDoneAction
import com.rallavex.pawfit.ext.showKeyboard
import com.rallavex.pawfit.mvp.ui.activity.UserEditTextActivity
import com.rallavex.pawfit.mvp.ui.callback.EditerSaveableCallback
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.callback.TitleProvider
import com.rallavex.pawfit.point.UiPointor

class UserEditMobileFragment : BaseSimpleFragment(), TitleProvider, HasEditListener, UiPointor {

    override val layoutRes: Int = R.layout.fragment_user_mobile

    override fun getTitle(): String = getString2(R.string.hint_user_contact_number)

    override fun getPointName(): String
        = "profile_user_contact_number"

    /**
     * Resolved on first access; it stays null when the host activity does not implement
     * EditerSaveableCallback.
     */
    private val saveableCallback by lazy {
        act as? EditerSaveableCallback
    }

    /**
     * Empty string when there are no arguments or the key is missing, so the comparison in
     * hasEdits never sees null.
     */
    private val prevMobile: String by lazy { arguments?.getString(MOBILE_ARG_KEY, "") ?: "" }

    private lateinit var binding: FragmentUserMobileBinding

    private val profileChecker = UserProfileChecker()

    /**
     * Null hides the icon with INVISIBLE, which keeps its layout space, and blanks the text; any
     * other value shows both.
     */
    private fun showWarning(message: String?) {
        if (message == null) {
            binding.ivWarning.visibility = View.INVISIBLE
            binding.tvWarningText.setText("")
        } else {
            binding.ivWarning.visibility = View.VISIBLE
            binding.tvWarningText.text = message
        }
    }

    fun validate(call: (String) -> Unit) {
        // When the fragment is detached, the check is skipped and call never runs.
        if (isAdded) {
            // Not trimmed, so the exact text typed is both validated and passed to call.
            val mobile = binding.etUserContract.content
            val message = profileChecker.validateContact(mobile)
            showWarning(message)
            if (message == null) {
                call(mobile)
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentUserMobileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.etUserContract.editText.run {
            setNumericKeyboard()
            // The maximum length comes from an integer resource, so the cap can change without
            // touching this code.
            setInputRange(getInt(R.integer.max_contract_length))
            setText(prevMobile)
            this.moveCursorToEnd()
            // Returning true consumes the done action even when the host is not a
            // UserEditTextActivity.
            setOnDoneAction {
                (act as? UserEditTextActivity)?.clickSave()
                true
            }
        }
        showWarning(null)
        // The keyboard is requested 200 ms later; isAdded is rechecked because the fragment may be
        // gone by then.
        binding.etUserContract.editText.postDelayed({
            if (isAdded) {
                binding.etUserContract.editText.showKeyboard()
            }
        }, 200)
        notifyDarkMode(true)
    }

    /**
     * Repaints the page background and the input item from darkUtils, so it needs binding to be
     * set.
     */
    override fun onDarkModeChanged(enable: Boolean) {
        super.onDarkModeChanged(enable)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        darkUtils.applyPetEditorItem(binding.etUserContract)
    }

    override fun hasEdits(): Boolean {
        // A plain string comparison against the starting value, so typing a digit and deleting it
        // again reports no edit.
        return prevMobile != binding.etUserContract.content
    }

    companion object {

        private const val MOBILE_ARG_KEY = "Mobile"

        @JvmStatic
        fun newInstance(mobile: String?): UserEditMobileFragment {
            return UserEditMobileFragment().apply {
                arguments = Bundle().apply {
                    // Null is stored as an empty string, which keeps prevMobile and hasEdits
                    // consistent for a user with no number.
                    putString(MOBILE_ARG_KEY, mobile ?: "")
                }
            }
        }
    }
}
