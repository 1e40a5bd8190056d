/*
 * Each call asks SecurelyDataHolder.forTrackers() anew; the repository caches nothing.
 */
package com.rallavex.pawfit.mvp.model.source.tracker

import com.rallavex.pawfit.common.util.SecurelyDataHolder

internal fun P3TrackerRepository.trackerData() = SecurelyDataHolder.forTrackers()
