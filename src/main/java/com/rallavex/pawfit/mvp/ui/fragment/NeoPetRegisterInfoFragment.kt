/*
 * Drives a pet profile form that gathers name, type, breed, sex, birthday, daily goal and weight
 * into one PetRegister, then either updates an existing pet or registers a new one. onViewReady
 * wires listeners in initView, subscribes to three view models once, and fills the fields in
 * refreshInfo from getOptionalPetRecord. Pickers write into petRegister at once, but the name,
 * goal and weight text is only read when onStepBack runs, just before validation. Picking a breed
 * starts a recommended-goal query, and its result may prefill the goal field unless the user has
 * typed a goal. Every success path ends in onBindStart.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.SizeFilterWithTextAndLetter
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.common.util.PetProfileChecker
import com.rallavex.pawfit.databinding.FragmentPetRegisterInfoBinding
import com.rallavex.pawfit.ext.addTextChangedCallback
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.parseDoubleOrNull
import com.rallavex.pawfit.ext.setDigitsWithExtra
import com.rallavex.pawfit.ext.setInputRange
import com.rallavex.pawfit.ext.setNumericKeyboard
import com.rallavex.pawfit.ext.setOnDoneAction
import com.rallavex.pawfit.ext.setOnNextAction
import com.rallavex.pawfit.ext.showErrorRes
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.ext.showKeyboard
import com.rallavex.pawfit.mvp.holder.INeoPetRegisterHolder
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.holder.NeoPetRegisterHolder
import com.rallavex.pawfit.mvp.model.jsonbean.PetRegister
import com.rallavex.pawfit.mvp.model.jsonbean.RecomedGoalData
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.ui.activity.SelectPetBreedActivity
import com.rallavex.pawfit.mvp.ui.callback.IPetRegisterFragmentCallback
import com.rallavex.pawfit.mvp.ui.dialog.BottomSheetItemDialog
import com.rallavex.pawfit.mvp.ui.translate.LanguageBuilder
import com.rallavex.pawfit.mvp.ui.view.PetBirthDialog
import com.rallavex.pawfit.mvp.viewmodel.RecommedGoalViewModel
import com.rallavex.pawfit.mvp.viewmodel.RegisterPetViewModel
import com.rallavex.pawfit.mvp.viewmodel.UpdatePetViewModel
import com.rallavex.pawfit.point.submitEventRecordByName

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Helpers called here without a receiver, such as runOnce, getOptionalPetRecord, setLoading,
 * onBindStart and onPidSet, come from the base fragment or the NeoPetRegisterHolder delegate.
 */
@Suppress("DEPRECATION")
class NeoPetRegisterInfoFragment : BaseSimpleFragment(), INeoPetRegisterHolder by NeoPetRegisterHolder(),
    IPetRegisterFragmentCallback {

    override val layoutRes: Int
        get() = R.layout.fragment_pet_register_info

    private val registerPetViewModel: RegisterPetViewModel by viewModel()
    private val updatePetViewModel: UpdatePetViewModel by viewModel()

    private val petProfileChecker = PetProfileChecker()
    private lateinit var fragmentBinding: FragmentPetRegisterInfoBinding
    /**
     * The single draft that every picker and onStepBack write into; a type of -1 means no type has
     * been chosen yet.
     */
    private val petRegister = PetRegister()
    private val recommedGoalViewModel: RecommedGoalViewModel by viewModel()
    /**
     * The last recommendation received; its breedAndType is compared with the current breed before
     * it is used or queried again.
     */
    private var recommedGoalData: RecomedGoalData? = null
    /**
     * Set only by typing while the goal field has focus; while it is true, neither updateGoalHint
     * nor requestBreedRecommendation changes the goal.
     */
    private var isUserEditingGoal = false
    /**
     * Created on first use, so act is read only when a loading dialog is first needed.
     */
    private val loadingDialogHolder: LoadingDialogHolder by lazy {
        LoadingDialogHolder(act)
    }
    /**
     * Set once a loadBreedMap callback has delivered a map; until then, a breed that is already
     * shown blocks the breed picker.
     */
    private var isBreedMapApplied: Boolean = false
    /**
     * Blocks a second registerPet call while one is pending; register success or error clears it.
     */
    private var isRegistering: Boolean = false
    private var isObserving: Boolean = false

    private fun initView() {

        // The name input is limited by a SizeFilterWithTextAndLetter built with 10.
        fragmentBinding.peivPetName.editText.filters =
            arrayOf<InputFilter>(SizeFilterWithTextAndLetter(10))
        fragmentBinding.peivPetName.editText.setOnNextAction {
            // Focus moves to the hidden etHint field before each picker opens, so no text field,
            // the goal field above all, keeps focus while values are set in code.
            fragmentBinding.includeHideText.etHint.requestFocus()
            fragmentBinding.peivPetType.performItemClick()
            false
        }

        // type is used as an index into typeOptions, so it is looked up only when it is not -1.
        if (petRegister.type != -1) {
            fragmentBinding.peivPetType.setContent(
                petProfileChecker.typeOptions[petRegister.type].toString()
            )
        }

        fragmentBinding.peivPetType.setOnItemClickListener {
            fragmentBinding.includeHideText.etHint.requestFocus()
            //下拉框选择类型
            val dialogFragment = BottomSheetItemDialog.newInstance(
                getString2(R.string.title_pet_profile_type),
                petProfileChecker.typeOptions
            )
            dialogFragment.setOnItemSelectedListener { position, item ->
                fragmentBinding.peivPetType.setContent(item.toString())

                // A breed belongs to a type, so changing the type, for example from 0 to 1, clears
                // the breed and the mixed flag; picking the same position again keeps them.
                if (petRegister.type != position) {
                    petRegister.type = position
                    petRegister.breed = ""
                    petRegister.isMixed = false
                    fragmentBinding.peivPetBreed.setContent("")
                }
            }
            dialogFragment.show(childFragmentManager, "pet_type")
        }
        fragmentBinding.peivPetBreed.setOnItemClickListener {
            fragmentBinding.includeHideText.etHint.requestFocus()
            // The breed list depends on the type, so the picker refuses to open until a type is
            // chosen.
            if (petRegister.type == -1) {
                act.showErrorRes(R.string.select_type_before)
                return@setOnItemClickListener
            }

            // Clicks are ignored while a breed is shown but its display name has not yet come back
            // from loadBreedMap.
            if (!isBreedMapApplied && fragmentBinding.peivPetBreed.content.isNotEmpty()) {
                return@setOnItemClickListener
            }

            runOnce {
                // The picker gets the current breed name, mixed flag and type; its answer is
                // handled in onActivityResult under REQUEST_CODE_SELECT_BREED.
                startActivityForResult(
                    SelectPetBreedActivity.createIntent(
                        act,
                        petRegister.getBreedName(),
                        petRegister.isMixed,
                        petRegister.type
                    ),
                    REQUEST_CODE_SELECT_BREED
                )
            }

        }
        fragmentBinding.peivPetSex.setOnItemClickListener {
            fragmentBinding.includeHideText.etHint.requestFocus()
            //下拉框选择性别
            val dialogFragment = BottomSheetItemDialog.newInstance(
                getString2(R.string.hint_pet_sex),
                petProfileChecker.sexOptions
            )
            dialogFragment.setOnItemSelectedListener { position, item ->
                fragmentBinding.peivPetSex.setContent(item.toString())
                // The chosen list position is stored as the sex value, the same index scheme used
                // for type.
                petRegister.sex = position
            }
            dialogFragment.show(childFragmentManager, "pet_sex")
        }

        fragmentBinding.peivPetAge.setOnItemClickListener {
            fragmentBinding.includeHideText.etHint.requestFocus()
            // Records an analytics event named clk_pet_register_age before the birthday dialog
            // opens.
            submitEventRecordByName("clk_pet_register_age")
            //弹出日期选择器
            PetBirthDialog.showBirthDialog(
                requireContext(),
                petRegister.getBirthdayRaw()
            ) {
                //保存前端结果
                petRegister.birthday = it
                fragmentBinding.peivPetAge.setContent(petRegister.getFormattedBirthday())
                // A recommended goal depends on age, so a new birthday can change the suggested
                // value.
                updateGoalHint()
            }
        }



        val goalOptions = petProfileChecker.goalOptions
        // The unit label comes from goalOptions, indexed by the goal kind of the draft.
        fragmentBinding.peivPetGoal.setExtras(goalOptions[petRegister.getGoalKind()].toString())
        with(fragmentBinding.peivPetGoal.editText) {
            setRawInputType(InputType.TYPE_CLASS_NUMBER)//设置虚拟键盘为数字键盘
            setInputRange(6)//设置输入最大长度
            setNumericKeyboard()//规定只能输入数字
            setOnNextAction {
                fragmentBinding.peivPetWeight.editText.showKeyboard()
                false
            }
            // The focus check means values set in code, such as those from updateGoalHint, never
            // count as user edits; clearing the field while it has focus resets the flag, so
            // recommendations can fill it again.
            addTextChangedCallback { charSequence, _, _, _ ->
                if (isFocused) {
                    isUserEditingGoal = charSequence?.isNotEmpty() == true
                }
                AppLog.debug("binding.peivPetGoal isFocused =  $isFocused, isUserEditGoal = $isUserEditingGoal")
            }
        }

        // Weight accepts up to 6 characters with a decimal keyboard, and its unit label follows
        // the draft weight's unit.
        fragmentBinding.peivPetWeight.editText.setDigitsWithExtra()
        fragmentBinding.peivPetWeight.editText.setInputRange(6)
        fragmentBinding.peivPetWeight.editText.setRawInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL)
        fragmentBinding.peivPetWeight.setExtras(
            getString2(
                petRegister.weight.unit.unitNameRes
            )
        )
        // Done on the weight field submits the whole form through onStepBack.
        fragmentBinding.peivPetWeight.editText.setOnDoneAction {
            onStepBack()
            false
        }
    }

    private fun observeViewModels() {
        // The observers are bound to the fragment rather than its view, so a second onViewReady
        // would add duplicate observers without this flag.
        if (isObserving) {
            return
        }
        isObserving = true

        registerPetViewModel.successLiveData.observe(this) {
            onRegisterSuccess(it)
        }
        registerPetViewModel.errorLiveData.observe(this) {
            onRegisterError(it)
        }

        updatePetViewModel.successLiveData.observe(this) {
            onUpdateSuccess(it)
        }

        updatePetViewModel.errorLiveData.observe(this) {
            onUpdateError(it)
        }
        registerPetViewModel.petIdLiveData.observe(this) {
            onTrackerIdReceived(it)
        }

        recommedGoalViewModel.goalLiveData.observe(this) {
            onRecommedGoalLoaded(it)
        }
    }

    private fun onRegisterSuccess(success: TagSuccess) {
        // The LiveData is checked by tag name; only RegisterPetSuccess ends the pending
        // registration.
        if (success.tagName == "RegisterPetSuccess") {
            isRegistering = false
            dismissLoading()
            //完成宠物注册
            onBindStart()
        }
    }

    private fun onRegisterError(throwable: TagThrowable) {
        val tag = throwable.tagName
        val e = throwable.throwableCause
        if (tag == "RegisterPetError") {
            // Clearing the flag on error lets the user submit the form again.
            isRegistering = false
            dismissLoading()
            act.showErrorText(e.getErrorMessage())
        }
    }


    private fun onUpdateSuccess(success: TagSuccess) {
        if (success.tagName == "UpdatePetSuccess") {
            // The update path never sets isRegistering, so only the dialog and loading state are
            // reset here.
            dismissLoading()
            onBindStart()
        }
    }

    private fun onUpdateError(throwable: TagThrowable) {
        val tag = throwable.tagName
        val e = throwable.throwableCause
        if (tag == "UpdatePetError") {
            dismissLoading()
            act.showErrorText(e.getErrorMessage())
        }

    }

    private fun onTrackerIdReceived(id: Long) {
        // The id from registerPetViewModel.petIdLiveData is passed on to onPidSet.
        onPidSet(id)
    }

    private fun onRecommedGoalLoaded(data: RecomedGoalData) {
        recommedGoalData = data
        updateGoalHint()
    }

    private fun refreshInfo() {
        val optionalPetRecord = getOptionalPetRecord()
        petRegister.fillFrom(optionalPetRecord)
        // An existing pet's type cannot be changed: the empty listener replaces the one from
        // initView, which is why refreshInfo must run after initView.
        if (optionalPetRecord != null) {
            //只读
            fragmentBinding.peivPetType.setAllowVisiable(false)
            fragmentBinding.peivPetType.setOnItemClickListener { }
        }

        fragmentBinding.peivPetName.setContent(petRegister.getPetName())
        if (petRegister.type == -1) {
            fragmentBinding.peivPetType.setContent("")
        } else {
            fragmentBinding.peivPetType.setContent(
                petProfileChecker.typeOptions[petRegister.type].toString()
            )
        }
        // The breed text is set inside the loadBreedMap callback, which also marks the map as
        // applied and so unblocks the breed picker.
        LanguageBuilder.currentLanguage().loadBreedMap {
            isBreedMapApplied = true
            fragmentBinding.peivPetBreed.setContent(petRegister.getBreedDisplay(it))
        }

        fragmentBinding.peivPetSex.setContent(petRegister.getGenderText())
        // A raw birthday of 0, a goal amount of -1 and a weight of zero or less are each treated
        // as unset and leave their fields empty.
        if (petRegister.getBirthdayRaw() == 0) {
            fragmentBinding.peivPetAge.setContent("")
        } else {
            fragmentBinding.peivPetAge.setContent(petRegister.getFormattedBirthday())
        }
        fragmentBinding.peivPetGoal.setExtras(petProfileChecker.goalOptions[petRegister.getGoalKind()].toString())
        if (petRegister.getGoalAmount() == -1) {
            fragmentBinding.peivPetGoal.setContent("")
        } else {
            fragmentBinding.peivPetGoal.setContent(petRegister.getGoalAmount().toString())
        }

        if (petRegister.weight.value > 0) {
            fragmentBinding.peivPetWeight.setContent(petRegister.weight.formatValue())
        }
        fragmentBinding.peivPetWeight.setExtras(
            getString2(
                petRegister.weight.unit.unitNameRes
            )
        )
        // Focus goes to the hidden field so that the fields just filled are not treated as being
        // edited.
        fragmentBinding.includeHideText.etHint.requestFocus()
    }


    //只做没修改过，才进行更新操作
    private fun updateGoalHint() {
        // The hint is applied only when a birthday is set and the loaded recommendation matches
        // the current breed name; for example, if data for breed A is loaded and the user then
        // picks breed B, the field stays unchanged until B's result arrives.
        if (isUserEditingGoal) {
            return
        }
        val recomedGoalData = recommedGoalData
        val  breed = petRegister.getBreedName()
        val birthdayRaw = petRegister.getBirthdayRaw()
        if (birthdayRaw == 0) {
            return
        }
        if (recomedGoalData!=null && breed.isNotEmpty() && breed == recomedGoalData.breedAndType.breed) {
            val goalForAge = recomedGoalData.goalForAge(birthdayRaw)
            if (goalForAge != null) {
                val valueInfo =goalForAge.toString()
                fragmentBinding.peivPetGoal.setContent(valueInfo)
                // The value is written as both content and hint, so it stays visible as a hint if
                // the user clears the field.
                fragmentBinding.peivPetGoal.editText.hint =valueInfo
            }
        }
    }

    private fun requestBreedRecommendation() {

        if (!alwaysAllow()) {
            return
        }
        // There is nothing to query until getBreedAndType yields a value.
        val breedAndType = petRegister.getBreedAndType() ?: return
        //未更新
        if (breedAndType == recommedGoalData?.breedAndType) {
            return
        }
        if (isUserEditingGoal) {
            return
        }
        recommedGoalViewModel.queryRemmandGoal(breedAndType)
    }

    private fun showLoading() {
        // showLoading pairs the dialog with setLoading(false), and dismissLoading pairs its hiding
        // with setLoading(true), the same value onViewReady starts with.
        loadingDialogHolder.showLoadingDialogWithText()
        setLoading(false)
    }

    private fun dismissLoading() {
        loadingDialogHolder.hideLoadingDialog()
        setLoading(true)
    }

    private fun showWarning(text: CharSequence?) {
        if (text == null) {
            // INVISIBLE keeps the icon's layout space, so the form does not shift when a warning
            // comes or goes.
            fragmentBinding.ivWarning.visibility = View.INVISIBLE
            fragmentBinding.tvWarningText.text = ""
        } else {
            fragmentBinding.ivWarning.visibility = View.VISIBLE
            fragmentBinding.tvWarningText.text = text
        }

    }

    override fun onStepNext() {
        // Moving forward hands off to onBindSuccess without reading or saving the form.
        onBindSuccess()
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun onStepBack() {
        petRegister.name = fragmentBinding.peivPetName.content.trim().toString()
        // An empty goal keeps the previous value; text that is not an integer, such as "12a",
        // becomes 0.
        if (fragmentBinding.peivPetGoal.content.trim().toString().isNotEmpty()) {
            petRegister.goal = fragmentBinding.peivPetGoal.content.trim().toString().toIntOrNull() ?: 0
        }
        if (fragmentBinding.peivPetWeight.content.trim().toString().isNotEmpty()) {
            // The weight is replaced with a copy that keeps the unit; text that does not parse
            // becomes -1.0 before validate runs.
            val copy = petRegister.weight.copy(
                value = fragmentBinding.peivPetWeight.content.trim().toString()
                    .parseDoubleOrNull() ?: -1.0
            )
            petRegister.weight = copy
        }

        // validate returns warning text or null, and the same result both updates the warning row
        // and decides whether saving goes ahead.
        val errorText = petRegister.validate()
        showWarning(errorText)
        if (errorText == null) {
            //保存宠物信息到后台,如果此时存在宠物
            val optionalPetRecord = getOptionalPetRecord()
            if (optionalPetRecord != null) {
                // Only the changed fields are sent; with no changes, the flow goes on without a
                // network call.
                val changesFrom = petRegister.changesFrom(optionalPetRecord)
                if (changesFrom.isEmpty()) {
                    //没有任何改变，不需要更新操作
                    onBindStart()
                } else {
                    showLoading()
                    updatePetViewModel.updatePet(optionalPetRecord, changesFrom)
                }
            } else {
                //isRegistering保证不重复注册
                if (!isRegistering) {
                    isRegistering = true
                    showLoading()
                    registerPetViewModel.registerPet(petRegister)
                }
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, group: ViewGroup?): View {
        fragmentBinding = FragmentPetRegisterInfoBinding.inflate(inflater, group, false)
        return fragmentBinding.root
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Order matters: listeners first, then observers, then refreshInfo, whose read-only type
        // listener must replace the one from initView.
        isUserEditingGoal = false
        initView()
        observeViewModels()
        refreshInfo()
        setLoading(true)
        notifyDarkMode(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is used only for this request code, with RESULT_OK and a non-null Intent.
        if (requestCode == REQUEST_CODE_SELECT_BREED && resultCode == Activity.RESULT_OK && data != null) {
            val lastBreed = SelectPetBreedActivity.getLastBreed(data)
            petRegister.breed = lastBreed
            petRegister.isMixed = SelectPetBreedActivity.isMixed(data)
            LanguageBuilder.currentLanguage().loadBreedMap {
                isBreedMapApplied = true
                fragmentBinding.peivPetBreed.setContent(petRegister.getBreedDisplay(it))
            }
            // A new breed may need a fresh goal recommendation; the request is skipped if one for
            // this breed is already loaded.
            requestBreedRecommendation()
        }
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachContext(context)
    }

    override fun onDetach() {
        // release runs before the fragment finishes detaching, pairing with attachContext in
        // onAttach.
        release()
        super.onDetach()

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The fields are filled again from the record each time the fragment is shown after being
        // hidden.
        if (!hidden) {
            refreshInfo()
        }
    }

    override fun onDarkModeChanged(isInit: Boolean) {
        super.onDarkModeChanged(isInit)
        // Applies the current darkUtils colors to the root and title, and passes the dark flag to
        // each input row.
        fragmentBinding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        fragmentBinding.tvPetRegisterTitle.setTextColor(darkUtils.getPrimaryTextColor())

        fragmentBinding.peivPetName.setDarkMode(darkUtils.dark)
        fragmentBinding.peivPetType.setDarkMode(darkUtils.dark)
        fragmentBinding.peivPetBreed.setDarkMode(darkUtils.dark)
        fragmentBinding.peivPetAge.setDarkMode(darkUtils.dark)
        fragmentBinding.peivPetSex.setDarkMode(darkUtils.dark)
        fragmentBinding.peivPetGoal.setDarkMode(darkUtils.dark)
        fragmentBinding.peivPetWeight.setDarkMode(darkUtils.dark)
    }


    override fun onViewDestroyed() {
        // The loading dialog holder is destroyed before the base class tears down the view.
        loadingDialogHolder.destroy()
        super.onViewDestroyed()
    }

    companion object {
        @JvmStatic
        fun newInstance(): NeoPetRegisterInfoFragment {
            return NeoPetRegisterInfoFragment()
        }

        /**
         * Identifies the breed picker result in onActivityResult.
         */
        private const val REQUEST_CODE_SELECT_BREED = 293
    }
}
