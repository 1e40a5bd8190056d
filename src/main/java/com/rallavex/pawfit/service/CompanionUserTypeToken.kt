/*
 * Gives Gson the full CompanionUserResponse type through a TypeToken subclass.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.CompanionUserResponse

class CompanionUserTypeToken : TypeToken<CompanionUserResponse>(){
}
