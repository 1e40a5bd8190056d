/*
 * Friend ids arrive in the intent and are resolved against the current user through
 * getInitialSelectedFriends, which gives the list fragment its first checks. On OK, the fragment's
 * selectedFriends are reduced to their ids and returned as a LongArray. Callers start the screen
 * with createIntent and read the result with parseSelectedSets, the only two places that use these
 * keys. The add button opens friend search from inside runActionOnce.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityShareSelectedWalkFriendsBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.findFriendById
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.ui.callback.OnWalkFriendSelectedInitCallback
import com.rallavex.pawfit.mvp.ui.fragment.WalkFriendsListFragment

/**
 * Picks the walk friends a pet's walks are shared with: the list opens with the given friends
 * checked, and OK returns the ids then checked.
 */
class ShareWalkMultiFriendActivity : BaseSimpleActivity(), OnWalkFriendSelectedInitCallback {

    companion object {
        private const val EXTRA_FRIEND_IDS = "FriendIds"
        private const val EXTRA_SELECTED_IDS = "SelectedIds"

        @JvmStatic
        fun createIntent(context: Context, friendIds: LongArray): Intent {
            return Intent(context, ShareWalkMultiFriendActivity::class.java)
                .putExtra(EXTRA_FRIEND_IDS, friendIds)
        }

        @JvmStatic
        fun parseSelectedSets(data: Intent?): Set<Long> {
            return data?.getLongArrayExtra(EXTRA_SELECTED_IDS)?.toSet() ?: emptySet()
        }
    }

    /**
     * Set in getContentView. initContent and onRefreshUi read it, so they must run after inflation
     * or lateinit throws.
     */
    private lateinit var binding: ActivityShareSelectedWalkFriendsBinding

    /**
     * Nullable, so the OK handler can fall back to an empty array.
     */
    private var friendsFragment: WalkFriendsListFragment? = null

    override fun getContentLayoutId(): Int = R.layout.activity_share_selected_walk_friends

    override fun getContentView(): View {
        binding = ActivityShareSelectedWalkFriendsBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Ids that findFriendById cannot resolve are dropped. For [1, 2, 3] where 2 is no longer a
     * friend, the list holds the records for 1 and 3. A missing extra gives an empty list.
     */
    override fun getInitialSelectedFriends(): List<WalkFriendRecord> {
        val user = currentUser
        return intent.getLongArrayExtra(EXTRA_FRIEND_IDS)?.asList()?.mapNotNull { user.findFriendById(it) }
            ?: emptyList()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.tbTitle.run {
            initToolbar()
            setBackIcon()
            setNavigationOnClickListener { finish() }
        }
        binding.ivAddWalkFriend.setOnMultiClickListener {
            runActionOnce { startActivity(SearchWalkFriendActivity.buildIntent(this)) }
        }
        // A restored list fragment is reused rather than added twice.
        friendsFragment =
            supportFragmentManager.findFragmentById(R.id.fl_content) as? WalkFriendsListFragment
        if (friendsFragment == null) {
            friendsFragment = WalkFriendsListFragment.newInstanceWithShareType(
                true, WalkFriendsListFragment.SHARE_TYPE_SECOND
            ).also {
                supportFragmentManager.beginTransaction().add(R.id.fl_content, it).commit()
            }
        }
        binding.btnOk.setOnMultiClickListener {
            // With no fragment or no selection the result still carries an empty array, with
            // RESULT_OK, so callers always get the extra.
            val ids = friendsFragment?.selectedFriends?.map { it.id }?.toLongArray() ?: LongArray(0)
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_SELECTED_IDS, ids))
            finish()
        }
        refreshAll(true)
    }

    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
    }
}
