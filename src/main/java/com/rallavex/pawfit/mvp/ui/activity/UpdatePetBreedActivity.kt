/*
 * Lets the user change one pet's breed and mixed-breed flag. createIntent packs the pet id,
 * starting breed and mixed flag into extras. initContent copies the starting values into the
 * current fields, sets up the toolbar and adds a SelectPetBreedFragment, which reports changes
 * through onBreedSelected and onBreedLoading. Save sends only the changed keys to the presenter.
 * showSuccess closes the screen, showFail shows an error, and both back paths go through the exit
 * dialog holder.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.databinding.ActivityUpdatePetBreedBinding
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.showErrorRes
import com.rallavex.pawfit.mvp.contract.PetProfileEditContract
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.callback.OnBreedSelectedListener
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.ui.fragment.SelectPetBreedFragment
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.mvp.ui.view.LoadingDialogView
import com.rallavex.pawfit.point.UiPointor
import kotlin.properties.Delegates
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class UpdatePetBreedActivity : BaseSimpleActivity(), OnBreedSelectedListener,
    PetProfileEditContract.IView, UiPointor, HasEditListener {
    /**
     * Resolved lazily from the current user by the id extra. A missing extra falls back to -1,
     * which is passed straight to getPetsById.
     */
    private val pet: PetRecord by lazy {
        AppUser.getCurrentUser()
            .getPetsById(intent.getLongExtra(PET_ID_EXTRA, -1))
    }
    private val dialogCompose = DialogCompose()
    private val dialogView: ILoadingDialogView by lazy { LoadingDialogView(this) }

    private lateinit var binding: ActivityUpdatePetBreedBinding

    private val layoutId: Int = R.layout.activity_update_pet_breed

    /**
     * The value the screen opened with. A missing extra becomes an empty string, so any selected
     * breed then counts as a change.
     */
    private val lastBreed: String by lazy {
        intent.getStringExtra(
            BREED_EXTRA
        ).orEmpty()
    }

    private val lastMixed: Boolean by lazy {
        intent.getBooleanExtra(MIXED_EXTRA, false)
    }

    private val onExitExitDialogHolder: OnEditExitDialogHolder by lazy {
        OnEditExitDialogHolder(this)
    }

    /**
     * Both current fields are first assigned in initContent. The notNull delegate throws
     * IllegalStateException if currentMixed is read before that.
     */
    private lateinit var currentBreed: String
    private var currentMixed: Boolean by Delegates.notNull()
    private val presenter: PetProfileEditContract.Presenter by inject { parametersOf(this) }

    private fun showExitDialog() {
        onExitExitDialogHolder.exitEditing(this)
    }

    private fun addBreedFragment() {
        val page = supportFragmentManager.findFragmentById(R.id.fl_content)
        // Skips adding when fl_content already holds the breed fragment, for example one restored
        // by the fragment manager after recreation, so two pages never stack.
        if (page !is SelectPetBreedFragment) {
            val fragment: SelectPetBreedFragment =
                SelectPetBreedFragment.newInstance(true, currentBreed, currentMixed, pet.type)
            addFragment(R.id.fl_content, fragment)
        }

    }

    private fun initTitle() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { showExitDialog() }
        binding.includeSave.tvSave.setOnMultiClickListener {
            // Only changed keys go into the map. For example, breed "Poodle" unchanged and mixed
            // false to true gives {isMixed=true}. An empty map closes the screen with no request.
            val map: HashMap<String, Any> = HashMap()
            if (currentBreed != lastBreed) {
                map["breed"] = currentBreed
            }
            if (currentMixed != lastMixed) {
                map["isMixed"] = currentMixed
            }
            if (map.isEmpty()) {
                finish()
                return@setOnMultiClickListener
            }
            presenter.updatePetProfile(pet, map)
        }
    }

    override fun getContentView(): View {
        binding = ActivityUpdatePetBreedBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(isFirstTime: Boolean) {
        super.onRefreshUi(isFirstTime)
        darkUtils.applyToolbarBackground(binding.tbTitle)
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun initContent(savedInstanceState: Bundle?) {
        currentBreed = lastBreed
        currentMixed = lastMixed
        initTitle()
        // Must run after the assignments above, because the fragment is created from currentBreed
        // and currentMixed.
        addBreedFragment()
        refreshAll(true)
    }

    override fun onBreedSelected(breed: String) {
        currentBreed = breed
    }

    override fun showLoadingDialog(title: String?, message: String?): Dialog? {
        // Each shown dialog is tracked so that dismissAll in onNormalDestroy can close any still
        // open.
        return dialogView.showLoadingDialog(title, message).also {
            dialogCompose.track(it)
        }
    }

    override fun dismissLoadingDialog(): Dialog? {
        return dialogView.dismissLoadingDialog().also {
            dialogCompose.untrack(it)
        }
    }

    override fun showSuccess(tag: String, message: String?) {
        finish()
    }

    override fun showFail(tag: String, message: String?) {
        showErrorRes(R.string.error_send_request)
    }

    override fun onNormalDestroy() {
        presenter.destroy()
        dialogCompose.dismissAll()
    }

    override fun onBreedLoading(isMixedList: Boolean) {
        // Set from the list the fragment loads, not from a tap. Loading a list whose type differs
        // from lastMixed is enough to make hasEdits true and to include isMixed on save.
        currentMixed = isMixedList
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so the activity is not finished directly and the
        // exit dialog handles leaving.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun getPointName(): String = "profile_pet_breed"

    override fun hasEdits(): Boolean {
        // Uses the same two comparisons as the save handler, so it reports an edit exactly when
        // save would send a non-empty map.
        return currentBreed != lastBreed || lastMixed != currentMixed
    }

    companion object {
        private const val PET_ID_EXTRA = "PetId"
        private const val BREED_EXTRA = "Breed"
        private const val MIXED_EXTRA = "Mixed"

        /**
         * JvmStatic exposes the factory as a static method to Java callers.
         */
        @JvmStatic
        fun createIntent(context: Context, petId: Long, breed: String, mixed: Boolean): Intent {
            val intent = Intent(context, UpdatePetBreedActivity::class.java)
            intent.putExtra(PET_ID_EXTRA, petId)
            intent.putExtra(BREED_EXTRA, breed)
            intent.putExtra(MIXED_EXTRA, mixed)
            return intent
        }
    }

}
