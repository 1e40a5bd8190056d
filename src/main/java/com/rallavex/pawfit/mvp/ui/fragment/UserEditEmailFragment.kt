/*
 * Hosts a one-field email editor inside a host activity. The starting email arrives in the
 * argument bundle that newInstance builds; onViewReady puts it in the text field, and hasEdits
 * compares the field against it. The host calls validate, which trims the input, checks it with
 * UserProfileChecker, shows or clears the warning row, and hands the email on only when the
 * checker returns no message. Pressing done on the keyboard asks a UserEditTextActivity host to
 * save. binding is assigned in createContentView, so validate, showWarning and the theme hook must
 * only run after that.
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
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.moveCursorToEnd
import com.rallavex.pawfit.ext.setOnDoneAction
import com.rallavex.pawfit.ext.showKeyboard
import com.rallavex.pawfit.mvp.ui.activity.UserEditTextActivity
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.callback.TitleProvider
import com.rallavex.pawfit.point.UiPointor

class UserEditEmailFragment : BaseSimpleFragment(), TitleProvider, HasEditListener, UiPointor {

    override val layoutRes: Int = R.layout.fragment_user_mobile

    override fun getTitle(): String = getString2(R.string.email)

    override fun getPointName(): String
        = "profile_user_contact_number"

    /**
     * Falls back to an empty string when there are no arguments or the key is missing, so hasEdits
     * always has a non-null baseline.
     */
    private val prevEmail: String by lazy { arguments?.getString(EMAIL_ARG_KEY, "") ?: "" }

    lateinit var binding: FragmentUserMobileBinding

    private val profileChecker = UserProfileChecker()

    /**
     * A null message hides the icon with INVISIBLE, which keeps its layout space, and blanks the
     * text, so the row does not collapse between checks.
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
        // When the fragment is not attached, nothing is validated and call is never invoked.
        if (isAdded) {
            val email = binding.etUserContract.content.trim()
            val message = profileChecker.validateEmail(email)
            showWarning(message)
            if (message == null) {
                call(email)
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentUserMobileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.etUserContract.editText.run {
            setText(prevEmail)
            this.moveCursorToEnd()
            // Returning true marks the done action as handled whether or not the host is a
            // UserEditTextActivity.
            setOnDoneAction {
                (act as? UserEditTextActivity)?.clickSave()
                true
            }
            setHint(R.string.hint_user_email)
        }
        showWarning(null)
        // The keyboard opens 200 ms after the view is ready; isAdded is checked again because the
        // fragment may have been detached during the delay.
        binding.etUserContract.editText.postDelayed(
            {
                if (isAdded) {
                    binding.etUserContract.editText.showKeyboard()
                }
            }, 200
        )
        notifyDarkMode(true)
    }

    override fun onDarkModeChanged(enable: Boolean) {
        super.onDarkModeChanged(enable)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        darkUtils.applyPetEditorItem(binding.etUserContract)
    }

    override fun hasEdits(): Boolean {
        // Compares the raw, untrimmed text, so adding only a trailing space counts as an edit.
        return prevEmail != binding.etUserContract.content
    }

    companion object {

        private const val EMAIL_ARG_KEY = "Email"

        @JvmStatic
        fun newInstance(email: String?): UserEditEmailFragment {
            return UserEditEmailFragment().apply {
                arguments = Bundle().apply {
                    // A null email is stored as an empty string, so a missing email and an empty
                    // one give the same prevEmail.
                    putString(EMAIL_ARG_KEY, email ?: "")
                }
            }
        }
    }
}
