/*
 * Captures GetBadgesResponse as a generic type for Gson deserialization.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.GetBadgesResponse

class GetBadgesTypeToken : TypeToken<GetBadgesResponse>() {
}
