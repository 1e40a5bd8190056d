/*
 * Shows an edit screen for a pet's weight inside a host activity: the previous weight arrives as a
 * Parcelable argument from newInstance, prefills a numeric text field, and the unit label comes
 * from the shared unit holder. Each text change tells the host, when it implements
 * EditerSaveableCallback, whether saving is allowed, and the keyboard Done action asks a
 * PetEditTextActivity host to save. The host can then call hasEdits to compare the typed value
 * with the original weight, or validate to run PetProfileChecker on it, which either shows a
 * warning or hands the parsed Weight to the caller. Both read the field in the current standard
 * unit.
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
import com.rallavex.pawfit.databinding.FragmentPetWeightEditerBinding
import com.rallavex.pawfit.ext.addTextChangedCallback
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.moveCursorToEnd
import com.rallavex.pawfit.ext.parseDoubleOrNull
import com.rallavex.pawfit.ext.setDigitsWithExtra
import com.rallavex.pawfit.ext.setInputRange
import com.rallavex.pawfit.ext.setOnDoneAction
import com.rallavex.pawfit.ext.showKeyboard
import com.rallavex.pawfit.mvp.ui.activity.PetEditTextActivity
import com.rallavex.pawfit.mvp.ui.callback.EditerSaveableCallback
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.callback.TitleProvider
import com.rallavex.pawfit.mvp.ui.translate.unit.IUnit
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.Weight
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.WeightUnit
import com.rallavex.pawfit.point.UiPointor

class PetWeightEditFragment : BaseSimpleFragment(), HasEditListener, TitleProvider, UiPointor {

    companion object {

        /**
         * Bundle key shared by newInstance and the lastWeight property, so both must use the same
         * string.
         */
        private const val LAST_WEIGHT_KEY = "LastWeight"

        @JvmStatic
        fun newInstance(weight: Weight): PetWeightEditFragment {
            val fragment = PetWeightEditFragment()
            val bundle = Bundle()
            bundle.putParcelable(LAST_WEIGHT_KEY, weight)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: FragmentPetWeightEditerBinding

    //数据
    override fun getTitle(): String = getString2(R.string.title_pet_profile_weight)
    override val layoutRes: Int = R.layout.fragment_pet_weight_editer

    private val profileChecker = PetProfileChecker()

    /**
     * Read once on first access; the non-null assertion throws if the fragment was created without
     * the argument newInstance puts in.
     */
    private val lastWeight: Weight by lazy {
        this.arguments?.getParcelable<Weight>(LAST_WEIGHT_KEY)!!
    }

    /**
     * Null when the host activity does not implement the interface, in which case the
     * save-enabling updates are simply skipped.
     */
    private val editerSaveableCallback: EditerSaveableCallback? by lazy {
        act as? EditerSaveableCallback
    }

    private val unitHolder: IUnit by lazy { UnitHolder.getUnit() }

    /**
     * This unit supplies the suffix label and is also used to interpret whatever the user types in
     * hasEdits and validate.
     */
    private val standardWeightUnit by lazy { unitHolder.weightUnit }

    override fun getPointName(): String {
        return "profile_pet_weight"
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentPetWeightEditerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.etPetWeight.setExtras(getString2(standardWeightUnit.unitNameRes))
        binding.etPetWeight.getEditText().apply {
            val initText = unitHolder.formatValue(lastWeight.convertTo(WeightUnit.LB).value, false)
            //如果存在初始数据则填入
            if (lastWeight.value > 0) {
                setText(initText)
            }
            hint = this@PetWeightEditFragment.getTitle()
            moveCursorToEnd()
            setDigitsWithExtra()
            setInputRange(6)
            setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
            // Blank or empty text disables saving, and any non-blank text enables it, even text
            // that does not parse as a number.
            addTextChangedCallback { text, _, _, _ ->
                editerSaveableCallback?.setSaveable(!text.isNullOrBlank())
            }
            // Returning true consumes the Done action; a host that is not a PetEditTextActivity
            // gets no save call.
            setOnDoneAction {
                (act as? PetEditTextActivity)?.callSave()
                true
            }
        }
        // Starts with the warning icon hidden and the warning text cleared.
        showWarning(null)
        //延迟弹出键盘
        binding.etPetWeight.getEditText().postDelayed(
            {
                // The callback runs 200 ms later, so it skips showing the keyboard if the fragment
                // has been removed by then.
                if (isAdded) {
                    binding.etPetWeight.getEditText().showKeyboard()
                }
            }, 200L
        )
        notifyDarkMode(true)
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        //输入框
        darkUtils.applyProfileEditLayout(binding.etPetWeight)
    }

    /**
     * An empty or non-numeric field is turned into -1.0 before the comparison, so it is compared
     * as a weight of -1 in the standard unit.
     */
    override fun hasEdits(): Boolean {
        return !lastWeight.isEquivalentTo(
            Weight(
                binding.etPetWeight.getEditText().text.toString().parseDoubleOrNull() ?: -1.0,
                standardWeightUnit
            )
        )
    }

    /**
     * Null hides the icon with INVISIBLE, which keeps its layout space, and clears the message;
     * any other value shows the icon with that text.
     */
    private fun showWarning(tips: CharSequence?) {
        if (tips == null) {
            binding.ivWarning.visibility = View.INVISIBLE
            binding.tvWarningText.apply {
                text = ""
            }
        } else {
            binding.ivWarning.visibility = View.VISIBLE
            binding.tvWarningText.apply {
                text = tips
            }
        }
    }

    /**
     * The checker's result doubles as the message: null means valid, so call receives the weight,
     * and anything else is shown as a warning and call is not invoked. Unparsable or empty input
     * reaches the checker as -1.0.
     */
    fun validate(call: (weight: Weight) -> Unit) {
        val value = binding.etPetWeight.getEditText().text.toString().parseDoubleOrNull() ?: -1.0
        val weight = Weight(
            value,
            standardWeightUnit
        )
        val check = profileChecker.checkWeight(weight)
        showWarning(check)
        if (check == null) {
            call(weight)
        }
    }
}
