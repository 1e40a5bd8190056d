/*
 * A bottom-sheet dialog that asks for a pet's target weight, checks it and hands it to
 * PetWeightViewModel. newInstance stores the pet id in the arguments, and onDialogViewCreated
 * resolves the pet from the current user, wires up the input and starts the recommended-weight
 * query. Save or the keyboard Done action runs submitWeight, which validates the entry, shows a
 * loader and sends the value in pounds. The view model's success or error LiveData then hides the
 * loader, runs successCallback and, on success, dismisses the sheet.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rallavex.base.ext.approximatelyEqual
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingBottomSheetDialogFragment
import com.rallavex.pawfit.common.util.PetProfileChecker
import com.rallavex.pawfit.databinding.BottomDialogInputWeightBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.addTextChangedCallback
import com.rallavex.pawfit.ext.createDecimalFormat
import com.rallavex.pawfit.ext.formatLocalized
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.moveCursorToEnd
import com.rallavex.pawfit.ext.parseDoubleOrNull
import com.rallavex.pawfit.ext.setDigitsWithExtra
import com.rallavex.pawfit.ext.setInputRange
import com.rallavex.pawfit.ext.setOnDoneAction
import com.rallavex.pawfit.ext.showKeyboard
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.translate.unit.IUnit
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.Weight
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.WeightUnit
import com.rallavex.pawfit.mvp.viewmodel.PetWeightViewModel
import com.rallavex.pawfit.mvp.viewmodel.RecommendedWeightViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

class BottomInputTargetWeightDialog : BaseViewBindingBottomSheetDialogFragment<BottomDialogInputWeightBinding>() {

    companion object {

        /**
         * Key for the Long pet id that onDialogViewCreated reads back, defaulting to -1 when
         * absent.
         */
        private const val PET_ID_KEY = "Pid"//Long
        const val TAG = "BottomInputGoalDialog"
        @JvmStatic
        fun newInstance(petId: Long): BottomInputTargetWeightDialog {
            return BottomInputTargetWeightDialog().also {
                it.arguments = Bundle().also { bundle -> bundle.putLong(PET_ID_KEY, petId) }
            }

        }

    }

    private val petWeightViewModel: PetWeightViewModel by viewModel()
    private val recommendedWeightViewModel: RecommendedWeightViewModel by viewModel()
    private val dialogHolder by lazy { LifeCycleLoadingDialogHolder(this) }
    private val petProfileChecker = PetProfileChecker()
    /**
     * The var below already generates a JVM setter named setSuccessCallback with the same
     * signature, so this function needs a distinct JVM name to compile.
     */
    @JvmName("putSuccessCallback")
    fun setSuccessCallback(value: () -> Unit) {
        successCallback = value
    }

    /**
     * Run after a successful update, and also for the "ErrorOnlyUpdateWeightSuccess" error tag;
     * null means nobody is notified.
     */
    var successCallback: (() -> Unit)? = null

    /**
     * Resolved once, on first use, so the same unit object serves labels, parsing, validation and
     * the recommended text for this dialog's lifetime.
     */
    private val unitHolder: IUnit by lazy { UnitHolder.getUnit() }
    private val standardWeightUnit: WeightUnit by lazy { unitHolder.weightUnit }

    /**
     * Backs the base class's peek-height hooks and changes only through setPeekHeightEnabled.
     */
    private var fullHeight = false
    private var behaviorInitialized = false//是否已经设置过bootomSheet

    // Expands the sheet to full height and skips the collapsed state
    private fun setupBottomSheet() {
        // Material's internal sheet container; setting it to MATCH_PARENT lets the expanded state
        // fill the screen.
        val sheet = dialog?.findViewById<View>(R.id.design_bottom_sheet)
        (view?.parent as? View)?.fitsSystemWindows = true
        sheet?.let { it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT }
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
        binding.bg.visibility = View.VISIBLE
    }

    override fun isPeekHeightEnabled(): Boolean {
        return fullHeight
    }

    override fun setPeekHeightEnabled(enabled: Boolean) {
        fullHeight = enabled
    }

    override fun onStart() {
        super.onStart()
        // onStart runs every time the fragment becomes visible again, so the flag limits the
        // expand-and-resize setup to the first start.
        if (!behaviorInitialized) {
            setupBottomSheet()
            behaviorInitialized = true
        }

    }

    override fun onDialogViewCreated(view: View) {

        // Missing arguments give a null id, a missing key gives -1, and a throwing lookup is
        // treated as no pet; each case dismisses before any view is wired.
        val petId = arguments?.getLong(PET_ID_KEY, -1L)
        val pet = try {
            petId?.let { currentUser.getPetsById(it) }
        } catch (e: Throwable) {
            null
        }
        if (pet == null) {
            dismissAllowingStateLoss()
            return
        }

        binding.tvTitleInputWeight.setText(R.string.tip_input_pet_target_weight)
        binding.vTouch.setOnMultiClickListener {
            dismissAllowingStateLoss()
        }
        binding.etInputWeight.apply {
            moveCursorToEnd()
            setDigitsWithExtra()
            setInputRange(5)
            // Unlike setInputType, this sets the numeric-decimal keyboard without replacing the
            // key listener installed by setDigitsWithExtra.
            setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            addTextChangedCallback { s, _, _, _ ->
                onWeightInputChanged(s)
            }
            // Done calls Save's listener directly, so blank input still reaches submitWeight,
            // which parses it to -1.0 and leaves it to the checker to reject.
            setOnDoneAction {
                binding.tvSave.callOnClick()
                true
            }
        }

        binding.tvWeightUnit.text = getString2(standardWeightUnit.unitNameRes)

        // The pair is destructured as min and max in pounds, which is how showRecommendedWeight
        // reads them.
        recommendedWeightViewModel.weightLiveData.observe(this) { (min, max) ->
            showRecommendedWeight(min, max)
        }

        // Only the "UpdateWeightSuccess" tag counts; the callback runs before the loader is hidden
        // and the sheet dismissed.
        petWeightViewModel.getSuccessLiveData()
            .observe(this) { tag ->
                if (tag.tagName == "UpdateWeightSuccess") {
                    successCallback?.invoke()
                    dialogHolder.hideLoadingDialog()
                    dismissAllowingStateLoss()
                }
            }
        // Every error hides the loader and shows its message, but the sheet stays open; the
        // "ErrorOnlyUpdateWeightSuccess" tag also fires the callback.
        petWeightViewModel.getErrorLiveData().observe(this) { error ->
            if (error.tagName == "ErrorOnlyUpdateWeightSuccess") {
                successCallback?.invoke()
            }
            dialogHolder.hideLoadingDialog()
            binding.tvError.text = error.throwableCause.getErrorMessage()
        }
        // The text watcher reacts only to later edits, so this call sets the Save state for the
        // starting text.
        onWeightInputChanged(binding.etInputWeight.text)
        binding.tvSave.setOnMultiClickListener {
            submitWeight(pet)
        }
        // The keyboard is shown after a one-second delay, and only if the dialog is still added
        // and showing by then.
        binding.etInputWeight.postDelayed({
            if (isAdded && dialog?.isShowing == true) {
                binding.etInputWeight.showKeyboard()
            }
        }, 1000)
        // The result arrives through weightLiveData, observed above.
        recommendedWeightViewModel.queryWeight(pet.type, pet.isMale, pet.breed)
        notifyDarkModeChanged(true)
    }

    fun showDialog(fg: FragmentManager) {
        this@BottomInputTargetWeightDialog.show(fg, TAG)
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        binding.tvTitleInputWeight.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvWeightUnit.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvRecommededWeight.setTextColor(darkUtils.getTextAlpha60Color())
        binding.bg.setBackgroundResource(
            darkUtils.pickColor(
                R.drawable.bg_dialog_audio,
                R.drawable.bg_dialog_dark_top_dp_15
            )
        )
        binding.etInputWeight.let {
            it.setHintTextColor(darkUtils.getHintTextColor())
            it.backgroundTintList = darkUtils.getIconTint()
        }
    }

    @Suppress("KotlinConstantConditions")
    private fun showRecommendedWeight(min: Double, max: Double) {
        try {
            val unit = unitHolder.weightUnit
            // Near-equal bounds show one value with its unit; otherwise the range string gets the
            // converted min without a unit and the converted max with one.
            val recommendedEx = if (approximatelyEqual(min, max)) {
                Weight(min, WeightUnit.LB).convertTo(unit).formatWithUnit()
            } else {
                String.format(
                    getString2(R.string.Recommended_weight_min_to_max),
                    Weight(min, WeightUnit.LB).convertTo(unit).formatValue(),
                    Weight(max, WeightUnit.LB).convertTo(unit).formatWithUnit()
                )
            }
            // Any failure in conversion or formatting is swallowed, leaving the previous text in
            // place.
            binding.tvRecommededWeight.text =
                String.format(getString2(R.string.Recommended_weight), recommendedEx)
        } catch ( ignored: Throwable) {
        }

    }

    private fun onWeightInputChanged(s: CharSequence?) {
        // Null, empty or whitespace-only text disables Save.
        setSaveEnabled(!s.isNullOrBlank())
    }

    private fun setSaveEnabled(enabled: Boolean) {
        binding.tvSave.setBackgroundResource(
            if (enabled) R.drawable.bg_dialog_positive_button else R.drawable.bg_dialog_negative_button
        )
        binding.tvSave.setTextColor(getColor2(if (enabled) R.color.white else R.color.colorButtonTextGrey))
        binding.tvSave.isEnabled = enabled
    }

    private fun submitWeight(pet: PetRecord) {
        binding.tvError.text = ""
        // Unparseable text becomes -1.0 so the checker still receives a value and reports the
        // range error.
        val inputGoal = binding.etInputWeight.text.toString().parseDoubleOrNull() ?: -1.0
        val weight = Weight(inputGoal, standardWeightUnit)
        // A null result means the weight passed; otherwise the lambda builds the message from the
        // allowed bounds, each formatted with "#.#" and the max followed by the unit name.
        val errorTip = petProfileChecker.checkWeightWithFormat(weight, unitHolder) { (min, max) ->
            val decimalFormat = createDecimalFormat("#.#")
            formatLocalized(
                getString2(R.string.input_weight_invalid),
                decimalFormat.format(min),
                decimalFormat.format(max) + " " + getString2(standardWeightUnit.unitNameRes)
            )
        }

        // A failed check returns before the loader is shown, so nothing is sent.
        if (errorTip != null) {
            binding.tvError.text = errorTip.toString()
            return
        }
        dialogHolder.showLoadingDialogWithText()
        // The value is always sent in pounds, whatever the display unit; a 10 kg entry goes out as
        // about 22.05.
        petWeightViewModel.updateTargetWeight(pet, weight.getValueIn(WeightUnit.LB))
    }



}
