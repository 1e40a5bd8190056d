/*
 * Two mutable flags: a new friend location arrived, and the friend stopped.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

data class GetFriendLocationStatus(var hasNewLocation: Boolean = false,
    var hasFriendStop: Boolean = false,)
