/*
 * Shows the current user's subscriptions that can be transferred to the identity passed in the
 * arguments, and lets the user pick one and confirm the transfer. The list comes from the user's
 * billing items. The pet's own subscription is moved to the top, and the first row is preselected.
 * Confirming shows a loading dialog and calls the view model's transferItem with the shared
 * tracker broadcast receiver. Results come back through the view model's success and error
 * LiveData: success finishes the host activity, and an error shows a message and hides the loading
 * dialog. The receiver is registered when the view is ready and unregistered when it is destroyed.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.broadcast.TrackerTypeBroadcast
import com.rallavex.pawfit.common.base.BaseViewBindingFragment
import com.rallavex.pawfit.databinding.FragmentTransferBinding
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.errorCode
import com.rallavex.pawfit.ext.getErrorMessage
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.hasLifetimePlan
import com.rallavex.pawfit.ext.isActiveStatus
import com.rallavex.pawfit.ext.showInfoText
import com.rallavex.pawfit.mvp.holder.LifeCycleLoadingDialogHolder
import com.rallavex.pawfit.mvp.model.jsonbean.TagSuccess
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.ui.activity.NeoPaySubscriptionActivity
import com.rallavex.pawfit.mvp.ui.adapter.TransFerAdapter
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.viewmodel.TransferViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class TransferFragment : BaseViewBindingFragment<FragmentTransferBinding>() {

    companion object {
        const val TAG: String = "TransferFragment"
        const val ARG_PID = "Pid"
        const val ARG_IDENTIFY = "Identify"

        /**
         * Puts pid and identity into the arguments bundle, where the lazy pid and identity
         * properties read them back.
         */
        fun newInstance(pid: Long, identity: String): TransferFragment {
            return TransferFragment().apply {
                val bundle = Bundle()
                bundle.putLong(ARG_PID, pid)
                bundle.putString(ARG_IDENTIFY, identity)
                this.arguments = bundle
            }
        }
    }

    /**
     * Yields -1 when the arguments lack the key, and null only when there are no arguments at all.
     */
    private val pidLazy = lazy {
        arguments?.getLong(ARG_PID, -1L)
    }

    private val pid: Long? by pidLazy

    private val identidyLazy = lazy {
        arguments?.getString(ARG_IDENTIFY)
    }

    private val identity: String? by identidyLazy


    private val userLazy = lazy {
        currentUser
    }

    private val user by userLazy

    private val transFerAdapterLazy = lazy<TransFerAdapter> {
        TransFerAdapter()
    }

    private val transFerAdapter by transFerAdapterLazy


    private val transferViewModelLazy = viewModel<TransferViewModel>()

    private val transferViewModel by transferViewModelLazy

    private val dialogHolderLazy = lazy {
        LifeCycleLoadingDialogHolder(this)
    }


    private val dialogHolder by dialogHolderLazy

    private val trackerTypeBroadcastLazy = lazy {
        TrackerTypeBroadcast()
    }

    private val trackerTypeBroadcast by trackerTypeBroadcastLazy

    //region 生命周期函数
    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        // Registered before the early return below, so the unregister in onViewDestroyed always
        // has a matching registration.
        broadcaster.registerReceiver(trackerTypeBroadcast, TrackerTypeBroadcast.createIntentFilter())
        val myIdentity = identity

        // Next stays disabled unless a non-empty list is shown.
        binding.tvNext.isEnabled = false
        binding.tvTipNotTransfer.visibility = View.GONE
        // With no target identity, only the not-transferable tip is shown, and no adapter,
        // observers or click listener are set up.
        if (myIdentity.isNullOrEmpty()) {
            binding.tvTipTransfer.visibility = View.GONE
            binding.tvTipNotTransfer.visibility = View.VISIBLE
            return
        }

        val pet = pid?.let { user.getPetsById(it) }

        binding.rvSubscription.adapter = transFerAdapter
        // Keeps active, non-lifetime items whose identity differs from the target. Example: A
        // active, B active with the target identity, C lifetime → only A remains.
        val transferSubscriptionList =
            user.userFlavors.billingItems.asSequence()
                .filter { it.isActiveStatus() && myIdentity != it.identity && !it.hasLifetimePlan() }
                .toMutableList()
        if (transferSubscriptionList.isEmpty()) {
            binding.tvTipTransfer.visibility = View.GONE
            binding.tvTipNotTransfer.visibility = View.VISIBLE
        } else {
            //放在名单列表头部
            var petSubsciption: BillingItemRecord? = null
            // Moves the pet's currently linked subscription to the head of the list. Example: [X,
            // Y, Z] with the pet linked to Z becomes [Z, X, Y], and Z is preselected.
            if (pet != null) {
                val activedIdentity = transferViewModel.getPetIdentity(pet)
                if (!activedIdentity.isNullOrEmpty()) {
                    petSubsciption = transferSubscriptionList.find { it.identity == activedIdentity }
                }
            }
            petSubsciption?.let { recode ->
                transferSubscriptionList.remove(recode)
                transferSubscriptionList.add(0, recode)
            }
            transFerAdapter.setNewData(transferSubscriptionList)
            // first() cannot throw here, because this branch runs only for a non-empty list.
            transFerAdapter.setSelectedItem(transferSubscriptionList.first())
            binding.tvNext.isEnabled = true
        }
        transferViewModel.successLiveData.observe(viewLifecycleOwner) {
            onTransferSuccess(it)
        }

        transferViewModel.errorLiveData.observe(viewLifecycleOwner) {
            onTransferError(myIdentity, it)
        }

        // Does nothing if the adapter has no selected item. The warning text is formatted with the
        // target identity, the source identity, then the target identity again.
        binding.tvNext.setOnMultiClickListener {
            transFerAdapter.selectedItem?.let { targetRecord ->
                AppInfoDialogFragment.Builder()
                    .setTitleRes(R.string.title_warnning_transfer)
                    .setContent(
                        getString2(R.string.content_warnning_transfer).format(
                            targetRecord.identity,
                            myIdentity,
                            targetRecord.identity
                        )
                    )
                    .setPositiveRes(R.string.choice_ok)
                    .setNegativeRes(R.string.choice_cancel)
                    .setPositiveListener {
                        // The loading dialog shown here is hidden in onTransferError. On success
                        // the host activity is finished instead.
                        dialogHolder.showLoadingDialogWithText()
                        transferViewModel.transferItem(
                            targetRecord,
                            myIdentity, trackerTypeBroadcast
                        )
                    }
                    .build2().show2(childFragmentManager)
            }
        }

        notifyDarkMode(true)
    }

    override fun onDarkModeChanged(dark: Boolean) {
        super.onDarkModeChanged(dark)
        binding.tvTipTransfer.setTextColor(darkUtils.getTextAlpha60Color())
        binding.tvTipNotTransfer.setTextColor(darkUtils.getTextAlpha60Color())
        // Adapter rows are rebound only when switching to light mode.
        if (!dark) {
            transFerAdapter.notifyDataSetChanged()
        }
    }

    override fun onViewDestroyed() {
        // Unregisters before the base teardown, matching the registration in onViewReady.
        broadcaster.unregisterReceiver(trackerTypeBroadcast)
        super.onViewDestroyed()
    }


    //endregion


    //region 功能
    private fun onTransferSuccess(it: TagSuccess) {
        // Only the "TransferSuccess" tag is acted on; other tags are ignored.
        when (it.tagName) {
            "TransferSuccess" -> {
                // Skips finishing when the fragment is no longer attached. Nothing happens if the
                // host is not a NeoPaySubscriptionActivity.
                if (isAdded) {
                    (act as? NeoPaySubscriptionActivity)?.finishWithSuccess()
                }
            }
        }
    }

    private fun onTransferError(myIdentity: String?, it: TagThrowable) {
        when (it.tagName) {
            "TransferError" -> {
                // Error code 347 gets a message formatted with the target identity. Every other
                // code uses the cause's own message, falling back to the generic transfer-failed
                // text.
                when (it.throwableCause.errorCode) {
                    347 -> { // 347: already used for activation
                        act.showInfoText(
                            String.format(
                                getString2(
                                    R.string.error_has_been_actived
                                ), myIdentity
                            )
                        )
                    }

                    else -> {
                        act.showInfoText(it.throwableCause.getErrorMessage(getString2(R.string.transfer_fail)))
                    }
                }
                // Runs for every TransferError code, so the loading dialog never stays up after a
                // failure.
                dialogHolder.hideLoadingDialog()
            }
        }
    }

    //endregion
}
