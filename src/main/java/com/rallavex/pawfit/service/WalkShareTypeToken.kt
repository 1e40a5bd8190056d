package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.WalkShareResponse

/**
 * Subclass keeps WalkShareResponse as the generic type Gson reads back.
 */
class WalkShareTypeToken : TypeToken<WalkShareResponse>(){
}
