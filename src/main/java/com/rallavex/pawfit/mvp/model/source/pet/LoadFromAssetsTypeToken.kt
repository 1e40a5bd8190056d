/*
 * TypeToken capturing PetWeightDataResponse, giving the type used to parse the assets JSON.
 */
package com.rallavex.pawfit.mvp.model.source.pet

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.PetWeightDataResponse

internal class LoadFromAssetsTypeToken:TypeToken<PetWeightDataResponse>() {
}
