/*
 * Captures P3RemoteShutdownResponse so Gson knows the type to build.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.P3RemoteShutdownResponse

class P3RemoteShutdownTypeToken : TypeToken<P3RemoteShutdownResponse>() {
    
}
