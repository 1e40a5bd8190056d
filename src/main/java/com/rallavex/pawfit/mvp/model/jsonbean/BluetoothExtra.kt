/*
 * Carries an optional signal strength; null means no value was supplied.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

data class BluetoothExtra(val rssi: Short?)
