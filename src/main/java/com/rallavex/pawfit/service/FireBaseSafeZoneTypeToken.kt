/*
 * TypeToken subclass gives Gson the FireBaseSafeZoneResponse type for parsing.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseSafeZoneResponse

class FireBaseSafeZoneTypeToken : TypeToken<FireBaseSafeZoneResponse>() {
}
