/*
 * A TypeToken subclass gives Gson the LongBatteryModeResp target type.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.LongBatteryModeResp

class LongBatteryModeTypeToken : TypeToken<LongBatteryModeResp>() {
    
}
