package com.rallavex.pawfit.mvp.model.source.tracker

import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiLocationsOnScan

import kotlin.Pair

internal suspend fun P3TrackerRepository.setHomeWifiLocations(
    list: List<P3WifiData>,
    scan: WifiLocationsOnScan,
): List<Pair<P3WifiData, ILatLng>> {

    // Gives one pair per entry, in input order, each holding that entry's own latLng or else the
    // phone's position of the scan.
    return list.map {
        it to (it.latLng ?: scan.getLatLng())
    }
}
