/*
 * Shows a read-only weight screen for an invitee pet: the last weight sits in a disabled input
 * field above a list of its recorded weights, each with its change. The pet is looked up by the id
 * passed in the intent. If its body records are already loaded, the list is drawn at once.
 * Otherwise the view model fetches them behind a loading dialog, and the success observer then
 * redraws the list. Toolbar, background and field colours are reapplied from darkUtils on each UI
 * refresh.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.EditText
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.databinding.ActivityInviteePetWeightWithListBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.moveCursorToEnd
import com.rallavex.pawfit.ext.setDigitsWithExtra
import com.rallavex.pawfit.ext.setInputRange
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.ui.adapter.PetWeightHistoryAdapter
import com.rallavex.pawfit.mvp.ui.translate.unit.IUnit
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.Weight
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.WeightUnit
import com.rallavex.pawfit.mvp.viewmodel.PetWeightViewModel
import com.rallavex.pawfit.point.UiPointor
import org.koin.androidx.viewmodel.ext.android.viewModel

class InviteePetWeightWithListActivity : BaseViewBindingActivity<ActivityInviteePetWeightWithListBinding>(),
    UiPointor {
    companion object {
        private const val PID_EXTRA = "Pid"

        private const val LAST_WEIGHT_EXTRA = "LastWeight"

        @JvmStatic
        fun newIntent(context: Context, pid: Long, lastWeight: Weight) =
            Intent(context, InviteePetWeightWithListActivity::class.java).apply {
                putExtra(PID_EXTRA, pid)
                putExtra(LAST_WEIGHT_EXTRA, lastWeight)
            }
    }

    private val lastWeight: Weight by lazy {
        // This is first read in initContent, so opening the screen without this extra crashes
        // there.
        intent.getParcelableExtra<Weight>(LAST_WEIGHT_EXTRA)!!
    }

    override fun getContentLayoutId(): Int = R.layout.activity_invitee_pet_weight_with_list

    private val loadingDialogHolder: LifeCycleLoadingDialogHolder by lazy {
        LifeCycleLoadingDialogHolder(this)
    }

    private val pid: Long by lazy {
        // Defaults to -1 when the extra is absent.
        intent.getLongExtra(PID_EXTRA, -1L)
    }

    private val viewModel: PetWeightViewModel by viewModel()

    private var currentPet: InviteePetRecord? = null

    private val petWeightHistoryAdapter: PetWeightHistoryAdapter by lazy {
        PetWeightHistoryAdapter(false)
    }

    /**
     * The unit and its weight unit are resolved once, on first use, and kept for the activity's
     * lifetime.
     */
    private val unitHolder: IUnit by lazy {
        UnitHolder.getUnit()
    }

    private val standardWeightUnit: WeightUnit by lazy {
        unitHolder.weightUnit
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // With no pet for this pid (missing extra gives -1), setup stops here and the content is
        // never refreshed.
        val inviteePet = currentUser.getInviteePetById(pid) ?: return
        initToolbar()
        currentPet = inviteePet
        petWeightHistoryAdapter.bindToRecyclerView(binding.rvWeightHistory)
        binding.etPetWeight.setExtras(getString2(standardWeightUnit.unitNameRes))
        val etPetWeight: EditText = binding.etPetWeight.getEditText()
        val weightStr = unitHolder.formatValue(lastWeight.convertTo(WeightUnit.LB).value, false)
        // The text is only filled for a positive weight, so zero leaves the field empty with the
        // hint showing.
        if (lastWeight.value > 0.0) {
            etPetWeight.setText(weightStr)
        }
        etPetWeight.hint = getString2(R.string.hint_pet_weight)
        etPetWeight.moveCursorToEnd()
        etPetWeight.setDigitsWithExtra()
        etPetWeight.setInputRange(6)
        etPetWeight.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        // With the field disabled, the clear button hidden and the save button gone in
        // initToolbar, the screen only displays the weight.
        etPetWeight.isEnabled = false
        binding.etPetWeight.setClearEditVisibility(View.INVISIBLE)
        observeViewModel()
        // Records loaded earlier skip the network call and the dialog.
        if (inviteePet.bodyInfoHolder.isLoaded) {
            refreshWeightHistory()
        } else {
            loadingDialogHolder.show()
            viewModel.listPetWeight(inviteePet)
        }
        refreshAll(true)
    }

    private fun initToolbar() {
        binding.tbTitle.setBackIcon()
        binding.tbTitle.initToolbar()
        binding.tbTitle.setNavigationOnClickListener {
            finish()
        }
        // Hidden because this screen never saves anything.
        binding.includeSave.tvSave.visibility = View.GONE
    }

    private fun observeViewModel() {
        viewModel.successLiveData.observe(this) {
            // Only the list result hides the dialog and redraws, and results with other tags from
            // the view model are ignored.
            if (it.tagName == "ListWeightSuccess") {
                loadingDialogHolder.hideLoadingDialog()
                refreshWeightHistory()
            }
        }
        viewModel.errorLiveData.observe(this) { tagThrowable ->
            val tag = tagThrowable.tagName
            val throwable = tagThrowable.throwableCause
            // On a list error the dialog is dismissed and the list stays as it was. The throwable
            // is not shown.
            when (tag) {
                "ListWeightError" -> {
                    loadingDialogHolder.hideLoadingDialog()
                }
                else -> {}
            }
        }
    }

    private fun refreshWeightHistory() {
        val pet = currentPet ?: return
        val weightHistory = pet.bodyInfoHolder.bodyInfos
        // An empty history clears the adapter and hides both the title and the list, so no empty
        // section is left.
        if (weightHistory.isEmpty()) {
            petWeightHistoryAdapter.setNewData(mutableListOf())
            binding.tvTitleWeightRecord.visibility = View.GONE
            binding.rvWeightHistory.visibility = View.GONE
            return
        }
        binding.tvTitleWeightRecord.visibility = View.VISIBLE
        binding.rvWeightHistory.visibility = View.VISIBLE
        // Each entry is paired with its difference to the following entry; the last one compares with itself.
        val adapterData = weightHistory.mapIndexed { index, bodyInfoInfo ->
            val previous = if (index < weightHistory.size - 1) {
                weightHistory[index + 1]
            } else {
                bodyInfoInfo
            }
            // Both weights are converted to the current unit before subtracting. For stored
            // weights 12.0, 11.5 and 11.0, the deltas come out as 0.5, 0.5 and 0.0.
            val delta = bodyInfoInfo.getWeightIn(unitHolder.weightUnit) - previous.getWeightIn(unitHolder.weightUnit)
            bodyInfoInfo to delta
        }
        petWeightHistoryAdapter.setNewData(adapterData)
    }

    override fun getPointName(): String {
        // The page name this screen reports through UiPointor.
        return "profile_pet_weight"
    }

    override fun onRefreshUi(isInit: Boolean) {
        // Runs on every UI refresh, so the colours follow darkUtils whenever it changes.
        super.onRefreshUi(isInit)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        darkUtils.applyProfileEditLayout(binding.etPetWeight)
    }
}
