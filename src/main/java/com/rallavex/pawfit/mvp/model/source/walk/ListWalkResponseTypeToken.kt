/*
 * Subclassing TypeToken keeps the generic JsonResponse list type of PawfitWalkData available to
 * Gson at runtime.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.JsonResponse
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkData

private class ListWalkResponseTypeToken : TypeToken<JsonResponse<List<PawfitWalkData>>>()
