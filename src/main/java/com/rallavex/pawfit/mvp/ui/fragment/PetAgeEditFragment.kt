/*
 * Edits a pet's birthday, held as an integer passed in through the fragment arguments. newInstance
 * stores that value in a Bundle. onViewReady copies it into the working age field and shows it
 * formatted. Each pick in PetBirthDialog replaces age and refreshes the text. hasEdits compares
 * the working value with the original argument, and useAge hands a caller whichever value is
 * current.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.databinding.FragmentPetAgeBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.callback.TitleProvider
import com.rallavex.pawfit.mvp.ui.view.PetBirthDialog
import com.rallavex.pawfit.point.UiPointor

class PetAgeEditFragment : BaseSimpleFragment(), HasEditListener, TitleProvider, UiPointor {

    override fun getTitle(): String = getString2(R.string.Birthday)

    override val layoutRes: Int = R.layout.fragment_pet_age

    override fun getPointName(): String = "profile_pet_age"

    /**
     * Read once, lazily, from the arguments, so newInstance must have set them because the
     * non-null assertion throws otherwise. It falls back to 0 when the key is absent.
     */
    private val yearMonthDate by lazy { arguments!!.getInt(birthdayArgKey, 0) }

    private var age: Int = 0

    private lateinit var binding: FragmentPetAgeBinding

    /**
     * A zero age falls back to the argument value, so a call made before onViewReady still gets
     * the passed-in birthday. For example, with age 0 and an argument of 5, call receives 5.
     */
    fun useAge(call: (age: Int) -> Unit) {
        if (age != 0) {
            call(age)
        } else {
            call(yearMonthDate)
        }
    }

    override fun createContentView(inflater: LayoutInflater, root: ViewGroup?): View {
        binding = FragmentPetAgeBinding.inflate(inflater, root, false)
        return binding.root
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        age = yearMonthDate
        binding.peivPetAge.setContent(language.format2("FORMAT_PET_BIRTHDAY", age).toString())
        binding.peivPetAge.setOnItemClickListener { showBirthDialog() }
        // Applies the page and item colors at creation through the same method that runs on a
        // later theme change.
        onDarkModeChanged(true)
    }

    override fun onDarkModeChanged(isInitCall: Boolean) {
        super.onDarkModeChanged(isInitCall)
        binding.flRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        darkUtils.applyPetEditorItem(binding.peivPetAge)
    }

    override fun hasEdits(): Boolean {
        // True only while the picked value differs from the argument, so picking the original
        // value again reports no edits.
        return age != yearMonthDate
    }

    private fun showBirthDialog() {
        PetBirthDialog.showBirthDialog(requireContext(), age) {
            age = it
            binding.peivPetAge.setContent(language.format2("FORMAT_PET_BIRTHDAY", age).toString())
        }
    }

    companion object {

        private const val birthdayArgKey = "Birthday"

        @JvmStatic
        fun newInstance(age: Int): PetAgeEditFragment {
            val fragment = PetAgeEditFragment()
            val bundle = Bundle()
            bundle.putInt(birthdayArgKey, age)
            fragment.arguments = bundle
            return fragment
        }
    }

}
