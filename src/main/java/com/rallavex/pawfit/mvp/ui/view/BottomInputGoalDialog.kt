/*
 * Bottom-sheet dialog where the user types a numeric step goal for one pet and saves it. The pet
 * id comes in through the fragment arguments; the matching pet record is looked up, and if none is
 * found the dialog closes at once. A recommended goal from RecommedGoalViewModel is shown as a
 * hint. A valid entry is passed through PetProfileChecker and then sent to UpdatePetViewModel.
 * Observers on both view models update the text, hide the loading dialog, show errors, and on
 * success run the dismiss callback and close the sheet.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingBottomSheetDialogFragment
import com.rallavex.pawfit.common.util.PetProfileChecker
import com.rallavex.pawfit.databinding.BottomDialogInputGoalBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.moveCursorToEnd
import com.rallavex.pawfit.ext.setInputRange
import com.rallavex.pawfit.ext.setNumericKeyboard
import com.rallavex.pawfit.ext.setOnDoneAction
import com.rallavex.pawfit.ext.showKeyboard
import com.rallavex.pawfit.ext.addTextChangedCallback
import com.rallavex.pawfit.mvp.model.jsonbean.BreedAndType
import com.rallavex.pawfit.mvp.model.jsonbean.RecomedGoalData
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.viewmodel.RecommedGoalViewModel
import com.rallavex.pawfit.mvp.viewmodel.UpdatePetViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class BottomInputGoalDialog : BaseViewBindingBottomSheetDialogFragment<BottomDialogInputGoalBinding>() {
    companion object {
        const val TAG = "BottomInputGoalDialog"
        private const val argPidKey = "Pid"

        /**
         * Keeps the pet id in the arguments Bundle rather than a field, so the value survives
         * fragment recreation.
         */
        @JvmStatic
        fun newInstance(pid: Long): BottomInputGoalDialog {

            val dialog = BottomInputGoalDialog()
            val args = Bundle()
            args.putLong(argPidKey, pid)
            dialog.arguments = args
            return dialog
        }
    }

    private val recommedGoalViewModel by viewModel<RecommedGoalViewModel>()
    private val updatePetViewModel by viewModel<UpdatePetViewModel>()
    private val dialogHolder by lazy {
        LifeCycleLoadingDialogHolder(this)
    }

    private val petProfileChecker = PetProfileChecker()

    /**
     * Invoked once the new goal has been saved.
     */
    private var dismissCallback: (()->Unit)? = null


    private var darkMode3: Boolean = false
    private var layoutApplied = false
    override fun isPeekHeightEnabled(): Boolean = darkMode3

    override fun setPeekHeightEnabled(value: Boolean) {
        this.darkMode3 = value
    }

    /**
     * Takes text, hint, tint and background colours from darkUtils, so the sheet follows the
     * current mode whenever this is called.
     */
    override fun onDarkModeChanged(darkMode: Boolean) {
        super.onDarkModeChanged(darkMode)
        //set text color from theme
        binding.tvTitleInputGoal.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvSteps.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvRecommededGoal.setTextColor(darkUtils.getTextAlpha60Color())
        binding.bg.setBackgroundResource(
            darkUtils.pickColor(R.drawable.bg_dialog_audio, R.drawable.bg_dialog_dark_top_dp_15)
        )
        binding.etInputGoals.apply {
            setHintTextColor(darkUtils.getHintTextColor())
            backgroundTintList = darkUtils.getIconTint()
        }
    }

    /**
     * onStart can run many times over the dialog's life, so layoutApplied makes the full-height
     * setup happen only once.
     */
    override fun onStart() {
        super.onStart()
        if (!layoutApplied){
            applyBottomSheetLayout()
            layoutApplied = true
        }
    }

    private fun applyBottomSheetLayout() {
        val bottomSheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        view?.parent?.let { parent ->
            (parent as? View)?.fitsSystemWindows = true
        }
        // Full height plus STATE_EXPANDED with skipCollapsed means a downward drag hides the sheet
        // instead of stopping at a peek height. The background becomes visible only after this
        // layout is in place.
        bottomSheet?.layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        val bottomSheetBehavior = (dialog as? BottomSheetDialog)?.behavior
        bottomSheetBehavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed   = true
        }
        binding.bg.visibility = View.VISIBLE
    }

    override fun onDialogViewCreated(view: View) {
        // A missing key yields -1 and null arguments yield null. A lookup that throws is treated
        // like a missing pet, so every failure path ends in the dismissal below.
        val pid = arguments?.getLong(argPidKey, -1L)
        val record = try {
            pid?.let { currentUser.getPetsById(it) }
        } catch (e: Throwable) {
            null
        }
        if (record == null) {
            dismissAllowingStateLoss()
            return
        }
        binding.vTouch.setOnMultiClickListener {
            dismissAllowingStateLoss()
        }

        binding.etInputGoals.apply {
            setRawInputType(InputType.TYPE_CLASS_NUMBER)
            setInputRange(6)
            setNumericKeyboard()
            moveCursorToEnd()
            addTextChangedCallback { s: CharSequence?, start: Int, before: Int, count: Int -> }
            setOnDoneAction {
                true
            }
        }

        val breed = record.breed
        val birthday = record.birthday

        // Observers use this fragment as the lifecycle owner, so they stop when it is destroyed.
        recommedGoalViewModel.goalLiveData.observe(this) { data ->
            showRecommendedGoal(birthday, breed, this, data)
        }

        updatePetViewModel.successLiveData.observe(this) { success ->
            onUpdateSuccess(success)
        }

        updatePetViewModel.errorLiveData.observe(this) { throwable ->
            onUpdateError(throwable)
        }

        // The recommended goal is requested only for a non-empty breed. The answer arrives later
        // through goalLiveData.
        if (breed!!.isNotEmpty()) {
            recommedGoalViewModel.queryRemmandGoal(BreedAndType(breed, record.type))
        }

        binding.etInputGoals.apply {
            addTextChangedCallback { s: CharSequence?, start: Int, before: Int, count: Int ->
                updateSaveEnabled(s)
            }
            // Sets the button state from the text already in the field, since the callback only
            // fires on later edits.
            updateSaveEnabled(text)
        }

        binding.tvSave.setOnMultiClickListener {
            saveGoal(record)

        }
        // The keyboard's done action saves the goal
        binding.etInputGoals.setOnDoneAction {
            binding.tvSave.callOnClick()
        }


        // The keyboard is opened one second after the view is created. focusGoalInput checks
        // first, because by then the sheet may have been dismissed or detached.
        binding.etInputGoals.postDelayed({ focusGoalInput(this) }, 1000)

        notifyDarkModeChanged(true)
    }

    fun setDismissCallback(cb: (()->Unit)?) {
        this.dismissCallback = cb
    }
    fun getDismissCallback(): (()->Unit)? {
        return this.dismissCallback
    }
    /**
     * Success events with any other tag are ignored and leave the loading dialog showing.
     */
    private fun onUpdateSuccess(success: TagSuccess) {
        if (success.tagName == "UpdatePetSuccess") {
            dismissCallback?.invoke()
            dialogHolder.hideLoadingDialog()
            dismissAllowingStateLoss()
        }
    }

    /**
     * The tag is read but not used. Every error clears the loading dialog and shows its message
     * under the input.
     */
    private fun onUpdateError(throwable: TagThrowable) {
        val tag = throwable.tagName
        val error = throwable.throwableCause
        dialogHolder.hideLoadingDialog()
        binding.tvError.text = error.getErrorMessage()
    }

    private fun focusGoalInput(fg: BottomInputGoalDialog) {
        if (fg.isAdded && fg.dialog?.isShowing == true) {
            val et = fg.binding.etInputGoals
            et.showKeyboard()
        }
    }

    /**
     * Blank or whitespace-only input disables Save and gives it the negative background and grey
     * text.
     */
    private fun updateSaveEnabled(s: CharSequence?) {
        val enabled = !s.isNullOrBlank()
        updateSaveButton(enabled)
    }
    private fun updateSaveButton(enabled: Boolean) {
        binding.tvSave.setBackgroundResource(
            if (enabled) {
                R.drawable.bg_dialog_positive_button
            } else {
                R.drawable.bg_dialog_negative_button
            }
        )
        binding.tvSave.setTextColor(getColor2(if (enabled) R.color.white else R.color.colorButtonTextGrey))
        binding.tvSave.isEnabled = enabled
    }

    /**
     * The old error is cleared first. Text that is not an Int does nothing, for example letters or
     * an overflowing value such as "99999999999". A non-null result from checkGoal is shown as the
     * error and no request is sent. Otherwise a loading dialog covers the update of goalType 0 and
     * the goal.
     */
    private fun saveGoal(record: PetRecord) {
        binding.tvError.text = ""
        val text = binding.etInputGoals.text
        val textString = text.trim().toString()
        val goal = textString.toIntOrNull()
        if (goal != null) {
            petProfileChecker.checkGoal(
                0,
                goal,
                record.type
            )?.let {
                binding.tvError.text = it.toString()
                return
            }
            dialogHolder.showLoadingDialogWithText()
            updatePetViewModel.updatePet(
                record, hashMapOf(
                    "goalType" to 0,
                    "goal" to goal
                )
            )
        }
    }

    /**
     * The birthday is passed in as age. The hint is written only when age is non-zero, data is
     * present, the breed matches the breed in the response, and goalForAge returns a value. This
     * drops a response for another breed. For example, breed "X", a response for "X" and age 3
     * format the tip string with goalForAge(3).
     */
    private fun showRecommendedGoal(age: Int, breed: String?, fg: BottomInputGoalDialog, data: RecomedGoalData?) {
        if (age != 0 && data != null) {
            val text = breed!!
            if (text.isNotEmpty() && text == data.breedAndType.breed) {
                val recomedGoal = data.goalForAge(age)
                if (recomedGoal != null) {
                    fg.binding.tvRecommededGoal.text = getString2(R.string.tip_recommeded_steps)
                        .format(recomedGoal.toString())
                }
            }
        }
    }

    /**
     * Shows the dialog under TAG, the same tag as in the companion object.
     */
    fun showDialog(fg: FragmentManager) {
        show(fg, TAG)
    }
}
