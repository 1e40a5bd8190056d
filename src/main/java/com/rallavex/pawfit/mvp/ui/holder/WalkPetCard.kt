/*
 * Renders a pet's map marker card off-screen into a bitmap and passes it to a listener, together
 * with the quadrant (Gravity) the card takes relative to its map point. Changing expanded or
 * gravity re-lays the views and captures again at once. After attach, a main-thread coroutine
 * checks the pet's image key and online flag every 5 seconds and reloads the avatar when either
 * differs from the last value seen. getBoundsOnMap and buildPointRects give the screen rectangles
 * for placing the card, using a 100 dp side when expanded and 51 dp when collapsed.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import com.rallavex.base.ext.drawMeasuredViewToBitmap
import com.rallavex.base.ext.throwNotImplemented
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ViewWalkPetCardBinding
import com.rallavex.pawfit.ext.disposeQuietly
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.mvp.model.jsonbean.ContinuationWrapper
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class WalkPetCard(
    val pet:IWalkPet,
    ) {

    companion object{
        const val TAG = "WalkPetCard"

        /**
         * 每个方向的矩形，key 是 dir，value是相对于位置的矩形
         */
        fun buildPointRects(positon: PointF, expansion:Boolean) : LinkedHashMap<Int, RectF> {
            // Side of the square in pixels. If it converts to 150 px, the RightTop rect is (x,
            // y-150, x+150, y). Insertion order matches indices 0 to 3, and the LinkedHashMap
            // keeps that order when iterated.
            val sideSize = dpToPx(if (expansion) 100f else 51f)
            val floatSize = sideSize.toFloat()
            return linkedMapOf(
                    Gravity.RightTop.INDEX to RectF(positon.x, positon.y - floatSize, positon.x + floatSize, positon.y),
                    Gravity.LeftTop.INDEX to RectF(positon.x - floatSize, positon.y - floatSize, positon.x, positon.y),
                    Gravity.LeftBottom.INDEX to RectF(positon.x - floatSize, positon.y, positon.x, positon.y + floatSize),
                    Gravity.RightBottom.INDEX to RectF(positon.x, positon.y, positon.x + floatSize, positon.y + floatSize)
            )
        }
    }

    /**
     * 宫格上的方向：右上、左上、左下、右下
     */
    sealed class Gravity(val index:Int, val offset: Point, var expanded: Boolean) {

        companion object{

            /**
             * Maps an index from 0 to 3 back to its subclass. Any other index throws through
             * throwNotImplemented.
             */
            fun create15(index: Int, expanded: Boolean): Gravity {
                return when (index) {
                    RightTop.INDEX -> RightTop(expanded)
                    LeftTop.INDEX -> LeftTop(expanded)
                    LeftBottom.INDEX -> LeftBottom(expanded)
                    RightBottom.INDEX -> RightBottom(expanded)
                    else -> throwNotImplemented()
                }
            }

        }

        /**
         * The sign is +1 for right cards and -1 for left ones. signY is +1 for top cards and -1
         * for bottom ones, both read from offset.
         */
        internal val signX:Int = offset.x
        internal val signY:Int = offset.y
        val offsetX:Float
            get() = if (expanded) 0.032258064f else 0.065476194f
        val offsetY:Float
            get() = if (expanded) 0.07058824f else 0.071428575f

        /**
         * Anchor as a fraction of the card size, placed near the corner that touches the map
         * position. For example, a collapsed RightTop card gives (0.065476194, 0.928571425),
         * because top cards measure y from the bottom edge.
         */
        fun getAnchor():PointF{
            return PointF(
                when (signX) {
                    1 -> offsetX
                    else -> 1 - offsetX
                },
                when (signY) {
                    1 -> 1 - offsetY
                    else -> offsetY
                }
            )
        }

        val pixelSize:Int
            get() = dpToPx(if (expanded) 100f else 51f)

        /**
         * Same geometry as buildPointRects, but sized from this gravity's own expanded flag.
         */
        fun getRectAt(positon:PointF):RectF{
            val size = pixelSize
            return when(this){
                is RightTop -> RectF(positon.x, positon.y - size, positon.x + size, positon.y)
                is LeftTop -> RectF(positon.x - size, positon.y - size, positon.x, positon.y)
                is LeftBottom -> RectF(positon.x - size, positon.y, positon.x, positon.y + size)
                is RightBottom -> RectF(positon.x, positon.y, positon.x + size, positon.y + size)
            }
        }

        class RightTop(expanded: Boolean):Gravity(INDEX, Point(1,1), expanded){
            companion object{
                const val INDEX = 0
            }
        }

        class LeftTop(expanded: Boolean):Gravity(INDEX, Point(-1,1), expanded){
            companion object{
                const val INDEX = 1
            }
        }

        class LeftBottom(expanded: Boolean):Gravity(INDEX, Point(-1,-1), expanded){
            companion object{
                const val INDEX = 2
            }
        }

        class RightBottom(expanded: Boolean):Gravity(INDEX, Point(1,-1), expanded){
            companion object{
                const val INDEX = 3
            }
        }

    }

    /**
     * Inflated on first access with the application context's inflater and no parent view.
     */
    private val viewBinding:ViewWalkPetCardBinding by lazy {
        ViewWalkPetCardBinding.inflate(getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
    }

    /**
     * 扩张的宫格
     */
    var expanded:Boolean = false
        set(v) {
            // Comparing first means setting the same value does not redraw. gravity.expanded is
            // kept in step because pixelSize and the anchor offsets read it.
            val changed = field != v
            field = v
            if(changed){
                gravity.expanded = v
                refreshViews()
            }
        }

    /**
     * Starts collapsed. Every assignment redraws and sends a bitmap, with no equality check.
     */
    var gravity:Gravity = Gravity.RightTop(expanded)
        set(value) {
            field = value
            refreshViews()
        }

    private var disposable:Disposable? = null

    var bitmapListener:((bitmap: Bitmap,gravity:Gravity)->Unit)? = null

    private var scope:CoroutineScope? = null

    private fun cancelScope(){
        scope?.cancel()
        scope = null
    }


    /**
     * The polling loop keeps running while this is false, but it only refreshes while it is true.
     */
    var attached = false

    fun attach(){
        scope = CoroutineScope(Job() + Dispatchers.Main)
        // Both start as null, so the first pass with attached set always triggers a refresh.
        var lastUrl:String?  = null
        var lastState:Boolean? = null
        scope?.launch {
            while(isActive){
                if (attached) {
                    val url = pet.imageSignKey
                    val status = pet.walkExtras.online
                    if (lastUrl != url || lastState != status) {
                        lastUrl = url
                        lastState = status
                        refreshCardImageStatus()
                    }
                    //不用订阅，每5s循环刷新
                }
                // The delay is where cancellation takes effect, so cancelScope in detach ends the
                // loop here.
                delay(5000)
            }
        }
    }



    /**
     * Suspends until loadPet's callback fires, then redraws so the captured bitmap includes the
     * new avatar.
     */
    private suspend fun refreshCardImageStatus(){
        suspendCancellableCoroutine<Unit> {
            val wrapper = ContinuationWrapper<Unit>(it)
            viewBinding.ivPetHeader.loadPet(pet, pet.walkExtras.online, false,false){
                wrapper.resume(Unit)
            }
        }
        refreshViews()
    }

    /**
     * 地图推送的图片
     */
    private fun refreshViews(){
        // Views are updated before the capture so the bitmap matches the current gravity and
        // expanded state.
        updateViews()
        bitmapListener?.invoke(viewBinding.root.drawMeasuredViewToBitmap(),gravity)
    }

    private fun updateViews(){
        // A scale of -1 mirrors the background horizontally for left cards and vertically for
        // bottom cards.
        viewBinding.ivBg.scaleX = gravity.signX.toFloat()
        viewBinding.ivBg.scaleY = gravity.signY.toFloat()
        viewBinding.ivBg.setBackgroundResource(
            R.drawable.bg_walk_pet_card_normal.takeIf { !expanded } ?:
            R.drawable.bg_walk_pet_card_normal_expand
        )
        viewBinding.tvPetName.visibility = if (expanded) View.VISIBLE else View.GONE
        viewBinding.tvPetName.text = pet.name
    }

    /**
     * 卡片在地图上所占的屏幕矩形
     */
    fun getBoundsOnMap(map: IMap, latlng: ILatLng): RectF {
        val size = gravity.pixelSize
        val points = map.projection.toScreenPoint(latlng)

        // Screen y grows downward, so top cards subtract. For point (100,200), size 150 and
        // LeftBottom (-1,-1), the other corner is (-50,350). The min and max picks give the rect
        // (-50,200,100,350).
        val otherX = points.x + size * gravity.signX
        val otherY = points.y - size * gravity.signY
        return RectF(
            points.x.toFloat().takeIf { it < otherX } ?: otherX.toFloat(),
                points.y.toFloat().takeIf { it < otherY } ?: otherY.toFloat(),
            points.x.toFloat().takeIf { it >= otherX } ?: otherX.toFloat(),
                points.y.toFloat().takeIf { it >= otherY } ?: otherY.toFloat(),
        )
    }

    /**
     * Clears the listeners and subscriptions. No bitmaps are sent until a new listener is set.
     */
    fun detach(){
        cancelScope()
        bitmapListener = null
        pet.walkExtras.onlineChangeListener = null
        disposable = disposable?.disposeQuietly()
        viewBinding.ivPetHeader.disposeSubscription()
    }

    /**
     * Captures the views as they stand, without calling updateViews first.
     */
    fun captureBitmap():Bitmap{
        return viewBinding.root.drawMeasuredViewToBitmap()
    }

}
