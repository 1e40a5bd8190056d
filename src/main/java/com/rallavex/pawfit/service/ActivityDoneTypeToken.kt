/*
 * Subclass captures ActivityDoneResp as a generic type for Gson parsing.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.ActivityDoneResp

class ActivityDoneTypeToken : TypeToken<ActivityDoneResp>(){
}
