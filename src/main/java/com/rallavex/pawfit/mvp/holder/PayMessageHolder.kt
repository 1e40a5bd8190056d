/*
 * Turns billing status results into pet-owner dialogs and stored messages. handleBillingResponses
 * maps each target to its status and passes that map to dispatchTargetDialogs.
 * dispatchTargetDialogs shows dialogs only while the resumed activity is a live MainActivity and
 * the app is logged in; otherwise it saves the map in the payment repository's priceTexts.
 * dispatchPendingTargets later replays that saved map and replaces it with an empty one once it
 * has been shown. The insert methods update messages through messageDataRepository, and the show
 * methods build AppInfoDialogFragment dialogs or hand off to the subscription dialogs.
 */
package com.rallavex.pawfit.mvp.holder

import android.content.Intent
import android.net.Uri
import com.rallavex.base.ext.canResolve
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.findBasePetByIdentity
import com.rallavex.pawfit.ext.findBasePetByTid
import com.rallavex.pawfit.ext.findPetRecordByIdentity
import com.rallavex.pawfit.ext.getPlanName
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.identitiesNonBlank
import com.rallavex.pawfit.ext.showErrorText
import com.rallavex.pawfit.mvp.model.jsonbean.BillingResponse
import com.rallavex.pawfit.mvp.model.jsonbean.TemplateValues
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.BillingItemRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.activity.MainActivity
import com.rallavex.pawfit.mvp.ui.activity.SubscriptionStatusActivity
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.dialog.SubscriptionExpiredDialog
import com.rallavex.pawfit.mvp.ui.dialog.SubscriptionExpiredSoonDialog

object PayMessageHolder {


    const val requestCode = 1830

    /** The holder itself, for the screens that reach it through instance. */
    val instance: PayMessageHolder
        get() = this


    /**
     * Returns null when no user is signed in, because the lookup goes through a safe call on the
     * current user.
     */
    private fun findPetRecord(tid: String): BasePetRecord? {
        return AppUser.getCurrentUser()?.findBasePetByIdentity(tid)
    }


    /**
     * Builds a SENDTO intent for a mailto URI with the support address, then opens a chooser
     * inside runActionOnce.
     */
    private fun sendEmailIntent(activity: BaseSimpleActivity) {
        val importanceIntent = Intent(
            Intent.ACTION_SENDTO,
            Uri.fromParts("mailto", getString2(R.string.email_support), null)
        ).apply {
            this.putExtra(Intent.EXTRA_SUBJECT, "")  // 邮件标题
            this.putExtra(Intent.EXTRA_TEXT, "")  // 邮件内容
        }
        // When canResolve reports no handler, the user gets an error text instead of a chooser.
        if (importanceIntent.canResolve()) {
            activity.runActionOnce {
                activity.startActivity(Intent.createChooser(importanceIntent, ""))
            }
        } else {
            activity.showErrorText(getString2(R.string.error_no_email_client))
        }
    }



    //账单响应处理入口
    fun handleBillingResponses(resps: List<BillingResponse>) {
        // associate keeps the last status for a repeated target, so [(A, EXPIRED), (A, FAILURE)]
        // becomes {A=FAILURE}. insertExpireMsg still receives the full list, so it can write an
        // expired message for A even though no expired dialog is shown for A.
        val targetMap = resps.associate { it.target to it.status }
        dispatchTargetDialogs(targetMap)
        insertExpireMsg(resps)
    }

    //显示dialog
    fun dispatchTargetDialogs(targetMap: Map<String, String>, cacheWhenNotOnMain: Boolean = true): Boolean {
        // A missing app, repository or user returns false without saving anything, so those
        // targets are not kept for later.
        val app = App.instance ?: return false
        val paymentDataRepository = app.flavorsSources?.paymentDataRepository ?: return false
        AppUser.getCurrentUser() ?: return false
        val activity = app.lifeCycleCallbacks.getResumedActivity()
        // Off the main screen, or when logged out, the map is merged into priceTexts, where a
        // later status replaces an earlier one for the same target. The method returns false so
        // callers know nothing was shown.
        if (activity !is MainActivity || activity.isDestroyed || !app.isLoggedIn) {
            if (cacheWhenNotOnMain) {
                paymentDataRepository.priceTexts.putAll(targetMap)
            }
            return false
        }
        // Only the statuses EXPIRED, RESTRICTED and FAILURE lead to a dialog, and any other status
        // is dropped here. The three groups are shown in this order: expired, then usage detected,
        // then renewal failed.
        val expiredTargets = targetMap.filterValues { it == "EXPIRED" }
        val usageDetectTargets = targetMap.filterValues { it == "RESTRICTED" }
        val renewalFailTargets = targetMap.filterValues { it == "FAILURE" }

        val expiredTids = expiredTargets.keys.filterNotNull()
        if (expiredTids.isNotEmpty()) {
            showSubscriptionExpiredDialog(activity, expiredTids)
        }

        val usageDetectTids = usageDetectTargets.keys.filterNotNull()
        if (usageDetectTids.isNotEmpty()) {
            showTargetUsageDetectedDialog(activity, usageDetectTids)
        }
        val renewalFailTids = renewalFailTargets.keys.filterNotNull()
        if (renewalFailTids.isNotEmpty()) {
            showTargetAutoRenewalFailDialog(activity, renewalFailTids)
        }
        // true means the screen was suitable, even if no target matched one of the three statuses
        // and no dialog appeared.
        return true
    }

    /**
     * Only EXPIRED responses are handled. Each one is keyed by the response object, so two
     * equal-time responses for different pets stay separate.
     */
    fun insertExpireMsg(resps: List<BillingResponse>) {
        val app = App.instance ?: return
        val messageDataRepository = app.messageDataRepository ?: return
        val user = AppUser.getCurrentUser()
        resps.asSequence()
            .filter {
                it.status == "EXPIRED"
            }
            .associateWith {
                it.time
            }
            .forEach { entry ->
                val resp = entry.key
                val time = entry.value
                // Responses whose trackId matches no pet, or whose pet has no tracker, are skipped
                // without writing a message.
                val pet = user!!.findBasePetByTid(resp.trackId)?.takeIf {
                    it.hasTracker()
                } ?: return@forEach
                // The message is looked up by the pet's tid, and the callback fills in the receive
                // time from the response together with fixed type and template ids. Its PID value
                // is copied from the message itself.
                messageDataRepository.findMessageById(pet.tid) { msg ->
                    msg.receiveTime = time
                    msg.msgTypeId = 10001L
                    msg.templateId = 20002L
                    msg.values = TemplateValues(
                        "PID" to msg.pid
                    )
                }

            }
    }

    /**
     * day counts the days left for each billing item. Negative values are skipped, while 0 is
     * kept, so {item→3} yields TYPE_NUMBER_VALUE "3".
     */
    fun insertExpiringMsg(expireItems: Map<BillingItemRecord, Int>) {
        val app = App.instance ?: return
        val messageDataRepository = app.messageDataRepository ?: return
        val user = AppUser.getCurrentUser() ?: return
        expireItems.forEach { (item, day) ->
            if (day < 0) return@forEach
            val pet = user.findPetRecordByIdentity(
                item.identity
            ) ?: return@forEach
            // The message is keyed by the tracker's tid, not the pet's. Pets without a tracker are
            // skipped.
            val message = pet.tracker ?: return@forEach
            messageDataRepository.findMessageById(message.tid) { msg ->
                msg.receiveTime = System.currentTimeMillis()
                msg.msgTypeId = 10001L
                msg.templateId = 20001L
                // A null plan name becomes an empty TYPE_STR_VALUE, so the template always
                // receives all three keys.
                val planName = item.getPlanName()
                msg.values = TemplateValues(
                    "TYPE_STR_VALUE" to (planName ?: ""),
                    "TYPE_NUMBER_VALUE" to day.toString(),
                    "PID" to msg.pid
                )
            }
        }
    }

    /**
     * Passes cacheWhenNotOnMain = false because the map being replayed is priceTexts itself, and
     * caching it again would only merge it into itself. The cache is replaced only when dispatch
     * returns true, so a failed attempt keeps the pending targets for the next call.
     */
    fun dispatchPendingTargets() {
        val repo = App.instance.flavorsSources?.paymentDataRepository ?: return
        val pending = repo.priceTexts
        if (pending.isEmpty()) return
        if (dispatchTargetDialogs(pending, cacheWhenNotOnMain = false)) {
            repo.priceTexts = linkedMapOf()
        }
    }




    /**
     * When alwaysAllow() is true, the dialog offers contact-us, which opens email, and cancel.
     * Otherwise it shows a single OK button with signal mode on.
     */
    fun showActiveFailDialog(act: BaseSimpleActivity) {
        if (alwaysAllow()) {
            AppInfoDialogFragment.Builder()
                .setIcon(R.drawable.ic_wrong)
                .setTitleRes(R.string.active_fail_title)
                .setContentRes(R.string.active_fail_content)
                .setPositiveRes(R.string.title_contact_us)
                .setPositiveListener {
                    sendEmailIntent(act)
                }
                .setNegativeRes(R.string.choice_cancel)
                .build2()
                .show2(act.supportFragmentManager)
        } else {
            AppInfoDialogFragment.Builder()
                .setIcon(R.drawable.ic_wrong)
                .setTitleRes(R.string.active_fail_title)
                .setContentRes(R.string.active_fail_content)
                .setSignalMode(true)
                .setPositiveRes(R.string.choice_ok)
                .build2()
                .show2(act.supportFragmentManager)
        }
    }

    /**
     * The target names are joined with ", " into the content format, so ["A", "B"] gives "A, B".
     * Yes opens SubscriptionStatusActivity inside runActionOnce.
     */
    fun showTargetAutoRenewalFailDialog(
        act: BaseSimpleActivity,
        targets: List<String>,
    ) {
        AppInfoDialogFragment.Builder()
            .setIcon(R.drawable.ic_auto_renewal_fail)
            .setTitleRes(R.string.auto_renewal_fail_title)
            .setContent(
                String.format(
                    getString2(R.string.auto_renewal_fail_content),
                    targets.joinToString(", ")
                )
            )
            .setPositiveRes(R.string.choice_yes)
            .setPositiveListener {
                act.runActionOnce {
                    act.startActivity(
                        SubscriptionStatusActivity.createIntent(
                            act
                        )
                    )
                }
            }
            .setNegativeRes(R.string.choice_no)
            .build2()
            .show2(act.supportFragmentManager)
    }

    /**
     * Delegates the whole list to SubscriptionExpiredDialog on the activity's fragment manager.
     */
    fun showSubscriptionExpiredDialog(act: BaseSimpleActivity, targets: List<String>) {
        SubscriptionExpiredDialog.showExpiredPetsFor(act.supportFragmentManager, targets)

    }

    /**
     * The same item-to-days map used by insertExpiringMsg is handed to
     * SubscriptionExpiredSoonDialog.
     */
    fun showExpiringSoonDialog(act: BaseSimpleActivity, expireItems: Map<BillingItemRecord, Int>) {
        SubscriptionExpiredSoonDialog.showExpired(act.supportFragmentManager, expireItems)
    }




    fun showTargetUsageDetectedDialog(
        act: BaseSimpleActivity,
        targets: List<String>,
    ) {
        // builder is a var because each branch below reassigns it with different buttons before
        // build2 and show2.
        var builder = AppInfoDialogFragment.Builder()
            .setIcon(R.drawable.ic_usage_detect)
            .setTitleRes(R.string.usage_detected_title)
            .setContent(
                String.format(
                    getString2(R.string.usage_detected_content),
                    targets.joinToString(", ")
                )
            )
        if (alwaysAllow()) {
            builder = builder
                .setPositiveRes(R.string.title_contact_us)
                .setPositiveListener {
                    sendEmailIntent(act)
                }
                .setNegativeRes(R.string.choice_cancel)
        } else {
            builder = builder
                .setPositiveRes(R.string.OK)
                .setSignalMode(true)

        }
        builder
            .build2()
            .show2(act.supportFragmentManager)
    }

    /**
     * The fragment is returned after show2 so the caller keeps a handle on the dialog it just
     * showed.
     */
    fun showPayOutTimeDialog(act: BaseSimpleActivity): AppInfoDialogFragment {
        return AppInfoDialogFragment.Builder()
            .setIcon(R.drawable.ic_sub_time)
            .setTitleRes(R.string.title_tips)
            .setContentRes(R.string.pay_out_time_content)
            .setSignalMode(true)
            .setPositiveRes(R.string.choice_ok)
            .build2()
            .also { it.show2(act.supportFragmentManager) }
    }

    /**
     * Follows the same pattern as showPayOutTimeDialog, using the payment-failed icon and text.
     */
    fun showPaymentFailedDialog(act: BaseSimpleActivity): AppInfoDialogFragment {
        return AppInfoDialogFragment.Builder()
            .setIcon(R.drawable.ic_payment_failed)
            .setTitleRes(R.string.payment_failed)
            .setContentRes(R.string.content_payment_failed)
            .setSignalMode(true)
            .setPositiveRes(R.string.choice_ok)
            .build2()
            .also { it.show2(act.supportFragmentManager) }
    }

    /**按宠物显示自动续费失败弹窗
     * */
    fun showAutoRenewalFailForPets(
        act: BaseSimpleActivity,
        pets: List<BasePetRecord>
    ) {
        // The pets are reduced to the identity strings from identitiesNonBlank before reusing the
        // target-based dialog.
        showTargetAutoRenewalFailDialog(
            act,
            pets.identitiesNonBlank()
        )
    }

    /**非 PetRecord 的宠物单独提示设备未激活，其余显示订阅过期弹窗
     * */
    fun showExpiredForPets(act: BaseSimpleActivity, pets: List<BasePetRecord>) {

        // A PetRecord goes into one combined expired dialog. Every other BasePetRecord gets its
        // own inactive-device dialog, filled in with its name, so three such pets produce three
        // dialogs.
        val casePets = pets.filterIsInstance<PetRecord>()

        val noTrackerPet = pets.filter {
            it !is PetRecord
        }
        noTrackerPet.forEach { pet ->
            AppInfoDialogFragment.Builder().setSignalMode(true).setPositiveRes(R.string.choice_ok)
                .setContent(
                    String.format(
                        getString2(R.string.walk_device_inactive),
                        pet.name
                    )
                ).build2()
                .show2(act.supportFragmentManager)
        }
        // Called even when no PetRecord remains, unlike dispatchTargetDialogs, which checks each
        // list for emptiness first.
        showSubscriptionExpiredDialog(act, casePets.identitiesNonBlank())
    }


    /**非 PetRecord 的宠物单独提示设备未激活，其余显示使用异常弹窗
     * */
    fun showUsageDetectedForPets(act: BaseSimpleActivity, pets: List<BasePetRecord>) {
        // Uses the same split as showExpiredForPets, but the PetRecord identities go to the
        // usage-detected dialog instead.
        val casePets = pets.filterIsInstance<PetRecord>()

        val noTrackerPet = pets.filter {
            it !is PetRecord
        }
        noTrackerPet.forEach { pet ->
            AppInfoDialogFragment.Builder().setSignalMode(true).setPositiveRes(R.string.choice_ok)
                .setContent(
                    String.format(
                        getString2(R.string.walk_device_inactive),
                        pet.name
                    )
                ).build2()
                .show2(act.supportFragmentManager)
        }

        // Reached even when every pet was a non-PetRecord and the identity list is empty.
        showTargetUsageDetectedDialog(act, casePets.identitiesNonBlank())

    }

}
