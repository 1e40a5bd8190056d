/*
 * TypeToken capturing VetContactInfoAddress so its full type can be passed to a JSON converter.
 */
package com.rallavex.pawfit.mvp.model.source.pet

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.VetContactInfoAddress

private class VetContactInfoAddressTypeToken: TypeToken<VetContactInfoAddress>() {
}
