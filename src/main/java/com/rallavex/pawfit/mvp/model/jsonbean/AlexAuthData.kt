/*
 * Bundles five read-only, non-null strings into one value with generated equality, copy and
 * toString.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

data class AlexAuthData(
    val clientId:String,
    val responseType:String,
    val state:String,
    val scope:String,
    val redirectUri:String,
)
