/*
 * Shows a dialog-style ad image from AdViewModel's DIALOG ad. If an ad arrives, its cached image
 * is shown and tapping it runs the ad's action. The second callback, the hide button and the root
 * layout all close the screen. RESULT_OK is set every time.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityAdDialogBinding
import com.rallavex.pawfit.ext.getLocalImageFile
import com.rallavex.pawfit.ext.lockPortraitOrientation
import com.rallavex.pawfit.ext.onAdAction
import com.rallavex.pawfit.mvp.model.jsonbean.AdType
import com.rallavex.pawfit.mvp.viewmodel.AdViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AdDialogActivity:BaseSimpleActivity() {

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, AdDialogActivity::class.java)
        }
    }

    private val viewModel: AdViewModel by viewModel()
    private val layoutId = R.layout.activity_ad_dialog

    /**
     * Only assigned in getContentView, so touching it before that call throws.
     */
    private lateinit var binding: ActivityAdDialogBinding

    override fun getContentView(): View {
        binding = ActivityAdDialogBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun initContent(savedInstanceState: Bundle?) {
        lockPortraitOrientation()
        viewModel.showAd(AdType.DIALOG,{ad->
            val adUrl = ad.adUrlWithAction
            val localImageFile = adUrl.getLocalImageFile()
            // With no local file the image view stays blank, but its click listener is still
            // attached below.
            if (localImageFile != null) {
                binding.ivAd.setImageURI(Uri.fromFile(localImageFile))
            }
            binding.ivAd.setOnMultiClickListener {
                ad.onAdAction(this@AdDialogActivity)
            }
        },{
            finish()
        })
        binding.ivHide.setOnMultiClickListener {
            finish()
        }
        // Tapping outside the ad image anywhere on the root dismisses the dialog.
        binding.clRoot.setOnMultiClickListener {
            finish()
        }
        // Set before any ad loads, so the caller gets RESULT_OK however the screen closes.
        setResult(Activity.RESULT_OK)
    }
}
