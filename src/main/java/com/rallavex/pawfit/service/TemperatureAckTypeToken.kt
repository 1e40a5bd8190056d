package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.TemperatureAckResponse

/**
 * Subclass keeps TemperatureAckResponse as the generic type Gson reads back.
 */
class TemperatureAckTypeToken : TypeToken<TemperatureAckResponse>() {
}
