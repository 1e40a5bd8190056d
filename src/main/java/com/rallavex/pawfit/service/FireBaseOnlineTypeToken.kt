/*
 * A TypeToken subclass lets Gson target FireBaseOnlineResponse when parsing JSON.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseOnlineResponse

class FireBaseOnlineTypeToken : TypeToken<FireBaseOnlineResponse>(){

}
