/*
 * Shows a list of badge entries in one of two modes chosen by the launching intent: the current
 * user's pet badges when started with createUserIntent, or the badges of the pet whose id was
 * passed to createPidIntent. initContent first checks that pet mode has a pet, then initView fills
 * the adapter once with a sorted list, and onRefreshUi reapplies the dark-mode colours.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityPawfitPointsListBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.ui.adapter.PawfitPointsAdapter

@SuppressLint("NotifyDataSetChanged")
class PawfitPointsListActivity : BaseSimpleActivity() {

    companion object {
        /**
         * Intent extra keys; only one of the two factories sets its key, and that key decides the
         * mode.
         */
        private const val PID_EXTRA = "pid"
        private const val IS_USER_EXTRA = "IsUser"
        @JvmStatic
        fun createPidIntent(context: Context, pid: Long) = Intent(context, PawfitPointsListActivity::class.java)
            .apply {
                putExtra(PID_EXTRA, pid)
            }

        @JvmStatic
        fun createUserIntent(context: Context) = Intent(context, PawfitPointsListActivity::class.java)
            .apply {
                putExtra(IS_USER_EXTRA, true)
            }
    }

    private val layoutId = R.layout.activity_pawfit_points_list

    private val binding by lazy {
        ActivityPawfitPointsListBinding.inflate(
            layoutInflater
        )
    }

    private val adapter by lazy {
        PawfitPointsAdapter()
    }

    private val user by lazy {
        currentUser
    }

    private val pid by lazy {
        // Defaults to -1 when the intent carries no pet id, as in user mode.
        intent.getLongExtra(PID_EXTRA,-1)
    }

    private val isUser by lazy {
        intent.getBooleanExtra(IS_USER_EXTRA,false)
    }


    private val pet by lazy {
        // Read only in pet mode, after initContent has confirmed that the lookup returns a pet.
        user.getBasePetById(pid)
    }

    override fun getContentView(): ConstraintLayout {
        return binding.root
    }

    override fun onRefreshUi(isRecreate: Boolean) {
        super.onRefreshUi(isRecreate)
        // Re-binds the existing rows on a plain refresh, but not when isRecreate is true.
        if (!isRecreate){
            adapter.notifyDataSetChanged()
        }
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // In pet mode an unknown pid closes the screen before any view setup, so pet is never read
        // for a missing pet.
        if (!isUser && user.getBasePetById(pid) == null) {
            finish()
            return
        }
        initView()
        refreshAll(true)
    }

    private fun initView() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { onNavigationClick(this) }

        adapter.bindToRecyclerView(binding.rvPointsList)
        if (isUser){
            // Negated keys give newest first: bdate 5 comes before 3, and entries with equal bdate
            // are ordered by later createTime first.
            adapter.setNewData(user.getBadgeHolder().petBadges.sortedWith(compareBy({-it.bdate}, {-it.createTime})))
        }else{
            adapter.setNewData(pet.getPetBadgeHolder().badges.filter {
                // Pet mode drops badges that are not visible to this pet; user mode shows every
                // entry unfiltered.
                it.isVisibleTo(pet)
            }.sortedWith(compareBy({-it.bdate}, {-it.createTime})))
        }
    }


    private fun onNavigationClick(activity: PawfitPointsListActivity) {
        activity.finish()
    }

}
