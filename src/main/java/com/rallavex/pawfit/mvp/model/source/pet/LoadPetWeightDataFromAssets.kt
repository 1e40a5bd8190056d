/*
 * Reads pet_weight_data.json from the assets and parses it with the shared Gson converter into a
 * PetWeightDataResponse, giving null when readAsset returns null or an empty string.
 */
package com.rallavex.pawfit.mvp.model.source.pet

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.common.util.AssertsUtils
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.mvp.model.jsonbean.PetWeightDataResponse

private suspend fun loadPetWeightDataFromAssets(): PetWeightDataResponse? {
    // Any read or parse error is logged and turned into null, so callers only need a null check.
    return try {
        AssertsUtils.readAsset("pet_weight_data.json")
            ?.takeIf { it.isNotEmpty() }
            ?.let {
                GsonsHolder.getConvertor().fromJson<PetWeightDataResponse>(
                    it,
                    LoadFromAssetsTypeToken().type
                )
            }
    } catch (e: Throwable) {
        AppLog.errorTagged("HealthRepo", "Parse file failed: ${AppLog.getStackTrace(e)}")
        null
    }
}
