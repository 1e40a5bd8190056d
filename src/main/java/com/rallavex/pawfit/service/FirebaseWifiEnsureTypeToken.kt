/*
 * Subclassing TypeToken keeps the FirebaseWifiEnsureResponse type available for Gson at runtime.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.FirebaseWifiEnsureResponse

class FirebaseWifiEnsureTypeToken : TypeToken<FirebaseWifiEnsureResponse>() {

}
