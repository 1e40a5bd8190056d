/*
 * Subclassing TypeToken keeps the P3WifiUpdateResponse type available for Gson deserialization.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiUpdateResponse

class P3WifiUpdateTypeToken : TypeToken<P3WifiUpdateResponse>()
