/*
 * Builds a status card for one pet record, draws it into a bitmap and hands that bitmap, the pet's
 * position and an anchor point to a listener once per second. setDataUpdateListener starts a
 * background loop. While the card is marked attached and the record has tracker extras, the loop
 * reloads the avatar when the image key or online state changes, redraws the card through
 * refreshCard and snapshots the root view. The fields selected, expanded and pointIndex are shared
 * between callers and the loop, so their setters and each redraw-and-snapshot step lock the same
 * instance. The companion holds layout ratios, four direction tables indexed by pointIndex, and
 * static helpers that fill individual views; projectRect, projectFlippedRect and calculateRects
 * turn the same sizes into screen rectangles. release stops the loop and releases the avatar view.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.rallavex.base.ext.drawMeasuredViewToBitmap
import com.rallavex.base.interfaces.FunctionValue
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.pawfit.R
import com.rallavex.pawfit.databinding.ViewPetCardBinding
import com.rallavex.pawfit.ext.alwaysAllow
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.getPluralString
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.getStringForLocale
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.tint
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.ui.view.P3PowerIcon
import com.orhanobut.logger.Logger
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Holds per-card display state for one pet; the record itself is read again on every tick rather
 * than copied.
 */
class PetCardView(
    private val pet: BasePetRecord
) {

    /**
     * Inflated on first use through the application context's inflater with no parent; every
     * redraw and snapshot works on this single view tree.
     */
    private val viewBinding: ViewPetCardBinding by lazy {
        ViewPetCardBinding.inflate(
            getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        )
    }

    /**
     * Scope of the running refresh loop, null when no loop is active; replaced by
     * setDataUpdateListener and cleared by cancelScope.
     */
    private var scope: CoroutineScope? = null
    /**
     * Writes to selected, expanded and pointIndex lock the same monitor as the redraw block in the
     * refresh loop, so a single change cannot land between a redraw and its snapshot.
     */
    var selected = false //是否被选中
        set(value) { synchronized(this) { field = value } }
    var expanded = false //是否为放大显示的
        set(value) { synchronized(this) { field = value } }
    /**
     * Not locked; the loop checks it before any work and again right before calling the listener,
     * so clearing it stops deliveries from the next check on.
     */
    var attached = false //是否已经显示在界面上了
    /**
     * Must stay within 0..3 because it indexes the four-entry EXPAND_SCALES, COLLAPSE_SCALES and
     * ANCHOR_OFFSETS tables and matches the keys of calculateRects.
     */
    var pointIndex = 0 //0~3，对应卡片相对坐标点的四个方向
        set(value) { synchronized(this) { field = value } }
    /**
     * Mutated by setPower through a FunctionValue adapter; keeps the frame of the charging or
     * empty-battery blink animation between ticks.
     */
    private var chargeStatus: Int = -1 //充电时显示的当前帧，-1表示未在充电
    private var chargeIndex: Int = 0 //充电动画的计数
    /**
     * While the avatar is not loaded, the loop counts ticks here and requests a fresh avatar load
     * every 20 ticks until refreshFrom reports it loaded.
     */
    private var loadTicks = -1 //头像未加载完成时的计数，-1表示已加载完成

    /**
     * Example: when expanded the width is cardExpandWidth*(1-0.0395), about 96% of the full width;
     * when collapsed it is about 92% of cardCollapseWidth.
     */
    val cardWidth: Float
        get() {
            return if(expanded){
                cardExpandWidth*(1-EXPAND_MARGIN_RATIO)  //卡片真实内容的宽度需要减去margin
            }else{
                cardCollapseWidth*(1-COLLAPSE_MARGIN_RATIO)
            }
        }

    /**
     * Card height minus its top ratio (about 92.8% of cardHeight); used as the vertical extent in
     * both projected rectangles.
     */
    val verticalInset: Float
        get() = cardHeight*(1- HEIGHT_RATIO)


    /**
     * Projects the coordinate to screen pixels and spans the card from there in the direction set
     * by pointIndex. An x factor of +1 extends right and -1 left; a y factor of +1 extends up,
     * since screen y grows downward. min/max put the corners in order. Example: collapsed,
     * pointIndex 2 (-1,-1), point (500,800) and cardWidth 92 give left 408, right 500, top 800,
     * and bottom 800 plus verticalInset.
     */
    fun projectRect(map: IMap,latlng: ILatLng): RectF {
        val iPoint = map.projection.toScreenPoint(latlng)
        val scaleFactor = COLLAPSE_SCALES[pointIndex]
        val x = iPoint.x.toFloat()
        val resultX = x + (cardWidth*scaleFactor.x)
        val y = iPoint.y.toFloat()
        val resultY = y - (verticalInset * scaleFactor.y)
        return RectF(min(x, resultX), min(y, resultY), max(x, resultX), max(y, resultY))
    }

    /**
     * Uses the same corner computation as projectRect but keeps only a defaultInset-wide strip.
     * When the card extends right, the strip starts at the point shifted left by the expanded
     * margin; otherwise it starts at the card's left edge.
     */
    fun projectFlippedRect(map: IMap, latlng: ILatLng): RectF {
        val iPoint = map.projection.toScreenPoint(latlng)
        val scaleFactor = COLLAPSE_SCALES[pointIndex]
        val x = iPoint.x.toFloat()
        val resultX = x + (cardWidth*scaleFactor.x)
        val y = iPoint.y.toFloat()
        val resultY = y - (verticalInset * scaleFactor.y)

        if(resultX > x){
            val newX = x - (cardExpandWidth * EXPAND_MARGIN_RATIO)
            return RectF(newX, min(y, resultY), newX + defaultInset,
                max(y, resultY))
        }
        return RectF(resultX, min(y, resultY), resultX + defaultInset,
            max(y, resultY))
    }

    /**
     * Cancels the loop first, so the avatar view is released only after its loop has been
     * cancelled.
     */
    fun release(){
        cancelScope()
        viewBinding.ivPetHeader.release()
    }

    private fun cancelScope(){
        scope?.cancel()
        scope = null
    }

    /**
     * Redraws the views for the current expanded, selected and pointIndex values; callers in the
     * loop hold the instance lock, so these values cannot change during the redraw and the
     * snapshot that follows.
     */
    private fun refreshCard(){
        // Without tracker extras the views keep whatever they showed before.
        val extras = pet.trackerExtras?:return
        if(expanded){
            val isOnline = extras.isOnline
            val backgroundRes = if(selected){
                R.drawable.ic_pet_expand_card_selected
            }else{
                R.drawable.ic_pet_expand_card
            }
            viewBinding.ivBg.setImageResource(backgroundRes)
            // The background is mirrored by scaling it with ±1, so one drawable serves all four
            // directions; e.g. pointIndex 1 gives scaleX -1, a horizontal flip.
            val scaleFactor = EXPAND_SCALES[pointIndex]
            viewBinding.ivBg.scaleX = scaleFactor.x.toFloat()
            viewBinding.ivBg.scaleY = scaleFactor.y.toFloat()
            setPetName(viewBinding.tvPetName, pet.name.orEmpty(), isOnline)
            setSignalStatus(viewBinding.ivSignalStatus, pet.isTr3Tracker(),
                extras.networkType,extras.signalLevel,extras.isBluetoothLocation)
            // The two FunctionValue objects expose chargeStatus and chargeIndex by reference, so
            // the static setPower can advance this card's animation frame and keep it for the next
            // tick.
            setPower(
                viewBinding.ivPowerStatus,viewBinding.ivP3PowerStatus, pet.isTr3Tracker(),
                extras.power, pet.isPowerSavingMode,extras.isOnline, object : FunctionValue<Int> {
                    override fun get(): Int {
                        return chargeStatus
                    }

                    override fun set(value: Int) {
                        chargeStatus = value
                    }
                }, object : FunctionValue<Int> {
                    override fun get(): Int {
                        return chargeIndex
                    }

                    override fun set(value: Int) {
                        chargeIndex = value
                    }
                }
            )
            setLocateStatus(
                viewBinding.ivIcLocateStatus, viewBinding.tvLocateStatus, extras.isGpsLocation,extras.isOnline
            )
            setWaitTime(
                viewBinding.ivIcWaitTime, viewBinding.tvWaitTime,
                extras.utcDateSecond, extras.isOnline
            )
        }else{
            val backgroundRes = if(selected){
                R.drawable.ic_pet_collapse_card_selected
            }else{
                R.drawable.ic_pet_collapse_card
            }
            viewBinding.ivBg.setImageResource(backgroundRes)
            val scaleFactor = COLLAPSE_SCALES[pointIndex]
            viewBinding.ivBg.scaleX = scaleFactor.x.toFloat()
            viewBinding.ivBg.scaleY = scaleFactor.y.toFloat()
            // A collapsed card shows only its background and avatar; each setter in the expanded
            // branch makes its own views visible again.
            viewBinding.tvPetName.visibility = View.GONE
            viewBinding.ivSignalStatus.visibility = View.GONE
            viewBinding.ivPowerStatus.visibility = View.GONE
            viewBinding.ivP3PowerStatus.visibility = View.GONE
            viewBinding.ivIcLocateStatus.visibility = View.GONE
            viewBinding.tvLocateStatus.visibility = View.GONE
            viewBinding.ivIcWaitTime.visibility = View.GONE
            viewBinding.tvWaitTime.visibility = View.GONE
        }
    }

    /**
     * Called under the instance lock right after refreshCard, so the image matches the state just
     * drawn.
     */
    private fun createSnapshot():Bitmap{
        return viewBinding.root.drawMeasuredViewToBitmap()
    }

    /**
     * Delivers (record, snapshot, position, anchor) to the listener once per REFRESH_DELAY_MS;
     * calling it again cancels the previous loop, so only the newest listener receives updates.
     */
    fun setDataUpdateListener(onDataUpdateListener: (BasePetRecord, Bitmap, ILatLng, PointF) -> Unit){
        cancelScope()
        // A plain Job on Dispatchers.Default: the loop runs off the main thread until cancelScope
        // cancels it.
        val newScope = CoroutineScope(Job() +Dispatchers.Default).also {
            this.scope = it
        }
        // Change trackers owned by this loop. A new image key or online flag clears refreshed, so
        // the avatar is reloaded. oldIsOnline starts null, so the first tick with extras always
        // counts as a change.
        var oldSignKey:String? = pet.imageSignKey
        var oldIsOnline:Boolean? = null
        var refreshed = false
        newScope.launch {
            while (isActive){
                try {
                    if(attached){
                        val extras = pet.trackerExtras
                        if(extras != null){
                            if(pet.imageSignKey != oldSignKey || oldIsOnline != extras.isOnline ){
                                refreshed = false
                                oldSignKey = pet.imageSignKey
                                oldIsOnline = extras.isOnline
                            }
                            // While the avatar is unloaded, every 20 ticks (about 20 s at one tick
                            // per second) clears refreshed to retry the load.
                            if(loadTicks != -1){
                                loadTicks++
                                if(loadTicks >= 20){
                                    refreshed = false
                                    loadTicks = 0
                                }
                            }
                            // Already refreshed: only redraw and resend, without reloading the
                            // avatar.
                            if(refreshed){
                                synchronized(this@PetCardView) {
                                refreshCard()
                                extras.position?.let {
                                    // The anchor is given as ratios of the card image: the margin
                                    // or height ratio plus a 0 or -1 offset, made positive.
                                    // Example: expanded, pointIndex 1 with offset (-1,-1) gives
                                    // (|0.0395-1|, |0.0722-1|) = (0.9605, 0.9278).
                                    val anchorOffset = ANCHOR_OFFSETS[pointIndex]
                                    val anchor = if(expanded){
                                        PointF(
                                            abs(EXPAND_MARGIN_RATIO + anchorOffset.x),
                                            abs(HEIGHT_RATIO + anchorOffset.y)
                                        )
                                    }else{
                                        PointF(
                                            abs(COLLAPSE_MARGIN_RATIO + anchorOffset.x),
                                            abs(OFFSET_RATIO + anchorOffset.y)
                                        )
                                    }
                                    // Rechecked because attached may have been cleared while the
                                    // card was being redrawn.
                                    if(attached){
                                        onDataUpdateListener.invoke(pet, createSnapshot(), it, anchor)
                                    }
                                }
                                }
                            }else{
                                // Requests the avatar; the callback sets loadTicks to -1 when the
                                // image loaded, or to 0 to start the retry count.
                                viewBinding.ivPetHeader.refreshFrom(pet,
                                    oldIsOnline?:false){
                                    loadTicks = if(viewBinding.ivPetHeader.loaded){
                                        -1
                                    }else{
                                        0
                                    }
                                }
                                // The avatar is marked as requested, so the next tick takes the
                                // redraw-only branch unless a change or a retry clears the flag.
                                refreshed = true
                                synchronized(this@PetCardView) {
                                refreshCard()
                                extras.position?.let {
                                    val anchorOffset = ANCHOR_OFFSETS[pointIndex]
                                    val anchor = if(expanded){
                                        PointF(
                                            abs(EXPAND_MARGIN_RATIO + anchorOffset.x),
                                            abs(HEIGHT_RATIO + anchorOffset.y)
                                        )
                                    }else{
                                        PointF(
                                            abs(COLLAPSE_MARGIN_RATIO + anchorOffset.x),
                                            abs(OFFSET_RATIO + anchorOffset.y)
                                        )
                                    }
                                    if(attached){
                                        onDataUpdateListener.invoke(pet, createSnapshot(), it, anchor)
                                    }
                                }
                                }
                            }
                        }
                    }
                    // One tick per REFRESH_DELAY_MS, also when the card is detached or has no
                    // extras.
                    delay(REFRESH_DELAY_MS)
                } catch (e: Throwable) {
                    // Cancellation is not logged, and the delay below then throws again outside
                    // the try, which ends the loop; other errors are logged and the loop goes on
                    // after the pause.
                    if(e !is CancellationException){
                        Logger.t(TAG).e(Log.getStackTraceString(e))
                    }
                    delay(REFRESH_DELAY_MS)
                }
            }
        }
    }

    companion object {
        const val STATE_NONE = 0
        const val STATE_ONE = 1
        const val STATE_TWO = 2
        const val STATE_THREE = 3
        private const val CLICK_DELAY_MS = 1000L
        private const val REFRESH_DELAY_MS = 1000L
        /**
         * With STEP_ONE = 1 both scale tables hold (1,1), (-1,1), (-1,-1), (1,-1): index 0 extends
         * right and up, 1 left and up, 2 left and down, 3 right and down, matching the keys of
         * calculateRects.
         */
        val EXPAND_SCALES = arrayOf<Point>(Point(STEP_ONE.toInt(),STEP_ONE.toInt()),Point(-STEP_ONE.toInt(),STEP_ONE.toInt()),
            Point(-STEP_ONE.toInt(),-STEP_ONE.toInt()),Point(STEP_ONE.toInt(),-STEP_ONE.toInt())
        ) //控制卡片方向的点位，设为常量，避免获取的时候新建对象
        val COLLAPSE_SCALES = arrayOf<Point>(Point(STEP_ONE.toInt(),STEP_ONE.toInt()),Point(-STEP_ONE.toInt(),STEP_ONE.toInt()),
            Point(-STEP_ONE.toInt(),-STEP_ONE.toInt()),Point(STEP_ONE.toInt(),-STEP_ONE.toInt())
        ) //控制卡片方向的点位，设为常量，避免获取的时候新建对象
        /**
         * Adding -1 before taking the absolute value moves the anchor to the right or bottom of
         * the card when the card lies left of or above the point; an offset of 0 keeps it at the
         * left or top margin.
         */
        val ANCHOR_OFFSETS = arrayOf<Point>(Point(0,-1),Point(-1,-1),
            Point(-1,0),
            Point(0,0)) //卡片相对于坐标点的偏移，配合EXPAND_SCALES和COLLAPSE_SCALES来使用
        private const val STEP_ONE:Long = 1
        const val TAG = "PetCardView"
        val EXPAND_MARGIN_RATIO: Float = 0.03954802f //扩展卡片对于增加的margin间距所占的比例
        val HEIGHT_RATIO: Float = 0.07224335f
        val COLLAPSE_MARGIN_RATIO: Float = 0.078947365f
        val OFFSET_RATIO: Float = 0.07224335f
        private const val STEP_UNIT = 1L
        /**
         * Computed once on first access with dpToPx, then reused.
         */
        val cardHeight:Int by lazy {
            dpToPx(87.666664f)
        }
        val cardCollapseWidth: Int by lazy {
            dpToPx(88.666664f)
        }
        val cardExpandWidth: Int by lazy {
            dpToPx(177f)
        }
        val cardPadding: Int by lazy {
            dpToPx(9f)
        }
        val offLineColor:Int by lazy {
            getColor2(R.color.colorIconDisable)
        }
        private val POWER_ICONS = arrayOf<Int>(
            R.drawable.ic_power_0, R.drawable.ic_power_1, R.drawable.ic_power_2,
            R.drawable.ic_power_3
        )
        private val POWER_SAVE_ICONS = arrayOf<Int>(
            R.drawable.ic_power_0, R.drawable.ic_power_save_1, R.drawable.ic_power_save_2,
            R.drawable.ic_power_save_3
        )
        private val GSM_ICONS = arrayOf<Int>(R.drawable.ic_gsm_0, R.drawable.ic_gsm_1, R.drawable.ic_gsm_2,
            R.drawable.ic_gsm_3, R.drawable.ic_gsm_4
        )
        private val WIFI_ICONS = arrayOf<Int>(R.drawable.ic_wifi_0, R.drawable.ic_wifi_1, R.drawable.ic_wifi_2,
            R.drawable.ic_wifi_3, R.drawable.ic_wifi_4
        )

        /**
         * Unlike the cached sizes above, this is recomputed on every access.
         */
        val defaultInset: Int
            get() = dpToPx(73f)

        @JvmStatic
        fun setLocateStatus(gpsView: ImageView, gpsTextView: TextView, isGpsLocate: Boolean,isOnline: Boolean) {
            gpsView.visibility = View.VISIBLE
            gpsTextView.visibility = View.VISIBLE
            // mutate() gives this view its own drawable state, so setColor does not recolor other
            // views that use the same resource.
            val drawable = (getDrawable(R.drawable.bg_card_locate) as GradientDrawable).mutate() as GradientDrawable
            val color = if(isGpsLocate){
                // When alwaysAllow() returns true, the label is taken in English whatever the
                // device locale.
                gpsTextView.text = if(alwaysAllow()){
                    getStringForLocale(R.string.text_locate_good, Locale.ENGLISH)
                }else{
                    getString2(R.string.text_locate_good)
                }
                getColor2(R.color.locate_good)
            }else{
                gpsTextView.text =  if(alwaysAllow()){
                    getStringForLocale(R.string.text_locate_poor, Locale.ENGLISH)
                }else{
                    getString2(R.string.text_locate_poor)
                }
                getColor2(R.color.locate_fair)
            }
            // When offline, offLineColor replaces the quality color for both the text and the
            // background.
            val targetColor = if(isOnline){
                color
            }else{
                offLineColor
            }
            gpsTextView.setTextColor(targetColor)
            drawable.setColor(targetColor)
            gpsView.background = drawable
        }

        @JvmStatic
        fun setPetName(
            petNameView: TextView, name: String,
            isOnline: Boolean
        ) {
            petNameView.visibility = View.VISIBLE
            petNameView.text = name
            if (isOnline) {
                petNameView.setTextColor(getColor2(R.color.colorTextPrimaryBlack))
            }else{
                petNameView.setTextColor(offLineColor)
            }
        }

        /**
         * TR3 trackers use the P3PowerIcon view and the others a drawable from the icon tables.
         * Charging and empty states advance a frame in chargeStatus/chargendex on each call, so
         * these animations step once per refresh tick.
         */
        @JvmStatic
        fun setPower(
            powerView: ImageView, p3powerView: P3PowerIcon, isTr3: Boolean, power: Int, isPowerSaveMode: Boolean, isOnline: Boolean,
            chargeStatus: FunctionValue<Int>, chargendex: FunctionValue<Int>
        ) {
            if(isTr3){
                powerView.visibility = View.INVISIBLE
                p3powerView.visibility = View.VISIBLE
                // On TR3, power -1 runs the charging animation. The frame starts at STATE_ONE and,
                // since STEP_UNIT is 1, advances on every call as status % 100 + 1: the first call
                // goes -1 → 1 → 2, later calls 3, 4, …, 100, then 1.
                if (power == -1) {
                    if (chargeStatus.get() == -1) {
                        chargendex.set(0)
                        chargeStatus.set(STATE_ONE)
                    }
                    if (chargendex.get() % STEP_UNIT == 0L) {
                        chargendex.set(0)
                        chargeStatus.set(chargeStatus.get() % 100 + 1)
                    }
                    chargendex.set(chargendex.get() + 1)
                    p3powerView.updatePower(
                        chargeStatus.get(),
                        isOnline,
                        isPowerSaveMode,
                        true,
                        (power != 0 || chargeStatus.get() % 2 == 0)
                    )
                    return
                } else if (power != 0) {
                    chargeStatus.set(-1)
                } else {
                    // An empty battery blinks: the frame alternates 1, 2, 1, …, and the last
                    // argument, true only on even frames, toggles each tick.
                    if (chargeStatus.get() == -1) {
                        chargendex.set(0)
                        chargeStatus.set(0)
                    }
                    if (chargendex.get() % STEP_UNIT == 0L) {
                        chargendex.set(0)
                        chargeStatus.set(chargeStatus.get() % 2 + 1)
                    }
                    chargendex.set(chargendex.get() + 1)
                }
                p3powerView.updatePower(
                    power,
                    isOnline,
                    isPowerSaveMode,
                    false,
                    (power != 0) || (chargeStatus.get() % 2 == 0)
                )
            }else{
                p3powerView.visibility = View.INVISIBLE
                powerView.visibility = View.VISIBLE

                // Non-TR3 levels 0 to 3 index the icon tables directly; both tables share the
                // level-0 icon.
                val powerMode by lazy { isPowerSaveMode }
                val drawable: Drawable? = when (power) {
                    0 -> {
                        val drawableRes  = if (powerMode) {
                            POWER_SAVE_ICONS[power]
                        } else {
                            POWER_ICONS[power]
                        }
                        getDrawable(drawableRes)
                    }

                    // A real level also ends any charging animation.
                    1, 2, 3 -> {
                        chargeStatus.set(-1)
                        val drawableRes  = if (powerMode) {
                            POWER_SAVE_ICONS[power]
                        } else {
                            POWER_ICONS[power]
                        }
                        getDrawable(drawableRes)
                    }

                    // Level 5 animates charging through icons 1 to 3: the frame starts at 1 and
                    // advances as status % 3 + 1, giving 2, 3, 1, 2, … on successive calls.
                    5 -> {
                        if (chargeStatus.get() == -1) {
                            chargendex.set(0)
                            chargeStatus.set(1)
                        }
                        if (chargendex.get() % STEP_UNIT == 0L) {
                            chargendex.set(0)
                            chargeStatus.set(chargeStatus.get() % 3 + 1)
                        }
                        val drawableRes  = if (powerMode) {
                            POWER_SAVE_ICONS[chargeStatus.get()]
                        } else {
                            POWER_ICONS[chargeStatus.get()]
                        }
                        val chargeDrawable = getDrawable(drawableRes)
                        chargendex.set(chargendex.get() + 1)
                        chargeDrawable
                    }

                    else -> null
                }

                // Any level not listed yields null, which clears the image; offline icons are
                // tinted with offLineColor.
                val targetDrawable = if(isOnline){
                    drawable
                }else{
                    drawable?.tint(offLineColor)
                }
                powerView.setImageDrawable(targetDrawable)
            }
        }

        @JvmStatic
        fun setSignalStatus(
            signalView: ImageView,
            isTr3: Boolean,
            netWorkType: Int,
            signalLevel: Int,
            isBleOrLocated: Boolean
        ) {
            signalView.visibility = View.VISIBLE
            // Only TR3 trackers with a networkType above 0 get the Wi-Fi set; signalLevel indexes
            // five-entry tables, so it must be 0 to 4.
            if(isTr3 && netWorkType > 0){
                signalView.setImageDrawable(getDrawable(WIFI_ICONS[signalLevel]))
            }else{
                signalView.setImageDrawable(getDrawable(GSM_ICONS[signalLevel]))
            }
        }

        fun setWaitTime(
            timeView: View, timeTextView: TextView, utcSecond: Long,
            isOnline: Boolean
        ) {
            timeView.visibility = View.VISIBLE
            timeTextView.visibility = View.VISIBLE
            val drawable = (getDrawable(R.drawable.bg_card_locate) as GradientDrawable).mutate() as GradientDrawable
            val color: Int
            // A non-positive timestamp is shown as not available, in the very-poor color.
            if (utcSecond <= 0) {
                timeTextView.text = getString2(R.string.na)
                color = getColor2(R.color.locate_very_poor)
            } else {
                // Age in seconds, taken as absolute, so a timestamp ahead of the clock is treated
                // like one behind it. Example: 3700 s gives minute 61 and hour 1, so the poor
                // color and the hour plural; 90000 s gives hour 25, past the 24-hour band.
                val differSecond = abs(System.currentTimeMillis() / 1000 - utcSecond).toInt()
                if (differSecond <= 5) {
                    color = getColor2(R.color.locate_good)
                    timeTextView.text = getString2(R.string.intervals_in_5_second)
                } else {
                    val minute = differSecond / 60
                    if (differSecond < 60) {
                        color = getColor2(R.color.locate_good)
                        timeTextView.text = getPluralString(
                            R.plurals.intervals_in_1_min,
                            differSecond, differSecond
                        )
                    } else {
                        val hour = minute / 60
                        if (hour < 1) {
                            color = getColor2(R.color.locate_fair)
                            timeTextView.text = getPluralString(
                                R.plurals.intervals_in_1_hour,
                                minute, minute
                            )
                        } else if (hour <= 24) {
                            color = getColor2(R.color.locate_poor)
                            timeTextView.text = getPluralString(
                                R.plurals.intervals_in_1_day,
                                hour, hour
                            )
                        } else {
                            color = getColor2(R.color.locate_very_poor)
                            timeTextView.text = getString2(R.string.intervals_over_24_hour)
                        }
                    }
                }
            }
            val targetColor = if(isOnline){
                color
            }else{
                offLineColor
            }
            drawable.setColor(targetColor)
            timeTextView.setTextColor(targetColor)
            timeView.background = drawable
        }
        
        
        /**
         * Returns the four rectangles a full-height card could occupy around a screen point, keyed
         * by direction 0..3 in insertion order: 0 right-above, 1 left-above, 2 left-below, 3
         * right-below. The width is the expanded width when isSelected and the collapsed width
         * otherwise; unlike projectRect, no margin ratios are removed.
         */
        @JvmStatic
        fun calculateRects(positon: PointF,isSelected:Boolean): LinkedHashMap<Int,RectF> {
            val width = (if(isSelected){
                cardExpandWidth
            }else{
                cardCollapseWidth
            }).toFloat()
            val y = positon.y - cardHeight
            val x = positon.x
            return LinkedHashMap<Int,RectF>().apply {
                put(0,RectF(x,y,x+ width,positon.y))//右上
                put(1,RectF(x-width ,y,x,positon.y))
                put(2,RectF((x-width),positon.y,x,positon.y+ cardHeight))
                put(3,RectF(x,positon.y,x+ width,positon.y+ cardHeight))//右下
            }
        }

    }
}
