/*
 * Displays the current user's authorization history in a list. initContent sets up the toolbar,
 * binds the adapter to the RecyclerView and subscribes to viewModel.historyData. It then starts
 * the query, so each list the view model posts replaces the adapter's data. Colours follow
 * darkUtils: onRefreshUi sets the title and background colours on every call.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.databinding.ActivityAuthHistoryBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.mvp.model.jsonbean.AuthHistoryShowInfo
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.adapter.AuthHistoryAdapter
import com.rallavex.pawfit.mvp.viewmodel.AuthHistoryViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AuthHistoryActivity : BaseViewBindingActivity<ActivityAuthHistoryBinding>() {
    private val adapter: AuthHistoryAdapter by lazy { AuthHistoryAdapter() }
    private val user: UserRecord by lazy { currentUser }
    private val viewModel: AuthHistoryViewModel by viewModel()

    private fun setupToolbar() {
        darkUtils.applyStatusBarStyle(this)
        binding.tbTitle.initToolbar()
        updateToolbarStyle()
        binding.tbTitle.setNavigationOnClickListener(::onBackClicked)
        // The adapter is bound here, before any history data arrives.
        adapter.bindToRecyclerView(binding.rvHistories)
    }

    private fun onBackClicked(v: View) {
        finish()
    }


    private fun observeData() {
        viewModel.historyData.observe(this) {
            onHistoriesChanged(it)
        }
    }

    private fun onHistoriesChanged(list: List<AuthHistoryShowInfo>) {
        adapter.setNewData(list)
    }

    private fun updateToolbarStyle() {
        if (darkUtils.dark) {
            binding.tbTitle.setBackIcon()
        } else {
            binding.tbTitle.setBlackBackIcon()
        }
    }

    override fun onRefreshUi(uiInit: Boolean) {
        super.onRefreshUi(uiInit)
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        // When uiInit is true, the toolbar and status bar are left as setupToolbar set them. Later
        // refreshes reapply them and redraw every row so existing items pick up the new colours.
        if (!uiInit) {
            updateToolbarStyle()
            darkUtils.applyStatusBarStyle(this)
            adapter.notifyDataSetChanged()
        }
    }

    override fun initContent(bundle: Bundle?) {
        setupToolbar()
        // The observer is attached before queryAuthHistory is called, so the queried list reaches
        // onHistoriesChanged.
        observeData()
        viewModel.queryAuthHistory()
        refreshAll(true)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, AuthHistoryActivity::class.java)
        }
    }
}
