/*
 * Shows a view-bound screen whose only behaviour is a toolbar with a white close icon; tapping the
 * toolbar's navigation button finishes the activity.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.os.Bundle
import android.view.View
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityLocateFixBinding

class LocateFixActivity : BaseSimpleActivity() {
    private val layoutResId = R.layout.activity_locate_fix
    private lateinit var binding: ActivityLocateFixBinding

    private fun setupToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setCloseIconWhite()
        binding.tbTitle.setNavigationOnClickListener {
            finish()
        }
    }

    override fun getContentView(): View {
        // binding is lateinit and is assigned only here, so setupToolbar throws if it runs before
        // this method has been called.
        binding = ActivityLocateFixBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getContentLayoutId() = layoutResId
    override fun initContent(savedInstanceState: Bundle?) {
        setupToolbar()
    }
}
