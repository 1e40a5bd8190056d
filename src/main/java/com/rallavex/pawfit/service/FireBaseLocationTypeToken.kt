/*
 * Supplies Gson with the FireBaseLocationResponse type via TypeToken subclassing.
 */
package com.rallavex.pawfit.service

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.FireBaseLocationResponse

class FireBaseLocationTypeToken : TypeToken<FireBaseLocationResponse>() {

}
