/*
 * Captures FireBaseBindingtResponse as a reified type for Gson to parse.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseBindingtResponse

class FireBaseBindingTypeToken : TypeToken<FireBaseBindingtResponse>() {
}
