/*
 * Two mutable flags: a new host location arrived, and the host stopped.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

data class GetHostLocationStatus(var hasNewLocation: Boolean = false,
    var isHostStop: Boolean = false,)
