/*
 * Handles an authorization request that arrives as query parameters on the launching intent's data
 * URI. It accepts the request only when the client id matches and the redirect URI uses https,
 * then shows the account-check fragment and waits for login state from authorizeViewModel. If a
 * user is logged in, "continue" opens the redirect URI in a browser with the user's uid as code
 * and the original state. If no user is logged in, the request is kept on app.authData and the
 * activity closes, restarting the app first when its status is KILL. createIntent writes the same
 * five query keys that initContent reads.
 */
package com.rallavex.pawfit.mvp.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.jsonbean.AlexAuthData
import com.rallavex.pawfit.mvp.model.jsonbean.AppStatus
import com.rallavex.pawfit.mvp.model.jsonbean.UserAuth
import com.rallavex.pawfit.mvp.ui.fragment.AuthCheckFragment

/**
 * 此界面承载 alex 授权
 */
class AlexAuthActivity : BaseAuthActivity() {
    /**
     * These request fields are filled in initContent, with an empty string where a parameter is
     * absent, and stay null if initContent returned early.
     */
    private var clientId: String? = null
    private var responseType: String? = null
    private var state: String? = null
    private var scope: String? = null
    private var redirectUri: String? = null
    /**
     * Only onSessionChanged sets this, when a logged-in user arrives; the continue button reads it
     * at click time, so a click before then cancels.
     */
    private var userAuth: UserAuth? = null

    /**
     * Attaches the observer and then asks the view model to check login; each value it posts goes
     * to onSessionChanged.
     */
    private fun observeSession() {
        authorizeViewModel.userAuthLiveData.observe(this) {
            onSessionChanged(it)
        }
        authorizeViewModel.checkLoginStatus()
    }

    private fun onSessionChanged(auth: UserAuth?) {
        val fragment = authCheckFragment
        AppLog.debugTagged(TAG, "userSession = $auth  fragment = $fragment")
        // 已登陆
        if (auth != null) {
            binding.tvContinueAs.text = String.format(getString2(R.string.continue_as_app), auth.customer)
            userAuth = auth
            // The check fragment added in initContent is removed only once a user is known.
            removeAuthCheckFragment()
        } else {
            // 未登陆
            app.authData = AlexAuthData(clientId.orEmpty(), responseType.orEmpty(), state.orEmpty(), scope.orEmpty(), redirectUri.orEmpty())
            if (app.appStatus == AppStatus.KILL) {
                app.restartApp()
            }
            finish()
        }
    }

    private fun openBrowser(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun createAuthCheckFragment(): AuthCheckFragment {
        return AuthCheckFragment.newInstanceWithIcon(getString2(R.string.Amazon_Alex), R.drawable.alexa)
    }

    override fun initContent(bundle: Bundle?) {
        super.initContent(bundle)
        finishIfLaunchedFromRecents()
        val data = intent.data
        // Without a data URI there is no request to handle, so the activity closes with no result
        // set.
        if (data == null) {
            finish()
            return
        }
        clientId = data.getQueryParameter(CLIENT_ID_PARAM) ?: ""
        responseType = data.getQueryParameter(RESPONSE_TYPE_PARAM) ?: ""
        state = data.getQueryParameter(STATE_PARAM) ?: ""
        scope = data.getQueryParameter(SCOPE_PARAM) ?: ""
        redirectUri = data.getQueryParameter(REDIRECT_URI_PARAM) ?: ""
        AppLog.infoTagged(TAG, "clientId = $clientId")
        if (clientId != ALEXA_CLIENT_ID || Uri.parse(redirectUri).scheme != "https") {
            finish()
            return
        }
        addAuthCheckFragment()
        val logo = com.rallavex.pawfit.ext.getDrawable(R.drawable.alexa)
        val app = getString2(R.string.Amazon_Alex)
        binding.ivLogo.setImageDrawable(logo)
        binding.tvTitleAuth.text = String.format(getString2(R.string.title_login_with_pawfit), app)
        binding.tvContinueAs.setOnMultiClickListener {
            val user = userAuth
            if (user != null) {
                val url = Uri.parse(redirectUri).buildUpon()
                    .appendQueryParameter("code", user.uid.toString())
                    .appendQueryParameter("state", state)
                    .appendQueryParameter("source", "app")
                    .build().toString()
                openBrowser(url)
            } else {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        }
        binding.tvCancel.setOnMultiClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        // Observing starts last, after the check fragment and both click handlers are in place.
        observeSession()
    }

    companion object {
        const val TAG = "AlexAuthActivity"
        private const val ALEXA_CLIENT_ID = "YOUR_ALEXA_CLIENT_ID"
        private const val CLIENT_ID_PARAM = "client_id"
        private const val RESPONSE_TYPE_PARAM = "response_type"
        private const val STATE_PARAM = "state"
        private const val SCOPE_PARAM = "scope"
        private const val REDIRECT_URI_PARAM = "redirect_uri"

        @JvmStatic
        fun createIntent(context: Context, alexAuthData: AlexAuthData): Intent {
            return Intent(context, AlexAuthActivity::class.java).apply {
                data = with(Uri.Builder()) {
                    appendQueryParameter(CLIENT_ID_PARAM, alexAuthData.clientId)
                    appendQueryParameter(RESPONSE_TYPE_PARAM, alexAuthData.responseType)
                    appendQueryParameter(STATE_PARAM, alexAuthData.state)
                    appendQueryParameter(SCOPE_PARAM, alexAuthData.scope)
                    appendQueryParameter(REDIRECT_URI_PARAM, alexAuthData.redirectUri)
                    build()
                }
            }
        }
    }
}
