/*
 * Signs in with Facebook and revokes that account's access, tracking progress through coroutine
 * suspension and SDK callbacks. Login adds a listener to the contract that passes activity results
 * to a callback manager. It then suspends until the Facebook login callback fires, and suspends
 * again for a Graph "me" request whose fields fill a map that SocialUser.parseFacebook turns into
 * a user. A finally block undoes the registration on every exit. Logout sends a DELETE to the
 * permissions endpoint, and the removingAccount flag blocks overlapping revokes.
 */
package com.rallavex.pawfit.mvp.holder

import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.facebook.HttpMethod
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.mvp.contract.ActivityResultListener
import com.rallavex.pawfit.mvp.model.HttpResponse
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.jsonbean.SocialCancelError
import com.rallavex.pawfit.mvp.model.jsonbean.SocialUser
import com.rallavex.pawfit.mvp.model.jsonbean.TagThrowable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import java.util.Objects
import kotlin.coroutines.resume

/**
 * Only Facebook is handled, for both login and account removal; init and setUserLoaded do nothing
 * here.
 */
class ThirdPartLogin : IThirdPartLogin {

    companion object{
        const val TAG = "ThirdPartLogin"
    }




    /**
     * Returns null for any uri and platform.
     */
    override suspend fun handleShareResult(
        uri: Uri,
        platform: String
    ): TagThrowable? {
        return null
    }

    override fun init(application: Application) {
    }

    override suspend fun login(
        type: String,
        contract: IThirdPartLoginContract
    ): HttpResponse<SocialUser> {
        // The comparison is exact and case-sensitive; any other type gets a generic Error before
        // the SDK is touched.
        if (type != "Facebook") {
            return HttpResponse.Error(Throwable())
        }
        val callbackManager by lazy { CallbackManager.Factory.create() }

        // The SDK's login result reaches the FacebookCallback only through this forwarding of
        // onActivityResult to the callback manager.
        val listener = object : ActivityResultListener{
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                callbackManager.onActivityResult(requestCode, resultCode, data)
            }
        }
        try {
            // The listener is added before login starts so the activity result cannot arrive
            // unheard, and the finally block removes it.
            contract.activityResultListeners.add(listener)
            // Suspends until one of the three callbacks resumes it; a cancelled login becomes
            // SocialCancelError, so callers can tell it apart from an SDK failure.
            return suspendCancellableCoroutine<HttpResponse<LoginResult>> { continuation ->
                val wrapper = ContinuationWrapper(continuation)
                LoginManager.getInstance().registerCallback( callbackManager,object :
                    FacebookCallback<LoginResult> {
                    override fun onCancel() {
                        AppLog.infoTagged(TAG,"onCancel")
                        wrapper.resume(HttpResponse.Error(SocialCancelError()))
                    }

                    override fun onError(error: FacebookException) {
                        AppLog.infoTagged(TAG,AppLog.getStackTrace(error))
                        wrapper.resume(HttpResponse.Error(error))
                    }

                    override fun onSuccess(result: LoginResult) {
                        Objects.toString(result)
                        wrapper.resume(HttpResponse.Content(result))
                    }
                })
                // Login is started only after the callback is registered, so its result has
                // somewhere to go.
                LoginManager.getInstance().logInWithReadPermissions(contract.activity, listOf("email", "public_profile"))
            }.then {loginResult ->
                val map = HashMap<String,Any?>()
                suspendCancellableCoroutine<Unit> { continuation ->
                    val wrapper = ContinuationWrapper(continuation)

                    GraphRequest.newMeRequest(loginResult.accessToken,object : GraphRequest.GraphJSONObjectCallback{
                        override fun onCompleted(json: JSONObject?, response: GraphResponse?) {
                            // optString yields an empty string for an absent key, while picture is
                            // null unless the nested picture.data.url path exists.
                            json?.apply {
                                map.put("first_name",optString("first_name"))
                                map.put("last_name",optString("last_name"))
                                map.put("id",optString("id"))
                                map.put("email",optString("email"))
                                map.put("picture", runCatching { optJSONObject("picture")?.optJSONObject("data")?.optString("url") }.getOrNull())
                            }
                            // Resumes whether or not json arrived, so a failed Graph response
                            // cannot leave the coroutine suspended.
                            wrapper.resume(Unit)
                        }
                    }).apply {
                        val parameters = Bundle()
                        // name is requested here but never copied into the map.
                        parameters.putString("fields", "id,name,email,picture.width(200).height(200),first_name,last_name")
                        this.parameters = parameters
                        executeAsync()
                    }
                }
                @Suppress("UNCHECKED_CAST")
                SocialUser.parseFacebook(map as HashMap<String, Any>).let {
                    AppLog.infoTagged(TAG,"login success, socialUser = $it")
                    // A null parse result is reported as a generic Error rather than as a user.
                    if (it == null){
                        return@then HttpResponse.Error(Throwable())
                    }
                    return@then HttpResponse.Content(it)
                }


            }
        }catch (
            error:Throwable){
            // Cancellation is rethrown so the coroutine still cancels instead of finishing with an
            // Error.
            if (error is CancellationException) throw error
            // Any other failure in either step is logged and reported as one generic Error.
            AppLog.errorTagged(TAG,AppLog.getStackTrace(error))
            return HttpResponse.Error(Throwable())
        }finally {
            // Runs on success, error and cancellation alike, so the callback and the listener
            // never outlive this call.
            LoginManager.getInstance().unregisterCallback(callbackManager)
            contract.activityResultListeners.remove(listener)
        }
    }



    override fun setUserLoaded(loaded: Boolean) {

    }


    /**
     * Set while a revoke request is in flight and cleared in its callback, so repeated logout
     * calls send only one DELETE.
     */
    private var removingAccount = false

    /**
     * 撤销Facebook授权并登出当前账号
     */
    override fun logout(platform: String) {
        AppLog.debugTagged(TAG, "currentToken = ${AccessToken.getCurrentAccessToken()}")
        if (platform == "Facebook"){
            // With no current token there is nothing to revoke, so nothing is sent.
            if (AccessToken.getCurrentAccessToken() != null && !removingAccount){
                removingAccount = true
                GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/", null, HttpMethod.DELETE, {
                    AppLog.infoTagged(TAG, "removeFacebookAccount response = $it")
                    // The token is cleared and the SDK logged out once any response arrives; the
                    // response itself is not checked.
                    AccessToken.setCurrentAccessToken(null)
                    LoginManager.getInstance().logOut()
                    removingAccount = false
                }).executeAsync()
            }
            // Logged on every Facebook logout, even when no request was sent.
            AppLog.infoTagged(TAG, "removeFacebookAccount")
        }
    }

}
