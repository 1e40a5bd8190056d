/*
 * Shows a non-cancelable dialog warning that subscriptions are about to expire, listing each
 * affected pet paired with its number from the billing map, and offers to renew. The companion's
 * showExpired filters that map, shows the dialog and then passes the list through setPets.
 * createDialog and onDarkModeChanged use binding, so getCustomView must run before either, or the
 * lateinit access throws. Both the button handler and setPets work on the one lazily created
 * adapter.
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
import com.rallavex.pawfit.databinding.DialogSubscriptionWithPetBinding
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.findPetRecordByIdentity
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.pxToDp
import com.rallavex.pawfit.ext.screenWidth
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.ui.activity.NeoPaySubscriptionActivity
import com.rallavex.pawfit.mvp.ui.activity.SubscriptionStatusActivity
import com.rallavex.pawfit.mvp.ui.adapter.SubscriptionExpiredSoonAdapter

class SubscriptionExpiredSoonDialog : BaseSimpleDialogFragment() {

    private val subscriptionExpiredSoonAdapter by lazy {
        SubscriptionExpiredSoonAdapter()
    }

    private lateinit var binding: DialogSubscriptionWithPetBinding

    private val layoutId = R.layout.dialog_subscription_with_pet

    fun showIn(fg: FragmentManager) {
        show(fg, TAG)
    }

    override fun getLayoutResId(): Int {
        return layoutId
    }

    override fun getCustomView(): View {
        binding = DialogSubscriptionWithPetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getDialogWidth(): Float? {
        // The width is 85% of the screen width after pxToDp. For example, if pxToDp returns 400,
        // the dialog is 340 wide.
        return pxToDp(getHostActivity().screenWidth) * 0.85f
    }

    override fun createDialog(view: View, savedInstanceState: Bundle?): Dialog {
        // text
        binding.tvTitle.setText(R.string.dialog_title_expires_tip)
        // alwaysAllow decides which of the two content strings is shown. The title is the same in
        // both cases.
        if (alwaysAllow()) {
            binding.tvContent.setText(R.string.dialog_content_expires_tip)
        } else {
            binding.tvContent.setText(R.string.dialog_content_expires_tip_cn)
        }

        // rv pet
        subscriptionExpiredSoonAdapter.bindToRecyclerView(binding.rvSubscriptionPets)

        // button
        binding.btnNegative.setText(R.string.choice_no)
        binding.btnNegative.setOnMultiClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnPositive.setOnMultiClickListener {
            val adapter = subscriptionExpiredSoonAdapter
            val data = adapter.data
            // Two or more entries open the status page. Exactly one entry opens the payment page
            // for that pet's pid and identity. An empty list opens nothing.
            if (data.size > 1) {
                // 拥有多个记录时需要进入订阅状态页
                getHostActivity().startActivity(
                    SubscriptionStatusActivity.createIntent(getHostActivity())
                )
            } else if (data.isNotEmpty()) {
                // 只有一个记录时可以直接进入订阅支付页
                val item = data[0].first
                // The request is started on the host activity, so the host activity receives the
                // result, not this fragment.
                getHostActivity().startActivityForResult(
                    NeoPaySubscriptionActivity.createIntent(getHostActivity(), item.pid, item.identity, true),
                    1830
                )
            }
            // The dialog is dismissed in every branch, including when the adapter has no data.
            dismissAllowingStateLoss()
        }
        binding.btnPositive.setText(R.string.choice_yes)
        // init
        notifyDarkModeChanged(true)

        // material dialog
        return context!!.let {
            // Because the dialog is neither cancelable nor dismissed on an outside touch, only the
            // two buttons close it. The custom view is not wrapped in a scroll view. The context!!
            // above throws if the fragment is not attached.
            MaterialDialog.Builder(it)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .customView(view, false)
                .build()
        }
    }

    override fun onDarkModeChanged(dark: Boolean) {
        super.onDarkModeChanged(dark)
        // Adapter rows are redrawn only when dark is false. The other views are restyled in both
        // modes.
        if (!dark) {
            // 关闭了黑暗模式
            subscriptionExpiredSoonAdapter.notifyDataSetChanged()
        }
        // icon background
        binding.ivPasswordIcon.setImageResource(darkUtils.pickColor(R.drawable.ic_clock, R.drawable.ic_clock_dark))
        // negative button
        binding.btnNegative.setTextColor(darkUtils.getButtonTextColor())
        // title
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        // content
        binding.tvContent.setTextColor(darkUtils.getPrimaryTextColor())
        // root
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
    }

    fun setPets(list: List<Pair<PetRecord, Int>>) {
        // Before the fragment is added, the call does nothing and the list is not kept.
        if (isAdded) {
            subscriptionExpiredSoonAdapter.setNewData(list)
        }
    }

    companion object {

        const val TAG = "SubscriptionExpiredSoonDialog"

        @JvmStatic
        fun showExpired(fm: FragmentManager, expireItems: Map<BillingItemRecord, Int>) {
            // Entries whose identity matches no pet of the current user are dropped, and so are
            // negative values. For example, {A→3, B→-1, C→5} with no pet for C gives [(petA, 3)].
            val pets = expireItems
                .mapNotNull loop@{ (key, value) ->
                    val pet =
                        currentUser.findPetRecordByIdentity(key.identity)
                            ?: return@loop null
                    if (value < 0) {
                        return@loop null
                    }
                    pet to value
                }
                .toList()
            // No dialog is created or shown when nothing is left after filtering.
            if (pets.isEmpty()) {
                return
            }
            // The dialog is shown first, and only then is setPets called, so the list reaches the
            // adapter only if isAdded is already true.
            SubscriptionExpiredSoonDialog().apply {
                showIn(fm)
            }.also {
                it.setPets(pets)
            }
        }
    }
}
