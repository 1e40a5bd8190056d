/*
 * Handles a notification tap without visible UI. The launch Intent carries a type, initContent
 * sends it to one of two notification managers on app, and then the activity finishes at once. A
 * missing or unknown type does nothing but finish.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.BaseSimpleActivity

class NotificationHandlerActivity : BaseSimpleActivity() {

    companion object {
        const val TYPE_DEFAULT = 0
        const val TYPE_ALT = 1
        private const val EXTRA_TYPE = "Type"

        @JvmStatic fun createIntent(context: Context, type: Int): Intent {
            return Intent(context, NotificationHandlerActivity::class.java).apply {
                putExtra(EXTRA_TYPE, type)
                // NEW_TASK allows a start from a non-activity context. SINGLE_TOP with CLEAR_TOP
                // reuses an existing instance and clears any activities above it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
        }
    }

    /**
     * Read once on first use. A missing extra yields -1, which falls to the else branch.
     */
    private val typeLazy by lazy {
        intent.getIntExtra(EXTRA_TYPE, -1)
    }

    private val layoutRes = R.layout.activity_empty

    private fun getType(): Int {
        return typeLazy
    }

    override fun getContentLayoutId(): Int {
        return layoutRes
    }

    override fun initContent(savedInstanceState: Bundle?) {
        when(getType()) {
            TYPE_DEFAULT -> {
                app.petAgreeNotificationManager.openAll()
            }

            TYPE_ALT -> {
                app.petInviteeNotificationManager.dismissNotifications(true)
            }

            else -> {}
        }
        // Reached for every type, so the empty layout never stays on screen.
        finish()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back presses are consumed by returning true, so they never reach super and cannot close
        // the activity before it finishes itself.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
