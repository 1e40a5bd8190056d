/*
 * Subclassing TypeToken keeps the P3SwitchRemoteShutdownResponse type available for Gson
 * deserialization.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.P3SwitchRemoteShutdownResponse

class P3SwitchRemoteShutdownTypeToken : TypeToken<P3SwitchRemoteShutdownResponse>()
