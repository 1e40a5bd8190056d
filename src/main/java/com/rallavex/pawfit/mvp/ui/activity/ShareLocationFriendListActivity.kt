/*
 * Shows the current user's family friends as a selectable list, lets the user pick up to four of
 * them and asks ShareLocationViewModel to send them a share message. Two view models report back
 * through LiveData. WalkFriendListViewModel's friendsPair rebuilds the rows, while its liveData
 * and liveData2 close the loading dialog. ShareLocationViewModel reports tagged success or failure
 * of the send. The user's share-location status sets the start state: as Host the earlier friends
 * are preselected and OK is enabled, and as Friend the screen closes, checked in initContent and
 * again in onStart. The add-friend icon opens a pet QR-code share instead.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityShareLocationFriendBinding
import com.rallavex.pawfit.databinding.LayoutShareLocationFriendEmptyBinding
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.inflateLayout
import com.rallavex.pawfit.ext.bindInflate
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.ShareLocationStatus
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.ui.adapter.WalkFriendsAdapter
import com.rallavex.pawfit.mvp.ui.adapter.mulit.HeaderItemEntry
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.ChoosePetShareDialog
import com.rallavex.pawfit.mvp.viewmodel.ShareLocationViewModel
import com.rallavex.pawfit.mvp.viewmodel.WalkFriendListViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ShareLocationFriendListActivity : BaseSimpleActivity() {
    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            // Builds a plain explicit intent with no extras; the screen takes its state from the
            // current user and its view models.
            return Intent(context, ShareLocationFriendListActivity::class.java)
        }
    }

    /**
     * Set in getContentView; being lateinit, any read before that throws.
     */
    private lateinit var binding: ActivityShareLocationFriendBinding
    override fun getContentView(): View {
        binding = ActivityShareLocationFriendBinding.inflate(layoutInflater)
        return binding.root
    }

    @LayoutRes
    private val layoutId = R.layout.activity_share_location_friend
    override fun getContentLayoutId(): Int {
        return layoutId
    }

    private val walkFriendListViewModel: WalkFriendListViewModel by viewModel()
    private val loadingDialogHolder: LoadingDialogHolder by lazy {
        LoadingDialogHolder(this)
    }
    private val walkFriendsAdapter: WalkFriendsAdapter by lazy {
        // isSelectable turns on row selection; the selection cap and callbacks are set in initView
        // and initContent.
        WalkFriendsAdapter(isSelectable = true)
    }

    private var items: List<HeaderItemEntry<WalkFriendRecord>> = arrayListOf()
    private val blackView: View by lazy {
        binding.rvFriends.inflateLayout(R.layout.fragment_empty)
    }

    /**
     * Cached on first access; [onStart] and [loadFriends] read the current user through [getCurrentUser].
     */
    private val user by lazy {
        currentUser
    }
    private val shareLocationViewModel: ShareLocationViewModel by viewModel()

    /**
     * Inflated against the list once, then handed to the adapter in loadFriends and recolored in
     * onRefreshUi.
     */
    private val emptyViewBinding by lazy {
        binding.rvFriends.bindInflate(LayoutShareLocationFriendEmptyBinding::inflate)
    }

    /**
     * Built once and reused each time the adapter reports that the selection limit was reached; it
     * has only an OK button.
     */
    private val overCountDialogFragment by lazy {
        AppInfoDialogFragment.Builder()
            .setContentRes(R.string.over_count_share_location)
            .setPositiveRes(R.string.choice_ok)
            .setSignalMode(true)
            .build2()
    }

    override fun initContent(savedInstanceState: Bundle?) {
        initView()
        // Errors from liveData2 and results from liveData both close the loading dialog; errors
        // also show their message.
        walkFriendListViewModel.liveData2.observe(this) {
            onShareError(it)
        }
        walkFriendListViewModel.liveData.observe(this) {
            onShareDone(Unit)
        }
        walkFriendListViewModel.friendsPair.observe(this) {
            onPairLoaded(it)
        }
        shareLocationViewModel.successLiveData.observe(this) {
            onShareSuccess(it)
        }
        shareLocationViewModel.errorLiveData.observe(this) {
            onShareFailure(it)
        }
        // Starts disabled; only the Host branch below enables it before any selection is made.
        setOkButtonState(false)
        when (val status = user.shareLocationStatus.status) {
            is ShareLocationStatus.Status.Host -> {
                // As Host, the friends already shared with are preselected, so OK is enabled even
                // with no new choice.
                walkFriendsAdapter.selectedRecords.addAll(status.friends)
                setOkButtonState(true)
            }

            is ShareLocationStatus.Status.Friend -> {
                // Friend status closes the screen without showing the list.
                finish()
            }

            else -> {
            }
        }
        // Rechecks the status on every selection change: Host keeps OK enabled whatever is chosen,
        // Friend closes, and otherwise OK follows the selection, e.g. deselecting the last of two
        // picks disables it.
        walkFriendsAdapter.onSelectionChanged = {
            val status = user.shareLocationStatus.status
            if (status is ShareLocationStatus.Status.Host) {
                setOkButtonState(true)
            } else if (status is ShareLocationStatus.Status.Friend) {
                finish()
            } else {
                setOkButtonState(walkFriendsAdapter.selectedRecords.isNotEmpty())
            }
        }
        refreshAll(true)
    }

    override fun onRefreshUi(isDark: Boolean) {
        super.onRefreshUi(isDark)
        // Rows are rebound only for the light theme; the views below are recolored for both
        // themes.
        if (!isDark) {
            walkFriendsAdapter.notifyDataSetChanged()
        }
        binding.tbTitle.run { darkUtils.applyToolbarBackground(this) }
        emptyViewBinding.tvEmpty1.setTextColor(darkUtils.getTextAlpha60Color())
        emptyViewBinding.tvEmpty2.setTextColor(darkUtils.getTextAlpha60Color())
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
    }

    override fun onStart() {
        super.onStart()
        // The status comes from the cached user, while the refresh flag below is read from
        // currentUser afresh.
        val status = user.shareLocationStatus.status
        if (status is ShareLocationStatus.Status.Friend) {
            finish()
            return
        }
        // When a refresh is due, the rows arrive later through friendsPair, onPairLoaded and
        // loadFriends; otherwise the stored family friends are shown at once.
        if (currentUser.isNeedToRefreshFriends) {
            loadingDialogHolder.showLoadingDialog()
            walkFriendListViewModel.queryAllFriends()
        } else {
            loadFriends()
        }
    }

    private fun clickFriendToShare() {
        val pets = user.pets
        // With no pets there is nothing to share, so the screen just closes.
        if (pets.isEmpty()) {
            finish()
            return
        }
        if (pets.size == 1) {
            // A single pet skips the chooser; a null pet or pid does nothing.
            pets[0]?.pid?.let { petId ->
                runActionOnce {
                    startActivity(PetShareQrcodeActivity.newIntent(this, petId))
                }

            }

            return
        }

        // With two or more pets the chooser is shown and then given the pet list; picking one
        // opens the QR-code screen for that pet.
        val dialog = ChoosePetShareDialog.newInstance()
        dialog.setOnPetSelected { pet ->
            runActionOnce {
                startActivity(PetShareQrcodeActivity.newIntent(this, pet.pid))
            }
        }
        dialog.showDialog(supportFragmentManager)
        dialog.setPets(pets)
    }

    private fun initTitle() {
        binding.tbTitle.run {
            initToolbar()
            setBackIcon()
            setNavigationOnClickListener { view ->
                onNavigationClick(view)
            }
        }
        binding.ivAddFriend.setOnMultiClickListener {
            clickFriendToShare()
        }
    }

    private fun onNavigationClick(view: View) {
        finish()
    }

    private fun initView() {
        initTitle()
        // With the cap at four, reaching the limit shows the over-count dialog.
        walkFriendsAdapter.maxSelectCount = 4
        walkFriendsAdapter.setOnLimitReached {
            overCountDialogFragment.show2(supportFragmentManager)
        }
        walkFriendsAdapter.bindToRecyclerView(binding.rvFriends)
        binding.btnOk.setOnMultiClickListener {
            // Copies the selection so later changes to the adapter's set don't alter what is sent;
            // the success or failure handlers close the loading dialog.
            val list = walkFriendsAdapter.selectedRecords.toList()
            loadingDialogHolder.showLoadingDialog()
            shareLocationViewModel.sendFriendShareMsg(list)
        }
    }


    /**
     * Builds one Family header followed by one data row per family friend, e.g. two friends give
     * three entries; with none the list is empty, OK is hidden and the adapter falls back to the
     * empty view.
     */
    private fun loadFriends() {
        val familyFriends = currentUser.familyFriends
        val list = arrayListOf<HeaderItemEntry<WalkFriendRecord>>()
        if (familyFriends.isNotEmpty()) {
            val familyHeader = HeaderItemEntry.HeaderItem<WalkFriendRecord>(getString2(R.string.Family))
            list.add(familyHeader)
            familyFriends.forEach { friendRecord ->
                list.add(HeaderItemEntry.DataItem(friendRecord))
            }
        }
        items = list
        walkFriendsAdapter.setNewData(items)
        binding.btnOk.isVisible = list.isNotEmpty()
        walkFriendsAdapter.setEmptyView(emptyViewBinding.root)
    }

    private fun setOkButtonState(enable: Boolean) {
        // Enabled state and background color change together, so a disabled OK also looks
        // disabled.
        if (enable) {
            binding.btnOk.isEnabled = true
            binding.btnOk.setBackgroundColor(getColor2(R.color.colorPrimaryDark))
        } else {
            binding.btnOk.isEnabled = false
            binding.btnOk.setBackgroundColor(getColor2(R.color.colorButtonDisable))
        }
    }

    private fun onShareError(throwable: Throwable) {
        showErrorText(throwable.getErrorMessage())
        loadingDialogHolder.hideLoadingDialog()
    }

    /**
     * Ignores its value and only closes the loading dialog.
     */
    private fun onShareDone(unit: Unit) {
        loadingDialogHolder.hideLoadingDialog()
    }

    /**
     * The list is rebuilt from currentUser.familyFriends, so the rows match the current user
     * rather than the pair's contents.
     */
    private fun onPairLoaded(pair: Pair<*, *>) {
        val familyFriends = pair.first as List<WalkFriendRecord>
        val commonFriends = pair.second as List<WalkFriendRecord>
        loadFriends()
    }

    private fun onShareSuccess(success: TagSuccess) {
        // Only the SuccessShareToFriend tag is handled: RESULT_OK is set before finish so the
        // caller receives it; other tags change nothing.
        when (success.tagName) {
            "SuccessShareToFriend" -> {
                loadingDialogHolder.hideLoadingDialog()
                setResult(Activity.RESULT_OK)
                finish()
            }

            else -> {}
        }
    }

    private fun onShareFailure(throwable: TagThrowable) {
        val error = throwable.tagName
        // Shadows the parameter with its cause, which supplies the message shown below.
        val throwable = throwable.throwableCause
        // ErrorCannotShare closes the screen without a message; the other two tags keep it open
        // and show the cause's message. Unknown tags do nothing, not even close the loading
        // dialog.
        when (error) {
            "ErrorCannotShare" -> {
                loadingDialogHolder.hideLoadingDialog()
                finish()
            }

            "ErrorStartShared" -> {
                loadingDialogHolder.hideLoadingDialog()
                showErrorText(throwable.getErrorMessage())
            }

            "FailShareToFriend" -> {
                loadingDialogHolder.hideLoadingDialog()
                showErrorText(throwable.getErrorMessage())
            }

            else -> {}
        }
    }
}
