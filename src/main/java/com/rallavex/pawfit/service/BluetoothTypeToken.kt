/*
 * Anonymous subclass keeps BluetoothResponse's type at runtime for Gson deserialization.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.BluetoothResponse

class BluetoothTypeToken : TypeToken<BluetoothResponse>() {
}
