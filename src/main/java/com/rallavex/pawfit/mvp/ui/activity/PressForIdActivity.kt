/*
 * Hosts an UploadAudioFragment in fl_content for the pet id from the intent. Each refresh
 * reapplies the dark-theme colours to the toolbar and root. Both the toolbar arrow and the back
 * key go to the exit dialog holder instead of closing directly. The holder is handed whichever
 * fragment currently sits in fl_content.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityPressForIdBinding
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.ui.callback.UnSupportLanguageChange
import com.rallavex.pawfit.mvp.ui.dialog.OnEditExitDialogHolder
import com.rallavex.pawfit.mvp.ui.fragment.UploadAudioFragment

/**
 * The press-for-ID recording screen for trackers other than TR3 (those get P3PressForIdActivity).
 */
class PressForIdActivity : BaseSimpleActivity(), UnSupportLanguageChange {

    companion object {
        private const val EXTRA_PET_ID = "PetId"

        @JvmStatic
        fun newIntent(context: Context, petId: Long): Intent {
            return Intent(context, PressForIdActivity::class.java).putExtra(EXTRA_PET_ID, petId)
        }
    }

    /**
     * Reads -1 when the extra is absent. newIntent always sets it, so -1 means the screen was
     * started another way.
     */
    private val petId by lazy { intent.getLongExtra(EXTRA_PET_ID, -1L) }
    /**
     * Inflated on first access. getContentView and initContent share this one instance.
     */
    private val binding by lazy { ActivityPressForIdBinding.inflate(layoutInflater) }
    private val exitDialogHolder by lazy { OnEditExitDialogHolder(this) }

    override fun getContentLayoutId(): Int = R.layout.activity_press_for_id

    override fun getContentView(): View = binding.root

    override fun onRefreshUi(refresh: Boolean) {
        super.onRefreshUi(refresh)
        darkUtils.applyToolbarBackground(binding.tbTitle)
        binding.llRoot.setBackgroundColor(darkUtils.getBackgroundColor())
    }

    override fun initContent(savedInstanceState: Bundle?) {
        binding.tbTitle.initToolbar()
        binding.tbTitle.setBackIcon()
        binding.tbTitle.setNavigationOnClickListener { showExitDialog() }
        // A restored fragment is kept instead of stacking a second one.
        if (supportFragmentManager.findFragmentById(R.id.fl_content) !is UploadAudioFragment) {
            addFragment(R.id.fl_content, UploadAudioFragment.newInstance(petId))
        }
        refreshAll(true)
    }

    /**
     * Returning true consumes the key, so only the exit dialog holder can close the screen.
     */
    override fun interceptBackKey(): Boolean {
        showExitDialog()
        return true
    }

    /**
     * The fragment is looked up at each call, so after recreation the holder gets the restored
     * fragment, not a stale reference.
     */
    private fun showExitDialog() {
        exitDialogHolder.exitEditing(supportFragmentManager.findFragmentById(R.id.fl_content))
    }
}
