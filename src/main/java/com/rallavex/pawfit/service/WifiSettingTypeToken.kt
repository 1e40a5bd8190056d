package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.WifiSettingResponse

/**
 * Subclass keeps WifiSettingResponse as the generic type Gson reads back.
 */
class WifiSettingTypeToken : TypeToken<WifiSettingResponse>(){
}
