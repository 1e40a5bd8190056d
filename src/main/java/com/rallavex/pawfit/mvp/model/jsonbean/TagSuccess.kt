/*
 * Carries a string tag that is exposed read-only through tagName.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

data class TagSuccess(
    private val tag: String
) {

    val tagName get() = tag
}
