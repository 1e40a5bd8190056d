/*
 * Captures FireBaseUpgradeResponse as a runtime type for Gson parsing.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseUpgradeResponse

class FireBaseUpgradeTypeToken : TypeToken<FireBaseUpgradeResponse>() {

}
