/*
 * Lets the user pick which of the current user's pets with a tracker to include. The caller passes
 * in identities chosen earlier. Only those that still match a tracker-equipped pet are kept as the
 * starting selection. The adapter's selectedIdentities holds the live choice. Leaving by the
 * toolbar arrow or the back key returns it as RESULT_OK under the same extra key, which the caller
 * reads with getLastSelectedFrom.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.databinding.ActivityFeedbackChooseTrackersBinding
import com.rallavex.pawfit.databinding.RvHeaderSelectTrackerBinding
import com.rallavex.pawfit.ext.bindInflate
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.adapter.ChooseTrackerAdapter

class FeedbackChooseTrackersActivity :
    BaseViewBindingActivity<ActivityFeedbackChooseTrackersBinding>() {

    companion object {
        /**
         * One key serves both the incoming extra and the returned result extra.
         */
        private const val EXTRA_LAST_SELECTED = "LastSelected"
        @JvmStatic
        fun createIntent(context: Context, selected: Array<String>): Intent {
            return Intent(context, FeedbackChooseTrackersActivity::class.java).run {
                putExtra(EXTRA_LAST_SELECTED, selected)
            }
        }

        @JvmStatic
        fun getLastSelectedFrom(intent: Intent?): Array<String> {
            // A null intent or a missing extra both give an empty array, so callers never handle
            // null.
            return intent?.getStringArrayExtra(EXTRA_LAST_SELECTED) ?: emptyArray()
        }
    }

    private val user: UserRecord by lazy {
        currentUser
    }
    private val chooseTrackerAdapter: ChooseTrackerAdapter by lazy {
        ChooseTrackerAdapter()
    }
    /**
     * Nullable because the launching intent may lack the extra. The filter below falls back to an
     * empty list.
     */
    private val lastSelected by lazy {
        intent.getStringArrayExtra(EXTRA_LAST_SELECTED)
    }
    /**
     * Inflated against the recycler view. Its first use is addHeaderView in initView, which runs
     * before onRefreshUi touches its text colour.
     */
    private val header: RvHeaderSelectTrackerBinding by lazy {
        binding.rvTrackers.bindInflate(RvHeaderSelectTrackerBinding::inflate)
    }

    private fun initView() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            onNavigationClick(it)
        }

        chooseTrackerAdapter.bindToRecyclerView(binding.rvTrackers)
        val pets = user.getAllPets().filter {
            it.hasTracker()
        }
        // A hash set gives constant-time lookups in the filter. For example, passed ["a","b"] with
        // tracker pets "a" and "c", the starting selection becomes ["a"].
        val ids = pets.map {
            it.identity
        }.toHashSet()
        // Keep only previous selections that still belong to a pet with a tracker
        val lastSelected = lastSelected?.filter {
            ids.contains(it)
        } ?: emptyList()
        // Clearing first makes the selection replace any existing contents rather than merge with
        // them.
        chooseTrackerAdapter.selectedIdentities.apply {
            clear()
            addAll(lastSelected)
        }
        chooseTrackerAdapter.addHeaderView(header.root)
        // Each row pairs the pet with its identity, the value stored in selectedIdentities.
        chooseTrackerAdapter.setNewData(pets.map {
            Pair(
                it, it.identity
            )
        })
        chooseTrackerAdapter.setOnChange {

        }

    }


    private fun onNavigationClick(view: View) {
        // The selection is returned as RESULT_OK even when the user changed nothing.
        val intent = Intent().apply {
            putExtra(EXTRA_LAST_SELECTED, chooseTrackerAdapter.selectedIdentities.toTypedArray())
        }
        setResult(RESULT_OK, intent)
        finish()
    }




    override fun onRefreshUi(force: Boolean) {
        super.onRefreshUi(force)
        // The forced call comes right after setNewData, so rows are only rebound on later
        // refreshes, such as a theme change.
        if (!force){
            chooseTrackerAdapter.notifyDataSetChanged()
        }
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.llRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        header.tvSelectTrackers.setTextColor(darkUtils.getPrimaryTextColor())
    }

    override fun initContent(bundle: Bundle?) {
        initView()
        refreshUI(true)
    }

    // Returns the current selection to the caller before going back
    override fun interceptBackKey(): Boolean? {
        val intent = Intent().apply {
            putExtra(EXTRA_LAST_SELECTED, chooseTrackerAdapter.selectedIdentities.toTypedArray())
        }
        setResult(RESULT_OK, intent)
        // The result is set before delegating, so it is already in place when the base class
        // handles going back.
        return super.interceptBackKey()
    }


}
