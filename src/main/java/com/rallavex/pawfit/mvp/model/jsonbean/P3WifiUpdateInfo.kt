/*
 * Pairs a P3WifiData with a notifyTime so the two serialize together.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.base.interfaces.Jsonable

data class P3WifiUpdateInfo(val wifiData: P3WifiData, val notifyTime: Long) : Jsonable
