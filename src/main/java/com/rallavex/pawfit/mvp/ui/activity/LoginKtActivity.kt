/*
 * Login screen that changes only how the main page opens: once the activity is resumed, it starts
 * the intent wrapped by createAdActivityIntent and then finishes itself.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.rallavex.pawfit.ext.createAdActivityIntent

class LoginKtActivity : BaseLoginKtActivity() {

    companion object {
        const val FB_LOGIN_TAG = "TAG_FB_LOGIN"
    }

    override fun startMainPage(toMainIntent: Intent) {
        lifecycleScope.launchWhenResumed {
            startActivity(toMainIntent.createAdActivityIntent(this@LoginKtActivity))
            finish()
        }
    }
}
