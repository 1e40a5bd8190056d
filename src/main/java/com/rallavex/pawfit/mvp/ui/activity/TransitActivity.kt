package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Starts another app's screen (the camera) for a result and hands that result back unchanged to
 * whoever started this one, so TakePhotoView can launch it from the application context.
 */
class TransitActivity : Activity() {

    companion object {
        private const val EXTRA_TARGET = "TargetIntent"
        private const val REQUEST_TARGET = 1

        @JvmStatic
        fun createIntent(context: Context, target: Intent): Intent {
            return Intent(context, TransitActivity::class.java).putExtra(EXTRA_TARGET, target)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the target is already running; only its result is awaited.
        if (savedInstanceState == null) {
            val target = intent.getParcelableExtra<Intent>(EXTRA_TARGET)
            if (target == null) {
                finish()
                return
            }
            startActivityForResult(target, REQUEST_TARGET)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setResult(resultCode, data)
        finish()
    }
}
