/*
 * Gson reads FireBaseVoiceResponse through this TypeToken subclass's captured type.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseVoiceResponse

class FireBaseVoiceTypeToken : TypeToken<FireBaseVoiceResponse>() {
}
