/*
 * Hosts the fragment for a friend's walk share request, taken from the launch intent. Both the
 * first launch and any later intent delivered to this instance go through showShareFragment, which
 * tags the fragment by the sharing user and skips adding it when a fragment with that tag already
 * exists, so one user's requests do not stack. The back key and navigateBack pop the fragment back
 * stack while it holds more than one entry and otherwise finish. The status bar style is applied
 * in initContent and on non-refresh UI updates.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.ext.addFragmentWithTag
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.jsonbean.WalkShareResponse
import com.rallavex.pawfit.mvp.ui.fragment.LiveShareByFriendFragment

class LiveShareByFriendActivity : BaseSimpleActivity() {

    companion object {
        private const val EXTRA_WALK_SHARE = "LiveShareByFriend"

        /**
         * create share request page launcher intent
         * @param context context
         * @param walkShareResponse share response
         */
        @JvmStatic
        fun createIntent(context: Context, walkShareResponse: WalkShareResponse): Intent {
            return Intent(context, LiveShareByFriendActivity::class.java).apply {
                putExtra(EXTRA_WALK_SHARE, walkShareResponse)
            }
        }

        /**
         * create a new task share request page launcher intent
         * @param context context
         * @param message walk share
         */
        @JvmStatic
        fun createNewTaskIntent(context: Context, message: WalkShareResponse): Intent {
            // The new-task flag lets the page be started from a context that is not an activity.
            return createIntent(context, message).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

    private val layoutId = R.layout.activity_friend_request



    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        // A refresh call skips the status bar style, because initContent applies it directly
        // before calling refreshAll(true).
        if (refresh) {
            return
        }
        darkUtils.applyStatusBarStyle(this)
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun initContent(bundle: Bundle?) {
        showShareFragment(intent)
        darkUtils.applyStatusBarStyle(this)
        refreshAll(true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is always consumed here; navigateBack decides between popping a fragment
        // and finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            navigateBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        showShareFragment(intent)
    }

    private fun showShareFragment(intent: Intent?) {
        if (null == intent) {
            return
        }
        // A missing intent or missing share extra leaves the current content unchanged.
        val response = intent.getParcelableExtra<WalkShareResponse?>(EXTRA_WALK_SHARE) ?: return
        // The tag is the data class's toString, so byUser 42 gives "WalkPetMsg(walk=42)", and two
        // responses from the same user map to the same tag.
        val tag = WalkPetMsg(response.byUser).toString()
        if (supportFragmentManager.findFragmentByTag(tag) != null) {
            return
        }
        val fragment = LiveShareByFriendFragment.createFragment(response)
        this.addFragmentWithTag(R.id.fl_content, fragment, tag)
        // Running the transaction at once makes the new fragment findable by tag immediately, so
        // an intent arriving right after sees it and is skipped.
        supportFragmentManager.executePendingTransactions()
    }

    /**
     * navigate back to previous item
     */
    fun navigateBack() {
        // With one entry or none left, there is nothing to return to inside the activity, so it
        // closes.
        if (supportFragmentManager.backStackEntryCount > 1) {
            val fm = supportFragmentManager
            fm.popBackStack()
            fm.executePendingTransactions()
        } else {
            finish()
        }
    }


    /**
     * Exists only to produce a stable fragment tag from the sharing user's id.
     */
    private data class WalkPetMsg(val walk: Long)
}
