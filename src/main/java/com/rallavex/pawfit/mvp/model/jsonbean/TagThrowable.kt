/*
 * Pairs a string tag with a Throwable, and exposes both only through read-only getters.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

data class TagThrowable(
    private val tag: String,
    private val throwable: Throwable
) {

    val tagName
        get() = tag

    val throwableCause
        get() = throwable
}
