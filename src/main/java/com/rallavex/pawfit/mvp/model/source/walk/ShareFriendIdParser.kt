package com.rallavex.pawfit.mvp.model.source.walk

/**
 * Trims whitespace then parses a Long; blank, non-numeric or out-of-range text throws
 * NumberFormatException.
 */
private object ShareFriendIdParser : (String) -> Long {
    override fun invoke(value: String): Long = value.trim().toLong()
}
