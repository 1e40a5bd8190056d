/*
 * Shows a dialog telling the user that pet subscriptions have expired and offering renewal.
 * showExpiredPetsFor turns pet identities into the current user's pet records, shows the dialog
 * and then hands the pets over through setPets. getCustomView creates the layout binding, and
 * createDialog and onDarkModeChanged read it later, so getCustomView has to run first. The renew
 * button picks its target from how many pets the adapter holds, then dismisses the dialog.
 */
package com.rallavex.pawfit.mvp.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.MaterialDialog
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleDialogFragment
import com.rallavex.pawfit.databinding.DialogSubscriptionExpiredWithPetBinding
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.findPetRecordByIdentity
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.screenWidth
import com.rallavex.pawfit.ext.pxToDp
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.activity.NeoPaySubscriptionActivity
import com.rallavex.pawfit.mvp.ui.activity.SubscriptionStatusActivity
import com.rallavex.pawfit.mvp.ui.adapter.SubscriptionExpiredAdapter

class SubscriptionExpiredDialog : BaseSimpleDialogFragment() {
    private lateinit var binding: DialogSubscriptionExpiredWithPetBinding
    override fun getLayoutResId(): Int = layoutId
    private val layoutId
        get() = R.layout.dialog_subscription_expired_with_pet
    /**
     * Created on first use; setPets, the renew button and the dark-mode refresh all share this one
     * adapter, which is bound to the RecyclerView.
     */
    private val subscriptionExpiredAdapter by lazy { SubscriptionExpiredAdapter() }

    override fun getDialogWidth(): Float? {
        // Gives 80% of the screen width after converting pixels to dp; for example, a screen 360
        // dp wide gives a dialog 288 dp wide.
        return (pxToDp(getHostActivity().screenWidth) * 0.8f)
    }

    override fun getCustomView(): View {
        val binding = DialogSubscriptionExpiredWithPetBinding.inflate(layoutInflater)
        this.binding = binding
        return binding.root
    }

    override fun createDialog(view: View, savedInstanceState: Bundle?): Dialog {
        binding.run {
            tvTitle.setText(R.string.subscription_expire_title)
            val adapter = subscriptionExpiredAdapter
            // alwaysAllow decides which of the two expiry messages is shown.
            if(alwaysAllow()) {
                tvContent.setText(R.string.subscription_expire_content)
            }else{
                tvContent.setText(R.string.subscription_expire_content_cn)
            }
            adapter.bindToRecyclerView(rvSubscriptionPets)
            btnSignal.setText(R.string.renew)
            btnSignal.setOnMultiClickListener {
                val list = adapter.data
                // Several pets lead to the overall status screen and exactly one leads straight to
                // payment for that pet; with none, nothing opens and the dialog just closes.
                if (list.size > 1) {
                    val intent = SubscriptionStatusActivity.createIntent(getHostActivity())
                    getHostActivity().startActivity(intent)
                } else if (list.isNotEmpty()) {
                    val item = list[0]
                    val intent = NeoPaySubscriptionActivity.createIntent(
                        getHostActivity(),
                        item.pid,
                        item.identity,
                        true
                    )
                    // 1830 is the request code the host activity gets back in its result callback.
                    getHostActivity().startActivityForResult(intent, 1830)
                }
                this@SubscriptionExpiredDialog.dismissAllowingStateLoss()
            }
            notifyDarkModeChanged(true)
        }
        // context!! throws if the fragment is not attached when the dialog is built.
        return MaterialDialog.Builder(context!!)
            .cancelable(true)
            .canceledOnTouchOutside(true)
            .customView(view, false)
            .build()
    }

    override fun onDarkModeChanged(isDark: Boolean) {
        super.onDarkModeChanged(isDark)
        // The list rows are redrawn only in light mode.
        if(!isDark) {
            subscriptionExpiredAdapter.notifyDataSetChanged()
        }
        binding.run {
            clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
            tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
            tvContent.setTextColor(darkUtils.getPrimaryTextColor())
            ivPasswordIcon.setImageResource(darkUtils.pickColor(R.drawable.ic_clock,R.drawable.ic_clock_dark))
        }

    }

    fun setPets(list: List<PetRecord>) {
        // Ignored when the fragment is not added, so those pets are dropped rather than kept for
        // later.
        if (!isAdded) {
            return
        }
        subscriptionExpiredAdapter.setNewData(list)
    }

    fun showDialog(fg: FragmentManager) {
        super.show(fg, TAG)
    }

    companion object {
        const val TAG = "SubscriptionExpiredDialog"

        @JvmStatic
        fun showExpiredPetsFor(fm: androidx.fragment.app.FragmentManager, targets: List<String>) {
            // Identities with no matching record for the current user are skipped, and if none
            // match, no dialog is shown.
            val pets = targets.mapNotNull { id -> currentUser.findPetRecordByIdentity(id) }
            val list = pets.toMutableList()
            if (list.isEmpty()) {
                return
            }
            val fragment = SubscriptionExpiredDialog()
            fragment.showDialog(fm)
            // The pets are passed right after show, so the isAdded check in setPets decides
            // whether they reach the adapter.
            fragment.setPets(list)
        }
    }
}
