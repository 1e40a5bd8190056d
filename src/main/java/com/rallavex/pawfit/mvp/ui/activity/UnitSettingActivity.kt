/*
 * Lets the user pick metric or imperial units for their profile. Both options are listed by an
 * adapter that starts from the unit UnitHolder currently reports. Saving sends the selected unit's
 * tag to the presenter only when it differs from that unit. The presenter's success callback
 * closes the screen, and its failure callback shows the error message. The toolbar back arrow and
 * the back key both open an exit dialog, which receives this activity as its edit listener.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityUnitSettingBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.contract.UserProfileUpdateContract
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.adapter.UnitAdapter
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.ui.translate.unit.IUnit
import com.rallavex.pawfit.mvp.ui.translate.unit.ImperialUnit
import com.rallavex.pawfit.mvp.ui.translate.unit.MetricUnit
import com.rallavex.pawfit.mvp.ui.translate.unit.UnitHolder
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class UnitSettingActivity : BaseSimpleActivity(), UserProfileUpdateContract.IView, HasEditListener {

    companion object {
        @JvmStatic
        fun createIntent(context: Context) = Intent(context, UnitSettingActivity::class.java)
    }

    private lateinit var binding: ActivityUnitSettingBinding
    override fun getContentLayoutId(): Int = R.layout.activity_unit_setting

    private val dialogHolder by lazy { LoadingDialogHolder(this) }

    /**
     * Read once, on first use by unitAdapter. hasEdits reads UnitHolder again instead, so it
     * compares against the unit in use at the time of the check.
     */
    private val currentUnit by lazy { UnitHolder.getUnit() }

    private val unitAdapter by lazy { UnitAdapter(currentUnit) }

    /**
     * Koin builds the presenter with this activity as its parameter, and results come back through
     * showSuccess and showFail.
     */
    private val presenter by inject<UserProfileUpdateContract.Presenter> { parametersOf(this) }

    /**
     * The list always holds exactly two options, metric first.
     */
    private val units by lazy {
        listOf<IUnit>(
            MetricUnit(),
            ImperialUnit()
        )
    }

    private val user: UserRecord by lazy {
        currentUser
    }

    private val exitDialogHolder by lazy {
        OnEditExitDialogHolder(this)
    }

    private fun initToolbar() {
        binding.tbTitle.run {
            initToolbar()
            setBackIcon()
            setNavigationOnClickListener {
                showExitDialog()
            }
        }
    }

    private fun setupViews() {
        initToolbar()
        unitAdapter.bindToRecyclerView(binding.rvUnits)
        unitAdapter.setNewData(units)
    }

    override fun dismissLoadingDialog(): Dialog? {
        return dialogHolder.hideLoadingDialog()
    }

    override fun getContentView(): View {
        // binding is a lateinit assigned only here, so this must run before initContent or
        // onRefreshUi touch it.
        binding = ActivityUnitSettingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initContent(savedInstanceState: Bundle?) {
        setupViews()
        binding.includeSave.tvSave.setOnMultiClickListener {
            // With an unchanged selection, tapping save does nothing: no request is sent and the
            // screen stays open.
            if (hasEdits()) {
                presenter.updateUserProfile(
                    hashMapOf("unit" to unitAdapter.selected.unitType.tag)
                )
            }
        }
        refreshAll(true)
    }


    override fun showLoadingDialog(tag: String?, content: String?): Dialog {
        return dialogHolder.showLoadingDialog(tag, content)
    }

    override fun showFail(tag: String, msg: String?) {
        // Only "updateFail" with a non-null message is shown, and any other tag is ignored.
        when (tag) {
            "updateFail" -> msg?.let { showErrorText(it) }
        }
    }

    override fun showSuccess(tag: String, msg: String?) {
        when (tag) {
            "updateSuccess" -> finish()
        }
    }

    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        // When refresh is false, every row is redrawn. The toolbar and page background are
        // reapplied from darkUtils in both cases.
        if (!refresh) {
            unitAdapter.notifyDataSetChanged()
        }
        binding.tbTitle.run {
            darkUtils.applyToolbarBackground(this)
        }
        binding.llRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
    }

    // The selection counts as an edit when it differs from the unit currently in use
    override fun hasEdits(): Boolean {
        return unitAdapter.selected.unitType.tag != UnitHolder.getUnit().unitType.tag
    }

    /**
     * Returning true marks the back key as consumed, so the exit dialog takes the place of the
     * default back behaviour.
     */
    override fun interceptBackKey(): Boolean {
        showExitDialog()
        return true
    }

    private fun showExitDialog() {
        exitDialogHolder.exitEditing(this)
    }
}
