/*
 * Hosts a map fragment where the user picks a location for a Wi-Fi network. The caller passes the
 * WifiInfo, a title, an optional pet id and a delete flag through newIntent. initContent closes
 * the page if the WifiInfo is missing, and otherwise adds WifiChooseLocationFragment to fl_content
 * once. finishWithLocation writes the chosen coordinate and the WifiInfo into the result, and the
 * caller reads them back with parseResult. When delete is enabled, the button instead finishes
 * with REQUEST_CODE_DELETE as the result code.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseViewBindingActivity
import com.rallavex.pawfit.databinding.ActivityWifiChooseLocationBinding
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder

class WifiChooseLocationActivity : BaseViewBindingActivity<ActivityWifiChooseLocationBinding>() {

    companion object {
        private const val EXTRA_WIFI_INFO = "WifiInfo"
        private const val EXTRA_TITLE = "Title"
        private const val EXTRA_WIFI_LOCATION = "WifiLocation"
        private const val EXTRA_PID = "Pid"
        private const val EXTRA_SHOW_DELETE = "ShowDelete"

        /**
         * The pid extra is written only when it is non-null, so the reading side falls back to -1.
         */
        fun newIntent(context: Context, info: WifiInfo, title: String, pid: Long?, showDelete: Boolean): Intent {
            val intent = Intent(context, WifiChooseLocationActivity::class.java)
            intent.putExtra(EXTRA_WIFI_INFO, info)
            intent.putExtra(EXTRA_TITLE, title)
            intent.putExtra(EXTRA_SHOW_DELETE, showDelete)
            if (pid != null) {
                intent.putExtra(EXTRA_PID, pid)
            }
            return intent
        }

        /**
         * 与 [com.rallavex.pawfit.mvp.ui.activity.WifiChooseLocationActivity.finishWithLocation] 配对使用
         * @return 要选择的WifiInfo 与地图上选择的坐标
         */
        @JvmStatic
        fun parseResult(intent: Intent?): Pair<WifiInfo, ILatLng>? {
            // Returns null if either extra is absent, so a result without data, such as a cancel,
            // gives null.
            if (intent == null) return null
            val wifiInfo = intent.getParcelableExtra<WifiInfo>(EXTRA_WIFI_INFO) ?: return null
            val latLng = intent.getParcelableExtra<ILatLng>(EXTRA_WIFI_LOCATION) ?: return null
            return wifiInfo to latLng
        }

        /**
         * Used as a result code, not a request code: the delete button sets it, and callers
         * compare it with resultCode.
         */
        const val REQUEST_CODE_DELETE = 2403
    }

    private val wifiInfo: WifiInfo? by lazy {
        intent.getParcelableExtra(EXTRA_WIFI_INFO)
    }

    private val title: String? by lazy {
        intent.getStringExtra(EXTRA_TITLE)
    }

    /**
     * -1 when newIntent got a null pid.
     */
    private val pid by lazy { intent.getLongExtra(EXTRA_PID, -1) }

    private val showDelete by lazy {
        intent.getBooleanExtra(EXTRA_SHOW_DELETE, false)
    }

    private val exitDialogHolder: OnEditExitDialogHolder by lazy {
        OnEditExitDialogHolder(this)
    }

    private fun initView() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { closeActivity() }
        binding.tvTitle.text = title
        // With showDelete, the save button becomes a delete button; without it, the button is
        // hidden.
        if (showDelete) {
            binding.includeSave.tvSave.text = getString2(R.string.Delete)
            binding.includeSave.tvSave.setOnMultiClickListener {
                setActivityResult(REQUEST_CODE_DELETE)
                finish()
            }
        } else {
            binding.includeSave.tvSave.visibility = View.GONE
        }
    }

    /**
     * Finishes without setting a result here, so leaving by toolbar or back key returns no
     * location.
     */
    private fun closeActivity() {
        finish()
    }

    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.llRoot.setBackgroundColor(darkUtils.getPageBackgroundColor())
    }

    override fun initContent(bundle: Bundle?) {
        // The local copy lets the nullable lazy value be used as non-null when the fragment is
        // created.
        val wifiInfo = wifiInfo
        if (wifiInfo == null) {
            finish()
            return
        }
        initView()

        // After recreation the fragment manager restores the earlier fragment, and this check
        // stops a second one from being added on top.
        if (supportFragmentManager.findFragmentById(R.id.fl_content) == null) {
            addFragment(R.id.fl_content, WifiChooseLocationFragment.create(wifiInfo, pid))
        }
        refreshAll(true)
    }

    /**
     * Returning true marks the back key as handled after closeActivity has finished the page.
     */
    override fun interceptBackKey(): Boolean {
        closeActivity()
        return true
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_UNKNOWN -> {
                super.onKeyDown(keyCode, event)
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * 与 [com.rallavex.pawfit.mvp.ui.activity.WifiChooseLocationActivity.parseResult] 配对使用
     */
    fun finishWithLocation(lng: ILatLng? = null) {
        // The result data carries both extras that parseResult needs. Without a coordinate the
        // result is RESULT_CANCELED and carries no data.
        if (lng != null) {
            val data = Intent()
            data.putExtra(EXTRA_WIFI_INFO, wifiInfo)
            data.putExtra(EXTRA_WIFI_LOCATION, lng)
            setResult(RESULT_OK, data)
        } else {
            setResult(RESULT_CANCELED)
        }
        finish()
    }
}
