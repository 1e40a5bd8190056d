package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityAboutBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getVersionName
import com.rallavex.pawfit.ext.getYear
import com.rallavex.pawfit.ext.now2
import com.rallavex.pawfit.point.UiPointor

class AboutActivity : BaseSimpleActivity(), UiPointor {
    companion object {
        /**
         * Static so Java callers can build the launch intent without an instance.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, AboutActivity::class.java)
        }
    }

    private lateinit var binding: ActivityAboutBinding
    private val layoutRes = R.layout.activity_about
    override fun getContentView(): View {
        binding = ActivityAboutBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Colors are read from darkUtils on each call, so calling this again re-applies the
     * current theme. intransition goes straight to every row's setDarkMode.
     */
    override fun onRefreshUi(intransition: Boolean) {
        super.onRefreshUi(intransition)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.tvTitle.setTextColor(darkUtils.getPrimaryTextColor())
        binding.clRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
        binding.tvCopyRight.setTextColor(darkUtils.getTextAlpha80Color())
        binding.tvVersion.setTextColor(darkUtils.getTextAlpha80Color())
        binding.tpivTerms.setDarkMode(intransition)
        binding.tpivPrivacyPolicy.setDarkMode(intransition)
        binding.tpivContactUs.setDarkMode(intransition)
        binding.tpivAccountControl.setDarkMode(intransition)
    }

    override fun getContentLayoutId(): Int {
        return layoutRes
    }

    /**
     * Every step here reads binding, so getContentView must already have assigned it.
     */
    override fun initContent(savedInstanceState: Bundle?) {
        initToolbar()
        initEvent()
        bindAppInfo()
        refreshAll(true)
    }

    private fun bindAppInfo() {
        // The year comes from now2() when the screen binds, so the text follows the current date
        // instead of a fixed year.
        binding.tvCopyRight.text =
            String.format(getString2(R.string.copy_right), now2().getYear())
        // The version name is read at runtime and formatted into the content_version template.
        binding.tvVersion.text = String.format(getString2(R.string.content_version), getVersionName())
    }

    private fun initEvent() {
        // Privacy and terms both open RemoteHtmlActivity with a localized title and a URL taken
        // from language, so the page depends on the current language setting.
        binding.tpivPrivacyPolicy.setOnMultiClickListener {
            runActionOnce {
                startActivity(
                    RemoteHtmlActivity.buildIntent(
                        this,
                        getString2(R.string.title_privacy_policy),
                        language.privacyUrl
                    )
                )
            }
        }

        binding.tpivTerms.setOnMultiClickListener {
            runActionOnce {
                startActivity(
                    RemoteHtmlActivity.buildIntent(
                        this,
                        getString2(R.string.title_terms_of_use),
                        language.termsUrl
                    )
                )
            }
        }

        // Contact and account rows launch their own activities through each activity's
        // createIntent, inside runActionOnce like the web rows.
        binding.tpivContactUs.setOnMultiClickListener {
            runActionOnce {
                startActivity(ContactUsActivity.createIntent(this))
            }
        }

        binding.tpivAccountControl.setOnMultiClickListener {
            runActionOnce {
                startActivity(AccountControlActivity.createIntent(this))
            }
        }


    }


    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener(::onToolbarNavigationClick)
    }

    /**
     * The view argument is unused, but the signature must match the click listener for the
     * function reference above.
     */
    private fun onToolbarNavigationClick(view: View) {
        finish()
    }

    /**
     * Returns the fixed name "profile_user_about", which UiPointor requires.
     */
    override fun getPointName(): String {
        return "profile_user_about"
    }
}
