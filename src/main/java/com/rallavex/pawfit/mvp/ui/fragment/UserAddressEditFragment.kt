package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.common.util.UserProfileChecker
import com.rallavex.pawfit.databinding.FragmentUserAddressBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.moveCursorToEnd
import com.rallavex.pawfit.ext.setOnDoneAction
import com.rallavex.pawfit.ext.setOnNextAction
import com.rallavex.pawfit.ext.showKeyboard
import com.rallavex.pawfit.mvp.model.jsonbean.UserEditType
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.callback.TitleProvider
import com.rallavex.pawfit.mvp.ui.callback.UnSupportLanguageChange

class UserAddressEditFragment : BaseSimpleFragment(), UnSupportLanguageChange, TitleProvider, HasEditListener {
    @LayoutRes
    private val layoutId = R.layout.fragment_user_address
    private lateinit var binding: FragmentUserAddressBinding
    private val profileChecker = UserProfileChecker()
    /**
     * Both !! assertions throw if the fragment was not built through newInstance with a non-null
     * Address.
     */
    private val addressLazy = lazy {
        arguments!!.getParcelable<UserEditType.Address>(addressKey)!!
    }
    private val lastAddress: UserEditType.Address by addressLazy
    private val titleLazy = lazy { getString2(R.string.title_user_profile_address) }
    override fun getTitle(): String = titleLazy.value

    override val layoutRes: Int get() {
        return layoutId
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentUserAddressBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        initView()
        notifyDarkMode(true)
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        binding.llRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        darkUtils.applyPetEditorItem(binding.peivUserAddressLine1, true)
        darkUtils.applyPetEditorItem(binding.peivUserAddressLine2, true)
        darkUtils.applyPetEditorItem(binding.peivUserPostalCode, true)
    }

    private fun initView() {
        // All three fields start from the original values, so hasEdits is false until the user
        // types.
        binding.peivUserAddressLine1.content = lastAddress.address1
        binding.peivUserAddressLine2.content = lastAddress.address2
        binding.peivUserPostalCode.content = lastAddress.postCode
        // Caps input length per field: 25 characters for each address line and 16 for the postal
        // code.
        binding.peivUserAddressLine1.maxContentLength = 25
        binding.peivUserAddressLine2.maxContentLength = 25
        binding.peivUserPostalCode.maxContentLength = 16
        // Starts with the warning cleared; INVISIBLE keeps the icon's space so the layout does not
        // shift when a warning appears.
        showWarning(null)
        binding.peivUserAddressLine1.editText.moveCursorToEnd()
        // The keyboard is requested 200 ms later; the isAdded check stops the callback from
        // touching a fragment that was detached in the meantime.
        binding.peivUserAddressLine1.editText.postDelayed({
            if (!isAdded) return@postDelayed
            binding.peivUserAddressLine1.editText.showKeyboard()
        }, 200)
        binding.peivUserAddressLine1.editText.setOnNextAction {
            if (!isAdded) return@setOnNextAction false
            binding.peivUserAddressLine2.editText.showKeyboard()
            return@setOnNextAction false
        }
        binding.peivUserAddressLine2.editText.setOnNextAction {
            if (!isAdded) return@setOnNextAction false
            binding.peivUserPostalCode.editText.showKeyboard()
            return@setOnNextAction false
        }
        binding.peivUserPostalCode.editText.setOnDoneAction {
            return@setOnDoneAction false
        }

    }

    /**
     * A null warning hides the icon and empties the text; any other value shows both.
     */
    private fun showWarning(warning: String?) {
        if (warning == null) {
            binding.ivWarning.visibility = View.INVISIBLE
            binding.tvWarningText.setText("")
        } else {
            binding.ivWarning.visibility = View.VISIBLE
            binding.tvWarningText.setText(warning)
        }
    }

    /**
     * The address lines are checked first, and the postcode only if they pass, so only the first
     * failing rule is shown. For example, if the address is valid and the postcode is typed as
     * "AB1 2CD", "AB12CD" is validated; if that returns null, call receives Address(address1,
     * address2, "AB12CD"). The function returns silently when the fragment is not added.
     */
    fun validateAndSubmit(call: ((address: UserEditType.Address) -> Unit)) {
        if (!isAdded) return
        val address1 = binding.peivUserAddressLine1.content
        val address2 = binding.peivUserAddressLine2.content
        // Spaces are stripped here exactly as in hasEdits, so submitted and compared values use
        // the same form.
        val postCode = binding.peivUserPostalCode.content.replace(" ", "")
        var warning = profileChecker.validateOptionalAddress(address1, address2)
        if (warning == null) {
            warning = profileChecker.validatePostcode(postCode)
        }
        showWarning(warning)
        if (warning == null) {
            call(UserEditType.Address(address1, address2, postCode))
        }
    }

    /**
     * Rebuilds an Address from the current input with the same space stripping and compares it to
     * lastAddress with !=, so the result rests on Address's equals.
     */
    override fun hasEdits(): Boolean {
        val address1 = binding.peivUserAddressLine1.content
        val address2 = binding.peivUserAddressLine2.content
        val postCode = binding.peivUserPostalCode.content.replace(" ", "")
        return UserEditType.Address(address1, address2, postCode) != lastAddress
    }

    companion object {
        @JvmStatic
        fun newInstance(address: UserEditType.Address): UserAddressEditFragment {
            val fragment = UserAddressEditFragment()
            val bundle = Bundle()
            bundle.putParcelable(addressKey, address)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Shared by newInstance and addressLazy, so both must use this same key.
         */
        private const val addressKey = "Address"
    }
}
