/*
 * Shows the walk-friend list screen: it inflates its view binding, hosts a WalkFriendsListFragment
 * in fl_content and returns the friend the user picks to the caller. createIntent stores an
 * "optional" flag, which is read lazily from the launching intent and passed to the fragment
 * factory. The fragment reports list refreshes through onWalkFriendListRefreshed, which drives the
 * guide layout. Picking a friend sets RESULT_OK with that friend's id and finishes the screen, and
 * callers read the result back through getFriendFromIntent.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityWalkFriendsBinding
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getWalkFriendFromIntent
import com.rallavex.pawfit.ext.putWalkFriendId
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.ui.callback.OnWalkFriendListRefreshCallback
import com.rallavex.pawfit.mvp.ui.callback.OnWalkFriendSelectedListener
import com.rallavex.pawfit.mvp.ui.fragment.WalkFriendsListFragment

class WalkFriendsListActivity : BaseSimpleActivity(), OnWalkFriendSelectedListener,
    OnWalkFriendListRefreshCallback {

    companion object {
        private const val EXTRA_OPTIONAL = "Optional"

        @JvmStatic
        @JvmOverloads
        fun createIntent(context: Context, optional: Boolean = false): Intent {
            return Intent(context, WalkFriendsListActivity::class.java).apply {
                putExtra(EXTRA_OPTIONAL, optional)
            }
        }

        @JvmStatic
        fun getFriendFromIntent(data: Intent?): WalkFriendRecord? {
            // data may be null here, for example when the screen closed without a selection, so
            // callers must handle a null record.
            return currentUser.getWalkFriendFromIntent(data)
        }
    }

    private val layoutResId: Int = R.layout.activity_walk_friends

    private lateinit var binding: ActivityWalkFriendsBinding

    /**
     * The extra is read on first access rather than at construction, when intent is not yet
     * available; a missing extra yields false.
     */
    private val optionalLazy = lazy {
        intent.getBooleanExtra(EXTRA_OPTIONAL, false)
    }

    private val optional: Boolean by optionalLazy

    override fun getContentView(): View {
        // binding is only assigned here, so touching it in onRefreshUi or initContent before this
        // runs would throw UninitializedPropertyAccessException.
        binding = ActivityWalkFriendsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(isDarkMode: Boolean) {
        super.onRefreshUi(isDarkMode)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
    }

    override fun getContentLayoutId(): Int {
        return layoutResId
    }


    private fun initFragment() {
        initTitle()

        // Only a fragment already held by the fragment manager gets the refresh callback here
        val fragment = supportFragmentManager.findFragmentById(R.id.fl_content) as? WalkFriendsListFragment
        // On a fresh start no fragment exists and one is added; after recreation the fragment
        // manager restores the old one, so no duplicate is added.
        if (fragment == null) {
            addFragment(
                R.id.fl_content,
                WalkFriendsListFragment.newInstanceWithShareType(optional)
            )
        }
        fragment?.refreshCallback = this
    }

    private fun initTitle() {
        binding.tbTitle.apply {
            initToolbar()
            setBackIcon()
            setNavigationOnClickListener {
                onBackClicked(it)
            }
        }
        binding.ivAddWalkFriend.setOnMultiClickListener {
            runActionOnce {
                startActivity(SearchWalkFriendActivity.buildIntent(this))
            }
        }
    }


    private fun onBackClicked(view: View) {
        finish()
    }

    override fun onWalkFriendListRefreshed(friends: List<WalkFriendRecord>) {
        // Receives the fragment's current list; the guide layout decides from it whether to show.
        binding.guideLayout.showIfNoFriends(friends)
    }


    override fun initContent(savedInstanceState: Bundle?) {
        // The guide layout is attached before the fragment is set up, so refresh callbacks
        // reaching showIfNoFriends find it ready.
        binding.guideLayout.attach(this, binding.ivAddWalkFriend)
        initFragment()
        refreshAll(true)
    }

    override fun onWalkFriendSelected(friend: WalkFriendRecord) {
        setResult(
            RESULT_OK, Intent().apply {
                // Only the friend's id goes into the result intent, not the whole record.
                putWalkFriendId(this, friend.id)
            }
        )
        finish()
    }


}
