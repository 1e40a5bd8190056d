/*
 * Shows a contact screen with a support-email action, a web link and an address line, colored from
 * darkUtils. The base class drives the lifecycle. getContentView inflates the binding, which must
 * happen before anything else touches it. initContent then sets up the toolbar and the click
 * handlers, and finally requests a full refresh.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.ext.canResolve
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.common.util.ContactUsUtils
import com.rallavex.pawfit.databinding.ActivityContactUsBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.point.setOnTrackedClickListener
import com.rallavex.pawfit.value.ConstValue

@StabilityInferred(parameters = 0)
class ContactUsActivity : BaseSimpleActivity() {
    private val layoutResId = R.layout.activity_contact_us
    /**
     * Assigned in getContentView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityContactUsBinding

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            // An explicit intent with no extras, because the screen needs no input.
            return Intent(context, ContactUsActivity::class.java)
        }

    }

    override fun getContentView(): View {
        binding = ActivityContactUsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onRefreshUi(firstRender: Boolean) {
        super.onRefreshUi(firstRender)
        // This runs on every refresh, not only the first render, so the colors follow the current
        // darkUtils values.
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.llRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.tvAddress.setTextColor(darkUtils.getPrimaryTextColor())

    }

    override fun getContentLayoutId(): Int {
        return layoutResId
    }

    override fun initContent(savedInstanceState: Bundle?) {
        initToolbar()
        bindClickListeners()
        // Runs after the listeners are bound, passing true as the first-render flag.
        refreshAll(true)
    }

    private fun bindClickListeners() {
        // The address line shows ConstValue.timeZone and is not updated again on later refreshes.
        binding.tvAddress.text = ConstValue.timeZone
        binding.tvEmailSupport.setOnTrackedClickListener(
            "clk_user_pro_contact_us_email"
        ) {
            ContactUsUtils.sendSupportEmail(this)
        }
        binding.tvWebPawfit.setOnTrackedClickListener(
            "clk_user_pro_contact_us_web"
        ) {
            val intent = Intent(Intent.ACTION_VIEW)
            // The ACTION_VIEW target is ConstValue.appVersion parsed as a URI.
            intent.data = Uri.parse(ConstValue.appVersion)
            // startActivity is reached only when canResolve returns true; otherwise the click does
            // nothing.
            if (intent.canResolve()) {
                startActivity(Intent.createChooser(intent, ""))
            }
        }
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        // The toolbar back arrow closes the screen directly, with no confirmation.
        binding.tbTitle.setNavigationOnClickListener {
            finish()
        }
    }
}
