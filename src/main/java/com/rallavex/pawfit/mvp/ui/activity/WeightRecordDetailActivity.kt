/*
 * Shows one pet weight record and lets the user delete it when the pet is a PetRecord. The intent
 * carries a pet id and a record id. initContent looks up the pet on the current user and the
 * record in that pet's body info list, and closes the screen if either lookup fails. Otherwise it
 * binds the views and starts observing the view model. Deleting goes through a confirmation dialog
 * and a loading dialog, then a view model call. Its tagged success or error LiveData either
 * finishes with RESULT_OK or shows the error.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.approxEquals
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.databinding.ActivityWeightRecordDetailBinding
import com.rallavex.pawfit.ext.createFormat
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.PetBodyInfo
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.translate.unit.IUnit
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.Weight
import com.rallavex.pawfit.mvp.ui.translate.unit.weight.WeightUnit
import com.rallavex.pawfit.mvp.viewmodel.PetWeightViewModel
import java.text.SimpleDateFormat
import org.koin.androidx.viewmodel.ext.android.viewModel

class WeightRecordDetailActivity : BaseViewBindingActivity<ActivityWeightRecordDetailBinding>() {


    companion object {
        private const val EXTRA_PID = "Pid"
        private const val EXTRA_RECORD_ID = "RecordId"

        @JvmStatic
        fun newIntent(context: Context, pid: Long, recordId: Long): Intent {
            return Intent(context, WeightRecordDetailActivity::class.java).apply {
                putExtra(EXTRA_PID, pid)
                putExtra(EXTRA_RECORD_ID, recordId)
            }
        }

    }

    /**
     * Lazy, so currentUser is first read inside initContent rather than when the activity is
     * constructed.
     */
    private val user: UserRecord by lazy {
        currentUser
    }

    private val loadingDialogHolder by lazy {
        LifeCycleLoadingDialogHolder(this)
    }

    private val viewModel: PetWeightViewModel by viewModel()

    /**
     * Built once from the localized year-month-day pattern and reused to format the record
     * timestamp.
     */
    private val dateFormat: SimpleDateFormat by lazy {
        createFormat(getString2(R.string.year_month_day))
    }

    private val unitHolder: IUnit by lazy {
        UnitHolder.getUnit()
    }

    private fun bindView(basePetRecord: BasePetRecord, petBodyInfo: PetBodyInfo) {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            onBackClick()
        }
        // Only a PetRecord can be deleted, because requestDelete and the delete dialog take that
        // type; any other BasePetRecord hides the delete button.
        if (basePetRecord is PetRecord) {
            binding.tvDelete.visibility = View.VISIBLE
            binding.tvDelete.setOnMultiClickListener {
                requestDelete(basePetRecord, petBodyInfo)
            }
        } else {
            binding.tvDelete.visibility = View.GONE
        }

        binding.ppivTargetWeight.hideArrow()
        binding.ppivRecordTime.hideArrow()

        val currentWeight = petBodyInfo.weight
        // The stored weight is paired with the unit it was recorded in, then formatted in the
        // user's chosen weight unit.
        val weight = Weight(currentWeight, petBodyInfo.getWeightUnit())
        val weightValue = weight.formatValueIn(unitHolder.weightUnit)
        binding.ppivWeight.setContent(weightValue)

        val targetWeight = petBodyInfo.targetWeight
        // approxEquals rejects values that are only near zero, and the > 0.0 check rejects
        // negatives, so only a positive target shows the row.
        if (!targetWeight.approxEquals(0.0) && targetWeight > 0.0) {
            binding.ppivTargetWeight.visibility = View.VISIBLE
            // The target is always built as pounds, unlike the current weight, which uses the
            // record's own unit.
            val weight2 = Weight(targetWeight, WeightUnit.LB)
            binding.ppivTargetWeight.setContent(
                weight2.formatValueIn(unitHolder.weightUnit)
            )
        } else {
            binding.ppivTargetWeight.visibility = View.GONE
        }

        val recordTime = petBodyInfo.timestamp
        // A timestamp of 0 is treated as having no record time, so the row is hidden.
        if (recordTime != 0L) {
            binding.ppivRecordTime.setContent(dateFormat.format(recordTime))
            binding.ppivRecordTime.visibility = View.VISIBLE
        } else {
            binding.ppivRecordTime.visibility = View.GONE
        }
    }

    private fun onBackClick(){
        finish()
    }

    /**
     * Both LiveData are filtered by tag name in the handlers, so events with other tags do nothing
     * here.
     */
    private fun observeViewModel() {
        viewModel.successLiveData.observe(this) {
            onDeleteSuccess(it)
        }
        viewModel.errorLiveData.observe(this) {
            onDeleteError(it)
        }
    }

    private fun onDeleteSuccess(success: TagSuccess) {
        if (success.tagName == "DeleteWeightSuccess") {
            loadingDialogHolder.hideLoadingDialog()
            // The result is set before finish so that it is returned with the close.
            setActivityResult(RESULT_OK)
            finish()
        }
    }

    private fun onDeleteError(throwable: TagThrowable) {
        val tag = throwable.tagName
        val throwable2 = throwable.throwableCause
        if (tag == "DeleteWeightError") {
            loadingDialogHolder.hideLoadingDialog()
            // The loading dialog is hidden but the screen stays open, so the user can try the
            // delete again.
            showErrorText(throwable2.getErrorMessage())
        }
    }

    private fun requestDelete(petRecord: PetRecord, petBodyInfo: PetBodyInfo) {
        showDeleteDialog(petRecord, petBodyInfo)
    }

    private fun showDeleteDialog(petRecord: PetRecord, petBodyInfo: PetBodyInfo) {
        // Positive is the cancel choice and the active negative button is Delete, so the delete
        // request runs only from the negative listener.
        val appInfoDialogFragment = AppInfoDialogFragment.Builder()
            .setTitleRes(R.string.tip_title_delete_weight_record)
            .setContentRes(R.string.tip_content_delete_weight_record)
            .setPositiveRes(R.string.choice_cancel)
            .setActiveNegative(true)
            .setNegativeRes(R.string.Delete)
            .setNegativeListener {
                // The loading dialog shown here is hidden only by onDeleteSuccess or onDeleteError
                // when the tag matches.
                loadingDialogHolder.showLoadingDialog()
                viewModel.deleteBodyRecord(petRecord, petBodyInfo)
            }
            .build2()

        appInfoDialogFragment.show2(supportFragmentManager)
    }



    /**
     * Reapplies the current dark or light colors to the root, the toolbar and the three info rows.
     */
    override fun onRefreshUi(fromFront: Boolean) {
        super.onRefreshUi(fromFront)
        binding.llRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.ppivRecordTime.setDarkMode(darkUtils.dark)
        binding.ppivTargetWeight.setDarkMode(darkUtils.dark)
        binding.ppivWeight.setDarkMode(darkUtils.dark)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        val extraPid = intent.getLongExtra(EXTRA_PID, -1)
        val basePetRecord = user.getBasePetById(extraPid)
        // If no pet matches the id, the screen closes before any view is bound or observed.
        if (basePetRecord == null) {
            finish()
            return
        }
        val extraRecordId = intent.getLongExtra(EXTRA_RECORD_ID, -1)
        // -1 is the default from getLongExtra, meaning the record id extra was absent.
        if (extraRecordId==-1L) {
            finish()
            return
        }
        // If several records share the id, the first one in the list is shown.
        val petBodyInfo = basePetRecord.getBodyInfoHolder().bodyInfos
            .firstOrNull {
                it.recordId == extraRecordId
            }

        if (petBodyInfo == null) {
            finish()
            return
        }

        // Views are bound before observing, so delete results always reach a screen that is
        // already set up.
        bindView(basePetRecord, petBodyInfo)
        observeViewModel()
        refreshAll(true)
    }
}
