/*
 * Shows one badge a pet has earned, with an optional new step record, and grows the badge icon
 * from nothing to full size. newInstance packs the badge, pet id and optional step count into the
 * arguments. onViewReady reads them back and closes the host when the badge or pet cannot be
 * found. Otherwise it binds the views and then starts the scale animation.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.common.base.BaseViewBindingFragment
import com.rallavex.pawfit.databinding.FragmentGetBadgesBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.mvp.model.room.record.BadgeRecord
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.activity.GetBadgesActivity
import com.rallavex.pawfit.mvp.ui.view.MyScaleInterpolator
import kotlinx.coroutines.launch

/**
 * 获取徽章界面
 */

class GetBadgesFragment : BaseViewBindingFragment<FragmentGetBadgesBinding>() {
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        val badgeRecord: BadgeRecord? =arguments?.getParcelable(BADGE_KEY)
        // A missing pet id falls back to -1, which is passed to getBasePetById as is.
        val pid = arguments?.getLong(PID_KEY,-1L)?:-1L
        val pet = currentUser.getBasePetById(pid)
        // Either missing value ends the screen before any view is bound, so bindBadge never
        // receives nulls.
        if (badgeRecord==null||pet==null){
            finishHostActivity()
            return
        }
        bindBadge(pet,badgeRecord)
        lifecycleScope.launch {
            startScaleAnimation()
        }
    }


    private fun finishHostActivity() {
        // Skips the close when the fragment is detached, so a late click does nothing; a host of
        // another activity type is also left alone.
        if (!isAdded) {
            return
        }
        (activity as? GetBadgesActivity)?.closeFragmentOrFinish()
    }



    private fun bindBadge(pet: BasePetRecord, badge: BadgeRecord) {
        binding.tbTitle.setBackIcon()
        // Starting at zero scale keeps the icon invisible until the animator's frames grow it.
        binding.ivBadge.scaleX = 0f
        binding.ivBadge.scaleY = 0f
        binding.cvButton.setOnMultiClickListener {
            finishHostActivity()
        }
        binding.ivPetHeader.refreshFrom(pet)
        binding.ivBadge.setImageDrawable(badge.getIcon())
        binding.tvBadgeName.text = badge.getDisplayName()
        binding.tvDetail.text = badge.getDisplayDesc()
        // -1 marks an absent step count, matching newInstance, which stores the key only when
        // steps is non-null; a real count of -1 would also be hidden.
        val steps = arguments?.getLong(STEPS_KEY,-1)?.takeIf { it!=-1L }
        if (steps!=null){
            binding.tvNewRecord.visibility=View.VISIBLE
            binding.tvNewRecordSteps.visibility=View.VISIBLE
            binding.tvNewRecordSteps.text = steps.toString()
        }
    }

    private fun startScaleAnimation() {
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.interpolator = MyScaleInterpolator(0.4F)
        animator.duration = 2500
        animator.addUpdateListener {
            val value = it.animatedValue as Float
            binding.ivBadge.scaleX =value
            binding.ivBadge.scaleY =value
        }
        // The icon stays at zero scale for 300 ms, then grows from 0 to 1 over 2500 ms.
        animator.startDelay = 300
        animator.start()
    }
    companion object {
        private const val STEPS_KEY="Steps"
        private const val BADGE_KEY="Badge"
        private const val PID_KEY="Pid"
        private const val LOG_TAG="GetBadgesFragment"

        fun newInstance(pid: Long,getBadgeRecord: BadgeRecord,steps:Long?): GetBadgesFragment {
            val fragment = GetBadgesFragment()
            val args = Bundle()
            args.putParcelable(BADGE_KEY, getBadgeRecord)
            args.putLong(PID_KEY,pid)
            // When steps is null no key is written, so bindBadge leaves the record views as the
            // layout defines them.
            steps?.let { args.putLong(STEPS_KEY,it)  }

            fragment.arguments = args
            return fragment
        }
    }
}
