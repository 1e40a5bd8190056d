/*
 * Carries decoded BLE location fixes, each LocationData paired with the Long uid read alongside
 * it.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class BLELocationResponseValue(
    val locations: List<Pair<LocationData, Long>>
) : ProtocolResponseValue()
