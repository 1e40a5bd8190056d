/*
 * Captures the nullable UserOnlineStatus type so Gson can deserialize JSON into it.
 */
package com.rallavex.pawfit.mvp.model.source.tracker

import com.google.gson.reflect.TypeToken
import com.rallavex.pawfit.mvp.model.jsonbean.UserOnlineStatus

class UserOnlineStatusTypeToken() :
    TypeToken<UserOnlineStatus?>()
