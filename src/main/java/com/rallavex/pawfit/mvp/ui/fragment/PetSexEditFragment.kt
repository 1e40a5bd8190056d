/*
 * Lets the user pick a pet's sex from two rows, male or female, showing a check mark on the chosen
 * one. The starting value comes from the arguments written by newInstance, and selectedMale
 * follows each tap. hasEdits compares the two, so the host can tell whether anything changed, and
 * callWithSelection hands the current choice to a caller-supplied function. onDarkModeChanged
 * applies page, ripple, text and divider colors.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.databinding.FragmentPetSexBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.callback.TitleProvider
import com.rallavex.pawfit.point.UiPointor

class PetSexEditFragment : BaseSimpleFragment(), HasEditListener, TitleProvider, UiPointor {

    private lateinit var binding: FragmentPetSexBinding

    override fun getTitle(): String = getString2(R.string.hint_pet_sex)

    override fun getPointName(): String = "profile_pet_sex"

    override val layoutRes: Int = R.layout.fragment_pet_sex

    /**
     * Falls back to true only when arguments is null; a Bundle without the Sex key yields false
     * from getBoolean.
     */
    private val male: Boolean by lazy {
        arguments?.getBoolean(SEX_KEY) ?: true
    }

    /**
     * Overwritten in onViewReady by updateGenderViews(initialMale) before any tap can change it.
     */
    private var selectedMale: Boolean = true

    private val initialMale: Boolean get() = male

    override fun createContentView(inflater: LayoutInflater, parentView: ViewGroup?): View {
        binding = FragmentPetSexBinding.inflate(inflater, parentView, false)
        return binding.root
    }

    override fun onViewReady(contentView: View, savedInstanceState: Bundle?) {
        updateGenderViews(initialMale)

        binding.rlMale.setOnMultiClickListener {
            updateGenderViews(true)
        }
        binding.rlFemale.setOnMultiClickListener {
            updateGenderViews(false)
        }
        // Called with true so the theme colors are applied to the freshly inflated views once at
        // setup.
        onDarkModeChanged(true)
    }

    /**
     * Keeps exactly one check mark visible: true shows the male mark and hides the female one,
     * false the reverse.
     */
    private fun updateGenderViews(selected: Boolean) {
        selectedMale = selected
        binding.ivCheckMale.visibility = if (selectedMale) View.VISIBLE else View.GONE
        binding.ivCheckFemale.visibility = if (selectedMale.not()) View.VISIBLE else View.GONE
    }

    override fun onDarkModeChanged(isFirstTime: Boolean) {
        super.onDarkModeChanged(isFirstTime)
        binding.llRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.rlMale.background = darkUtils.getRippleBackground()
        binding.rlFemale.background = darkUtils.getRippleBackground()

        binding.tvMale.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvFemale.setTextColor(darkUtils.getPrimaryTextColor())

        binding.vDecLine.setBackgroundColor(darkUtils.getDecLineColor())
    }

    fun callWithSelection(call: (Boolean) -> Unit) {
        call(selectedMale)
    }

    /**
     * True after switching away from the initial value, e.g. initial male then tapping female;
     * tapping male again makes it false.
     */
    override fun hasEdits(): Boolean {
        return initialMale != selectedMale
    }

    companion object {

        private const val SEX_KEY = "Sex"

        @JvmStatic
        fun newInstance(male: Boolean): com.rallavex.pawfit.mvp.ui.fragment.PetSexEditFragment {
            val fragment = com.rallavex.pawfit.mvp.ui.fragment.PetSexEditFragment()
            val args = Bundle()
            args.putBoolean(SEX_KEY, male)
            fragment.arguments = args

            return fragment
        }
    }
}
