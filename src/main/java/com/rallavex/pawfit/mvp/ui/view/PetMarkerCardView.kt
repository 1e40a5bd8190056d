/*
 * Renders one pet's map marker card into a bitmap and keeps it current. setDataUpdateListener
 * starts a main-thread coroutine that checks the pet every 300 ms. When the pet's photo key,
 * authorization, online state, name or card size changes, or a failed header load is due for
 * retry, it reloads the header image and applies the size-specific layout through updateLayout. It
 * then snapshots the inflated card with createCardBitmap and hands the bitmap, position and anchor
 * to the listener. release stops that loop and frees the header view, and getMarkerBounds gives
 * the card's screen rectangle for hit testing.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.rallavex.base.ext.drawMeasuredViewToBitmap
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ViewPetMarkerCardBinding
import com.rallavex.pawfit.ext.appContext
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.isPetAuthorized
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.orhanobut.logger.Logger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class PetMarkerCardView(
    val user : UserRecord,
    val pet : BasePetRecord
){

    companion object {
        private const val TAG = "PetMarkerCardView"
        private const val REFRESH_DELAY_MS = 300L

        // Marker anchors relative to the card bitmap size
        val BIG_ANCHOR_X = 0.5f
        val BIG_ANCHOR_Y = 0.9113924f
        val SMALL_ANCHOR_X = 0.5f
        val SMALL_ANCHOR_Y = 0.8742515f
    }


    // 是否大图
    var large: Boolean = false
    /**
     * Inflated once without a parent, so the card is never on screen and is only drawn offscreen
     * into bitmaps.
     */
    val binding = ViewPetMarkerCardBinding.inflate(appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
    var isAttachedToWindow: Boolean = false
    // Whether the listener still has to receive the current card
    var hasNewData: Boolean = true
    /**
     * Non-null only while a listener loop runs; each new listener replaces it.
     */
    private var scope: CoroutineScope? = null
    /**
     * -1 means the last header load succeeded and no retry is pending; 0 or more counts loop ticks
     * since a failed load.
     */
    private var frameCount = -1
    var authorized = false

    /**
     * Builds the rectangle from the marker's projected screen point, using widths and vertical
     * offsets that differ by size. For a large card it spans 29.5 dp either side of the point,
     * from 72 dp to 20 dp above it; a small card spans 16.333 dp either side, from 42 dp to 12 dp
     * above.
     */
    fun getMarkerBounds(map: IMap, latlng :ILatLng) : RectF {
        val point = map.projection.toScreenPoint(latlng)
        return if (large){
            val halfWidth = dpToPx(59f / 2f)
            RectF((point.x - halfWidth).toFloat(), (point.y - dpToPx(72f)).toFloat(), (point.x + halfWidth).toFloat(), (point.y - dpToPx(20f)).toFloat())
        } else {
            val halfWidth = dpToPx(16.333f)
            RectF((point.x - halfWidth).toFloat(), (point.y - dpToPx(42f)).toFloat(), (point.x + halfWidth).toFloat(), (point.y - dpToPx(12f)).toFloat())
        }
    }

    /**
     * Also clears isAttachedToWindow, so a loop that outlives the cancel skips its work.
     */
    fun release(){
        cancelScope()
        isAttachedToWindow = false
        binding.ivPetHeader.release()
    }

    private fun cancelScope(){
        scope?.cancel()
        scope = null
    }


    /**
     * Recomputes authorized here, so each snapshot shows the badge state at the time it is taken.
     */
    private fun updateLayout(){
        authorized = pet.isPetAuthorized(user)
        if (large) {
            binding.ivBg.setImageResource(R.drawable.ic_pet_marker_big)
            binding.ivPetHeader.layoutParams = FrameLayout.LayoutParams(dpToPx(45f), dpToPx(45f)).apply {
                setMargins(dpToPx(10f), dpToPx(10f), dpToPx(10f), dpToPx(24f))
            }
            // The badge is pinned to the top-right corner, with margins and padding scaled to the
            // chosen card size.
            if (authorized) {
                binding.ivAuthorization.visibility = View.VISIBLE
                binding.ivAuthorization.layoutParams = FrameLayout.LayoutParams(dpToPx(20f), dpToPx(20f)).apply {
                    gravity = Gravity.TOP or Gravity.END
                    setMargins(0, dpToPx(9f), dpToPx(9f), 0)
                }
                val padding = dpToPx(4f)
                binding.ivAuthorization.setPadding(padding,padding,padding,padding)
            } else {
                binding.ivAuthorization.visibility = View.GONE
            }
        } else {
            binding.ivBg.setImageResource(R.drawable.ic_pet_marker_small)
            binding.ivPetHeader.layoutParams = FrameLayout.LayoutParams(dpToPx(28.67f), dpToPx(28.67f)).apply {
                setMargins(dpToPx(9f), dpToPx(9f), dpToPx(9f), dpToPx(18f))
            }
            if (authorized) {
                binding.ivAuthorization.visibility = View.VISIBLE
                binding.ivAuthorization.layoutParams = FrameLayout.LayoutParams(dpToPx(14.33f), dpToPx(14.33f)).apply {
                    gravity = Gravity.TOP or Gravity.END
                    setMargins(0, dpToPx(6.45f), dpToPx(6.45f), 0)
                }
                val padding = dpToPx(2.87f)
                binding.ivAuthorization.setPadding(padding, padding, padding, padding)
            } else {
                binding.ivAuthorization.visibility = View.GONE
            }
        }
    }

    /**
     * Captures the binding root's current layout, so updateLayout must run first or the previous
     * size or badge state is drawn.
     */
    private fun createCardBitmap(): Bitmap {
        return binding.root.drawMeasuredViewToBitmap(null, null, false)
    }

    /**
     * Calling this again cancels the previous loop, so only the latest listener receives cards.
     */
    fun setDataUpdateListener(onDataUpdateListener: (pet : BasePetRecord, bitmap : Bitmap, latlng: ILatLng, anchor : PointF) -> Unit) {
        cancelScope()
        isAttachedToWindow = true
        scope = CoroutineScope(Job() + Dispatchers.Main)
        // These locals hold the last state a card was built for, and each loop compares the pet
        // against them.
        var checkName = pet.name
        var checkPhotoKey = pet.imageSignKey
        var checkPetIsLarge = large
        // Starts as null so the first loop with extras always counts as changed and forces a load.
        var checkOnline: Boolean? = null
        var headerLoadFinish = false
        var checkAuthorized = false
        hasNewData = true
        scope?.launch {
            fun onHeaderLoaded(extras: TrackerExtras) {
                headerLoadFinish = true
                updateLayout()
                val latlng = extras.position
                // The listener is notified only when a position is known. Once hasNewData is
                // cleared, further cards are sent only while the card is attached.
                if (latlng != null && (isAttachedToWindow || hasNewData)) {
                    hasNewData = false
                    onDataUpdateListener(
                        pet,
                        createCardBitmap(),
                        latlng,
                        if (large) PointF(BIG_ANCHOR_X, BIG_ANCHOR_Y)
                        else PointF(SMALL_ANCHOR_X, SMALL_ANCHOR_Y)
                    )
                }
            }
            while (isActive) {
                try {
                    if (isAttachedToWindow) {
                        val extras = pet.trackerExtras
                        if (extras != null) {
                            val isAuthorized = pet.isPetAuthorized(user)
                            val samePhotoKey = pet.imageSignKey == checkPhotoKey
                            // If any tracked field differs, the saved state is refreshed and a new
                            // header load is forced.
                            if (!(samePhotoKey
                                        && isAuthorized == checkAuthorized
                                        && checkOnline == extras.isOnline
                                        && pet.name == checkName
                                        && checkPetIsLarge == large)) {
                                headerLoadFinish = false
                                checkOnline = extras.isOnline
                                checkName = pet.name
                                checkPhotoKey = pet.imageSignKey
                                checkPetIsLarge = large
                                checkAuthorized = isAuthorized
                            }
                            // Retry timing: after a failed load frameCount is 0 and rises by one
                            // per 300 ms tick. At 66 it forces another load, about 19.8 s later
                            // plus the load time.
                            if (frameCount != -1) {
                                frameCount++
                                if (frameCount >= 66) {
                                    headerLoadFinish = false
                                    frameCount = 0
                                }
                            }
                            if (!headerLoadFinish) {
                                AppLog.errorTagged("PetMarkerCardViewHolder", "suspendRefreshFrom ${pet.name} start")

                                // Suspends until the header image finishes. A false result starts
                                // the retry counter.
                                val headerLoaded = binding.ivPetHeader.suspendRefreshFrom(pet, checkOnline == true, false, false, false, null)
                                frameCount = if (headerLoaded) -1 else 0
                                AppLog.errorTagged("PetMarkerCardViewHolder", "suspendRefreshFrom ${pet.name} checkHeaderLoader")
                                // Runs after both successful and failed loads, so a card is still
                                // sent while a retry is pending.
                                onHeaderLoaded(extras)
                            }
                        }
                    }
                    delay(REFRESH_DELAY_MS)
                } catch (e: Throwable) {
                    // Cancellation is not logged. The following delay throws again in a cancelled
                    // scope, which ends the loop.
                    if (e !is CancellationException) {
                        Logger.t(TAG).e(Log.getStackTraceString(e))
                    }
                    // Other errors are logged and the loop waits one interval before checking
                    // again.
                    delay(REFRESH_DELAY_MS)
                }
            }
        }
    }




}
