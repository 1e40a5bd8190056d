/*
 * Routes Glide RequestBuilder loads through App.instance.cacheImageLoader. The friend variant
 * passes the record's image URI, sending null as an empty string, and flags whether the record's
 * image is empty.
 */
package com.rallavex.pawfit.ext

import com.bumptech.glide.RequestBuilder
import com.rallavex.pawfit.App
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

/**
 * 加载好友头像
 * @receiver RequestBuilder<T>
 * @param friend WalkFriendRecord
 * @return RequestBuilder<T>
 */
fun <T> RequestBuilder<T>.loadFriendImage(
    friend: WalkFriendRecord
) = loadImage(
    url = friend.imageUriWithDefault ?: "",
    default = friend.isImageEmpty()
)

fun <T> RequestBuilder<T>.loadImage(
    url: String,
    default: Boolean
) = App.instance.cacheImageLoader.request(
    this,
    url,
    default
)
