/*
 * Shows the current user's avatar as a map marker, with an optional dot marker, and keeps it
 * placed, styled and visible as the location, connection state and query mode change. The avatar
 * is loaded with Glide into an inflated card layout, and that layout is drawn into headerBitmap,
 * which becomes the marker icon. Most changes run loadHeader and then call updateMarkers from its
 * callback. Markers exist only while a map is attached: attachMap stores the map and listens for
 * image-key changes, pauseMap and resumeMap park the map, and detachMap removes the markers and
 * the listener.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.signature.ObjectKey
import com.rallavex.base.ext.drawMeasuredViewToBitmapWithDefaults
import com.rallavex.base.ext.runOnUiThread
import com.rallavex.imap.CameraUpdateFactory
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.imap.IMarker
import com.rallavex.imap.IMarkerOptions
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeRxListener
import com.rallavex.pawfit.databinding.ViewUserCardBinding
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.setBitmapIfValid
import com.rallavex.pawfit.ext.setGrey
import com.rallavex.pawfit.mvp.model.source.user.AppUser
import com.orhanobut.logger.Logger

class UserCardView
    /**
     * startCollapsed only sets the first value of connected, so true means the card starts
     * disconnected and its avatar is greyed. showDot decides whether updateMarkers also creates
     * the dot marker.
     */
    constructor(
        private val startCollapsed: Boolean = true,
        val markerScale: Float = 101f,
        private val showDot: Boolean = false,
        val dotSize: Float = 100.1f
    ) {

        // AppUser.getCurrentUser() is called once, on first access, and the same record is used
        // for every later image load and listener registration.
        val userRecord by lazy {
            AppUser.getCurrentUser()
        }

        // The layout is inflated without a parent view, and this class uses it only to render the
        // marker icon into headerBitmap.
        private val viewBinding by lazy {
            val layoutInflater =
                getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            ViewUserCardBinding.inflate(layoutInflater)
        }
        // Set only through updateLastPosition and cleared by detachMap. attachMap reads it to draw
        // a marker for a position that arrived before any map was attached.
        var lastPosition: ILatLng? = null
            private set
        // Controls the background visibility, the avatar scale and the marker anchor. It changes
        // only through enterQueryMode and exitQueryMode.
        private var queryMode: Boolean = false


        // When true, moveCamera keeps the current zoom and always jumps instead of animating.
        private var zoomLocked = false

        fun isZoomLocked() = zoomLocked

        fun setZoomLocked(value: Boolean) {
            zoomLocked = value
        }

        // Registered with the user settings in attachMap and unregistered in detachMap.
        private val fieldListener = FieldChangeRxListener()
        // Lets detachMap return early unless attachMap has run since the last detach.
        private var attached = false

        // Cached rendering of the card. When it is non-null and no update is forced, loadHeader
        // skips Glide. The image-key listener sets it to null to force a reload.
        private var headerBitmap: Bitmap? = null

        // updateLastPosition calls it for every non-null position before any map check, so it
        // fires even while the map is paused or detached.
        private var readyCallback: (() -> Unit)? = null


        fun getReadyCallback() = readyCallback

        fun setReadyCallback(callback: (() -> Unit)?) {
            readyCallback = callback
        }


        // Styles the template for the current mode first. If a cached bitmap exists and no update
        // is forced, it re-renders synchronously and calls onLoaded. Otherwise Glide loads the
        // avatar with a circle crop, using getImageSignKey as the signature so a new key bypasses
        // cached copies. onLoaded runs after either success or failure, possibly asynchronously.
        private fun loadHeader(forceUpdate: Boolean, onLoaded: () -> Unit) {
            val itemView = viewBinding.root
            //如果在查询模式需要隐藏背景
            if (queryMode) {
                viewBinding.ivBg.visibility = View.INVISIBLE
                viewBinding.ivUserHeader.scaleX = 0.51f
                viewBinding.ivUserHeader.scaleY = 0.51f
                // The re-render is needed because the scale and background have just changed, and
                // the cached bitmap would still show the previous mode.
                if (headerBitmap != null && !forceUpdate) {
                    //已有头像且无需更新时按当前模式重绘
                    headerBitmap = viewBinding.root.drawMeasuredViewToBitmapWithDefaults(recycle = false)
                }
            } else {
                viewBinding.ivBg.visibility = View.VISIBLE
                viewBinding.ivUserHeader.scaleX = 1f
                viewBinding.ivUserHeader.scaleY = 1f
                if (headerBitmap != null && !forceUpdate) {
                    //已有头像且无需更新时按当前模式重绘
                    headerBitmap = viewBinding.root.drawMeasuredViewToBitmapWithDefaults(recycle = false)
                }
            }
            // With forceUpdate the cache is ignored even when present. For example, setConnected
            // passes true so the avatar is reloaded and its grey state redrawn.
            if (headerBitmap != null && !forceUpdate) {
                onLoaded.invoke()
                return
            }
            Glide.with(itemView.context)
                .asBitmap()
                .load(userRecord.userSettingRecord.getImageUri())
                .apply(
                    RequestOptions()
                        .circleCrop()
                        .signature(ObjectKey(userRecord.userSettingRecord.getImageSignKey()))
                )
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        // The grey effect is applied only here, at load time, which is why a
                        // change in connection state must force a reload.
                        viewBinding.ivUserHeader.setGrey(!isConnected())
                        viewBinding.ivUserHeader.setBitmapIfValid(resource)
                        headerBitmap = viewBinding.root.drawMeasuredViewToBitmapWithDefaults(recycle = false)
                        onLoaded.invoke()
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {}
                    // On failure a default drawable is rendered instead, and onLoaded still runs,
                    // so the markers are updated anyway.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        viewBinding.ivUserHeader.setImageResource(R.drawable.ic_default_header_with_bg)
                        headerBitmap = viewBinding.root.drawMeasuredViewToBitmapWithDefaults(recycle = false)
                        onLoaded.invoke()
                    }
                })
        }

        // Starts true only when startCollapsed is false.
        private var connected = !startCollapsed
        private var markerVisible = true


        private var userMarker: IMarker? = null
        private var dotMarker: IMarker? = null

        private fun updateLastPosition(position: ILatLng?) {
            lastPosition = position
            if (position != null) {
                readyCallback?.invoke()
            }
        }

        // Does nothing without a current map. The first call that carries a position creates the
        // markers, and later calls move them only when a position is given. Calls made for a mode
        // or image change pass just the bitmap, so the marker stays in place.
        private fun updateMarkers(
            headerBitmap: Bitmap? = null,
            position: ILatLng? = null
        ) {
            val map = currentMap ?: return

            //既没有已有的marker也没有位置时无法更新
            if (userMarker == null && position == null) {
                return
            }

            // The dot is created only when showDot is set, and its icon is a fixed resource rather
            // than the rendered avatar.
            if (showDot) {
                dotMarker = if (dotMarker != null) {
                    dotMarker?.apply {
                        if (position != null) {
                            setPosition(position)
                        }
                    }
                } else {
                    map.addMarker(
                        IMarkerOptions().apply {
                            if (position != null) {
                                setPosition(position)
                            }
                            setFlat(false)
                            setAlpha(dotSize)
                            setAnchorXY(0.5f, 0.5f)
                            setIconRes(R.drawable.ic_user_dot)
                        }
                    )
                }
            }

            userMarker = if (userMarker != null) {
                userMarker?.apply {
                    if (position != null) {
                        setPosition(position)
                    }
                }
            } else {
                map.addMarker(
                    IMarkerOptions().apply {
                        if (position != null) {
                            setPosition(position)
                        }
                        setFlat(false)
                        if (queryMode) {
                            setAnchorXY(0.5f, 0.43157893f)
                        } else {
                            setAnchorXY(
                                0.5f, 0.9047619f
                            )
                        }
                        setAlpha(markerScale)
                    }
                )
            }
            // A null bitmap leaves the existing icon alone. An exception from setIcon2 is
            // swallowed, so the marker keeps its old icon.
            if (headerBitmap != null) {
                try {
                    userMarker?.setIcon2(headerBitmap)
                } catch (e: Exception) {
                    // 设置图标失败时忽略
                }
            }

            // Scale and anchor are applied again on every call, because a marker created in one
            // mode stays in place across later mode switches.
            userMarker?.apply {
                setScale(markerScale)
                if (queryMode) {
                    setAnchor(0.5f, 0.42631578f)
                } else {
                    setAnchor(
                        0.5f,
                        0.9047619f
                    )
                }
            }

            // Visibility is applied last, so markers created while hidden start hidden.
            dotMarker?.setVisible(markerVisible)
            userMarker?.setVisible(markerVisible)

        }


        // The map screen's compress mode is the query mode; its feature callback is the ready
        // callback, fired on every new position, and its target is the last position.
        fun startCompress(function: (() -> Unit)? = null) = enterQueryMode(function)

        fun stopCompress(function: (() -> Unit)? = null) = exitQueryMode(function)

        fun setFeatureCallback(callback: (() -> Unit)?) = setReadyCallback(callback)

        fun compressTarget(): ILatLng? = lastPosition

        // Repeated calls do nothing. The function runs right away, not after the header loads,
        // because loadHeader may finish later inside the Glide callback.
        fun enterQueryMode(function: (() -> Unit)? = null) {
            if (queryMode) {
                return
            }
            queryMode = true
            loadHeader(false) {
                updateMarkers(headerBitmap)
            }
            function?.invoke()
        }

        fun exitQueryMode(function: (() -> Unit)? = null) {
            if (!queryMode) {
                return
            }
            queryMode = false
            loadHeader(false) {
                updateMarkers(headerBitmap)
            }
            function?.invoke()
        }


        fun isConnected() = connected

        fun isMarkerVisible() = markerVisible


        // Reloads only when the value actually changes. The reload is forced because the grey
        // state is set only inside the Glide success callback.
        fun setConnected(value: Boolean) {
            val lastValue = connected
            connected = value
            if (lastValue != value) {
                loadHeader(true) {
                    updateMarkers(headerBitmap)
                }
            }
        }


        // With no markers yet, only the flag is stored, and updateMarkers applies it once the
        // markers are created.
        fun setMarkerVisible(boolean: Boolean) {
            markerVisible = boolean
            dotMarker?.setVisible(markerVisible)
            userMarker?.setVisible(markerVisible) ?: return

        }


        // Uses lastPosition rather than the marker, so it works before a marker is drawn. It stops
        // any animation and then jumps to zoom 15.5.
        fun focusLastPosition() {
            val position = lastPosition
            if (currentMap != null && position != null) {
                currentMap?.stopAnimation()
                currentMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15.5f))
            }
        }

        // While paused, currentMap is null, so updateMarkers and moveCamera return early.
        // Positions are still recorded, and the ready callback still fires.
        private var currentMap: IMap? = null
        private var pausedMap: IMap? = null
        
        // On an imageSignKey change, the listener runs on the UI thread. If a marker exists, it
        // drops the cached bitmap and reloads the avatar.
        fun attachMap(map: IMap) {
            attached = true
            currentMap = map

            fieldListener.addRxInitListener("imageSignKey") {
                it.runOnUiThread {
                    if (userMarker != null) {
                        headerBitmap = null
                        loadHeader(false) {
                            updateMarkers(headerBitmap)
                        }
                    }
                }
            }
            userRecord.userSettingRecord.addPropertyChangeListener(fieldListener)

            // Draws a marker right away when a position was recorded before this map was attached.
            if (lastPosition != null) {
                loadHeader(false) {
                    updateMarkers(headerBitmap, lastPosition)
                }
            }

        }

        fun pauseMap() {
            pausedMap = currentMap
            currentMap = null
        }

        fun resumeMap() {
            currentMap = pausedMap
            pausedMap = null
        }

        // Removes both markers and clears the position. Passing null means the ready callback is
        // not fired.
        fun detachMap() {
            if (!attached) {
                return
            }
            currentMap = null
            userRecord?.userSettingRecord?.removePropertyChangeListener(fieldListener)
            dotMarker?.remove()
            dotMarker = null
            userMarker?.remove()
            userMarker = null
            attached = false
            updateLastPosition(null)
        }

        // The position is recorded before the map check, so attachMap can draw it later. match is
        // evaluated only after the marker update, and its result decides whether the camera moves.
        fun locateWithMatch(
            position: ILatLng,
            withZoom: Boolean,
            match: () -> Boolean
        ) {
            Logger.d("saveLastDeviceLocation updateCard update")
            updateLastPosition(position)
            if (currentMap == null) {
                return
            }
            loadHeader(false) {
                updateMarkers(headerBitmap, position)
                if (match.invoke()) {
                    moveCamera(withZoom)
                }
            }
        }


        // scale is passed to moveCamera as withScale.
        fun locate(position: ILatLng, locateInMap: Boolean, scale: Boolean = true) {
            Logger.d("saveLastDeviceLocation updateCard update locateInMap =  $locateInMap scale = $scale")
            updateLastPosition(position)
            if (currentMap == null) {
                return
            }
            loadHeader(false) {
                updateMarkers(headerBitmap, position)
                if (locateInMap) {
                    moveCamera(scale)
                }
            }
        }


        // Takes the marker's position, not lastPosition, so nothing happens until a marker exists.
        // It also does nothing while the map is animating.
        fun moveCamera(withScale: Boolean = true) {
            val map = currentMap ?: return
            if (map.isAnimating()) {
                return
            }
            val marker = userMarker ?: return
            val position = marker.position
            // For example, with withScale true and zoomLocked false, the update targets the marker
            // at zoom 15.5.
            val cameraUpdate = if (withScale && !zoomLocked) {
                CameraUpdateFactory.newLatLngZoom(
                    position,
                    15.5f
                )
            } else {
                CameraUpdateFactory.newLatLngZoom(position)
            }
            val cameraPosition = map.getCameraPosition()
            // The camera animates over 600 ms only when its current target is valid and the zoom
            // is not locked. Otherwise it jumps.
            if (cameraPosition.target.isValid() && !zoomLocked) {
                map.animateCamera(cameraUpdate, 600L, null)
            } else {
                map.moveCamera(cameraUpdate)
            }
        }

    }
