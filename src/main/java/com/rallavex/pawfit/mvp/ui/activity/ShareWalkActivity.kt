/*
 * Lets the user choose, for each pet on the current walk, which friends the walk is shared with,
 * and saves only the changes. initContent takes the walk record from the current user's walk
 * status and closes the screen if there is none. It then asks the view model for the share list,
 * and on success fills the pet rows from the record's own pets. The picker's result replaces one
 * pet's friend list in place. Save and the exit check both diff these lists against the record
 * through getCurrentUpdatePair, and save sends the additions and removals to updateShare.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityShareWalkBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.disableItemAnimations
import com.rallavex.pawfit.ext.findFriendById
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.PawfitWalkRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.adapter.RvShareWalkAdapter
import com.rallavex.pawfit.mvp.ui.adapter.mulit.NormalItemEntry
import com.rallavex.pawfit.mvp.ui.callback.HasEditListener
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.viewmodel.ShareWalkViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShareWalkActivity : BaseSimpleActivity(), HasEditListener {
    private val layoutId = R.layout.activity_share_walk
    /**
     * Assigned in initContent before loadShareList first runs, and used afterwards as the baseline
     * of saved friends.
     */
    private lateinit var pawfitWalkRecord: PawfitWalkRecord
    private val user by lazy { AppUser.getCurrentUser() }
    private val pawfitWalkStatus by lazy { user.pawfitWalkStatus }
    private val viewModel: ShareWalkViewModel by viewModel()

    private val dialogViewHolder: LoadingDialogHolder by lazy {
        LoadingDialogHolder(
            this
        )
    }

    private val onExitExitDialogHolder: OnEditExitDialogHolder by lazy {
        OnEditExitDialogHolder(this)
    }

    private lateinit var binding: ActivityShareWalkBinding
    private val adapter = RvShareWalkAdapter()
    /**
     * Each entry pairs a pet with a friend list that is edited in place; the adapter is given this
     * same list, so a row change only needs a notify.
     */
    private val pets = arrayListOf<NormalItemEntry<Pair<IWalkPet, MutableList<WalkFriendRecord>>>>()

    /**
     * Remembers which pet opened the picker, because the result carries only friend ids; it is
     * matched by equality in onActivityResult.
     */
    private var selectedPet: IWalkPet? = null

    override fun getContentView(): View {
        binding = ActivityShareWalkBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(isNightModeChanges: Boolean) {
        super.onRefreshUi(isNightModeChanges)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        // When night mode did not change, every row is rebound in full.
        if (!isNightModeChanges) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { showExitDialog() }
        binding.includeSave.tvSave.setText(R.string.Done)
        val walkShow = pawfitWalkStatus.walkRecord
        // With no walk record the screen finishes and returns early, so pawfitWalkRecord stays
        // unassigned and no request is sent.
        if (walkShow == null) {
            finish()
            return
        }
        pawfitWalkRecord = walkShow
        binding.guideLayout.attach(this, binding.rvShare)
        val pets = walkShow.pets
        // Results are routed by tagName; each branch hides the loading dialog shown by
        // loadShareList or by save.
        viewModel.successLiveData.observe(this) {
            when (it.tagName) {
                "SuccessUpdateShare" -> {
                    dialogViewHolder.hideLoadingDialog()
                    finish()
                }
                "SuccessListShare" -> {
                    dialogViewHolder.hideLoadingDialog()
                    // Rows are built from the walk record's pets, captured above, not from the
                    // success payload.
                    populatePets(pets)
                }
            }
        }
        viewModel.errorLiveData.observe(this) {
            when (it.tagName) {
                "ErrorUpdateShare" -> {
                    dialogViewHolder.hideLoadingDialog()
                    showErrorText(it.throwableCause.getErrorMessage())
                }
                "ErrorListShare" -> {
                    dialogViewHolder.hideLoadingDialog()
                    // A list failure goes to the error view, whose refresh click calls
                    // loadShareList again; a save failure only shows text and leaves the edits in
                    // place.
                    binding.fevError.show(it.throwableCause.getErrorMessage())
                }
            }
        }

        // A pool limit of zero for view type 0 means those item views are never reused from the
        // pool.
        binding.rvShare.recycledViewPool.setMaxRecycledViews(0, 0)
        binding.rvShare.disableItemAnimations()
        adapter.bindToRecyclerView(binding.rvShare)
        adapter.setOnShareRequested { pet, friends ->
            if (friends.size >= 6) {
                AppInfoDialogFragment.Builder()
                    .setSignalMode(true)
                    .setContentRes(R.string.live_share_out_of_size)
                    .setPositiveRes(R.string.choice_ok)
                    .build2().show2(supportFragmentManager)
            } else {
                runActionOnce {
                    selectedPet = pet
                    // The picker gets the ids of the pet's current friends as a LongArray.
                    startActivityForResult(
                        ShareWalkMultiFriendActivity.createIntent(
                            this,
                            friends.map { it.id }.toLongArray()
                        ),
                        REQUEST_FRIENDS
                    )
                }
            }
        }

        binding.includeSave.tvSave.setOnMultiClickListener {
            dialogViewHolder.showLoadingDialog()
            // set holds per-pet additions and unset holds per-pet removals, both measured against
            // the saved record.
            val (set, unset) = getCurrentUpdatePair()
            viewModel.updateShare(walkShow.id, set, unset)
        }

        loadShareList()
        binding.fevError.setOnRefreshClickListener {
            loadShareList()
            binding.fevError.fadeOut()
        }
        refreshAll(true)
    }

    override fun interceptBackKey(): Boolean {
        showExitDialog()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_FRIENDS && resultCode == RESULT_OK) {
            val selectedSet = ShareWalkMultiFriendActivity.parseSelectedSets(data)
            pets.forEachIndexed { position, entry ->
                val (pet, friends) = entry.data
                if (pet == selectedPet) {
                    friends.clear()
                    // Ids with no matching friend on the user are dropped by mapNotNull, and the
                    // list is cleared and refilled rather than replaced so the adapter entry and
                    // the later diff both see it.
                    friends.addAll(selectedSet.toList().mapNotNull { friend ->
                        user.findFriendById(friend)
                    })
                    adapter.notifyItemChanged(position)
                }

            }
        }
    }

    private fun populatePets(data: List<IWalkPet>) {
        pets.clear()
        // toMutableList makes a new list, so edits never change the record's shareFriends, which
        // stays the diff baseline.
        pets.addAll(data.map { NormalItemEntry(Pair(it, it.walkExtras.shareFriends.toMutableList())) })
        adapter.setNewData(pets)
        // The same list is viewed as the guide's read-only, nullable-friends type; only the static
        // type changes.
        @Suppress("UNCHECKED_CAST")
        binding.guideLayout.tryShowGuide(pets as List<NormalItemEntry<Pair<IWalkPet, List<WalkFriendRecord>?>>>)
    }

    private fun loadShareList() {
        dialogViewHolder.showLoadingDialog()
        viewModel.listWalkShare(pawfitWalkRecord)
    }

    // Per pet: friends added to and friends removed from the saved share list.
    private fun getCurrentUpdatePair():Pair<List<Pair<IWalkPet, MutableList<WalkFriendRecord>>>, List<Pair<IWalkPet, MutableList<WalkFriendRecord>>>>{
        val iwPets = arrayListOf<Pair<IWalkPet, MutableList<WalkFriendRecord>>>()
        val alreadyPets = arrayListOf<Pair<IWalkPet, MutableList<WalkFriendRecord>>>()
        // Current lists are keyed by pet, so lookups rely on the pet's equals and hashCode.
        val mapper = pets.asSequence().map { it.data }.map { Pair(it.first, it.second) }.toMap()
        pawfitWalkRecord.pets.forEach { iwPet ->
            val old = iwPet.walkExtras.shareFriends.toSet()
            // A pet with no row, for example before the list has loaded, is skipped and counts as
            // unchanged.
            val new = mapper[iwPet]?.toSet() ?: return@forEach
            val added = mutableListOf<WalkFriendRecord>()
            val removed = mutableListOf<WalkFriendRecord>()
            // Example: saved {A, B} and current {B, C} give added [C] and removed [A]; a pet is
            // only reported on the side where its list is non-empty.
            new.forEach {
                if (!old.contains(it)) {
                    added.add(it)
                }
            }
            old.forEach {
                if (!new.contains(it)) {
                    removed.add(it)
                }
            }
            if (added.isNotEmpty()) {
                iwPets.add(Pair(iwPet, added))
            }
            if (removed.isNotEmpty()) {
                alreadyPets.add(Pair(iwPet, removed))
            }
        }
        return Pair(iwPets, alreadyPets)
    }

    /**
     * Reports edits when any pet has an addition or a removal; it is false while the rows are
     * still empty.
     */
    override fun hasEdits(): Boolean {
        val (set, unset) = getCurrentUpdatePair()
        return !(set.isEmpty() && unset.isEmpty())
    }

    private fun showExitDialog() {
        onExitExitDialogHolder.exitEditing(this)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, ShareWalkActivity::class.java)
        }

        /**
         * Links the picker launch in initContent to its result in onActivityResult.
         */
        private const val REQUEST_FRIENDS = 290
    }
}
