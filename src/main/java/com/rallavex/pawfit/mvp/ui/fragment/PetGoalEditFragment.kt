/*
 * Edits a pet's numeric goal value in a single input field, seeded from the arguments Bundle that
 * create fills. When the view is ready it puts the previous goal in the field, links text changes
 * to the host's saveable state and the done key to the host's save, and asks RecommedGoalViewModel
 * for a recommended goal to show as the hint. The host then calls validateAndSubmit, which either
 * shows a warning or passes the goal type and value back. hasEdits compares the field against the
 * starting goal.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.common.util.PetProfileChecker
import com.rallavex.pawfit.databinding.FragmentPetGoalEditerBinding
import com.rallavex.pawfit.ext.addTextChangedCallback
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.moveCursorToEnd
import com.rallavex.pawfit.ext.setInputRange
import com.rallavex.pawfit.ext.setNumericKeyboard
import com.rallavex.pawfit.ext.setOnDoneAction
import com.rallavex.pawfit.ext.showKeyboard
import com.rallavex.pawfit.mvp.model.jsonbean.BreedAndType
import com.rallavex.pawfit.mvp.ui.activity.PetEditTextActivity
import com.rallavex.pawfit.mvp.ui.callback.EditerSaveableCallback
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.callback.TitleProvider
import com.rallavex.pawfit.mvp.viewmodel.RecommedGoalViewModel
import com.rallavex.pawfit.point.UiPointor

import org.koin.androidx.viewmodel.ext.android.viewModel

class PetGoalEditFragment : BaseSimpleFragment(), HasEditListener, TitleProvider, UiPointor {

    private val titleLazy by lazy { getString2(R.string.title_pet_profile_goal) }
    private val layoutId = R.layout.fragment_pet_goal_editer
    /**
     * Used as an index into goalOptions in onViewReady, so it must be a valid option index. It
     * defaults to 0 when the argument is absent.
     */
    private val lastGoalType by lazy { arguments?.getInt(KEY_LAST_GOAL_TYPE, 0) ?: 0 }
    private val lastGoal by lazy { arguments?.getInt(KEY_LAST_GOAL, 0) ?: 0 }
    private val petType by lazy { arguments?.getInt(KEY_PET_TYPE, 0) ?: 0 }
    /**
     * A value of 0 means no birthday is known, which stops the recommended-goal hint from being
     * applied.
     */
    private val birthday by lazy { arguments?.getInt(KEY_BIRTHDAY, 0) ?: 0 }
    private val breed by lazy { arguments?.getString(KEY_BREED) ?: "" }
    private val editerSaveableCallback by lazy { act as? EditerSaveableCallback }
    private lateinit var binding: FragmentPetGoalEditerBinding
    private val petProfileChecker = PetProfileChecker()
    /**
     * Copied from lastGoalType in onViewReady and then used as the goal type sent to checkGoal and
     * to the submit callback.
     */
    private var initialGoalType: Int = 0

    private val recommedGoalViewModel: RecommedGoalViewModel by viewModel()


    override fun getTitle(): String {
        return titleLazy
    }

    override fun getPointName(): String {
        return "profile_pet_goal"
    }

    /**
     * A null warning hides the icon with INVISIBLE, so its layout space is kept, and clears the
     * text. Any non-null value shows both.
     */
    private fun showWarning(warning: CharSequence?) {
        if (warning == null) {
            binding.ivWarning.visibility = View.INVISIBLE
            binding.tvWarningText.text = ""
        } else {
            binding.ivWarning.visibility = View.VISIBLE
            binding.tvWarningText.text = warning
        }
    }

    override val layoutRes: Int
        get() = layoutId

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View {
        binding = FragmentPetGoalEditerBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        val goalOptions: Array<out CharSequence> = petProfileChecker.goalOptions
        initialGoalType = lastGoalType
        binding.peivPetGoal.setExtras(goalOptions[lastGoalType].toString())
        binding.peivPetGoal.getEditText().setRawInputType(InputType.TYPE_CLASS_NUMBER)
        binding.peivPetGoal.getEditText().setHint(R.string.title_pet_profile_target_value)
        binding.peivPetGoal.getEditText().setText(lastGoal.toString())
        binding.peivPetGoal.getEditText().setInputRange(6)
        binding.peivPetGoal.getEditText().setNumericKeyboard()
        binding.peivPetGoal.getEditText().moveCursorToEnd()
        // Save is enabled only while the field holds non-blank text. Whether the text is a valid
        // number is left to validateAndSubmit.
        binding.peivPetGoal.getEditText().addTextChangedCallback { s, _, _, _ ->
            editerSaveableCallback?.setSaveable(
                !s.isNullOrBlank()
            )
        }
        // Only a PetEditTextActivity host receives callSave. Under any other host the done key
        // triggers nothing here.
        binding.peivPetGoal.getEditText().setOnDoneAction {
            (act as? PetEditTextActivity)?.callSave()
            true
        }
        binding.peivPetGoal.setArrowShow(View.INVISIBLE)
        // The isAdded check skips showing the keyboard if the fragment was detached during the 200
        // ms delay.
        binding.peivPetGoal.postDelayed({
            if (isAdded) {
                binding.peivPetGoal.getEditText().showKeyboard()
            }
        }, 200)

        recommedGoalViewModel.goalLiveData.observe(viewLifecycleOwner) {
            // The hint is replaced only when the birthday is known, a breed was given, and the
            // result is for that same breed, so a result for another breed is ignored. If
            // goalForAge returns null, the target-value hint stays.
            if (birthday != 0 && it != null && breed.isNotEmpty() && breed == it.breedAndType.breed) {
                it.goalForAge(birthday)
                    ?.let { goal ->
                        binding.peivPetGoal.getEditText().hint = goal.toString()
                    }
            }
        }
        // Without a breed no recommendation is requested, so the observer above never updates the
        // hint.
        if (breed.isNotEmpty()) {
            recommedGoalViewModel.queryRemmandGoal(BreedAndType(breed, petType))
        }

        notifyDarkMode(true)
    }

    override fun onDarkModeChanged(darkMode: Boolean) {
        super.onDarkModeChanged(darkMode)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        darkUtils.applyProfileEditLayout(binding.peivPetGoal)
    }

    /**
     * 是否有编辑发生
     */
    override fun hasEdits(): Boolean {
        // Empty or non-numeric text becomes -1. For example, lastGoal 30 with field "30" gives
        // false, while an empty field gives true.
        return lastGoalType != initialGoalType
                || lastGoal != binding.peivPetGoal.getEditText().text.toString().toIntOrNull() ?: -1
    }

    fun validateAndSubmit(call: (Int, Int) -> Unit) {
        // Text that does not parse, including empty text, becomes -1, and checkGoal decides
        // whether that is acceptable.
        val goal = binding.peivPetGoal.getEditText().text.toString().toIntOrNull() ?: -1
        val warning = petProfileChecker.checkGoal(
            initialGoalType,
            goal,
            petType
        )
        showWarning(warning)
        // The callback receives values only after checkGoal returns no warning, so a rejected goal
        // leaves the caller uncalled.
        if (warning == null) {
            call(initialGoalType, goal)
        }
    }

    companion object {
        private const val KEY_LAST_GOAL_TYPE = "LastGoalType"

        private const val KEY_LAST_GOAL = "LastGoal"

        private const val KEY_PET_TYPE: String = "PetType"

        private const val KEY_BREED = "Breed"

        private const val KEY_BIRTHDAY = "Birthday"

        @JvmStatic
        fun newInstance(
            lastGoalType: Int,
            lastGoal: Int,
            petType: Int,
            breed: String,
            birthday: Int
        ): PetGoalEditFragment {
            // Delegates to create, so both factories build identical fragments.
            return Companion.create(lastGoalType, lastGoal, petType, breed, birthday)
        }

        @JvmStatic
        fun create(
            lastGoalType: Int,
            lastGoal: Int,
            petType: Int,
            breed: String,
            birthday: Int
        ): PetGoalEditFragment {
            // The keys written here must match those read by the lazy fields, which read them on
            // first access after the fragment is created.
            val editer = PetGoalEditFragment()
            val arguments = Bundle()
            arguments.putInt(KEY_LAST_GOAL_TYPE, lastGoalType)
            arguments.putInt(KEY_LAST_GOAL, lastGoal)
            arguments.putInt(KEY_PET_TYPE, petType)
            arguments.putString(KEY_BREED, breed)
            arguments.putInt(KEY_BIRTHDAY, birthday)
            editer.arguments = arguments

            return editer
        }
    }
}
