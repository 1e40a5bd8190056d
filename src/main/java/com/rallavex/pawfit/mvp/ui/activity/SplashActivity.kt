/*
 * Splash screen that waits until it is resumed, then starts the main intent after wrapping it with
 * createAdActivityIntent.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.rallavex.pawfit.ext.createAdActivityIntent

class SplashActivity : BaseSplashActivity() {

    override fun startMainIntent(toMainIntent: Intent) {
        lifecycleScope.launchWhenResumed {
            startActivity(toMainIntent.createAdActivityIntent(this@SplashActivity))
        }
    }
}
