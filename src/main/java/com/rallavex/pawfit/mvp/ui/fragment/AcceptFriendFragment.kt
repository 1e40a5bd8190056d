/*
 * Shows an incoming friend request (avatar, name and ID) and lets the user accept it, passing the
 * on-screen switch state along with the acceptance. newInstance stores the request as a Parcelable
 * in the arguments, and onViewReady reads it back through the lazy property, closing at once if it
 * is absent. Tapping the send button shows a loading dialog and calls the view model. The result
 * comes back through two LiveData observers: the error one shows a message, and the success one
 * posts a FriendAgreeMessage event and closes through the hosting FriendRequestActivity. Colours
 * are applied in onDarkModeChanged.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleFragment
import com.rallavex.pawfit.common.util.glide.GlideImageLoader
import com.rallavex.pawfit.common.util.glide.GlideImageOptions
import com.rallavex.pawfit.common.util.glide.GlideResource
import com.rallavex.pawfit.databinding.ActivityAddWalkFriendBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.holder.LoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.FriendRequestMessage
import com.rallavex.pawfit.mvp.ui.activity.FriendRequestActivity
import com.rallavex.pawfit.mvp.ui.messenger.message.FriendAgreeMessage
import com.rallavex.pawfit.mvp.viewmodel.AcceptWalkFriendViewModel
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

class AcceptFriendFragment : BaseSimpleFragment() {

    companion object {
        /**
         * Shared key for newInstance and the lazy friendRequestMessage property; both must use the
         * same value or the request reads back as null.
         */
        private const val friendMessageKey = "FriendMessage"
        @JvmStatic
        fun newInstance(friendRequestMessage: FriendRequestMessage) = AcceptFriendFragment().apply {
            arguments = Bundle().apply {
                putParcelable(
                    friendMessageKey,
                    friendRequestMessage
                )
            }
        }
    }

    private val layoutId: Int = R.layout.activity_add_walk_friend
    /**
     * Lazy, so the dialog is built from act only on first show or hide.
     */
    private val dialogHolder by lazy { LoadingDialogHolder(act) }
    private lateinit var binding: ActivityAddWalkFriendBinding
    /**
     * Null when there are no arguments or no parcel under the key, which onViewReady treats as
     * nothing to show.
     */
    private val friendRequestMessage by lazy {
        arguments?.getParcelable<FriendRequestMessage>(
            friendMessageKey
        )
    }

    private val viewModel: AcceptWalkFriendViewModel by viewModel()

    override val layoutRes: Int
        get() = layoutId

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = ActivityAddWalkFriendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        val message = friendRequestMessage
        // Without a request there is nothing to bind, so the screen closes before any observer is
        // registered.
        if (message == null) {
            closeFriendRequest()
            return
        }
        bindFriendRequest(message)

        // Error path: the loading dialog opened by the click is dismissed. The !! throws if a null
        // value is ever posted.
        viewModel.liveData2.observe(this) { e ->
            dialogHolder.hideLoadingDialog()
            act.showErrorText(e!!.getErrorMessage())
        }
        // Success path: the event carries the sender's ID and is posted before the screen closes.
        viewModel.liveData.observe(this) {
            EventBus.getDefault().post(
                FriendAgreeMessage(
                    message.senderId
                )
            )
            dialogHolder.hideLoadingDialog()
            closeFriendRequest()
        }

        notifyDarkMode(true)
    }

    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        // In light mode the close icon is set back to white. In dark mode it is left as
        // applyToolbarBackground sets it.
        if (!isDarkMode) {
            resetToolbar()
        }
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())

        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.vBgUserProfile.setBackgroundColor(darkUtils.getCardColor())
        binding.tvOtherProfile.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvPawfitId.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvName.setTextColor(darkUtils.getPrimaryTextColor())

        binding.tvAllowAccessPet.setTextColor(darkUtils.getPrimaryTextColor())
        binding.vBgAccessPet.setBackgroundColor(darkUtils.getCardColor())
    }

    private fun bindFriendRequest(friendRequest: FriendRequestMessage) {

        initToolbar()
        binding.tvSendRequest.setText(R.string.choice_agree)
        binding.tvOtherProfile.text = friendRequest.name

        // Both lines fill a format string with a value from the request, e.g. the name in
        // content_name and displayId in content_pawfit_id.
        binding.tvName.text =
            String.format(getString2(R.string.content_name), friendRequest.name)
        binding.tvPawfitId.text =
            String.format(getString2(R.string.content_pawfit_id), friendRequest.displayId)
        GlideImageLoader.load(
            binding.ivUserHeader,
            GlideResource(friendRequest.imageUri),
            GlideImageOptions(this).apply {
                // Shown when the avatar fails to load. Successful loads are cropped to a circle
                // and centre-cropped.
                error(R.drawable.ic_default_header_with_bg)
                transformAll(
                    CircleCrop(),
                    CenterCrop()
                )
            })

        // The switch state is read at tap time. The result arrives later through the liveData or
        // liveData2 observers in onViewReady.
        binding.tvSendRequest.setOnMultiClickListener {
            dialogHolder.showLoadingDialogWithText()
            viewModel.acceptFriend(
                friendRequest,
                binding.sbSwitch.isChecked
            )
        }
        // Tapping anywhere in the surrounding frame flips the switch.
        binding.flSwitch.setOnMultiClickListener {
            binding.sbSwitch.isChecked = !binding.sbSwitch.isChecked
        }

    }

    private fun closeFriendRequest() {
        // Skipped when the fragment is detached. It also does nothing when the host is not a
        // FriendRequestActivity.
        if (!isAdded) return
        val activity = act as? FriendRequestActivity
        activity?.closeFragmentOrFinish()
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        resetToolbar()
        binding.tbTitle.setNavigationOnClickListener {
            closeFriendRequest()
        }

        binding.tvTitle.text = getString2(R.string.message_title_friend_request)
    }

    private fun resetToolbar() {
        binding.tbTitle.setCloseIconWhite()
    }

}
