/*
 * Shows a prompt about a walk shared by another user, built from a WalkShareResponse placed in the
 * fragment arguments by createFragment. The response is read lazily from those arguments, so the
 * fragment must be created through createFragment or the first access throws. Agreeing starts the
 * live walk screen for the response's walk, and both buttons then ask a LiveShareByFriendActivity
 * host to navigate back. Colours for the root and both texts follow the dark-mode callback.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.databinding.FragmentLiveShareByFriendBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.findFriendByUid
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.WalkShareResponse
import com.rallavex.pawfit.mvp.ui.activity.LiveShareByFriendActivity
import com.rallavex.pawfit.mvp.ui.activity.PawfitWalkLiveActivity

class LiveShareByFriendFragment : BaseSimpleFragment() {

    companion object {
        private const val WALK_SHARE_KEY = "WalkShare"

        /**
         * 创建fragment
         */
        @JvmStatic
        fun createFragment(response: WalkShareResponse): LiveShareByFriendFragment {
            return LiveShareByFriendFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(WALK_SHARE_KEY, response)
                }
            }
        }
    }

    override val layoutRes: Int = R.layout.fragment_live_share_by_friend

    private lateinit var binding: FragmentLiveShareByFriendBinding

    /**
     * Read on first access; the !! throws when the arguments lack the response stored by
     * createFragment.
     */
    private val walkShareResponse: WalkShareResponse by lazy {
        arguments?.getParcelable<WalkShareResponse>(WALK_SHARE_KEY)!!
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentLiveShareByFriendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        binding.btnAgree.setOnMultiClickListener {
            startActivity(PawfitWalkLiveActivity.createWalkIntent(act, walkShareResponse.walk))
            notifyHostActivity()
        }

        binding.btnDisagree.setOnMultiClickListener {
            notifyHostActivity()
        }

        val template = getString2(R.string.content_live_share_by_friend)
        val record = currentUser.findFriendByUid(walkShareResponse.byUser)
        // The name falls back from the current user's friend record, to the response's byName, to
        // the generic Friend string; e.g. an unknown byUser with a null byName shows the Friend
        // text.
        val name = record?.name ?: walkShareResponse.byName ?: getString2(R.string.Friend)
        // The template takes the display name first, then the pet name.
        binding.tvSharePetText.text = String.format(template, name, walkShareResponse.petName)

        notifyDarkMode(true)
    }

    override fun onDarkModeChanged(isDark: Boolean) {
        super.onDarkModeChanged(isDark)
        binding.flRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        binding.tvSharePetText.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvSharePetTip.setTextColor(darkUtils.getPrimaryTextColor())
    }

    /**
     * Acts only while the fragment is attached and its host is a LiveShareByFriendActivity; under
     * any other host both buttons do nothing beyond agreeing's start of the walk screen.
     */
    private fun notifyHostActivity() {
        if (isAdded) {
            act?.let {
                if (it is LiveShareByFriendActivity) {
                    it.navigateBack()
                }
            }
        }

    }
}
