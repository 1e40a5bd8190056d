/*
 * Hosts one PawfitWalkLiveFragment for a walk id in the R.id.fl_root container and tracks which
 * walk is shown. The id comes from the launching intent on first start, from the saved state after
 * recreation, and from onNewIntent when a different walk is opened, which swaps in a new fragment.
 * Back presses go through confirmExit, which can hold the exit behind a dialog listing the
 * fragment's pets.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.ext.addFragment
import com.rallavex.pawfit.ext.language
import com.rallavex.pawfit.ext.replaceFragmentClearing
import com.rallavex.pawfit.mvp.ui.dialog.AppInfoDialogFragment
import com.rallavex.pawfit.mvp.ui.fragment.PawfitWalkLiveFragment

/**
 * Walk live 界面
 */
class PawfitWalkLiveActivity : BaseSimpleActivity() {

    companion object {
        /**
         * Extra key read from the launching and new intents; SAVED_WALK_ID is the key used in the
         * saved-state bundle.
         */
        private const val WALK_ID_EXTRA = "WalkId"
        private const val SAVED_WALK_ID = "CurrentWalkId"

        /**
         * 打开 [walkId] 对应的 Walk live 界面
         */
        @JvmStatic
        fun createWalkIntent(
            context: Context,
            walkId: Long
        ) = Intent(context, PawfitWalkLiveActivity::class.java).apply {
            putExtra(WALK_ID_EXTRA, walkId)
        }

        /**
         * 以新任务打开 [walkId] 对应的 Walk live 界面
         */
        @JvmStatic
        fun createNewTaskWalkIntent(
            context: Context,
            walkId: Long
        ) = createWalkIntent(context, walkId).apply {
            // Needed when the caller starts this screen from a non-Activity context.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

    }

    /**
     * Fragments are placed in R.id.fl_root, so this layout must provide that container.
     */
    private val layoutId = R.layout.fragment_empty
    /**
     * Used only by confirmExit; stays null if a restored fragment is not a PawfitWalkLiveFragment.
     */
    private var fragment: PawfitWalkLiveFragment? = null
    var walkId: Long = -1
        private set

    override fun onRefreshUi(isRecreate: Boolean) {
        super.onRefreshUi(isRecreate)
    }

    override fun getContentLayoutId(): Int {
        return layoutId
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // onNewIntent does not replace the activity's intent, so after a walk switch the intent
        // still holds the old id; saving walkId keeps the restored value matched to the shown
        // fragment.
        outState.putLong(SAVED_WALK_ID, walkId)
    }

    override fun initContent(savedInstanceState: Bundle?) {
        val walkId = intent.getLongExtra(WALK_ID_EXTRA, -1)
        // Only the first start adds a fragment. After recreation the restored one is kept, and
        // walkId and fragment are taken from the saved state and the restored fragment.
        val restored = supportFragmentManager.findFragmentById(R.id.fl_root)
        if (restored == null) {
            AppLog.debug("PawfitWalkLiveTag current walk = $walkId")
            this.walkId = walkId
            val fragment = PawfitWalkLiveFragment.newInstance(walkId)
            this.fragment = fragment
            addFragment(R.id.fl_root, fragment)
        } else {
            // Falls back to the intent's id when there is no saved bundle.
            this.walkId = savedInstanceState?.getLong(SAVED_WALK_ID, walkId) ?: walkId
            this.fragment = restored as? PawfitWalkLiveFragment
        }
        refreshAll(true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit()
            // Consuming the key stops the default back handling from closing the screen before
            // confirmExit decides.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.apply {
            val walkId = getLongExtra(WALK_ID_EXTRA, -1)
            // Skips missing ids and the walk already shown: with walk 7 open, a new intent for 7
            // does nothing, while one for 9 replaces the fragment.
            if (walkId != -1L && walkId != this@PawfitWalkLiveActivity.walkId) {
                AppLog.debug("PawfitWalkLiveTag new walk = $walkId")
                this@PawfitWalkLiveActivity.walkId = walkId
                val fragment = PawfitWalkLiveFragment.newInstance(walkId)
                this@PawfitWalkLiveActivity.fragment = fragment
                replaceFragmentClearing(R.id.fl_root, fragment)
            }
        }
    }

    /**
     * 在退出Activity之前 确定是否真的要退出
     */
    fun confirmExit() {
        val repository = app.recordDataRepository
        // In debug mode the activity closes at once with no dialog.
        if (!repository.isDebugMode()) {
            fragment?.apply {
                // 存在fragment
                if (this.isAdded) {

                    val pets = this.pets
                    if (pets.isNotEmpty()) {
                        // Notifications are turned on as soon as the tip is shown, before the user
                        // answers the dialog.
                        repository.setNotificationEnabled(true)

                        AppInfoDialogFragment.Builder()
                            .setSignalMode(true)
                            .setPositiveRes(R.string.choice_ok)
                            .setContent(language.format2("LIVE_SHARE_EXIT_TIP", pets))
                            .setPositiveListener {
                                finish()
                            }
                            .build2()
                            .show2(supportFragmentManager)
                        // Returning here leaves finish to the dialog's positive button.
                        return
                    }
                }
            }

        }
        // Reached in debug mode, or when there is no added fragment, or when the fragment has no
        // pets.
        finish()
    }


}
