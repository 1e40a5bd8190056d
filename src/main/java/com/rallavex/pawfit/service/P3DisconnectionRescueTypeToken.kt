/*
 * Subclassing TypeToken keeps the P3DisconnectionRescueResponse type available for Gson
 * deserialization.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.P3DisconnectionRescueResponse

class P3DisconnectionRescueTypeToken : TypeToken<P3DisconnectionRescueResponse>()
