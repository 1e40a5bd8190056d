/*
 * Gson parses into P3WifiSettingResponse using this captured TypeToken type.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiSettingResponse

class P3WifiSettingTypeToken : TypeToken<P3WifiSettingResponse>(){
}
