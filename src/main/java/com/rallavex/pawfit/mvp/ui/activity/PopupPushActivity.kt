/*
 * Routes a notification tap to the right screen. The companion builders pack extras into an intent
 * that starts a new task. initContent reads those extras once and stores any page as
 * app.pushAction before starting any screen. It then starts the splash when no user is signed in,
 * or the main screen when one is, and finishes itself on both paths. An action extra is handled
 * only on the signed-in path; without a user it is dropped.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity
import com.rallavex.pawfit.ext.handleAdAction
import com.rallavex.pawfit.mvp.model.jsonbean.AdUrlWithAction
import com.rallavex.pawfit.mvp.model.jsonbean.PushAction
import com.rallavex.pawfit.mvp.model.source.user.AppUser

/**
 * Target of the push notifications: a plain push opens the app; one with an action runs it as
 * the ads do (a link, or the referral page); one with a page keeps it on the app as its pushAction
 * for the main screen, then opens the app.
 */
class PopupPushActivity : BaseSimpleActivity() {

    /**
     * The builders and initContent must use these same key strings, since the extras travel only
     * through the intent.
     */
    companion object {
        private const val EXTRA_ACTION = "Action"
        private const val EXTRA_ACTION_URL = "ActionUrl"
        private const val EXTRA_PAGE = "Page"
        private const val EXTRA_TRACKER = "Tracker"
        private const val EXTRA_PET = "Pet"

        @JvmStatic
        fun newIntent(context: Context): Intent {
            // FLAG_ACTIVITY_NEW_TASK lets the intent be started from a context that is not an
            // activity, such as a notification.
            return Intent(context, PopupPushActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        @JvmStatic
        fun newActionIntent(context: Context, action: String, actionUrl: String): Intent {
            return newIntent(context)
                .putExtra(EXTRA_ACTION, action)
                .putExtra(EXTRA_ACTION_URL, actionUrl)
        }

        /**
         * Tracker and pet travel as strings and are parsed in initContent. A null argument is
         * stored as null and read back as null.
         */
        @JvmStatic
        fun newPageIntent(
            context: Context,
            page: String,
            tracker: String?,
            pet: String?
        ): Intent {
            return newIntent(context)
                .putExtra(EXTRA_PAGE, page)
                .putExtra(EXTRA_TRACKER, tracker)
                .putExtra(EXTRA_PET, pet)
        }
    }

    override fun isFirstLaunch(): Boolean = true

    /**
     * The layout stays empty because initContent finishes the activity before anything is shown.
     */
    override fun getContentLayoutId(): Int = R.layout.activity_empty

    override fun initContent(savedInstanceState: Bundle?) {
        val page = intent.getStringExtra(EXTRA_PAGE)
        if (page != null) {
            // Example: tracker "123" becomes 123L, while tracker "abc" or a missing tracker
            // becomes 0L. Pet "x" or a missing pet becomes null, so tracker falls back to zero but
            // pet does not.
            app.pushAction = PushAction(
                page,
                intent.getStringExtra(EXTRA_TRACKER)?.toLongOrNull() ?: 0L,
                intent.getStringExtra(EXTRA_PET)?.toLongOrNull()
            )
        }
        val action = intent.getStringExtra(EXTRA_ACTION)
        if (AppUser.getCurrentUser() == null) {
            startActivity(BaseSplashActivity.createIntent(this))
        } else {
            // SINGLE_TOP together with CLEAR_TOP reuses a main screen already in the task and
            // removes what is above it, instead of stacking a second one.
            startActivity(BaseMainActivity.newIntentWithCallback(this) {
                it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            })
            // The action runs after the main screen is started, with this activity as context.
            // actionUrl is null when that extra was never put.
            if (action != null) {
                AdUrlWithAction().apply {
                    this.action = action
                    this.actionUrl = intent.getStringExtra(EXTRA_ACTION_URL)
                }.handleAdAction(this)
            }
        }
        // Reached on every path, so this screen never stays in the back stack.
        finish()
    }
}
