/*
 * Supplies the layout and the two fragments that BaseDeviceUpdateActivity works with: the update
 * fragment built from pidArray and the result fragment for pid. onRefreshUi colours the toolbar
 * and the page from darkUtils after the base refresh. initContent calls refreshAll(true) once the
 * base setup is done.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ActivityDeviceUpdateBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.ui.fragment.UpdateDeviceFragment
import com.rallavex.pawfit.mvp.ui.fragment.UpdateDeviceSuccessFragment

/**
 * The firmware update screen for trackers other than TR3 (those get P3DeviceUpdateActivity);
 * BaseDeviceUpdateActivity.createIntent picks between the two.
 */
class DeviceUpdateActivity : BaseDeviceUpdateActivity() {

    private lateinit var binding: ActivityDeviceUpdateBinding

    override fun getContentLayoutId(): Int = R.layout.activity_device_update

    override fun getContentView(): View {
        binding = ActivityDeviceUpdateBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Both fragments are built from values the base class provides.
     */
    override fun createResultFragment(): Fragment = UpdateDeviceSuccessFragment.newInstance(pid)

    override fun createUpdateFragment(): Fragment = UpdateDeviceFragment.newInstance(pidArray)

    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        // Runs after super, so these toolbar and page colours are applied after the base refresh.
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.llRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
    }

    override fun initContent(savedInstanceState: Bundle?) {
        super.initContent(savedInstanceState)
        refreshAll(true)
    }
}
