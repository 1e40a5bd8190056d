/*
 * Keeps P3DeviceUpgradeFailResponse's type at runtime so Gson can parse JSON into it.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.P3DeviceUpgradeFailResponse

class P3DeviceUpgradeFailTypeToken : TypeToken<P3DeviceUpgradeFailResponse>() {
    
}
