/*
 * Extends the base profile screen with extra rows: it subscribes to change events for two address
 * keys, shows a referral-code row, points and subscription rows that open other screens, and
 * refreshes the points text and auth-history row visibility on each start. initContent runs the
 * base setup first, then initView, then initUserProfile, so the binding and user are already set
 * up when the rows are configured.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.runOnUiThread
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.mvp.model.jsonbean.PropertyChangeEventWrapper
import io.reactivex.Observable

class UserProfileActivity: BaseUserProfileActivity() {

    private fun initUserProfile(){
        with(userListener){
            // The two keys are passed as given, and each resulting observable goes through
            // bindObservable.
            addRxInitListeners(arrayOf("address1","address2")){
                bindObservable(it)
            }
        }
        // A record with no referral code is treated as having an empty one.
        val referralCode = user.userSettingRecord.referralCode ?: ""
        // Both conditions must hold, so an empty code (including a missing one, per the line
        // above) or a disabled referral flag takes the else branch.
        if (referralCode.isNotEmpty()&&user.userSettingRecord.isEnableReferral){
            binding.includeContentUserProfile.ppivReferralCode.setContent(referralCode)
            binding.includeContentUserProfile.ppivReferralCode.visibility=View.VISIBLE
            binding.includeContentUserProfile.ppivReferralCode.setOnMultiClickListener {
                startActivity(ReferralCodeActivity.createIntent(this,referralCode))
            }
        }else{
            // Only the click listener is cleared here; the row's visibility is left as the layout
            // or base class set it.
            binding.includeContentUserProfile.ppivReferralCode.setOnClickListener(null)
        }
        binding.includeContentUserProfile.ppivPoints.visibility=View.VISIBLE
        binding.includeContentUserProfile.ppivPoints.setOnMultiClickListener {
            runActionOnce {
                startActivity(
                    PawfitPointsListActivity.createUserIntent(
                        this
                    )
                )
            }
        }
    }

    private fun bindObservable(observable: Observable<PropertyChangeEventWrapper>){
        // The subscription is handed to subscriptioner, which holds it alongside the screen's
        // other subscriptions.
        subscriptioner.addSubscription(observable.runOnUiThread {  })
    }


    private fun initView() {
        binding.includeContentUserProfile.ppivSubscription.visibility=View.VISIBLE
        binding.includeContentUserProfile.ppivSubscription?.setOnMultiClickListener {
            runActionOnce {
                this.startActivity(
                    SubscriptionStatusActivity.createIntent(this)
                )
            }
        }

    }

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        initView()
        initUserProfile()
    }

    override fun onStart() {
        super.onStart()
        // Reformatted on every start, so returning from the points list shows the current total;
        // for example a total of 120 becomes "120 pts".
        binding.includeContentUserProfile.ppivPoints.setContent(String.format("%d pts",user.badgeHolder.totalPoints()))
        // Visibility is recomputed from the session flag each start, so a change to the flag takes
        // effect the next time the screen becomes visible.
        contentBinding.ppivAuthHistory.visibility = if (AppSession.getInstance().isAuthHistoryEnabled()) View.VISIBLE else View.GONE
    }
}
