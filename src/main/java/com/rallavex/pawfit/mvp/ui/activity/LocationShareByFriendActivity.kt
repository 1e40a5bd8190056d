/*
 * Hosts location-share fragments, one per host id, in the fl_content container. Launches made with
 * createIntent or createNewTaskIntent, and later intents delivered through onNewIntent, all go
 * through handleIntent. handleIntent closes the screen for a logged-out user; otherwise it adds a
 * fragment tagged from MsgTag and records the host id. An EventBus subscriber removes host ids
 * when a share is cancelled. It is registered in initContent and unregistered in onNormalDestroy.
 * The back key is routed to popFragment, which asks a visible share fragment to reject its share
 * instead of popping it.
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
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationMsg
import com.rallavex.pawfit.mvp.ui.fragment.LocationShareByFriendFragment
import com.rallavex.pawfit.mvp.ui.messenger.message.ShareLocationRemoveMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LocationShareByFriendActivity : BaseSimpleActivity() {

    private val layoutResId = R.layout.activity_friend_request
    /**
     * Host ids that had a fragment added. getHostIds returns this same live set rather than a
     * copy, so callers see later additions and removals.
     */
    private val hostIds = HashSet<Long>()

    companion object {
        // Extra keys that must match between createIntent and handleIntent.
        private const val EXTRA_LOCATION_SHARE = "LocationShare"
        private const val EXTRA_RESTART = "Restart"

        @JvmStatic
        fun createIntent(
            context: Context,
            message: ShareLocationMsg,
            restart: Boolean = false
        ): Intent {
            return Intent(context, LocationShareByFriendActivity::class.java).apply {
                putExtra(EXTRA_LOCATION_SHARE, message)
                putExtra(EXTRA_RESTART, restart)
            }
        }

        @JvmStatic
        fun createNewTaskIntent(
            context: Context,
            message: ShareLocationMsg,
            restart: Boolean = false
        ): Intent {
            // FLAG_ACTIVITY_NEW_TASK is required when the caller is not an activity, for example a
            // service or a receiver.
            return createIntent(context, message, restart).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

    }

    private fun handleIntent(intent: Intent?) {
        // Login is checked before any extra is read, so a logged-out user never gets a fragment
        // added.
        if (!app.isLoggedIn) {
            finish()
            return
        }
        intent?.let {
            val friendMessage = it.getParcelableExtra<ShareLocationMsg>(EXTRA_LOCATION_SHARE)
            friendMessage?.let { msg ->
                val restart = it.getBooleanExtra(EXTRA_RESTART, false)
                hostIds.add(msg.hostId)
                // MsgTag is a data class, so the same host always yields the same tag; for
                // example, hostId 42 gives "MsgTag(friendId=42)".
                val msgTag = MsgTag(msg.hostId).toString()
                this.addFragmentWithTag(R.id.fl_content,
                    LocationShareByFriendFragment.newInstance(msg, restart),
                    msgTag
                )
                // This runs the transaction immediately, so the new fragment is already in
                // supportFragmentManager.fragments when popFragment searches for it.
                supportFragmentManager.executePendingTransactions()
            }
        }

    }


    override fun onRefreshUi(isPurchase: Boolean) {
        super.onRefreshUi(isPurchase)
        // The status bar style is reapplied only when isPurchase is false.
        if (!isPurchase) {
            darkUtils.applyStatusBarStyle(this)
        }
    }

    override fun getContentLayoutId(): Int {
        return layoutResId
    }

    override fun initContent(savedInstanceState: Bundle?) {
        handleIntent(intent)
        EventBus.getDefault().register(this)
        darkUtils.applyStatusBarStyle(this)
        refreshAll(true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key, so super never handles it; popFragment decides
        // whether to reject, pop or finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            popFragment(true)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * 移除已取消的位置共享
     *
     * @param message 消息体
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRemoveShareLocation(message: ShareLocationRemoveMessage?) {
        if (message == null) {
            return
        }
        // The cancelled host is matched by message.tid; a tid not in the set is simply ignored.
        hostIds.remove(message.tid)
    }

    override fun onNormalDestroy() {
        EventBus.getDefault().unregister(this)
        super.onNormalDestroy()
    }


    /**
     * 退出fragment
     */
    fun popFragment(backKey: Boolean = false) {
        // Back key with stackCount 2 and a visible share fragment: rejectShare is called and
        // nothing is popped here. Back key with stackCount 0: the activity finishes. Other callers
        // with stackCount 1: the last entry stays and the activity finishes instead.
        val stackCount = supportFragmentManager.backStackEntryCount
        if (backKey) {
            if (stackCount > 0) {
                val fragment =
                    supportFragmentManager.fragments.firstOrNull { it is LocationShareByFriendFragment && it.isVisible } as? LocationShareByFriendFragment
                if (fragment != null) {
                    fragment.rejectShare()
                } else {
                    supportFragmentManager.popBackStack()
                    supportFragmentManager.executePendingTransactions()
                }
            } else {
                this.finish()
            }
        } else {
            if (stackCount > 1) {
                supportFragmentManager.popBackStack()
                supportFragmentManager.executePendingTransactions()
            } else {
                finish()
            }
        }
    }

    fun getHostIds(): HashSet<Long> {
        return hostIds
    }

    private data class MsgTag(val friendId: Long)
}
