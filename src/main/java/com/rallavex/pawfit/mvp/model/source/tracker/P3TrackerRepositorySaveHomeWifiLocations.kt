package com.rallavex.pawfit.mvp.model.source.tracker

import com.rallavex.imap.ILatLng
import com.rallavex.pawfit.mvp.model.jsonbean.P3WifiData
import com.rallavex.pawfit.mvp.model.jsonbean.WifiLocationsOnScan

import kotlin.Pair

internal suspend fun P3TrackerRepository.saveHomeWifiLocations(
    list: List<P3WifiData>,
    scan: WifiLocationsOnScan,
): List<Pair<P3WifiData, ILatLng>> {
    // Pairs each entry with its own latLng, or the phone's position of the scan, in input order;
    // empty input gives empty output.
    return list.map {
        it to (it.latLng ?: scan.getLatLng())
    }
}
