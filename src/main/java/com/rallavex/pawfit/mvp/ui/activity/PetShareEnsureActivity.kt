/*
 * Shows a confirmation screen for a pet share message that arrives as a Parcelable intent extra.
 * Each message gets its own PetShareEnsureFragment in fl_content, tagged by the pet id and invitee
 * id, so the same pair is never added twice. New intents delivered to a running instance can stack
 * further fragments for other pairs. The back key and the toolbar navigation both pop one entry
 * while more than one remains, then finish. The toolbar close icon and status bar follow
 * darkUtils' dark flag.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.ext.addFragmentWithTag
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.databinding.ActivityPetShareEnsureBinding
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.mvp.model.jsonbean.PetShareMessage
import com.rallavex.pawfit.mvp.ui.fragment.PetShareEnsureFragment

class PetShareEnsureActivity: BaseSimpleActivity() {
    /**
     * Used only for its data-class toString as a fragment tag, e.g. pid 5 and invitee 9 give
     * "AgreeInvitee(pid=5, inviteeId=9)". Equal pairs always give equal tags, which is how
     * duplicates are detected.
     */
    data class AgreeInvitee(
        val pid:Long,
        val inviteeId:Long,
    )


    private lateinit var binding: ActivityPetShareEnsureBinding

    /**
     * Chooses a white close icon on dark backgrounds and a black one otherwise, so the icon
     * contrasts with the background.
     */
    private fun updateToolbarStyle() {
        if (darkUtils.dark) {
            binding.tbTitle.setCloseIconWhite()
        } else {
            binding.tbTitle.setCloseBlackIcon()
        }
    }

    private fun initToolbar() {
        binding.tbTitle.initToolbar()
        updateToolbarStyle()
        darkUtils.applyStatusBarStyle(this)
        binding.tbTitle.setNavigationOnClickListener {
            popBackStackOrFinish()
        }
    }

    override fun getContentView(): View {
        binding = ActivityPetShareEnsureBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Status bar and toolbar icon are reapplied only on refreshes that do not come from onResume.
     * The root background color is reset on every refresh.
     */
    override fun onRefreshUi(isOnResume: Boolean) {
        super.onRefreshUi(isOnResume)
        if (!isOnResume) {
            darkUtils.applyStatusBarStyle(this)
            updateToolbarStyle()
        }
        binding.clRoot.setBackgroundColor(darkUtils.getBackgroundColor())
    }

    override fun getContentLayoutId(): Int = R.layout.activity_pet_share_ensure

    override fun initContent(savedInstanceState: Bundle?) {
        initToolbar()
        // After recreation the fragment manager restores the existing fragment, so a new one is
        // added only when the container is empty.
        if (supportFragmentManager.findFragmentById(R.id.fl_content) == null) {
            // The message extra is a precondition here; if it is absent, the !! throws.
            val message: PetShareMessage = intent?.getParcelableExtra(SHARE_MESSAGE_KEY)!!
            val agree = AgreeInvitee(message.petId, message.inviteeId)
            if (supportFragmentManager.findFragmentByTag(agree.toString()) == null) {
                addFragmentWithTag(
                    R.id.fl_content,
                    PetShareEnsureFragment.newInstance(message),
                    agree.toString()
                )
            }
        }
        refreshAll(true)
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            popBackStackOrFinish()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A new intent without a message is ignored. A pair that is already shown is not added
        // again.
        intent?.getParcelableExtra<PetShareMessage>(SHARE_MESSAGE_KEY)?.let {
            val agree = AgreeInvitee(it.petId, it.inviteeId)
            if (supportFragmentManager.findFragmentByTag(agree.toString()) == null) {
                addFragmentWithTag(
                    R.id.fl_content,
                    PetShareEnsureFragment.newInstance(it),
                    agree.toString()
                )
                // Running the add at once lets the next findFragmentByTag see this tag, so a
                // quickly repeated intent for the same pair is still caught.
                supportFragmentManager.executePendingTransactions()
            }
        }
    }

    /**
     * Example: after two different messages are opened, the first back press pops the second one
     * and the next back press finishes the activity.
     */
    fun popBackStackOrFinish() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStackImmediate()
            supportFragmentManager.executePendingTransactions()
        } else {
            finish()
        }
    }

    companion object {
        private const val SHARE_MESSAGE_KEY = "ShareMessage"

        @JvmStatic
        fun createIntent(context: Context, message: PetShareMessage): Intent {
            return Intent(context, PetShareEnsureActivity::class.java).apply {
                putExtra(SHARE_MESSAGE_KEY, message)
            }
        }

        @JvmStatic
        fun createNewTaskIntent(context: Context, message: PetShareMessage): Intent {
            return createIntent(context, message).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }
    }

}
