/*
 * TypeToken subclass tells Gson to build FireBaseWarningResponse from JSON.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseWarningResponse

class FireBaseWarningTypeToken : TypeToken<FireBaseWarningResponse>() {
}
