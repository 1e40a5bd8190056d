/*
 * Renders a friend's card off-screen, from a layout inflated with the application context, and
 * passes a bitmap of it to onBitmapLoaded. attach starts a main-thread loop that checks every
 * DELAY_MS whether the avatar view reports loaded; if not, it loads the avatar from the friend
 * record and then captures the card. A later attach, or reset, cancels the running scope and
 * clears the avatar; reset also drops the callback.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import com.rallavex.base.ext.drawMeasuredViewToBitmap
import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.databinding.ViewFriendCardBinding
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.orhanobut.logger.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 好友卡片 控制
 *
 * 负责好友头像的加载 并生成卡片图片
 */
class FriendCardView(val friend: WalkFriendRecord) {
    companion object {
        private const val TAG = "FriendCardView"

        private const val DELAY_MS = 300L
    }

    var onBitmapLoaded: (((bitmap: Bitmap) -> Unit))? = null

    private val viewBinding: ViewFriendCardBinding by lazy {
        ViewFriendCardBinding.inflate(getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
    }


    private var scope: CoroutineScope? = null

    private fun cancelLoading() {
        viewBinding.ivUserHeader.clear()
        scope?.cancel()
        scope = null
    }

    fun attach() {
        cancelLoading()
        // Each attach gets its own Job, so cancelling one session cannot touch the scope of a
        // later one.
        val scope = CoroutineScope(Job() + Dispatchers.Main)
        this.scope = scope
        scope.launch {
            // The loop does not stop once the avatar is loaded. It keeps polling, so if loaded
            // becomes false again the avatar is reloaded and a new bitmap is delivered.
            while (this.isActive) {
                try {
                    if (!viewBinding.ivUserHeader.loaded) {
                        AppLog.debugTagged(TAG, "load ${friend.name} start")
                        viewBinding.ivUserHeader.suspendRefreshFrom(friend)
                        onBitmapLoaded?.invoke(captureBitmap())
                        AppLog.debugTagged(TAG, "load ${friend.name} end")
                    }
                } catch (e: Throwable) {
                    // Cancellation is not logged. The loop still ends, because the delay below
                    // sits outside the try and throws in a cancelled coroutine.
                    if (e !is CancellationException) {
                        Logger.t(TAG).e(Log.getStackTraceString(e))
                    }
                }
                delay(DELAY_MS)
            }
        }
    }

    fun reset(){
        cancelLoading()
        onBitmapLoaded=null
    }

    fun captureBitmap(): Bitmap {
        return viewBinding.root.drawMeasuredViewToBitmap()
    }
}
