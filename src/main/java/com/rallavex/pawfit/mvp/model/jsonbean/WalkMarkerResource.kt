/*
 * Pairs a marker image's original path with its thumbnail path.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

class WalkMarkerResource(
    //原始路径
    val origin: String,
    //小尺寸路径
    val thumb: String
) {
}
