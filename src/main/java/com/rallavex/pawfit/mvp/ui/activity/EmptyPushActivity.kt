package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Target of the foreground-service notifications (live tracking, walks, location sharing): a tap
 * brings the running app to the front, or starts it from the splash when its task is gone.
 */
class EmptyPushActivity : Activity() {

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, EmptyPushActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isTaskRoot) {
            startActivity(BaseSplashActivity.createIntent(this))
        }
        finish()
    }
}
