/*
 * Shows one of three renewal-failure dialogs chosen by a billing status string, each with the same
 * attention icon, title and single OK button. showByStatus maps the status to a dialog and reports
 * whether one was shown. Each show method builds an AppInfoDialogFragment and shows it on the
 * given FragmentManager. On OK, the listener finds the current user's billing item whose identity
 * matches and, if found and the activity is non-null, opens that item's subscription detail
 * screen.
 */
package com.rallavex.pawfit.mvp.holder

import androidx.fragment.app.FragmentManager
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.activity.SubscriptionDetailActivity
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment

/**
 * 用于展示支付状态弹窗
 */
object PaymentStatusDialogHolder {

    /**
     * Unlike the other two dialogs, this one starts the detail screen directly rather than inside
     * runActionOnce.
     */
    fun showPending(activity: BaseSimpleActivity?, fm: FragmentManager, identity: String) {
        AppInfoDialogFragment.Builder()
            .setIcon(
                R.drawable.ic_attention
            ).setTitleRes(R.string.fail_to_renew)
            .setContentRes(R.string.error_renew_when_pending)
            .setSignalMode(true)
            .setPositiveRes(R.string.choice_ok)
            .setPositiveListener {
                // The user and billing items are read when OK is clicked, not when the dialog is
                // built. If the activity, user, flavors, item list or matching item is null or
                // missing, the listener does nothing more.
                activity?.let { baseActivity ->
                    AppUser.getCurrentUser()?.userFlavors?.billingItems?.firstOrNull { billingItem ->
                        billingItem.identity == identity
                    }?.let {
                        baseActivity.startActivity(
                            SubscriptionDetailActivity.newIntent(baseActivity, it.id)
                        )
                    }
                }
            }.build2()
            .show2(fm)
    }

    /**
     * Has the same lookup as showPending, with a different content string, and starts the screen
     * through runActionOnce.
     */
    fun showOutSize(activity: BaseSimpleActivity?, fm: FragmentManager, identity: String) {
        AppInfoDialogFragment.Builder()
            .setTitleRes(R.string.fail_to_renew)
            .setIcon(
                R.drawable.ic_attention
            ).setContentRes(R.string.error_renew_when_outsize)
            .setSignalMode(true)
            .setPositiveRes(R.string.choice_ok)
            .setPositiveListener {
                activity?.let { baseActivity ->
                    AppUser.getCurrentUser()?.userFlavors?.billingItems?.firstOrNull { billingItem ->
                        billingItem.identity == identity
                    }?.let {
                        baseActivity.runActionOnce {
                            baseActivity.startActivity(
                                SubscriptionDetailActivity.newIntent(baseActivity, it.id)
                            )
                        }
                    }
                }
            }.build2()
                .show2(fm)
    }

    /**
     * Matches showOutSize except for its content string.
     */
    fun showRecurring(
        activity: BaseSimpleActivity?,
        fm: FragmentManager,
        identity: String
    ) {
        AppInfoDialogFragment.Builder()
            .setIcon(
                R.drawable.ic_attention
            ).setTitleRes(R.string.fail_to_renew)
            .setContentRes(R.string.error_renew_when_recurring)
            .setSignalMode(true)
            .setPositiveRes(R.string.choice_ok)
            .setPositiveListener {
                activity?.let { baseActivity ->
                    AppUser.getCurrentUser()?.userFlavors?.billingItems?.firstOrNull { billingItem ->
                        billingItem.identity == identity
                    }?.let {
                        baseActivity.runActionOnce {
                            baseActivity.startActivity(
                                SubscriptionDetailActivity.newIntent(baseActivity, it.id)
                            )
                        }
                    }
                }
            }.build2()
            .show2(fm)
    }

    fun showByStatus(
        activity: BaseSimpleActivity?,
        fm: FragmentManager,
        identity: String,
        responseBillingItemStatus: String?,
    ): Boolean {
        // Matching is exact and case-sensitive. For example, "pending" or a null status falls to
        // else and returns false without showing any dialog.
        return when (responseBillingItemStatus) {
            "Pending" -> {
                showPending(activity, fm, identity)
                true
            }

            "Recurring" -> {
                showRecurring(activity, fm, identity)
                true
            }

            "OutSize" -> {
                showOutSize(activity, fm, identity)
                true
            }

            else -> {
                false
            }
        }
    }
}
