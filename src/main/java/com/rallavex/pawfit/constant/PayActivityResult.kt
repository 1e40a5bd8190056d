/*
 * Holds integer result codes and Intent helpers for pay screens. putDeviceId and getDeviceId write
 * and read one shared extra key. appendBundle stores another Intent's extras under "bundle", and
 * createSubscriptionDetailIntent later copies that bundle into a new Intent for
 * SubscriptionDetailActivity.
 */
package com.rallavex.pawfit.constant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rallavex.pawfit.mvp.ui.activity.SubscriptionDetailActivity

/**
 * 所有跳转到Pay start for result的Result Code
 */
@Suppress("MemberVisibilityCanBePrivate")
object PayActivityResult {
    const val RESULT_CODE_277 = 277

    const val RESULT_CODE_278 = 278

    const val RESULT_CODE_279 = 279

    const val RESULT_CODE_280 = 280

    const val RESULT_CODE_281 = 281

    const val RESULT_CODE_288 = 288

    const val RESULT_CODE_289 = 289

    const val RESULT_CODE_290 = 290

    const val RESULT_CODE_291 = 291

    private const val IDENTIFY_EXTRA_KEY = "TrackerIdentify"
    @JvmStatic
    fun putDeviceId(intent: Intent? = null, deviceID: String): Intent {
        // A new Intent is made when none is passed, so callers can start the chain from nothing.
        val result = intent ?: Intent()
        result.putExtra(IDENTIFY_EXTRA_KEY, deviceID)
        return result
    }

    @JvmStatic
    fun getDeviceId(intent: Intent?): String? {
        return intent?.getStringExtra(IDENTIFY_EXTRA_KEY)
    }


    @JvmStatic
    fun createSubscriptionDetailIntent(context: Context, intent: Intent?): Intent? {
        // Returns null when the intent is null or carries no "bundle" extra, so callers must
        // handle the absence of a detail screen.
        val bundle: Bundle = intent?.getBundleExtra("bundle") ?: return null
        return Intent(context, SubscriptionDetailActivity::class.java).apply {
            putExtras(bundle)
        }
    }

    @JvmStatic
    fun appendBundle(intent: Intent, appendIntent: Intent): Intent {
        // The "bundle" key must match the one read in createSubscriptionDetailIntent.
        intent.putExtra("bundle", appendIntent.extras)
        return intent
    }
}
