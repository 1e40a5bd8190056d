/*
 * Shows a PetWeightEditWithListFragment for the pet id in the intent. Each pid gets its own
 * fragment, tagged "pid_<pid>", so a repeated pid is not stacked twice. onNewIntent routes through
 * the same path, which lets a running instance open more pets. The back key pops one entry until
 * one remains and then finishes.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.ext.addFragmentWithTag
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.databinding.ActivityPetWeightWithListBinding
import com.rallavex.pawfit.mvp.ui.fragment.PetWeightEditWithListFragment

class PetWeightEditWithListActivity : BaseViewBindingActivity<ActivityPetWeightWithListBinding>() {
    companion object {
        private const val PID_KEY = "Pid"

        fun buildIntent(context: Context, pid:Long): Intent {
            return Intent(context, PetWeightEditWithListActivity::class.java).apply {
                putExtra(PID_KEY, pid)
            }
        }


    }


    private fun showFragmentForIntent(intent: Intent?) {
        // A null intent and a missing extra both collapse to -1.
        val pid = intent?.getLongExtra(PID_KEY, -1L) ?: -1L
        if (pid == -1L) {
            // An invalid pid closes the screen only if nothing is shown yet. Otherwise the intent
            // is ignored and the current fragments stay.
            if (supportFragmentManager.backStackEntryCount == 0) {
                finish()
            }
        } else {
            // Example: pid 42 gives the tag "pid_42"; a second intent for 42 finds it and adds
            // nothing.
            val agree = "pid_$pid"
            if (supportFragmentManager.findFragmentByTag(agree) == null) {
                addFragmentWithTag(
                    R.id.fl_content,
                    PetWeightEditWithListFragment.newInstance(pid),
                    agree
                )
                // Committing now makes the tag visible to the next lookup, even if another intent
                // arrives before the queue would run.
                supportFragmentManager.executePendingTransactions()
            }
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // Skipped after recreation, because the fragment manager has already restored the content.
        if (supportFragmentManager.findFragmentById(R.id.fl_content) == null) {
            showFragmentForIntent(intent)
        }
        refreshAll(true)
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popBackStackOrFinish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        showFragmentForIntent(intent)
    }

    /**
     * With more than one back stack entry the top one is popped at once; with one or none the
     * activity finishes.
     */
    fun popBackStackOrFinish() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStackImmediate()
            supportFragmentManager.executePendingTransactions()
        } else {
            finish()
        }
    }
}
