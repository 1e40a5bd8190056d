/*
 * Gson type token for WalkSelectedPet, used when deserializing it from JSON.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.WalkSelectedPet

class WalkSelectedPetTypeToken : TypeToken<WalkSelectedPet>() {
}
