/*
 * Shows a bottom sheet where the user types a pet's weight in their chosen unit, checks it against
 * an allowed range, and asks PetWeightViewModel to save it in pounds. newInstance puts the pet id
 * in the fragment arguments. onDialogViewCreated turns that id into a PetRecord, wires up the
 * input field, the save button and the view-model observers, and then submitWeight validates the
 * input and starts the update. Results arrive through successLiveData and errorLiveData, which
 * hide the loading dialog and then either dismiss the sheet or show an error. onStart expands the
 * sheet to full height once per fragment instance.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingBottomSheetDialogFragment
import com.rallavex.pawfit.common.util.PetProfileChecker
import com.rallavex.pawfit.databinding.BottomDialogInputWeightBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.createDecimalFormat
import com.rallavex.pawfit.ext.formatLocalized
import com.rallavex.pawfit.ext.parseDoubleOrNull
import com.rallavex.pawfit.ext.moveCursorToEnd
import com.rallavex.pawfit.ext.setDigitsWithExtra
import com.rallavex.pawfit.ext.setInputRange
import com.rallavex.pawfit.ext.setOnDoneAction
import com.rallavex.pawfit.ext.showKeyboard
import com.rallavex.pawfit.ext.addTextChangedCallback
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.Weight
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.WeightUnit
import com.rallavex.pawfit.mvp.viewmodel.PetWeightViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class BottomInputWeightDialog : BaseViewBindingBottomSheetDialogFragment<BottomDialogInputWeightBinding>() {

    private val petWeightViewModel by viewModel<PetWeightViewModel>()
    private val loadingDialogHolder by lazy { LifeCycleLoadingDialogHolder(this) }
    private val petProfileChecker = PetProfileChecker()
    private val unitHolder by lazy { UnitHolder.getUnit() }
    private val standardWeightUnit by lazy { unitHolder.weightUnit }
    private var cancelable: Boolean = false
    /**
     * The JVM name is changed because the onSuccessCallback property already generates a setter
     * with this same erased signature, and the two would clash.
     */
    @JvmName("putOnSuccessCallback")
    fun setOnSuccessCallback(value: () -> Unit) {
        onSuccessCallback = value
    }

    /**
     * Invoked on a full success, and also when only the local database write succeeded.
     */
    var onSuccessCallback: (() -> Unit)? = null //添加体重成功回调
    /**
     * Makes setupBottomSheet run only on the first onStart, not again when the dialog is
     * restarted.
     */
    private var layoutAdjusted = false

    fun showDialog(fg: FragmentManager) {
        show(fg, TAG)
    }

    override fun onDarkModeChanged(darkMode: Boolean) {
        super.onDarkModeChanged(darkMode)
        binding.tvTitleInputWeight.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvWeightUnit.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvRecommededWeight.setTextColor(darkUtils.getTextAlpha60Color())
        binding.bg.setBackgroundResource(
            darkUtils.pickColor(
                R.drawable.bg_dialog_audio,
                R.drawable.bg_dialog_dark_top_dp_15
            )
        )

        binding.etInputWeight.apply {
            setHintTextColor(darkUtils.getHintTextColor())
            backgroundTintList = darkUtils.getIconTint()
        }
    }

    /**
     * The save button is enabled only when the text contains a non-whitespace character, so input
     * of only spaces keeps it disabled.
     */
    private fun refreshSaveButton(string: CharSequence?) {
        setSaveButtonActive(string.isNullOrBlank().not())
    }

    /**
     * Only the "UpdateWeightSuccess" tag is handled; any other tag leaves the loading dialog and
     * the sheet as they are.
     */
    private fun onUpdateSuccess(success: TagSuccess) {
        when (success.tagName) {
            "UpdateWeightSuccess" -> {
                onSuccessCallback?.invoke()
                loadingDialogHolder.hideLoadingDialog()
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * A partial success still fires the callback, but the sheet stays open and shows the error
     * text. Every error tag hides the loading dialog.
     */
    private fun onUpdateError(throwable: TagThrowable) {
        when (throwable.tagName) {
            "ErrorOnlyUpdateWeightSuccess" -> {
                //upload failed but db succeed
                onSuccessCallback?.invoke()
            }
        }
        loadingDialogHolder.hideLoadingDialog()
        binding.tvError.text = throwable.throwableCause.getErrorMessage()
    }

    /**
     * Whether the peek height is enabled is tied to whether the dialog can be cancelled.
     */
    override fun isPeekHeightEnabled(): Boolean = isCancelable

    override fun setPeekHeightEnabled(peekHeightEnabled: Boolean) {
        isCancelable = peekHeightEnabled
    }

    override fun onStart() {
        super.onStart()
        if (!layoutAdjusted) {
            setupBottomSheet()
            layoutAdjusted = true
        }
    }

    /**
     * This runs after a delay, so the check avoids showing the keyboard for a fragment that has
     * been detached or a dialog that has been dismissed.
     */
    private fun showKeyboardSafely() {
        if (isAdded && dialog?.isShowing == true) {
            binding.etInputWeight.showKeyboard()
        }
    }

    private fun setSaveButtonActive(active: Boolean) {
        binding.tvSave.apply {
            setBackgroundResource(if (active) R.drawable.bg_dialog_positive_button else R.drawable.bg_dialog_negative_button)
            setTextColor(getColor2(if (active) R.color.white else R.color.colorButtonTextGrey))
            isEnabled = active
        }
    }

    private fun setupBottomSheet() {
        // Material's own container view that holds the sheet content.
        val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        view?.parent?.let {
            if (it is View) {
                it.fitsSystemWindows = true
            }
        }

        bottomSheet?.let {
            // Together with the expanded state and skipCollapsed, the sheet opens at full height,
            // and dragging it down hides it instead of stopping at a collapsed height.
            it.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }

        val behavior = (dialog as? BottomSheetDialog)?.behavior
        behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }

        binding.bg.isVisible = true
    }

    override fun onDialogViewCreated(view: View) {
        // A missing argument becomes -1. An exception during the lookup also gives null, and in
        // both cases the dialog closes at once.
        val petRecord = arguments?.getLong(PET_ID_ARG, -1)
            ?.let { runCatching { currentUser.getPetsById(it) }.getOrNull() }

        if (petRecord == null) {
            dismissAllowingStateLoss()
            return
        }

        // Tapping the touch area outside the content closes the sheet.
        binding.vTouch.setOnMultiClickListener {
            dismissAllowingStateLoss()
        }

        binding.etInputWeight.apply {
            moveCursorToEnd()
            setDigitsWithExtra()
            setInputRange(5)
            setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            addTextChangedCallback { text, _, _, _ ->
                refreshSaveButton(text)
            }
            // The keyboard's Done action goes through the same click handler as the save button.
            setOnDoneAction {
                binding.tvSave.callOnClick()
                true
            }
        }

        binding.tvWeightUnit.setText(getString2(standardWeightUnit.unitNameRes))

        // Both observers use the fragment as lifecycle owner, so results only arrive while it is
        // active.
        petWeightViewModel.successLiveData.observe(this) { onUpdateSuccess(it) }
        petWeightViewModel.errorLiveData.observe(this) { onUpdateError(it) }

        // Sets the first button state from whatever text the field already holds, which may be
        // empty.
        refreshSaveButton(binding.etInputWeight.text)

        binding.tvSave.setOnMultiClickListener {
            submitWeight(petRecord)
        }

        // Waits one second before requesting the keyboard.
        binding.etInputWeight.postDelayed({ showKeyboardSafely() }, 1000)

        notifyDarkModeChanged(true)
    }

    private fun submitWeight(petRecord: PetRecord) {
        binding.tvError.text = ""

        val weightInputText = binding.etInputWeight.text.toString()
        // Text that cannot be parsed becomes -1.0, so the range check rejects it in the same way
        // as an out-of-range number.
        val weightValue = weightInputText.parseDoubleOrNull() ?: -1.0

        val inputWeight = Weight(weightValue, standardWeightUnit)
        // The checker returns null for a valid weight. Otherwise the lambda formats the range
        // bounds with "#.#", for example 0.45 becomes "0.5", and adds the unit name after the
        // maximum.
        val errorText = petProfileChecker.checkWeightWithFormat(inputWeight, unitHolder) { (min, max) ->
            val format = createDecimalFormat("#.#")
            formatLocalized(getString2(R.string.input_weight_invalid), 
                format.format(min),
                format.format(max) + " " + getString2(standardWeightUnit.unitNameRes)
            )
        }

        if (errorText != null) {
            binding.tvError.text = errorText.toString()
            return
        }

        loadingDialogHolder.showLoadingDialogWithText()
        // The weight is always stored in pounds, whatever unit the user typed it in.
        petWeightViewModel.updateWeight(petRecord, inputWeight.getValueIn(WeightUnit.LB))
    }

    companion object {
        const val TAG = "BottomInputGoalDialog"
        private const val PET_ID_ARG = "Pid"

        /**
         * Building the dialog here keeps the pet id in the arguments Bundle, so the id is still
         * there when the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(petId: Long) =
            BottomInputWeightDialog().apply {
                arguments = Bundle().apply {
                    putLong(PET_ID_ARG, petId)
                }
            }
    }
}
