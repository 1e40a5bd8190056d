/*
 * Shows one friend-request page built from a FriendRequestMessage carried in the launching Intent.
 * Both factory methods store the message under one extra key. initContent and onNewIntent pass the
 * Intent to showRequestFragment, which adds an AcceptFriendFragment into fl_content, tagged by
 * sender and receiver id, so the same request is not added twice. The Back key goes through
 * closeFragmentOrFinish.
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
import com.rallavex.pawfit.mvp.model.jsonbean.FriendRequestMessage
import com.rallavex.pawfit.mvp.ui.fragment.AcceptFriendFragment

/**
 * 好友邀请
 */
class FriendRequestActivity : BaseSimpleActivity() {

    companion object {
        private const val EXTRA_FRIEND_REQUEST = "FriendRequest"

        /**
         * 打开邀请页面
         * @param friendRequestMessage    [FriendRequestMessage]
         */
        @JvmStatic
        fun createIntent(
            context: Context, friendRequestMessage: FriendRequestMessage
        ): Intent {
            val intent = Intent(context, FriendRequestActivity::class.java)
            intent.putExtra(EXTRA_FRIEND_REQUEST, friendRequestMessage)
            return intent
        }
        @JvmStatic
        fun createIntentInNewTask(
            context: Context, message: FriendRequestMessage
        ): Intent {
            val intent = createIntent(context, message)
            // NEW_TASK lets a non-Activity Context start this page.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }

    override fun getContentLayoutId(): Int = R.layout.activity_friend_request

    /// 界面展示 ###########################################

    /**
     * 从 [intent] 获取 [FriendRequestMessage] 展示邀请界面
     */
    private fun showRequestFragment(intent: Intent?) {
        // A null Intent or a missing message returns without adding anything.
        val requestMessage: FriendRequestMessage =
            intent?.getParcelableExtra(EXTRA_FRIEND_REQUEST) ?: return
        // The data class gives a value-based toString, so sender 3 and receiver 9 give
        // "AccpetFriend(senderId=3, receiverId=9)", and a repeated request for that pair finds the
        // existing fragment.
        val tag: String = AccpetFriend(requestMessage.senderId, requestMessage.receiverId).toString()// 展示之前确保不重复展示
        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            val newPage = AcceptFriendFragment.newInstance(requestMessage)
            this.addFragmentWithTag(R.id.fl_content, newPage, tag)
            // Runs the add at once, so a request that arrives right after sees this tag.
            supportFragmentManager.executePendingTransactions()
        }
    }

    override fun onRefreshUi(refreshAll: Boolean) {
        super.onRefreshUi(refreshAll)
        // initContent already applies the style before refreshAll(true), so only partial refreshes
        // reapply it here.
        if (!refreshAll) {
            darkUtils.applyStatusBarStyle(this)
        }
    }

    /// 生命周期 ###########################################

    override fun initContent(savedInstanceState: Bundle?) {
        // After recreation the fragment manager restores the earlier page, so the Intent is read
        // only into an empty container.
        if (supportFragmentManager.findFragmentById(R.id.fl_content) == null) {
            showRequestFragment(intent)
        }
        darkUtils.applyStatusBarStyle(this)
        refreshAll(true)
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
        showRequestFragment(intent)
    }

    /// 方法 #################################################

    /*
     * 关闭当前的 [Fragment]，如果还有下一层的 [Fragment] 就展示下一个 [Fragment]，如果已经是最后一个 [Fragment] 就关闭当前 [Activity]
     */
    fun closeFragmentOrFinish() {
        // Pops only while more than one back-stack entry exists; otherwise the activity finishes.
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
            supportFragmentManager.executePendingTransactions()
        } else {
            finish()
        }
    }

    private data class AccpetFriend(val senderId: Long, val receiverId: Long)
}
