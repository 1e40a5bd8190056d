package com.rallavex.pawfit.mvp.model.jsonbean

/**
 * A tracker and one of its live functions (0 GPS, 1 speaker, 2 light, 4 location), the key of a
 * pending wait.
 */
data class TrackerAndFunc(val tid: Long, val func: Int)
