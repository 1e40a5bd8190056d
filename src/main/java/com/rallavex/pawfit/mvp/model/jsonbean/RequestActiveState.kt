/*
 * Pairs a tracker's active status with activeSince, the time it became active.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

class RequestActiveState(
    val activeSince: Long,
    val trackerActiveStatus: TrackerActiveStatus
)
