package com.rallavex.pawfit.ext

import com.rallavex.imap.CameraUpdate
import com.rallavex.imap.ICancelableCallback
import com.rallavex.imap.IMap
import com.rallavex.imap.IMapHolder

/**
 * 获取主键，代入语言状态
 * @receiver IMapHolder
 * @return String
 */
fun IMapHolder.getFullTag():String = language.tag + tag

/**
 * 镜头动画缩放，或镜头缩放
 * @receiver IMap
 * @param update CameraUpdate
 * @param durationFar Long
 * @param callback ICancelableCallback?
 * @return Unit
 */
fun IMap.animateCameraOrMove(
    update: CameraUpdate,
    durationFar: Long,
    callback: ICancelableCallback? = null,
){
    val distance = this.cameraPosition.target
    // Animates only when the current camera position is valid and isFar(). Otherwise it jumps
    // straight to the update.
    if (distance.isValid() && distance.isFar()){
        animateCamera(
            update,
            durationFar,
            callback
        )
    }else{
        moveCamera(
            update
        )
        // The move path reports onFinish here, so callers get completion on both paths.
        callback?.onFinish()
    }
}
