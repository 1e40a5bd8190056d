package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.SavingModeResp

/**
 * Subclass keeps SavingModeResp as the generic type Gson reads back.
 */
class SavingModeTypeToken : TypeToken<SavingModeResp>() {
}
