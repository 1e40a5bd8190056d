/*
 * Subclass records FireBasePowerResponse as the Gson target type.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.FireBasePowerResponse

class FireBasePowerTypeToken : TypeToken<FireBasePowerResponse>() {
}
