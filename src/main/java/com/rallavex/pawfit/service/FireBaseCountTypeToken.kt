/*
 * Subclassing TypeToken keeps FireBaseCountResponse's type for Gson at runtime.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseCountResponse

class FireBaseCountTypeToken : TypeToken<FireBaseCountResponse>() {
}
