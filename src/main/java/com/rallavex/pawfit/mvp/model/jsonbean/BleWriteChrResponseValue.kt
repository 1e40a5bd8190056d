/*
 * Holds the raw bytes of a write-characteristic response without parsing them.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

class BleWriteChrResponseValue(val data: ByteArray) : BLEResponseValue
