/*
 * Shows a screen for answering a pet-binding request, passed in as a BindPetMessage extra, with
 * one AcceptBindPetFragment per distinct request in fl_content. The activity reads the intent on
 * first creation and again in onNewIntent, and tags each fragment by sender and tracker id so that
 * repeats are ignored. The back key goes to handleBack, which unwinds fragments before closing.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.ext.addFragmentWithTag
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.databinding.ActivityFriendRequestBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.jsonbean.BindPetMessage
import com.rallavex.pawfit.mvp.ui.fragment.AcceptBindPetFragment

class AcceptBindPetActivity : BaseViewBindingActivity<ActivityFriendRequestBinding>() {
    companion object {

        /**
         * Key shared by the factories and showBindPetFragment.
         */
        private const val BIND_PET_INFO_EXTRA = "BindPetInfo"

        @JvmStatic
        fun createIntent(context: Context, message: BindPetMessage): Intent {
            val intent = Intent(context, AcceptBindPetActivity::class.java)
            intent.putExtra(BIND_PET_INFO_EXTRA, message)
            return intent
        }

        @JvmStatic
        fun createNewTaskIntent(context: Context, message: BindPetMessage): Intent {
            val intent = createIntent(context, message)
            // Needed when the caller's context is not an Activity, such as an application or
            // service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }

    }

    private fun showBindPetFragment(intent: Intent?) {
        // A null intent or a missing extra adds nothing.
        intent?.getParcelableExtra<BindPetMessage>(BIND_PET_INFO_EXTRA)?.let { event ->
            val bindPetInfo = BindPetInfo(event.busiUser, event.trackerId)
            // The tag identifies the request, so the same request is not added twice
            val tag = bindPetInfo.toString()
            if (supportFragmentManager.findFragmentByTag(tag) == null) {
                this.addFragmentWithTag(R.id.fl_content,
                    AcceptBindPetFragment.create(event),
                    tag
                )
                // Runs the add at once, so a quick following onNewIntent already finds the tag.
                supportFragmentManager.executePendingTransactions()
            }
        }
    }

    override fun onRefreshUi(refreshed: Boolean) {
        super.onRefreshUi(refreshed)
        if (!refreshed) {
            darkUtils.applyStatusBarStyle(this)
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        // After recreation the fragment manager restores the fragment itself, so only an empty
        // container is filled from the intent.
        if (supportFragmentManager.findFragmentById(R.id.fl_content) == null) {
            showBindPetFragment(intent)
        }
        darkUtils.applyStatusBarStyle(this)
        refreshAll(true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        showBindPetFragment(intent)
    }

    fun handleBack() {
        // With two entries the top one is popped and the screen stays; with one or none the
        // activity finishes.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
            supportFragmentManager.executePendingTransactions()
        } else {
            finish()
        }
    }

    /**
     * Its generated toString, such as BindPetInfo(bindUserId=5, trackerId=9), is the fragment tag,
     * so equal ids give equal tags.
     */
    private data class BindPetInfo(
        val bindUserId: Long,
        val trackerId: Long,
    )
}
