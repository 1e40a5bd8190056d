/*
 * A screen for editing the user's name. The previous name comes in through the fragment arguments.
 * For a right-to-left language it is split into two parts, and otherwise it all goes into the
 * first field. onViewReady must fill those parts before initViews copies them into the fields.
 * hasEdits later compares the live field contents against the same parts. On submit,
 * validateAndSubmit runs the name through UserProfileChecker, shows any warning, and passes the
 * language-formatted name to the caller only when there is no warning.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.SizeFilterWithTextAndLetter
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.common.util.UserProfileChecker
import com.rallavex.pawfit.databinding.FragmentUserNameEditerBinding
import com.rallavex.pawfit.ext.addTextChangedCallback
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.moveCursorToEnd
import com.rallavex.pawfit.ext.setOnDoneAction
import com.rallavex.pawfit.ext.setOnNextAction
import com.rallavex.pawfit.ext.showKeyboard
import com.rallavex.pawfit.mvp.ui.activity.UserEditTextActivity
import com.rallavex.pawfit.mvp.ui.callback.EditerSaveableCallback
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.callback.TitleProvider
import com.rallavex.pawfit.mvp.ui.translate.ILanguage
import com.rallavex.pawfit.mvp.ui.translate.LanguageBuilder
import com.rallavex.pawfit.point.UiPointor
import com.rallavex.pawfit.viewx.edit_user_name

class UserEditNameFragment : BaseSimpleFragment() ,TitleProvider, HasEditListener,
    UiPointor {
    private val titleLazy = lazy {
        getString2(R.string.name)
    }
    /**
     * Resolves to null when the host does not implement EditerSaveableCallback, so every
     * setSaveable call below becomes a no-op.
     */
    private val saveableCallbackLazy = lazy {
        (act as? EditerSaveableCallback)
    }
    /**
     * Holds the whole name given to newInstance, falling back to "" when the arguments or the
     * value are missing.
     */
    private val prevNameLazy = lazy {
        arguments?.getString(ARG_LAST_NAME, "") ?: ""
    }
    private val profileChecker = UserProfileChecker()

    /**
     * Both parts start as "" and are set in onViewReady. In the non-RTL branch secondNamePart is
     * never assigned, so it stays "".
     */
    private var firstNamePart: String = ""
    private var secondNamePart: String = ""
    private val languageLazy = lazy {
        LanguageBuilder.currentLanguage()
    }
    private val nameViewLazy = lazy {
        // Built on first access and needs the fragment's view to exist by then, otherwise view!!
        // throws.
        edit_user_name(view!!)
    }

    /**
     * Assigned in createContentView; showWarning and onDarkModeChanged read it, so they must run
     * after that.
     */
    private lateinit var binding: FragmentUserNameEditerBinding

    private fun findSaveableCallback(): EditerSaveableCallback? {
        return saveableCallbackLazy.value
    }

    private fun getLanguage(): ILanguage {
        return languageLazy.value
    }

    private fun getArgumentName(): String {
        return prevNameLazy.value
    }

    private fun getNameView(): edit_user_name {
        return nameViewLazy.value
    }

    private fun initViews() {
        //First name
        val etOne = getNameView().firstNameItem().editText
        // Caps the first field with a limit of 20 when alwaysAllow() is true and 40 otherwise; the
        // second field always gets 20.
        etOne.filters = arrayOf<InputFilter>(
            SizeFilterWithTextAndLetter(
                if (alwaysAllow()) {
                    20
                } else {
                    40
                }
            )
        )
        etOne.setText(firstNamePart)
        etOne.moveCursorToEnd()
        // Only the first field drives the save state: typing "  " disables save, while "A" enables
        // it, whatever the second field holds.
        etOne.addTextChangedCallback { s, _, _, _ ->
            findSaveableCallback()?.setSaveable(!s.isNullOrBlank())
        }

        // Returning false leaves the editor action unconsumed after moving the keyboard to the
        // second field, which may be absent.
        etOne.setOnNextAction {
            getNameView().secondNameItem()?.editText?.showKeyboard()
            false
        }
        getNameView().secondNameItem()?.editText?.let { etTwo ->
            etTwo.filters = arrayOf<InputFilter>(
                SizeFilterWithTextAndLetter(
                    20
                )
            )
            etTwo.setText(secondNamePart)
            etTwo.moveCursorToEnd()
        }
        // Starts with the warning hidden and its text cleared.
        showWarning(null)
        // The keyboard opens 200 ms later. isAdded guards against the fragment having been
        // detached in the meantime.
        getNameView().firstNameItem().editText.postDelayed({
            if (isAdded) {
                getNameView().firstNameItem().editText.showKeyboard()
            }
        }, 200)
        (getNameView().secondNameItem() ?: getNameView().firstNameItem()).editText.setOnDoneAction {
            (act as? UserEditTextActivity)?.clickSave()
            false
        }
    }

    /**
     * null hides the warning icon and empties the text, while any other string shows both.
     */
    private fun showWarning(s: String?) {
        if (s == null) {
            binding.ivWarning.visibility = View.GONE
            binding.tvWarningText.text = ""
        } else {
            binding.ivWarning.visibility = View.VISIBLE
            binding.tvWarningText.text = s
        }
    }

    /**
     * Does nothing when the fragment is not added. A missing second field counts as "" for both
     * validation and formatting, and a non-null warning stops the callback.
     */
    fun validateAndSubmit(call: (String) -> Unit) {
        if (isAdded) {
            val firstName = getNameView().firstNameItem().content
            val lastName = getNameView().secondNameItem()?.content ?: ""
            val warning = profileChecker.validateName(firstName, lastName)
            showWarning(warning)
            if (warning == null) {
                call(
                    LanguageBuilder.currentLanguage()
                        .formatName(firstName, lastName)
                )
            }
        }
    }

    override fun getTitle(): String {
        return titleLazy.value
    }

    override val layoutRes: Int get() {
        return R.layout.fragment_user_name_editer
    }

    override fun getPointName(): String {
        return "profile_user_name"
    }

    override fun createContentView(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): View {
        binding = FragmentUserNameEditerBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewReady(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Example: "Ana Maria Lee" has its first space at index 3, giving "Ana" and "Maria Lee".
        // "Ana" has no space, so it fills only the first part.
        if (getLanguage().isRightToLeft) {
            // Split the stored name at the first space into two parts
            getArgumentName()
                .indexOf(' ')
                .let {
                    if (it == -1) {
                        firstNamePart = getArgumentName()
                    } else {
                        firstNamePart = getArgumentName().substring(
                            0,
                            it
                        ).trim()
                        secondNamePart = getArgumentName().substring(
                            it + 1,
                            getArgumentName().length
                        )
                            .trim()
                    }
                }
        } else {
            // Left-to-right languages keep the whole stored name in one field, spaces included.
            firstNamePart = getArgumentName()
        }
        initViews()
        notifyDarkMode(true)
    }

    override fun onDarkModeChanged(isDark: Boolean) {
        super.onDarkModeChanged(isDark)
        // Restyles the page background and each editor item present, skipping the second one when
        // it does not exist.
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        getNameView().firstNameItem().let {
            darkUtils.applyPetEditorItem(it)
        }
        getNameView().secondNameItem()?.let {
            darkUtils.applyPetEditorItem(it)
        }
    }

    override fun hasEdits(): Boolean {
        // Both fields are compared with the parts they were filled from; a missing second field
        // counts as "".
        return firstNamePart != getNameView().firstNameItem().content ||
                secondNamePart != (getNameView().secondNameItem()?.content ?: "")
    }

    companion object {
        /**
         * This key carries the full previous name, not only a last name.
         */
        private const val ARG_LAST_NAME = "LastName"

        /**
         * Creates the editor pre-filled with the given name
         */
        @JvmStatic
        fun newInstance(prevName: String?): UserEditNameFragment {
            return UserEditNameFragment().apply {
                arguments = Bundle().apply {
                    // A null prevName is stored as "", so the editor then starts empty.
                    putString(ARG_LAST_NAME, prevName ?: "")
                }
            }
        }
    }


}
