/*
 * Shows one safe-zone record on a map inside the fragment's map container. onViewReady starts the
 * map-type helper and reads the record from the hosting activity before handing off to the base
 * class. When the map is loading, onMapLoading sets up theme, zoom cap, a MockMap over the cover
 * view and the wifi holder, then draws the zone and frames the camera on it. onMapLoaded reapplies
 * that framing and cross-fades from the touch overlay to the map cover. The cameraUpdate field
 * links drawing, the map-loaded callback and the position button.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.imap.BaseLatLngBounds
import com.rallavex.imap.CameraUpdate
import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.imap.CircleOptions
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMarkerOptions
import com.rallavex.imap.IPolygonOptions
import com.rallavex.imap.ISphericalUtil
import com.rallavex.imap.mockmap.MockMap
import com.rallavex.pawfit.R
import com.rallavex.pawfit.constant.SafeZoneConstants
import com.rallavex.pawfit.databinding.FragmentSafeZoneShowBinding
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.toBitmap
import com.rallavex.pawfit.mvp.mixmap.BaseMixMapHolderFragment
import com.rallavex.pawfit.mvp.mixmap.MixMapCopyRightView
import com.rallavex.pawfit.mvp.mixmap.MixMapViewHelper
import com.rallavex.pawfit.mvp.model.room.record.SafeZoneRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.rallavex.pawfit.mvp.ui.callback.SafeZoneRecordProvider
import com.rallavex.pawfit.mvp.ui.holder.SafetyZoneWifiHolder
import kotlin.math.sqrt

class SafeZoneShowFragment : BaseMixMapHolderFragment() {

    companion object {

        @JvmStatic
        fun create(): SafeZoneShowFragment = SafeZoneShowFragment()

    }

    /**
     * Set only by drawSafeZone when the zone yields bound points; while null, onMapLoaded skips
     * the camera move and the position button does nothing.
     */
    private var cameraUpdate: CameraUpdate? = null

    /**
     * Null when the activity is not a SafeZoneRecordProvider or returns null, in which case
     * drawSafeZone returns without drawing.
     */
    private var safeZoneRecord: SafeZoneRecord? = null

    private lateinit var binding: FragmentSafeZoneShowBinding

    override fun getContainerId(): Int = R.id.fragment_google_map

    override val layoutRes: Int = R.layout.fragment_safe_zone_show

    private val iconPadding by lazy { dpToPx(4f) }

    private val dp16 by lazy { dpToPx(16f) }


    private val safetyZoneWifiHolder: SafetyZoneWifiHolder by lazy {
        SafetyZoneWifiHolder()
    }

    private val user by lazy {
        AppUser.getCurrentUser()
    }

    /**
     * Reads binding.ivIconMap, so it must first be touched after createContentView; the callback
     * writes the chosen type back to user.mixMapHelper.safeZoneMapType.
     */
    private val mixMapViewHelper: MixMapViewHelper by lazy {
        MixMapViewHelper(
            this,
            user,
            binding.ivIconMap,
            user.mixMapHelper.safeZoneMapType
        ) { type -> user.mixMapHelper.safeZoneMapType = type }
    }

    private fun drawSafeZone() {
        val record = safeZoneRecord ?: return
        val latlng = ILatLng(record.latitude, record.longitude)
        //draw icon
        val safeZoneConstants = SafeZoneConstants()
        // record.icon must be a key in both colorMap and iconMap, since both lookups use !!.
        val color = safeZoneConstants.colorMap[record.icon]!!
        val drawable = safeZoneConstants.iconMap[record.icon]!!
        val latLngs = arrayListOf<ILatLng>()
        //show wifi
        safetyZoneWifiHolder.showWifis(record.wifis)
        // circle
        if (record.shape == 0) {
            val circle = CircleOptions()
                .setRadius(record.radius)
                .setCenter(latlng)
                .setStrokeWidth(2f)
                .setFillColor(color)
                .setStrokeColor(ColorUtils.setAlphaComponent(color, 51))
            iMap.addCircle(circle)
            //draw bound
            val distance = sqrt(2.0) * record.radius
            val leftBottom = ISphericalUtil.offset(latlng, distance, 225.0)
            val rightTop = ISphericalUtil.offset(latlng, distance, 45.0)
            latLngs.add(leftBottom)
            latLngs.add(rightTop)
        } else if (record.shape == 1) {
            // polygon
            val latLngs1 = record.vertices?.latLngs
            // With no vertices nothing is drawn and no points are added, so the camera framing
            // stays unset.
            if (latLngs1 != null) {
                val polygonOptions = IPolygonOptions()
                    .addLatLngs(*latLngs1)
                    .withZIndex(2.0f)
                    .withFillColor(color)
                    .withStrokeColor(ColorUtils.setAlphaComponent(color, 51))
                iMap.addPolygon(polygonOptions)
                latLngs.addAll(latLngs1)
            }

        }
        //draw icon bg
        drawCircleIcon(drawable, color) { bitmap ->
            iMap.addMarker(
                IMarkerOptions().setAnchorXY(0.5f, 0.5f)
                    .setIcon(bitmap)
                    .setPosition(latlng)
            )
        }
        //update to fit bound
        if (latLngs.isNotEmpty()) {
            // Half of 38.2% of the screen width: a 1080 px wide screen gives (1080 × 0.382 / 2) ≈
            // 206 px of padding.
            val padding =
                (act.resources.displayMetrics.widthPixels * 0.38200003f / 2).toInt()
            val bounds = BaseLatLngBounds()
            latLngs.forEach {
                bounds.addPoint(it)
            }
            cameraUpdate = CameraUpdateFactory.newLatLngBounds(
                bounds,
                padding
            )
        }
        // Applied here right after drawing, and again from onMapLoaded if this update exists.
        cameraUpdate?.let {
            iMap.moveCamera(it)
        }
    }

    /**
     * Draws the icon at 16dp on a filled circle whose diameter is 16dp plus 4dp padding per side,
     * and passes the result to the callback synchronously. Where 16dp is 48 px, size is 72, cx is
     * 36 and the icon starts at 36 − 24 = 12 px on each axis. ox and oy use integer division.
     */
    private fun drawCircleIcon(drawable: Drawable, color: Int, function: (bitmap: Bitmap) -> Unit) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        val bitmap = drawable.toBitmap(dp16, dp16)
        val size = dp16 + iconPadding * 2
        //bitmap bg
        val sizeBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val cx = size / 2F
        val cy = size / 2F
        val ox = dp16 / 2
        val oy = dp16 / 2
        val canvas = Canvas(sizeBitmap)
        canvas.drawCircle(cx, cy, cx, paint)
        canvas.drawBitmap(bitmap, cx - ox, cy - oy, paint)
        function.invoke(sizeBitmap)
    }

    /**
     * Kept so a restarted fade or view destruction can cancel a running cover animation.
     */
    private var animator: Animator? = null


    override fun onMapStart() {
        super.onMapStart()
        binding.mapLogo.setMapValueWithOutDefault(getMapType2())
        MixMapCopyRightView.updateCopyright(binding.tvCopyRight, getMapType2())
    }

    /**
     * The wifi holder gets the MockMap before drawSafeZone calls showWifis. The cover is made
     * non-touchable before the MockMap is built on it.
     */
    override fun onMapLoading() {
        super.onMapLoading()
        applyDarkTheme()
        iMap.setMaxZoomLevel(19.0f)
        binding.mapCover.setCanTouch(false)
        val mockMap = MockMap(iMap, binding.mapCover, false)
        mockMap.init()
        safetyZoneWifiHolder.attachMap(mockMap)
        iMap.getUiSettings().isTiltGesturesEnabled = false
        drawSafeZone()
        binding.mapLogo.setMapValueWithOutDefault(getMapType2())
        MixMapCopyRightView.updateCopyright(binding.tvCopyRight, getMapType2())
    }

    /**
     * The zoom buttons ignore taps until mapLoaded and animate over 200 ms. The position button
     * animates back to the stored framing over 400 ms.
     */
    private fun initFunctionButtons() {
        binding.vMapZoom.setOnScaleUpListener {
            if (!mapLoaded) {
                return@setOnScaleUpListener
            }
            val cameraUpdate =
                CameraUpdateFactory.zoomBy(iMap.getCameraPosition().zoom + 1.0f)
            iMap.animateCamera(cameraUpdate, 200)
        }
        binding.vMapZoom.setOnScaleDownListener {
            if (!mapLoaded) {
                return@setOnScaleDownListener
            }
            val cameraUpdate =
                CameraUpdateFactory.zoomBy(iMap.getCameraPosition().zoom.minus(1.0f))
            iMap.animateCamera(cameraUpdate, 200)
        }
        binding.ivIconPosition.setOnMultiClickListener {
            val cameraUpdate = this.cameraUpdate
            if (cameraUpdate == null) {
                return@setOnMultiClickListener
            }
            iMap.animateCamera(cameraUpdate, 400, null)
        }
    }

    /**
     * Runs before super.onViewReady in onViewReady, so the record is in place before the base
     * class continues its setup.
     */
    private fun loadSafeZoneRecord() {
        val activity = act
        val provider = if (activity is SafeZoneRecordProvider) activity else null
        safeZoneRecord = provider?.getSafeZoneRecord()
    }

    /**
     * Fades over 500 ms. When it ends, the touch overlay loses its background and is hidden, and
     * the map cover is pinned at full alpha.
     */
    private fun startMapCoverAnimation() {
        animator?.cancel()
        val ofFloat = ValueAnimator.ofFloat(0f, 1.0f)
        ofFloat.duration = 500
        ofFloat.interpolator = LinearInterpolator()
        ofFloat.addUpdateListener { valueAnimator ->
            onCoverAlphaUpdate(valueAnimator)
        }
        ofFloat.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {

            }

            override fun onAnimationEnd(animation: Animator) {
                binding.viewTouch.background = null
                binding.viewTouch.isVisible = false
                binding.mapCover.alpha = 1f
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }

        })
        ofFloat.start()
        animator = ofFloat
    }

    /**
     * Cross-fades the two views: at an animated value of 0.3, viewTouch is at 0.7 alpha and
     * mapCover is at 0.3.
     */
    private fun onCoverAlphaUpdate(valueAnimator: ValueAnimator) {
        binding.viewTouch.alpha = 1 - (valueAnimator.animatedValue as Float)
        binding.mapCover.alpha = (valueAnimator.animatedValue as Float)
    }


    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = FragmentSafeZoneShowBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters here: mixMapViewHelper and the record are set up before super.onViewReady, and
     * the buttons are wired after it.
     */
    override fun onViewReady(view: View, bundle: Bundle?) {
        mixMapViewHelper.start()
        loadSafeZoneRecord()
        super.onViewReady(view, bundle)
        initFunctionButtons()
        notifyDarkMode(true)
    }

    /**
     * Repeats the camera move from drawSafeZone before revealing the map through the cover fade.
     */
    override fun onMapLoaded() {
        super.onMapLoaded()
        val cameraUpdate = this.cameraUpdate
        if (cameraUpdate != null) {
            iMap.moveCamera(cameraUpdate)
        }
        startMapCoverAnimation()
    }

    /**
     * Acts only when isDarkMode is false, reapplying the theme and passing the flag to the
     * map-type icon and zoom control.
     */
    override fun onDarkModeChanged(isDarkMode: Boolean) {
        super.onDarkModeChanged(isDarkMode)
        if (!isDarkMode) {
            applyDarkTheme()
            binding.ivIconMap.setDarkMode(isDarkMode)
            binding.vMapZoom.setDarkMode(isDarkMode)
        }
    }

    /**
     * The map's dark mode is set only once mapCreated is true, but the overlay background colour
     * is always updated.
     */
    private fun applyDarkTheme() {
        if (mapCreated) {
            iMap.setDarkMode(darkUtils.isDarkMode())
        }
        binding.viewTouch.setBackgroundColor(darkUtils.getBackgroundColor())
    }

    /**
     * Cancels the fade before releasing the wifi holder and handing off to the base class.
     */
    override fun onViewDestroyed() {
        animator?.cancel()
        animator = null
        safetyZoneWifiHolder.release()
        super.onViewDestroyed()
    }


}
