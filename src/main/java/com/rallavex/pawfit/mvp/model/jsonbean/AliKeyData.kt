/*
 * Maps a JSON object holding region, bucket and a key pair onto mutable properties whose names
 * equal their JSON keys.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.google.gson.annotations.SerializedName

data class AliKeyData(
    @SerializedName("region")
    var region:String,
    @SerializedName("bucket")
    var bucket:String,
    @SerializedName("accessKeyId")
    var accessKeyId: String,
    @SerializedName("accessKeySecret")
    var accessKeySecret: String,
)
