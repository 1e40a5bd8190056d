/*
 * TypeToken subclass records P3DeviceUpgradeResponse for Gson to deserialize.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.P3DeviceUpgradeResponse

class P3DeviceUpgradeTypeToken : TypeToken<P3DeviceUpgradeResponse>() {
}
