/*
 * Shows one walk friend's pets in a list with a search box that narrows it by name. The friend is
 * read lazily from the launch intent, which createIntent fills with the friend's id. Every list
 * update goes through filterPets, which gives the adapter either the full pet list or a
 * name-filtered copy. Typing in the search field and each onStart call filterPets. Tapping a row
 * or the add icon opens WalkPetProfileActivity.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityWalkFriendPetListBinding
import com.rallavex.pawfit.ext.addTextChangedCallback
import com.rallavex.pawfit.ext.bindGlideScrollControl
import com.rallavex.pawfit.ext.disableItemAnimations
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getWalkFriendFromIntent
import com.rallavex.pawfit.ext.putWalkFriendId
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.ui.adapter.WalkFriendPetListAdapter

class WalkFriendPetListActivity : BaseSimpleActivity() {

    private val layoutId = R.layout.activity_walk_friend_pet_list
    private lateinit var binding: ActivityWalkFriendPetListBinding
    /**
     * Resolved on first access, not at construction; the !! makes that first access throw if the
     * intent yields no friend.
     */
    private val friend: WalkFriendRecord by lazy {
        currentUser.getWalkFriendFromIntent(intent)!!
    }

    private val walkFriendPetListAdapter by lazy {
        WalkFriendPetListAdapter()
    }

    override fun getContentView(): View {
        binding = ActivityWalkFriendPetListBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun initTitle() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener {
            finish()
        }
        binding.ivAddWalkPet.setOnMultiClickListener {
            // Passes only the friend's id, while row taps pass an owner and a pet id.
            startActivity(WalkPetProfileActivity.createIntent(this, friend.id))
        }
    }

    override fun onRefreshUi(recreate: Boolean) {
        super.onRefreshUi(recreate)
        // Rows are rebound only on an in-place refresh (recreate false); the colour steps below
        // run in both cases.
        if (!recreate) {
            walkFriendPetListAdapter.notifyDataSetChanged()
        }
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
        // Light and dark tints are the same colour, so these icons look the same in either theme.
        darkUtils.applyImageTint(binding.viewSearchTitle.iconView, lightTint = getColor2(R.color.colorTextSecondlyGrey), darkTint = getColor2(R.color.colorTextSecondlyGrey))
        darkUtils.applyImageTint(binding.viewSearchTitle.cleanEditIconView, lightTint = getColor2(R.color.colorTextSecondlyGrey), darkTint = getColor2(R.color.colorTextSecondlyGrey))
        binding.viewSearchTitle.setBackgroundRes(darkUtils.pickColor(R.drawable.bg_grey_round,R.drawable.bg_search_dark_round_dp_7_5))
        binding.viewSearchTitle.edittext.let {
            it.setTextColor(darkUtils.getPrimaryTextColor())
            it.setHintTextColor(getColor2(darkUtils.pickValue(R.color.colorTextPrimaryEditHint,R.color.colorTextSecondlyGrey)))
        }
    }

    override fun getContentLayoutId(): Int = layoutId

    override fun initContent(savedInstanceState: Bundle?) {
        initView()
        refreshAll(true)
    }

    private fun initView() {

        initTitle()
        binding.rvPets.disableItemAnimations()
        binding.rvPets.bindGlideScrollControl(this)
        walkFriendPetListAdapter.bindToRecyclerView(binding.rvPets)
        // Each change filters from the full friend.pets again, so deleting characters widens the
        // result.
        binding.viewSearchTitle.edittext.addTextChangedCallback { s, _, _, _ ->
            filterPets(s)
        }
        walkFriendPetListAdapter.setOnItemClickListener { _, _, position ->
            walkFriendPetListAdapter.data[position]?.let {
                runActionOnce {
                    // Uses the row from the adapter's current data, which may be the filtered
                    // list, so position maps to the shown pet.
                    startActivity(WalkPetProfileActivity.createIntent(this, it.owner, it.pid))
                }
            }
        }
    }

    private fun filterPets(s: CharSequence?) {
        val pets = friend.pets
        // A null or empty query shows friend.pets unfiltered, even if it is null; the filter
        // branch instead asserts it is non-null.
        if (s.isNullOrEmpty()) {
            walkFriendPetListAdapter.setNewData(pets)
        } else {
            // Case-insensitive match on the pet name
            walkFriendPetListAdapter.setNewData(pets!!.filter {
                // For query "bo", a pet named "Bobby" matches, while a pet with a null name never
                // matches.
                it.name?.contains(s,true) == true
            })
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, including after returning from a profile screen, so the list is
        // rebuilt with the query still in the field.
        filterPets(binding.viewSearchTitle.content)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, id: Long): Intent {
            val intent = Intent(context, WalkFriendPetListActivity::class.java)
            // getWalkFriendFromIntent later reads this id back from the intent to find the friend.
            putWalkFriendId(intent, id)
            return intent
        }
    }
}
