/*
 * Captures FireBasePaceResponse's type so Gson can deserialize it.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.FireBasePaceResponse

class FireBasePaceTypeToken : TypeToken<FireBasePaceResponse>() {
}
