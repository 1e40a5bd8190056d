/*
 * Hosts SendAuthFragment for a BusinessInfo and an array of pet ids carried in the launch intent.
 * createIntent packs both into extras, and initContent reads them lazily. If either value is
 * unusable the activity closes; otherwise it adds the fragment once and triggers a full refresh.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.databinding.ActivityFriendRequestBinding
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.jsonbean.BusinessInfo
import com.rallavex.pawfit.mvp.ui.fragment.SendAuthFragment

/**
 * @description 发送待授权宠物
 */

class SendAuthPetsActivity : BaseViewBindingActivity<ActivityFriendRequestBinding>() {

    /**
     * Falls back to an empty array when the extra is missing, so the emptiness check in
     * initContent also covers an absent extra.
     */
    private val sendAuthPets by lazy {
        intent.getLongArrayExtra(
            SEND_AUTH_PETS_KEY
        ) ?: LongArray(0)
    }

    private val businessInfo by lazy {
        // Null when the extra is missing.
        intent.getParcelableExtra<BusinessInfo>(
            BUSINESS_INFO_KEY
        )
    }

    companion object {

        const val SEND_AUTH_PETS_KEY = "SendAuthPets"

        const val BUSINESS_INFO_KEY = "BusinessInfo"

        @JvmStatic
        fun createIntent(
            context: Context,
            businessInfo: BusinessInfo,
            sendAuthPets: LongArray,
        ): Intent {
            val intent = Intent(context, SendAuthPetsActivity::class.java)
            intent.putExtra(BUSINESS_INFO_KEY, businessInfo)
            intent.putExtra(SEND_AUTH_PETS_KEY, sendAuthPets)
            return intent
        }
    }

    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        // Only non-refresh calls reapply the status bar style here; initContent applies it
        // directly during first setup.
        if (!refresh) {
            darkUtils.applyStatusBarStyle(this)
        }
    }

    override fun initContent(savedInstanceState: Bundle?) {
        val pets = sendAuthPets
        val businessInfo = this.businessInfo
        // Closes at once when there are no pets, no business info, or info that fails isValid. The
        // return stops the fragment from being added to a finishing activity.
        if (pets.isEmpty() || businessInfo == null || !businessInfo.isValid()) {
            finish()
            return
        }
        darkUtils.applyStatusBarStyle(this)
        // Adds the fragment only when fl_content is empty, since after recreation the restored
        // fragment is already there.
        if (supportFragmentManager.findFragmentById(R.id.fl_content) == null) {
            addFragment(
                R.id.fl_content,
                SendAuthFragment.newInstance(this.businessInfo!!, sendAuthPets)
            )
        }
        refreshAll(true)
    }
}
