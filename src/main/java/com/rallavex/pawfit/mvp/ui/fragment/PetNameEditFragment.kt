/*
 * Lets the user edit a pet's name, starting from the name passed to create, with input capped at
 * 10 by both a filter and a range watcher. Each text change tells the host, when it implements
 * EditerSaveableCallback, whether saving is allowed: only while the text is non-blank. The host
 * drives the real check by calling validateName, which runs the name through PetProfileChecker,
 * shows or clears the warning row, and hands the name back only when the check passes. hasEdits
 * compares the current text with the starting name, and the keyboard opens 200 ms after the view
 * is ready.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.SizeFilterWithTextAndLetter
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.common.util.EditInputRange
import com.rallavex.pawfit.common.util.PetProfileChecker
import com.rallavex.pawfit.databinding.FragmentPetNameEditerBinding
import com.rallavex.pawfit.ext.addTextChangedCallback
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.moveCursorToEnd
import com.rallavex.pawfit.ext.setOnDoneAction
import com.rallavex.pawfit.ext.showKeyboard
import com.rallavex.pawfit.mvp.ui.activity.PetEditTextActivity
import com.rallavex.pawfit.mvp.ui.callback.EditerSaveableCallback
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.callback.TitleProvider
import com.rallavex.pawfit.point.UiPointor

/**
 * 宠物名编辑Fragment
 */
class PetNameEditFragment : BaseSimpleFragment(), TitleProvider,
    HasEditListener, UiPointor {


    companion object {
        /**
         * Key under which create stores the starting name; lastName reads it back from the
         * arguments.
         */
        private const val LAST_NAME_KEY = "LastName"

        @JvmStatic
        fun create(lastName: String): PetNameEditFragment {
            val args = Bundle()
            args.putString(LAST_NAME_KEY, lastName)
            val fragment = PetNameEditFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override val layoutRes: Int
        get() = R.layout.fragment_pet_name_editer

    /**
     * Null when the host activity does not implement EditerSaveableCallback, in which case the
     * text callback returns early and nothing is told about saving.
     */
    private val editerSaveableCallback by lazy {
        return@lazy act as? EditerSaveableCallback
    }


    /**
     * Falls back to an empty string when there are no arguments or no key, so a fragment built
     * without create starts blank.
     */
    private val lastName by lazy {
        return@lazy arguments?.getString(LAST_NAME_KEY, "") ?: ""
    }

    /**
     * 标题
     */
    override fun getTitle(): String = getString2(R.string.title_pet_profile_name_with_pet)

    private val petProfileChecker = PetProfileChecker()

    /**
     * Set in createContentView; onViewReady, onDarkModeChanged, focusPetNameEditText, validateName
     * and hasEdits all read it, so they must run after the view is created.
     */
    private lateinit var binding: FragmentPetNameEditerBinding

    override fun getPointName(): String {
        return "profile_pet_name"
    }

    override fun createContentView(inflater: LayoutInflater, containerView: ViewGroup?): View {
        binding = FragmentPetNameEditerBinding.inflate(inflater, containerView, false)
        return binding.root
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.etPetName.setArrowShow(View.GONE)
        binding.etPetName.getEditText().apply {
            addTextChangedListener(EditInputRange(this, 10))
            val letterFilter = SizeFilterWithTextAndLetter(10)
            // Assigning the array replaces any filters the field already had with this single size
            // filter.
            filters = arrayOf(letterFilter)
            hint = getTitle()
            // Set after the filter is installed, so the starting name also passes through it.
            setText(lastName)
            moveCursorToEnd()
            // Registered after setText, so seeding the name does not fire it; only later edits
            // change the saveable state. For example, text of two spaces is blank, so
            // setSaveable(false) is sent.
            addTextChangedCallback { textCharSequence: CharSequence?, _: Int, _: Int, _: Int ->
                val saveableCallback = editerSaveableCallback ?: return@addTextChangedCallback
                //判断是否是没有内容
                val hasContent =
                    !(textCharSequence == null || textCharSequence.isBlank())
                saveableCallback.setSaveable(hasContent)
            }
            // Returning true marks the IME done action as handled, and saving is then left to
            // PetEditTextActivity when that is the host.
            setOnDoneAction {
                (act as? PetEditTextActivity)?.callSave()
                true
            }
        }
        // The screen opens with the warning icon hidden and the warning text empty.
        updateWarning(null)
        // The delayed call may run after the fragment is removed, which is why
        // focusPetNameEditText checks isAdded first.
        binding.etPetName.getEditText().postDelayed({
            this.focusPetNameEditText()
        }, 200)
        notifyDarkMode(true)
    }


    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        darkUtils.applyProfileEditLayout(binding.etPetName)
    }

    private fun focusPetNameEditText() {
        if (!isAdded) {
            return
        }
        binding.etPetName.getEditText().showKeyboard()
    }

    /**
     * 显示或隐藏校验警告
     */
    private fun updateWarning(warning: CharSequence?) {
        // Null means no warning, so the icon is hidden and the text cleared.
        if (warning == null) {
            binding.ivWarning.visibility = View.GONE
            binding.tvWarningText.text = ""
        } else {
            binding.ivWarning.visibility = View.VISIBLE
            binding.tvWarningText.text = warning
        }
    }

    /**
     * 校验名字是否合理
     */
    fun validateName(valid: (String) -> Unit) {
        // When the fragment is not attached, nothing is checked and valid is never called.
        if (!isAdded) {
            return
        }
        val name = binding.etPetName.getEditText().text.toString()
        // A null result counts as valid; any other value is shown as the warning and blocks the
        // callback.
        val result = petProfileChecker.checkName(name)
        updateWarning(result)
        if (result == null) {
            valid(name)
        }
    }

    override fun hasEdits(): Boolean {
        // Any difference counts, including whitespace: starting name "Max" and current text "Max "
        // give true.
        return lastName != binding.etPetName.getEditText().text.toString()
    }
}
