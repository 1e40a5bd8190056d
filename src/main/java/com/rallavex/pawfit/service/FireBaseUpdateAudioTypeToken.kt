/*
 * Anonymous TypeToken subclass keeps FireBaseUpdateAudioResponse's full type for Gson
 * deserialization.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseUpdateAudioResponse

class FireBaseUpdateAudioTypeToken : TypeToken<FireBaseUpdateAudioResponse>() {
}
