/*
 * Hosts a single pet-profile field editor and saves its result through the presenter. The intent's
 * type value picks one editor fragment, and createFragment also binds the save button so that it
 * validates that fragment's input and sends the pet with a one- or two-entry update map to
 * updatePetProfile. The presenter reports back through showSuccess, which closes the screen, or
 * showFail, which shows the error. The back key and the toolbar arrow both go to the exit dialog
 * holder instead of closing directly. Loading dialogs are tracked in a DialogCompose so that any
 * still open are dismissed on destroy.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.ext.currentUser
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.databinding.ActivityPetEdittextBinding
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.goalValue
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.contract.PetProfileEditContract
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.callback.EditerSaveableCallback
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.callback.TitleProvider
import com.rallavex.pawfit.mvp.ui.callback.UnSupportLanguageChange
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.ui.fragment.PetAgeEditFragment
import com.rallavex.pawfit.mvp.ui.fragment.PetGoalEditFragment
import com.rallavex.pawfit.mvp.ui.fragment.PetNameEditFragment
import com.rallavex.pawfit.mvp.ui.fragment.PetSexEditFragment
import com.rallavex.pawfit.mvp.ui.fragment.PetWeightEditFragment
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.Weight
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.WeightUnit
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.mvp.ui.view.LoadingDialogView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Acts as the presenter's view and as the saveable callback; setSaveable and isSaveable keep
 * saveEnabled and the save button's enabled state in step.
 */
class PetEditTextActivity : BaseSimpleActivity(), UnSupportLanguageChange,
    PetProfileEditContract.IView, EditerSaveableCallback {

    companion object {
        /**
         * Extra keys used only by createIntent and the lazy readers below.
         */
        private const val KEY_TYPE = "Type"
        private const val KEY_PET_ID = "PetId"
        /**
         * These public values double as the allowed values of the KEY_TYPE extra, and
         * createFragment switches on them.
         */
        const val KEY_NAME = "Name"
        const val KEY_WEIGHT = "Weight"
        const val KEY_GOAL = "Goal"
        const val KEY_SEX = "Sex"
        const val KEY_AGE = "Age"

        @JvmStatic
        fun createIntent(context: Context, petId: Long, type: String): Intent {
            return Intent(context, PetEditTextActivity::class.java)
                .putExtra(KEY_TYPE, type)
                .putExtra(KEY_PET_ID, petId)
        }
    }

    /**
     * Starts true, so the button is usable until setSaveable(false) is called.
     */
    private var saveEnabled = true

    private lateinit var binding: ActivityPetEdittextBinding

    private val layoutId = R.layout.activity_pet_edittext

    /**
     * The !! means a launch without the type extra fails with a NullPointerException the first
     * time createFragment reads it.
     */
    private val type by lazy {
        intent.getStringExtra(KEY_TYPE)!!
    }

    /**
     * A missing id extra falls back to -1. The lookup runs once, and the same pet object is passed
     * to every updatePetProfile call from this screen.
     */
    private val pet by lazy {
        AppUser.getCurrentUser().getPetsById(intent.getLongExtra(KEY_PET_ID, -1L))
    }

    /**
     * Read by every save listener and by the exit dialog, so it must point at the fragment
     * actually shown in fl_content.
     */
    private var currentFragment: Fragment? = null

    /**
     * Holds the loading dialogs that are currently showing so onNormalDestroy can dismiss any left
     * open.
     */
    private val dialogCompose = DialogCompose()

    private val loadingDialog: ILoadingDialogView by lazy {
        LoadingDialogView(this)
    }

    private val exitDialogHolder by lazy {
        OnEditExitDialogHolder(this)
    }

    /**
     * Koin builds the presenter with this activity as its parameter; results come back through
     * showSuccess and showFail.
     */
    private val presenter by inject<PetProfileEditContract.Presenter> { parametersOf(this) }

    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        binding.llRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        darkUtils.applyToolbarBackground(binding.tbTitle)
    }

    override fun getContentView(): View {
        binding = ActivityPetEdittextBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Returning true for the back key consumes it, so the activity is not finished here; the exit
     * dialog decides what happens. Other keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                showExitDialog()
                true
            }
            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun initContent(savedInstanceState: Bundle?) {
        initToolbar()
        // After recreation the fragment manager has already restored the editor, so this finds it
        // and no second fragment is added.
        currentFragment =
            supportFragmentManager.findFragmentById(R.id.fl_content)
        // Always called, even when a restored fragment exists, because it also binds the save
        // listener; in that case the new instance is simply discarded.
        val fragment = createFragment()
        if (currentFragment == null) {
            currentFragment = fragment
            addFragment(R.id.fl_content, fragment)
        }
        // Fragments that do not implement TitleProvider leave the title empty.
        binding.tvTitle.setText((currentFragment as? TitleProvider)?.getTitle() ?: "")
        refreshAll(true)
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            showExitDialog()
        }
    }

    private fun createFragment(): Fragment {
        // Each branch also binds the save button for its field. The listener acts on
        // currentFragment, so after recreation it reaches the restored fragment.
        return when (type) {
            KEY_NAME -> {
                val name = pet.name
                // A null name opens the editor with an empty string.
                val fragment = PetNameEditFragment.create(name.orEmpty())
                binding.includeSave.tvSave.setOnMultiClickListener {
                    // Shared guard used by every branch: if the fragment reports no edits, the
                    // screen closes without a network update. A fragment that does not implement
                    // HasEditListener skips this shortcut and always goes through validation.
                    if (currentFragment as? HasEditListener != null
                        && (currentFragment as HasEditListener).hasEdits().not()
                    ) {
                        finish()
                        return@setOnMultiClickListener
                    }
                    (currentFragment as PetNameEditFragment).validateName { validateName ->
                        presenter.updatePetProfile(
                            pet,
                            hashMapOf(Pair<String, Any>("name", validateName))
                        )
                    }
                }
                fragment
            }

            KEY_WEIGHT -> {
                // The stored weight is treated as pounds when shown. On save, whatever unit the
                // fragment returns is converted back to LB, so the "weight" entry is always a
                // pound value.
                val fragment = PetWeightEditFragment.newInstance(
                    Weight(
                        pet.weight,
                        WeightUnit.LB
                    )
                )
                binding.includeSave.tvSave.setOnMultiClickListener() {
                    if (currentFragment as? HasEditListener != null
                        && (currentFragment as HasEditListener).hasEdits().not()
                    ) {
                        finish()
                        return@setOnMultiClickListener
                    }
                    (currentFragment as PetWeightEditFragment).validate { validateWeight ->
                        presenter.updatePetProfile(
                            pet,
                            hashMapOf(
                                Pair<String, Any>(
                                    "weight",
                                    validateWeight.convertTo(WeightUnit.LB)
                                        .value
                                )
                            )
                        )
                    }
                }
                fragment
            }

            KEY_GOAL -> {
                // The goal editor gets the pet's type, breed and birthday along with the current
                // goal type and value.
                val fragment = PetGoalEditFragment.create(
                    pet.goalType,
                    pet.goalValue(),
                    pet.type,
                    pet.breed,
                    pet.birthday
                )
                // The key for the value depends on the goal type: s = 0, i = 5000 sends
                // {goalType=0, goal=5000}, while s = 1, i = 2 sends {goalType=1, goalHour=2}.
                binding.includeSave.tvSave.setOnMultiClickListener()
                {
                    if (currentFragment as? HasEditListener != null
                        && (currentFragment as HasEditListener).hasEdits().not()
                    ) {
                        finish()
                        return@setOnMultiClickListener
                    }
                    (currentFragment as PetGoalEditFragment).validateAndSubmit { s, i ->
                        presenter.updatePetProfile(
                            pet,
                            hashMapOf(
                                Pair<String, Any>(
                                    "goalType",
                                    s
                                ),
                                Pair<String, Any>(
                                    if (s == 0) "goal" else "goalHour",
                                    i
                                )
                            )
                        )
                    }
                }
                fragment
            }

            KEY_AGE -> {
                // The chosen value from useAge is sent unchanged under "birthday".
                val fragment =
                    PetAgeEditFragment.newInstance(pet.birthday)
                binding.includeSave.tvSave.setOnMultiClickListener {
                    if (currentFragment as? HasEditListener != null
                        && (currentFragment as HasEditListener).hasEdits().not()
                    ) {
                        finish()
                        return@setOnMultiClickListener
                    }
                    (currentFragment as PetAgeEditFragment).useAge {
                        presenter.updatePetProfile(
                            pet,
                            hashMapOf(
                                Pair<String, Any>(
                                    "birthday",
                                    it
                                )
                            )
                        )
                    }
                }
                fragment
            }

            KEY_SEX -> {
                // The selection from callWithSelection is sent under "male".
                val fragment =
                    PetSexEditFragment.newInstance(pet.isMale)
                binding.includeSave.tvSave.setOnMultiClickListener {
                    if (currentFragment as? HasEditListener != null
                        && (currentFragment as HasEditListener).hasEdits().not()
                    ) {
                        finish()
                        return@setOnMultiClickListener
                    }
                    (currentFragment as PetSexEditFragment).callWithSelection {
                        presenter.updatePetProfile(
                            pet,
                            hashMapOf(
                                Pair<String, Any>(
                                    "male",
                                    it
                                )
                            )
                        )
                    }
                }
                fragment
            }

            else -> throw IllegalArgumentException("")
        }
    }

    /**
     * The holder receives the current fragment so it can judge that fragment's edit state; this
     * activity does not finish itself on back.
     */
    private fun showExitDialog() {
        exitDialogHolder.exitEditing(currentFragment)
    }

    /**
     * Stops the presenter first, then closes any loading dialog still tracked so none outlives the
     * activity.
     */
    override fun onNormalDestroy() {
        presenter.destroy()
        dialogCompose.dismissAll()
    }

    /**
     * The dialog that is shown is tracked so a destroy while loading still dismisses it.
     */
    override fun showLoadingDialog(title: String?, content: String?): Dialog? {
        return loadingDialog.showLoadingDialog(title, content)
            .also {
                dialogCompose.track(it)
            }
    }

    /**
     * Only the "UpdateFail" tag is handled; a null error shows nothing and other tags are ignored,
     * leaving the screen open for another try.
     */
    override fun showFail(tag: String, error: String?) {
        when (tag) {
            "UpdateFail" -> {
                error?.let {
                    showErrorText(it)
                }
            }
        }
    }

    /**
     * Untracks whatever dialog was dismissed, keeping dialogCompose limited to dialogs still on
     * screen.
     */
    override fun dismissLoadingDialog(): Dialog? {
        return loadingDialog.dismissLoadingDialog()
            .also {
                dialogCompose.untrack(it)
            }
    }

    /**
     * A successful update closes the editor; other success tags are ignored.
     */
    override fun showSuccess(tag: String, success: String?) {
        when (tag) {
            "UpdateSuccess" -> {
                finish()
            }
        }
    }



    /**
     * Runs the same listener that createFragment bound to the save button, so the no-edits
     * shortcut and validation apply exactly as for a tap.
     */
    fun callSave() {
        binding.includeSave.tvSave.callOnClick()
    }

    override fun dismissEditing() {
        super.dismissEditing()
    }

    /**
     * The button's enabled state is read back through isSaveable, so both always reflect
     * saveEnabled.
     */
    override fun setSaveable(saveable: Boolean) {
        this.saveEnabled = saveable
        binding.includeSave.tvSave.isEnabled = isSaveable()
    }

    override fun isSaveable(): Boolean = saveEnabled

    override fun showPetProfile(
        update: HashMap<String, Any>,
        success: Boolean,
        error: String?
    ) {
        super.showPetProfile(update, success, error)
    }
}
