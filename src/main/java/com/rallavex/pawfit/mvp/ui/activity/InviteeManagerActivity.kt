/*
 * Shows the invitees who share one pet, found by the pid extra, and lets the user rename an
 * invitee or remove one. The pet's inviteeRecords go into InviteeManagerUIViewModel, whose
 * invitees, loading and pageState LiveData drive the adapter, the loading dialog and the remove
 * button. Dialogs answer through fragment result listeners that read the selected or current
 * invitee kept on the UI view model before they call InviteeManagerViewModel. That view model
 * reports removal success or failure on its own LiveData, which clears loading, leaves selection
 * mode and reloads the list.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.DialogCompose
import com.rallavex.pawfit.databinding.ActivityInviteeManagerBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.removeItemAnimator
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.model.room.record.InviteeRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.adapter.InviteeManagerAdapter
import com.rallavex.pawfit.mvp.ui.adapter.mulit.NormalItemEntry
import com.rallavex.pawfit.mvp.ui.dialog.AppEditNameDialog
import com.rallavex.pawfit.mvp.ui.dialog.ListOptionsDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.RemoveInviteeDialogFragment
import com.rallavex.pawfit.mvp.uiviewmodel.InviteeManagerUIViewModel
import com.rallavex.pawfit.mvp.viewmodel.InviteeManagerViewModel
import com.rallavex.pawfit.point.UiPointor
import com.rallavex.pawfit.point.submitEventRecordByName
import org.koin.androidx.viewmodel.ext.android.viewModel

class InviteeManagerActivity : BaseSimpleActivity(), UiPointor {

    private val layoutId: Int = R.layout.activity_invitee_manager

    companion object {
        /**
         * createIntent writes the pet id under this key, and the pid property reads it back under
         * the same key.
         */
        private const val PID_EXTRA_KEY: String = "Pid"

        @JvmStatic
        fun createIntent(context: Context, pid: Long): Intent {
            val intent = Intent(context, InviteeManagerActivity::class.java)
            intent.putExtra(PID_EXTRA_KEY, pid)
            return intent
        }
    }

    private lateinit var binding: ActivityInviteeManagerBinding

    /**
     * Is -1 when the extra is missing, and the pet lookup then receives that value.
     */
    private val pid by lazy {
        intent.getLongExtra(PID_EXTRA_KEY, -1L)
    }

    /**
     * Resolved once, on first use in initRecycler; later reads of inviteeRecords after a removal
     * go through this same pet instance.
     */
    private val pet by lazy {
        AppUser.getCurrentUser().getPetsById(pid)
    }

    private val loadingHolder by lazy {
        LifeCycleLoadingDialogHolder(this)
    }

    private val dialogCompose = DialogCompose()

    private val inviteeAdapter by lazy {
        InviteeManagerAdapter()
    }

    private val viewModel: InviteeManagerViewModel by viewModel()
    private val uiViewModel: InviteeManagerUIViewModel by viewModel()

    private fun initRecycler() {
        inviteeAdapter.bindToRecyclerView(binding.rvInvitee)
        // Keeps no recycled holders of view type 0 in the pool, so those rows are not reused from
        // the pool.
        binding.rvInvitee.recycledViewPool.setMaxRecycledViews(0, 0)
        // The invitees observer is registered later in initContent, but LiveData hands the latest
        // value to a new observer, so this first list still reaches the adapter.
        uiViewModel.setInvitees(pet.inviteeRecords)
        binding.rvInvitee.removeItemAnimator()
        inviteeAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.iv_edit_invitee) {
                val entry = inviteeAdapter.data[position]
                val invitee = entry.data
                // Stores the invitee with its row so the "EditName" result can rename it and
                // refresh that exact row.
                uiViewModel.setSelectedInvitee(invitee to position)
                AppEditNameDialog.newInstance(invitee.nickname).showDialog(supportFragmentManager)
            }
        }
        // The options dialog opens only outside selection mode; returning true consumes every long
        // press, including ignored ones.
        inviteeAdapter.setOnItemLongClickListener { _, _, position ->
            if (!inviteeAdapter.isSelectionMode) {
                val invitee = inviteeAdapter.data.getOrNull(position)?.data
                if (invitee != null) {
                    uiViewModel.setCurrentInvitee(invitee)
                    ListOptionsDialogFragment.newInstance(R.array.items_delete)
                        .showIn(supportFragmentManager)
                }
            }
            true
        }
        // Mirrors each selection change into the UI view model and re-evaluates whether removing
        // is allowed.
        inviteeAdapter.setSelectionListener {
            uiViewModel.setPageIndex(inviteeAdapter.selectedPosition)
            updateRemoveButton()
        }
        binding.flRemove.setOnMultiClickListener {
            if (binding.flRemove.isEnabled) {
                inviteeAdapter.getSelectedRecord()?.let { invitee ->
                    showRemoveDialog(invitee)
                }
            }
        }
        updateRemoveButton()
    }

    private fun initTitle() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            exitEditOrFinish()
        }
        // Toggles selection mode: it leaves selection mode if active, and enters it only when the
        // pet has at least one invitee.
        binding.ivRemoveInvitee.setOnMultiClickListener {
            if (inviteeAdapter.isSelectionMode) {
                uiViewModel.setPageState(false)
            } else if (pet.inviteeRecords.isNotEmpty()) {
                uiViewModel.setPageState(true)
            }
        }
    }

    private fun observeUiViewModel() {
        uiViewModel.invitees.observe(this) { list ->
            inviteeAdapter.setNewData(list.map { NormalItemEntry(it) })
        }
        uiViewModel.loading.observe(this) { isLoading ->
            if (isLoading) {
                loadingHolder.showLoadingDialog()
            } else {
                loadingHolder.hideLoadingDialog()
            }
        }
        // The state pair is (edit flag, position). For example, with selection mode on at row 2,
        // (true, 3) only moves the selection to 3, while (false, 3) calls exitSelectionMode(3).
        uiViewModel.pageState.observe(this) { state ->
            val isEdit = state.first
            val position = state.second
            if (isEdit != inviteeAdapter.isSelectionMode) {
                if (isEdit) {
                    inviteeAdapter.enterSelectionMode(position)
                } else {
                    inviteeAdapter.exitSelectionMode(position)
                }
            } else {
                if (position != inviteeAdapter.selectedPosition) {
                    inviteeAdapter.updateSelectedPosition(position)
                }
            }
            updateRemoveButton()
        }
    }

    private fun observeRemoveEvents() {
        viewModel.successLiveData.observe(this) { event ->
            if (event.tagName == "RemoveInviteeSuccess") {
                hideRemoveLoading()
                uiViewModel.setPageState(false)
                // Returns to normal mode and rebuilds the list from the pet's current
                // inviteeRecords.
                uiViewModel.setInvitees(pet.inviteeRecords)
            }
        }
        viewModel.errorLiveData.observe(this) { event ->
            val tag = event.tagName
            val error = event.throwableCause
            if (tag == "RemoveInviteeFail") {
                hideRemoveLoading()
                showErrorText(error.getErrorMessage())
            }
        }
    }

    /**
     * Shared by the toolbar navigation and the back key, so back first leaves selection mode and
     * closes the screen only on a second press.
     */
    private fun exitEditOrFinish() {
        if (inviteeAdapter.isSelectionMode) {
            uiViewModel.setPageState(false)
        } else {
            finish()
        }
    }

    /**
     * The button is shown only in selection mode. For example, in selection mode with nothing
     * selected (NO_POSITION), it is visible but disabled.
     */
    private fun updateRemoveButton() {
        val isSelecting = inviteeAdapter.isSelectionMode
        binding.flRemove.visibility = if (isSelecting) View.VISIBLE else View.GONE
        val hasSelection = inviteeAdapter.selectedPosition != RecyclerView.NO_POSITION
        // 有选中项时删除按钮才可用
        binding.flRemove.isEnabled = hasSelection
    }

    private fun showRemoveLoading() {
        uiViewModel.setLoading(true)
    }

    private fun hideRemoveLoading() {
        uiViewModel.setLoading(false)
    }

    private fun showRemoveDialog(invitee: InviteeRecord) {
        uiViewModel.setCurrentInvitee(invitee)
        // A null pet name is passed as an empty string.
        RemoveInviteeDialogFragment.create(invitee.customer, pet.name.orEmpty())
            .showDialog(supportFragmentManager)
    }

    override fun getContentView(): View {
        binding = ActivityInviteeManagerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(isFirstLaunch: Boolean) {
        super.onRefreshUi(isFirstLaunch)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.rvInvitee.setBackgroundColor(darkUtils.getBackgroundColor())
        // Skipped on the first launch because rows are filled later by the invitees observer;
        // later refreshes rebind rows for the new theme colours.
        if (!isFirstLaunch) {
            inviteeAdapter.notifyDataSetChanged()
        }
    }

    override fun getContentLayoutId(): Int = layoutId

    override fun initContent(savedInstanceState: Bundle?) {
        initTitle()
        initRecycler()
        observeRemoveEvents()
        observeUiViewModel()
        // The nickname is changed in memory and the row is redrawn before the view model persists
        // it. A null or empty name, or no stored selection, leaves everything unchanged.
        supportFragmentManager.setFragmentResultListener(
            "EditName",
            this
        ) { _, bundle ->
            val selected = uiViewModel.selectedInvitee ?: return@setFragmentResultListener
            val newName = AppEditNameDialog.getResultName(bundle)
            val (invitee, position) = selected
            if (!newName.isNullOrEmpty()) {
                invitee.nickname = newName
                inviteeAdapter.notifyItemChanged(position)
                viewModel.updateInviteeNickname(invitee, newName)
            }
        }
        supportFragmentManager.setFragmentResultListener(
            "list_options_request", this
        ) { _, bundle ->
            val action = ListOptionsDialogFragment.getSelectedPosition(bundle)
            // A null position means the options dialog closed without a choice, so the pending
            // invitee is cleared. Any chosen position opens the remove confirmation.
            if (action == null) {
                uiViewModel.setCurrentInvitee(null)
                return@setFragmentResultListener
            }
            uiViewModel.currentInvitee?.let { invitee ->
                showRemoveDialog(invitee)
            }
        }
        supportFragmentManager.setFragmentResultListener(
            "remove_invitee_request",
            this
        ) { _, bundle ->
            val isRemove = RemoveInviteeDialogFragment.parseResult(bundle) ?: return@setFragmentResultListener
            if (!isRemove) {
                submitEventRecordByName("clk_petcare_unlink")
            } else {
                submitEventRecordByName("clk_petcare_unlink_notinform")
            }
            // Loading is shown only if an invitee is pending; it is hidden again by the success or
            // failure observer.
            uiViewModel.currentInvitee?.let { invitee ->
                showRemoveLoading()
                viewModel.removeSharing(pet, invitee, !isRemove)
            }
        }
        refreshAll(true)
    }

    override fun getPointName(): String {
        return "petcare_userlist"
    }

    /**
     * The back key is always consumed, so the default back handling never runs for it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitEditOrFinish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * Closes any dialogs still tracked by dialogCompose when the screen is destroyed.
     */
    override fun onNormalDestroy() {
        dialogCompose.dismissAll()
    }
}
