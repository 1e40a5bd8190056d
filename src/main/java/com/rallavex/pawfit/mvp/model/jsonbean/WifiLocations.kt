/*
 * Keeps, per Wi-Fi SSID, a list of device location samples stored as JSON in a cache file. It also
 * scores each sample by how many other samples' accuracy circles contain it or overlap it.
 * addLocation appends a sample and rebuilds the list through buildLocationInfo, all under the
 * list's lock. That rebuild picks the highest-weight sample and drops one sample once the cap is
 * reached. save writes the list back, and the companion's obtain hands out one shared instance per
 * SSID while it stays reachable.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.App
import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.constant.StoreConstant
import com.orhanobut.logger.Logger
import java.lang.ref.WeakReference
import java.util.LinkedList

class WifiLocations(
	private val ssid: String,
) {
	private val locations = LinkedList<DeviceLocation>()
	/**
	 * Colons in the SSID become underscores, so "a:b" is stored as "a_b".
	 */
	private val cacheFile = StoreConstant.storageFile(ssid.replace(":", "_"))
	private val legacyFile = StoreConstant.storageFile(ssid)
	/**
	 * Set from the loaded file and again by each rebuild in addLocation.
	 */
	private var bestLocation: DeviceLocation? = null

	init {
		try {
			// Moves an older file named with the raw SSID to the new name. An existing new file is
			// kept, and the old file is deleted only when its name differs (the SSID contains ':').
			if (legacyFile.exists() && !cacheFile.exists()) {
				legacyFile.copyTo(cacheFile)
			}
			if (ssid.contains(":")) {
				legacyFile.delete()
			}
			Logger.d("WifiLocations: ${cacheFile.exists()} ${cacheFile.name}")
			if (cacheFile.exists()) {
				val text = cacheFile.readText()
				if (text.isNotEmpty()) {
					val gson = GsonsHolder.getConvertor()
					val type = object : TypeToken<LocationInfo>() {}.type
					val locationInfo: LocationInfo? = gson.fromJson(text, type)
					bestLocation = locationInfo?.location
					val list = locationInfo?.locations
					if (!list.isNullOrEmpty()) {
						locations.addAll(list)
					}
				}
			} else {
				cacheFile.createNewFile()
			}
		} catch (e: Exception) {
			// Any failure in moving, reading or parsing the file is reported, and the instance
			// keeps whatever was loaded before the failure.
			App.instance.bugReportTools.pushErr(e, null)
		}
	}

	private fun buildLocationInfo(list: List<DeviceLocation>): LocationInfo {
		val rawList = list.toMutableList()
		// With fewer than 10 samples there is no best location, and the list is returned
		// unchanged.
		if (rawList.isEmpty() || rawList.size < MIN_SAMPLE_COUNT) {
			return LocationInfo(null, rawList)
		}
		// 扫描获取权值
		val baseWeights = IntArray(rawList.size)
		for (i in rawList.indices) {
			val location1 = rawList[i]
			for (j in (i + 1) until rawList.size) {
				val location2 = rawList[j]
				// The distance is scaled by 1000 before it is compared with the accuracy radii and
				// MAX_RADIUS.
				val distance = location1.distanceTo(location2) * 1000
				// 一方包含另一方
				if (distance < location1.accuracy - location2.accuracy) {
					baseWeights[j]++
				} else if (distance < location2.accuracy - location1.accuracy) {
					baseWeights[i]++
				} else if (distance < minOf(location1.accuracy + location2.accuracy, MAX_RADIUS)) {
					// 有交集时计算权值
					baseWeights[i]++
					baseWeights[j]++
				}
			}
		}

		// 获取精度最高且权值最大的点
		var maxWeightIndex = 0
		// Starting at -1 means the first sample is always taken. With `<=`, a later sample of
		// equal weight and equal or better accuracy replaces the earlier one.
		var maxWeight = -1
		var maxWeightAccuracy = 0f
		rawList.forEachIndexed { index, deviceLocation ->
			// 权值相同时，取精度最高的
			if (baseWeights[index] > maxWeight || baseWeights[index] == maxWeight && deviceLocation.accuracy <= maxWeightAccuracy) {
				maxWeight = baseWeights[index]
				maxWeightAccuracy = deviceLocation.accuracy
				maxWeightIndex = index
			}
		}
		val bestLocation = rawList[maxWeightIndex]

		// 按权值从大到小、误差从小到大排序原始序列
		val complexWeightLocations = rawList.withIndex().sortedWith(
			compareBy({ -baseWeights[it.index] },
				{ it.value.accuracy },
				{ -it.index })
		)
		Logger.t("HomeWifiService").d("max =  ${baseWeights[complexWeightLocations.first().index]}, min =  ${baseWeights[complexWeightLocations.last().index]},${complexWeightLocations.last().value}")
		// 当数量达到上限时，删除一个权值不在前列的点
		var filterList = rawList.withIndex().toMutableList()
		// At 80 or more entries, the oldest sample outside the top 10 of that ordering is removed.
		if (filterList.size >= MAX_LOCATION_COUNT) {
			// 从头遍历，删除第一个不在权值前列中的值
			val validIndexes = complexWeightLocations.take(MIN_SAMPLE_COUNT).map { it.index }.toSet()
			val iterator = filterList.iterator()
			while (iterator.hasNext()) {
				val next = iterator.next()
				if (!validIndexes.contains(next.index)) {
					Logger.t("HomeWifiService").d("remove index = ${next.index}, value = ${next.value}, weight = ${baseWeights[next.index]}")
					iterator.remove()
					break
				}
			}
		}
		// This only applies when the list held more than 80 before the removal, for example 82
		// loaded from the file. It keeps the first 79 entries, which are the oldest.
		if (filterList.size >= MAX_LOCATION_COUNT)	{
			filterList = filterList.subList(0, MAX_LOCATION_COUNT - 1)
		}
		return LocationInfo(bestLocation, filterList.map { it.value })
	}

	/**
	 * The whole list is replaced by the rebuilt one. Nothing is written to disk until save is
	 * called.
	 */
	fun addLocation(location: DeviceLocation) {
		synchronized(locations) {
			Logger.t("HomeWifiService").d("$ssid current Location = ${getBestLocation()}")
			locations.addLast(location)
			val repair = buildLocationInfo(locations)
			locations.clear()
			repair.locations?.let {
				locations.addAll(it)
			}
			bestLocation = repair.location
			Logger.t("HomeWifiService").d("$ssid locations size = ${locations.size}")
			Logger.t("HomeWifiService").d("$ssid bestLocation = ${getBestLocation()}")
		}
	}

	/**
	 * Also deletes the cache file, and a later save writes it again.
	 */
	fun clearLocations() {
		synchronized(locations) {
			locations.clear()
			bestLocation = null
			if (cacheFile.exists()) {
				cacheFile.delete()
			}
		}
	}

	fun getBestLocation(): DeviceLocation? {
		// 始终返回 null
		return null
	}

	fun getWeightedLocations(): List<Pair<DeviceLocation, Int>> {
		// 扫描获取权值
		val list = synchronized(locations) { locations.toMutableList() }
		if (list.isEmpty()) {
			return emptyList()
		}
		val baseWeights = IntArray(list.size)
		for (i in list.indices) {
			val location1 = list[i]
			for (j in (i + 1) until list.size) {
				val location2 = list[j]
				val distance = location1.distanceTo(location2) * 1000
				// 一方包含另一方
				if (distance < location1.accuracy - location2.accuracy) {
					baseWeights[j]++
				} else if (distance < location2.accuracy - location1.accuracy) {
					baseWeights[i]++
				} else if (distance < minOf(location1.accuracy + location2.accuracy, MAX_RADIUS)) {
					// 有交集时计算权值
					baseWeights[i]++
					baseWeights[j]++
				}
			}
		}
		return list.withIndex().map {
			it.value to baseWeights[it.index]
		}
	}

	private class LocationInfo(
		val location: DeviceLocation?,
		val locations: List<DeviceLocation>?,
	)

	fun getSsid(): String = ssid

	fun save() {
		synchronized(locations) {
			try {
				// Write failures are silently dropped.
				cacheFile.writeText(GsonsHolder.getConvertor().toJson(LocationInfo(getBestLocation(), locations)))
			} catch (ignore: Exception) {

			}
		}
	}

	companion object {
		/**
		 * Because entries are weak, an unreferenced instance can be collected, and the next obtain
		 * reads the file again.
		 */
		private val instances = HashMap<String, WeakReference<WifiLocations>>()
		fun obtain(ssid: String): WifiLocations {
			synchronized(instances) {
				var wifiLocations = instances[ssid]?.get()
				if (wifiLocations == null) {
					wifiLocations = WifiLocations(ssid)
					instances[ssid] = WeakReference(wifiLocations)
				}
				return wifiLocations
			}
		}

		/**
		 * The next obtain builds a fresh instance from the file, while callers already holding the
		 * old one keep it.
		 */
		fun evict(ssid: String) {
			synchronized(instances) {
				instances.remove(ssid)
			}
		}

		const val MAX_RADIUS = 15f // 最大误差
		const val MIN_SAMPLE_COUNT = 10 // 最小采样数
		const val MAX_LOCATION_COUNT = 80 // 最大采样数
	}
}
