/*
 * Sends a pawfit ID either to an existing friend's profile screen or, through
 * QueryOtherAccountViewModel, to the add-friend screen. openFriendProfile shows the loading dialog
 * and starts the lookup, and the observers registered at construction handle the results. They
 * dismiss the dialog on a missing account, an error or a loaded profile.
 */
package com.rallavex.pawfit.mvp.ui.module

import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.ext.findFriendByPawfitId
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.mvp.model.jsonbean.OtherBaseProfile
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.activity.AddWalkFriendActivity
import com.rallavex.pawfit.mvp.ui.activity.WalkFriendProfileActivity
import com.rallavex.pawfit.mvp.ui.view.ILoadingDialogView
import com.rallavex.pawfit.mvp.viewmodel.QueryOtherAccountViewModel
import org.koin.android.ext.android.inject

class AddFriendHolder(
    private val act: BaseSimpleActivity,
    private val loadingDialogView: ILoadingDialogView,
    private val friendId: Long? = null,
) {

    /**
     * Koin inject returns a Lazy; the getter below resolves it, first inside init.
     */
    private val viewModelLazy = act.inject<QueryOtherAccountViewModel>()

    private val viewModel get() = viewModelLazy.value

    /**
     * Runs once per holder with act as lifecycle owner, so a second holder on one activity adds
     * duplicate observers.
     */
    init {
        viewModel.getProfile().observe(act) {
            onProfileLoaded(it)
        }

        viewModel.accountExists.observe(act) {
            onUserFound(it)
        }

        viewModel.liveData2.observe(act) {
            onError(it)
        }
    }

    private fun onProfileLoaded(profile: OtherBaseProfile) {
        loadingDialogView.dismissLoadingDialog()
        // friendId is passed to the intent and is null unless it was given at construction.
        act.runActionOnce {
            act.startActivity(AddWalkFriendActivity.createIntent(act, profile, friendId))
        }
    }

    private fun onUserFound(found: Boolean) {
        // On true the dialog stays up, and only onProfileLoaded or onError dismiss it.
        if (!found) {
            loadingDialogView.dismissLoadingDialog()
            act.showInfoText(getString2(R.string.user_not_found))
        }
    }

    private fun onError(error: Throwable) {
        act.showInfoText(error.getErrorMessage())
        loadingDialogView.dismissLoadingDialog()
    }

    /**
     * if not a friend, search pawfit id, and open add friend page
     */
    fun openFriendProfile(pawfitID: String) {
        // Null when no user is signed in, so the ID goes to the remote lookup, as an unknown
        // friend's does.
        val friend = AppUser.getCurrentUser()?.findFriendByPawfitId(pawfitID)
        if (friend != null) {
            act.startActivity(
                WalkFriendProfileActivity.newIntent(
                    act,
                    friend.id,
                    true
                )
            )
        } else {
            // search user
            loadingDialogView.showLoadingDialog()
            viewModel.isAccountExists(pawfitID)
        }
    }
}
