/*
 * Shows a badge-earned page for a pet, built from a BadgeRecord, a pet id and an optional step
 * total passed in the Intent. createIntent always adds NEW_TASK and writes the step extra only
 * when a count is given. showBadgeFragment reads these back, tags a GetBadgesFragment by pet and
 * badge id so a repeated badge is not added again, and adds it to fl_root. After each attempt, in
 * both initContent and onNewIntent, finishIfNoFragments closes the activity whenever the back
 * stack is empty.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.ext.addFragmentWithTag
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.databinding.FragmentEmptyBinding
import com.rallavex.pawfit.ext.applyNavigationBarColor
import com.rallavex.pawfit.ext.setLightNavigationBar
import com.rallavex.pawfit.mvp.model.room.record.BadgeRecord
import com.rallavex.pawfit.mvp.ui.fragment.GetBadgesFragment

/**
 * 获取徽章 界面
 */
class GetBadgesActivity : BaseViewBindingActivity<FragmentEmptyBinding>() {

    companion object {

        private const val LOG_TAG = "GetBadgesActivity"
        private const val EXTRA_BADGE = "Badge"
        private const val EXTRA_STEPS = "Steps"
        private const val EXTRA_PID = "Pid"

        /**
         * @param pid                  宠物id
         * @param badge                本次完成的徽章
         * @param stepCount            当次分享界面需要的总步数
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            pid: Long,
            badge: BadgeRecord,
            stepCount: Long?
        ): Intent {
            val intent = Intent(context, GetBadgesActivity::class.java)
            // NEW_TASK is set for every caller, so a non-Activity Context can start this Intent.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(EXTRA_BADGE, badge)
            // Leaving the extra out makes showBadgeFragment read its -1 default and pass null.
            if (stepCount != null) {
                intent.putExtra(EXTRA_STEPS, stepCount)
            }
            intent.putExtra(EXTRA_PID, pid)
            return intent
        }

    }

    /**
     * 展示徽章界面
     * @param intent 携带徽章与当次需要的总步数
     * @Caution     1. 已存在 fragment 时，如果徽章id 相同则不再展示，但不会刷新新的总步数
     * @Caution     2. 徽章id 不同则会展示
     */
    private fun showBadgeFragment(intent: Intent?) {
        val badge: BadgeRecord = intent?.getParcelableExtra(EXTRA_BADGE) ?: return
        // A missing pid reads as -1 and still builds a tag, such as "-1-5" for badge 5.
        val pid: Long = intent.getLongExtra(EXTRA_PID, -1)
        // For example, pid 12 and badge id 5 give "12-5", so there is one page per pet and badge.
        val fragmentTag = "$pid-${badge.id}"
        // A page with the same tag is left as it is, so a newer step total for that badge is
        // dropped.
        if (supportFragmentManager.findFragmentByTag(fragmentTag) == null) {
            val stepCount = intent.getLongExtra(EXTRA_STEPS, -1)
            // -1 means no step count. An Intent built with stepCount null gives null here, and a
            // real count of -1 would also become null.
            val stepCountNullable = if (stepCount == -1L) null else stepCount
            val fragment = GetBadgesFragment.newInstance(pid, badge, stepCountNullable)
            this.addFragmentWithTag(R.id.fl_root, fragment, fragmentTag)
            supportFragmentManager.executePendingTransactions()
        }
    }

    /// 生命周期 #######################################################################

    override fun initContent(savedInstanceState: Bundle?) {
        applyNavigationBarColor(Color.parseColor("#212121"))
        setLightNavigationBar(false)
        // Restored state already holds the page after recreation, so the Intent is read only when
        // the container is empty.
        if (supportFragmentManager.findFragmentById(R.id.fl_root) == null) {
            showBadgeFragment(intent)
        }
        // Finishes whenever the back stack has no entries after the attempt above, for example
        // when the Intent carried no badge.
        finishIfNoFragments()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            closeFragmentOrFinish()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        showBadgeFragment(intent)
        // A repeated badge adds nothing, so this check finishes only if the back stack is already
        // empty.
        finishIfNoFragments()
    }

    /// 方法 #########################################################################

    /*
     * 关闭当前的 [Fragment]，如果还有下一层的 [Fragment] 就展示下一个 [Fragment]，如果已经是最后一个 [Fragment] 就关闭当前 [Activity]
     */
    fun closeFragmentOrFinish() {
        // Pops while more than one back-stack entry remains; with one or none, the activity
        // finishes.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
            supportFragmentManager.executePendingTransactions()
        } else {
            finish()
        }
    }

    fun finishIfNoFragments() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            finish()
        }
    }

}
