/*
 * Shows a safe zone either read-only or for editing, and picks the fragment for fl_content from
 * the intent extras. initContent looks up the record first. If an oid extra is present it comes
 * from the invitee manager, otherwise from the user's own zones by sid. Fragments then read or
 * replace that record through the SafeZoneRecordProvider methods. In editing mode the Save button
 * starts disabled, enableSaveButton turns it on, clicks go to the fragment as OnSaveClickListener,
 * and its enabled state survives recreation through the saved bundle. Callers build intents and
 * decode results with the companion helpers, which share the same extra keys.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivitySafeZoneBinding
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.jsonbean.WifiInfo
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.callback.OnSaveClickListener
import com.rallavex.pawfit.mvp.ui.callback.SafeZoneRecordProvider
import com.rallavex.pawfit.mvp.ui.callback.UnSupportLanguageChange
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.ui.fragment.NeoSafetyZoneFragment
import com.rallavex.pawfit.mvp.ui.fragment.SafeZoneShowFragment

class SafeZoneActivity : BaseSimpleActivity(), SafeZoneRecordProvider, UnSupportLanguageChange {
    private lateinit var binding: ActivitySafeZoneBinding
    override fun getContentLayoutId(): Int = R.layout.activity_safe_zone
    private val showOnly by lazy { intent.getBooleanExtra(EXTRA_SHOW_ONLY, false) }
    private val user by lazy { AppUser.getCurrentUser() }
    private val startType by lazy { intent.getIntExtra(EXTRA_START_TYPE, START_TYPE_NORMAL) }

    private var saveClickListener: OnSaveClickListener? = null

    private var safeZoneRecord: SafeZoneRecord? = null
    private val exitDialogHolder by lazy { OnEditExitDialogHolder(this) }


    /**
     * Sets RESULT_OK with the current sid and the update flag. If there is no record, nothing is
     * set and the caller gets whatever result was set earlier.
     */
    fun setResultUpdated(updateView: Boolean) {
        val sid = safeZoneRecord?.sid ?: return
        val intent = Intent()
        intent.putExtra(EXTRA_SAFE_ZONE, sid)
        intent.putExtra(EXTRA_UPDATE_VIEW, updateView)
        setResult(Activity.RESULT_OK, intent)
    }

    /**
     * Uses RESULT_CODE_SAVE rather than RESULT_OK so callers can tell a save from an update with
     * isSaveResult. No update flag is added here.
     */
    fun setResultSaved() {
        val sid = safeZoneRecord?.sid ?: return
        val intent = Intent()
        intent.putExtra(EXTRA_SAFE_ZONE, sid)
        setResult(RESULT_CODE_SAVE, intent)
    }


    override fun onRefreshUi(changed: Boolean) {
        super.onRefreshUi(changed)
        darkUtils.applyToolbarBackground(binding.tbTitle)
    }

    override fun getContentView(): View {
        binding = ActivitySafeZoneBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Lets fragments replace the record. Both setResult methods read the sid from whatever record
     * was set last.
     */
    override fun setSafeZoneRecord(safeZoneRecord: SafeZoneRecord) {
        this.safeZoneRecord = safeZoneRecord
    }

    override fun initContent(savedInstanceState: Bundle?) {
        initToolbar()
        // A sid of -1 means none was passed. With no oid and no valid sid, safeZoneRecord stays
        // null until a fragment sets it.
        val sid = intent.getLongExtra(EXTRA_SAFE_ZONE, -1L)
        if (intent.hasExtra(EXTRA_OID)) {
            // The oid extra takes precedence over the sid lookup. Of the factories shown, only
            // newShowOnlyIntent sets it.
            safeZoneRecord = user.getInviteeSafeZoneManager().toSafeZone(intent.getLongExtra(EXTRA_OID, -1L), sid)
        } else if (sid != -1L) {
            safeZoneRecord = user.getSafeZoneById(sid)
        }
        if (isShowOnly()) {
            // After recreation the fragment manager restores the earlier fragment, so a new one is
            // added only when the container does not already hold the right type. Without this
            // check a duplicate would be stacked.
            val fragment = supportFragmentManager.findFragmentById(R.id.fl_content)
            if (fragment !is SafeZoneShowFragment) {
                addFragment(R.id.fl_content, SafeZoneShowFragment.create())
            }
            binding.includeSave.tvSave.visibility = View.GONE
        } else {
            // Save starts greyed out and disabled. enableSaveButton or the restored state turns it
            // back on.
            binding.includeSave.tvSave.setTextColor(getColor2(R.color.colorButtonDisable))
            binding.includeSave.tvSave.isEnabled = false
            val fragment = supportFragmentManager.findFragmentById(R.id.fl_content)
            if (fragment !is NeoSafetyZoneFragment) {
                AppLog.debugTagged(TAG, "getIntent pid = ${intent.getLongExtra(EXTRA_PID, -1L)}")
                // pid becomes -1 when the extra is absent. Array extras come back as Parcelable,
                // so filterIsInstance drops non-WifiInfo entries before the cap; for example, 9
                // entries are passed on as 7.
                val newFragment = NeoSafetyZoneFragment.newInstance(
                    if (intent.hasExtra(EXTRA_PID)) intent.getLongExtra(EXTRA_PID, -1L) else -1,
                    startType,
                    // at most 7 extra Wi-Fi entries are passed on
                    intent.getParcelableArrayExtra(EXTRA_APPEND_WIFI_LIST)
                        ?.filterIsInstance<WifiInfo>()?.take(7)?.toTypedArray()
                )
                addFragment(R.id.fl_content, newFragment)
                saveClickListener = newFragment
            } else {
                // The restored fragment becomes the save listener again because the field is not
                // kept across recreation. The saved enabled flag is reapplied because the lines
                // above just disabled the button.
                saveClickListener = fragment
                if (savedInstanceState?.getBoolean(STATE_SAVE_ENABLED) == true) {
                    enableSaveButton()
                }
            }
            // Clicks go to the current listener and are ignored once onNormalDestroy has cleared
            // it.
            binding.includeSave.tvSave.setOnMultiClickListener {
                saveClickListener?.onSaveClick()
            }
        }
        refreshAll(true)
    }

    /**
     * The back key is consumed and sent to the exit dialog, the same as toolbar navigation, so
     * both exits go through OnEditExitDialogHolder. Other keys fall through to the default
     * handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                showExitDialog()
                return true
            }
            else -> {
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { showExitDialog() }
    }

    override fun getSafeZoneRecord(): SafeZoneRecord? {
        return safeZoneRecord
    }

    private val exitDialogHolder_get: OnEditExitDialogHolder
        get() = exitDialogHolder

    private fun isShowOnly(): Boolean {
        return showOnly
    }

    private fun showExitDialog() {
        // Passes whichever fragment currently fills fl_content, which may be null.
        exitDialogHolder_get.exitEditing(supportFragmentManager.findFragmentById(R.id.fl_content))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the button state so initContent can re-enable it after recreation.
        outState.putBoolean(STATE_SAVE_ENABLED, binding.includeSave.tvSave.isEnabled)
    }

    override fun onNormalDestroy() {
        super.onNormalDestroy()
        // Drops the fragment reference so the destroyed activity no longer points at it.
        saveClickListener = null
    }

    fun enableSaveButton() {
        binding.includeSave.tvSave.setTextColor(getColor2(R.color.white))
        binding.includeSave.tvSave.isEnabled = true
    }

    companion object {
        const val TAG = "SafeZoneActivity"
        private const val EXTRA_SHOW_ONLY = "ShowOnly"
        private const val EXTRA_SAFE_ZONE = "SafeZone"
        private const val EXTRA_OID = "Oid"
        private const val EXTRA_PID = "Pid"
        private const val EXTRA_UPDATE_VIEW = "UpdateView"
        private const val EXTRA_APPEND_WIFI_LIST = "AppendWifiList"
        private const val EXTRA_START_TYPE = "StartType"
        private const val STATE_SAVE_ENABLED = "SaveEnabled"
        /**
         * A custom code distinct from RESULT_OK and RESULT_CANCELED, checked by isSaveResult.
         */
        const val RESULT_CODE_SAVE = 342
        const val START_TYPE_NORMAL = 0
        const val START_TYPE_EDIT = 1
        const val START_TYPE_SHOW = 2

        /**
         * sid is always written, with -1 by default. pid and appendWifi are written only when
         * non-null, so the hasExtra check for pid in initContent can tell an absent value from -1.
         */
        @JvmStatic
        fun newIntent(
            context: Context,
            sid: Long = -1L,
            showOnly: Boolean = false,
            pid: Long? = null,
            startType: Int,
            appendWifi: Array<WifiInfo>? = null
        ): Intent {
            val intent = Intent(context, SafeZoneActivity::class.java)
            intent.putExtra(EXTRA_SAFE_ZONE, sid)
            intent.putExtra(EXTRA_SHOW_ONLY, showOnly)
            intent.putExtra(EXTRA_START_TYPE, startType)
            AppLog.debugTagged(TAG, "newIntent pid = $pid")
            if (pid != null) {
                intent.putExtra(EXTRA_PID, pid)
            }
            if (appendWifi != null) {
                intent.putExtra(EXTRA_APPEND_WIFI_LIST, appendWifi)
            }
            return intent
        }

        @JvmStatic
        fun getSafeZoneId(data: Intent?): Long? {
            // Returns null both for a null intent and when the extra is missing or -1, since
            // getLongExtra yields the -1 default in that case.
            val safeId = data?.getLongExtra(EXTRA_SAFE_ZONE, -1L) ?: return null
            return if (safeId != -1L) {
                safeId
            } else null
        }

        @JvmStatic
        fun isUpdateView(intent: Intent?): Boolean {
            return intent?.getBooleanExtra(EXTRA_UPDATE_VIEW, false) ?: false
        }

        @JvmStatic
        fun isSaveResult(resultCode: Int): Boolean {
            return resultCode == RESULT_CODE_SAVE
        }

        @JvmStatic
        fun newShowOnlyIntent(context: Context, oid: Long, sid: Long): Intent {
            val intent = Intent(context, SafeZoneActivity::class.java)
            intent.putExtra(EXTRA_OID, oid)
            intent.putExtra(EXTRA_SAFE_ZONE, sid)
            intent.putExtra(EXTRA_SHOW_ONLY, true)
            return intent
        }
    }
}
