/*
 * Collects a six-character gift code and hands it to the hosting NeoPaySubscriptionActivity. Input
 * is filtered and capped at six characters. The keyboard done action and the buy button share one
 * check, because the done action forwards to the button by simulating a click. A warning line
 * under the field reports a short code, and callers can set it through resetWithWarning;
 * onDarkModeChanged recolors the title and input.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.CodeInputFilter
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.databinding.FragmentGiftCodeBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.hideKeyboard
import com.rallavex.pawfit.ext.setInputRange
import com.rallavex.pawfit.ext.setOnDoneAction
import com.rallavex.pawfit.mvp.ui.activity.NeoPaySubscriptionActivity

class GiftCodeFragment : BaseSimpleFragment() {

    companion object {
        @JvmStatic
        fun getInstance(): GiftCodeFragment {
            return GiftCodeFragment()
        }
    }

    override val layoutRes: Int = R.layout.fragment_gift_code

    /**
     * Assigned in createContentView; reading it before that throws.
     */
    private lateinit var binding: FragmentGiftCodeBinding

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentGiftCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.etContent.filters = arrayOf(CodeInputFilter())
        binding.etContent.setInputRange(6)
        binding.etContent.setOnDoneAction {
            // Returning false for a short code reports the action as not handled and submits
            // nothing.
            if (getGiftCode().length < 6) {
                return@setOnDoneAction false
            }
            act.hideKeyboard()
            binding.tvBuyNow.callOnClick()
            return@setOnDoneAction true
        }
        binding.tvBuyNow.setOnMultiClickListener {
            // Clears any earlier warning before validating, so an old message never stays next to
            // a new attempt.
            showWarningText(null)
            act.hideKeyboard()
            val code = getGiftCode()
            if (code.length < 6) {
                showWarningText(getString2(R.string.error_gift_code_invalid))
                return@setOnMultiClickListener
            }
            (act as NeoPaySubscriptionActivity).submitCode(code.substring(0, 6))
        }
        notifyDarkMode(true)
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        binding.tvGiftCodeTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.etContent.let {
            it.setBackgroundResource(darkUtils.pickResource(R.drawable.bg_gift_code, R.drawable.bg_gift_code_dark))
            it.setTextColor(darkUtils.getPrimaryTextColor())
            it.setHintTextColor(darkUtils.getHintTextColor())
        }
    }

    private fun showWarningText(text: String?) {
        if (text == null) {
            binding.ivWarning.visibility = View.INVISIBLE
            binding.tvWarningText.text = ""
            return
        }
        binding.ivWarning.visibility = View.VISIBLE
        binding.tvWarningText.text = text
    }

    fun getGiftCode(): String {
        val s = binding.etContent.text?.toString()
        // Whitespace-only input counts as empty and yields "", so the length check fails; other
        // input is returned untrimmed.
        if (s == null || s.isBlank()) {
            return ""
        }
        return s
    }

    /**
     * Empties the field and shows the given warning, or hides the warning when it is null.
     */
    fun resetWithWarning(warningText: String?) {
        binding.etContent.setText("")
        showWarningText(warningText)
    }
}
