/*
 * Pairs a tag with a name function that is called only when needed.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

class BadgeGroup constructor(private val tag:String, private val getName:() -> String) {
    fun getNameGetter() = getName
    fun getTag() = tag
}
