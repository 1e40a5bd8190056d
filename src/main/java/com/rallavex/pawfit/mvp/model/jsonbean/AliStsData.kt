/*
 * Maps a JSON object holding region, bucket, a key pair, expiration and security token, and builds
 * object and endpoint URLs from region and bucket alone.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.google.gson.annotations.SerializedName

data class AliStsData(
    @SerializedName("region")
    var region:String,
    @SerializedName("bucket")
    var bucket:String,
    @SerializedName("accessKeyId")
    var accessKeyId: String,
    @SerializedName("accessKeySecret")
    var accessKeySecret: String,
    @SerializedName("expiration")
    var expiration: String,
    @SerializedName("securityToken")
    var securityToken: String
){

    fun getObjectUrl(path:String):String{
        return "https://$bucket.oss-$region.aliyuncs.com/$path"
    }

    /**
     * Unlike getObjectUrl, it leaves out the bucket and ends with a slash.
     */
    fun getEndpoint():String{
        return "https://oss-$region.aliyuncs.com/"
    }
}
