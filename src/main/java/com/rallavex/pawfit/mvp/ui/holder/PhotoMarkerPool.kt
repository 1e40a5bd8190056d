/*
 * Turns grouped walk records into photo markers on an IMap while limiting how many render at once.
 * Callers attach a map, then send entries. A loop on the main thread pairs each entry with one of
 * capacity reusable PhotoMarker views taken from the signal channel. A child coroutine adds a
 * marker with a grey placeholder, loads the record's icon through Glide, redraws the marker from
 * the view, fires onEntryAdded and returns the view to the pool. clear removes all markers and
 * restarts the loop with fresh channels, while release also stops it.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.rallavex.base.ext.drawMeasuredViewToBitmapWithDefaults
import com.rallavex.imap.IMap
import com.rallavex.imap.IMarker
import com.rallavex.imap.IMarkerOptions
import com.rallavex.pawfit.R
import com.rallavex.pawfit.constant.StoreConstant
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.runSafely
import com.rallavex.pawfit.ext.setBitmapIfValid
import com.rallavex.pawfit.mvp.model.jsonbean.WalkMarkerRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 有限资源 Marker，渲染完成才返回下一个
 * 指定的容量限制了同时渲染的 Marker 数量
 * @property capacity 同时渲染的Marker数量上限
 */
class PhotoMarkerPool(private val capacity: Int) {

    /**
     * Every marker added to the map since the last clear, including ones whose photo is still
     * loading; it is touched only on the main dispatcher.
     */
    private val markers = ArrayList<IMarker>()
    private lateinit var scope: CoroutineScope
    private lateinit var signal: Channel<PhotoMarker>
    private lateinit var channel: Channel<EntryWithZIndex>
    /**
     * Set by the first launch. clear restarts the loop only once this is true, so clearing before
     * attach just empties markers.
     */
    private var started = false

    lateinit var map: IMap

    /**
     * Runs on the main thread after an entry's marker has been refreshed, whether or not its photo
     * loaded.
     */
    var onEntryAdded: ((Map.Entry<WalkMarkerRecord, HashSet<WalkMarkerRecord>>) -> Unit)? = null

    fun attach(map: IMap) {
        this.map = map
        launch()
    }

    /**
     * clear cancels the old scope before calling this again, so only one loop feeds the map at a
     * time.
     */
    private fun launch() {
        scope = CoroutineScope(Job() + Dispatchers.Main)
        // Read below through these locals: a render of a cleared scope that ends late hands its view
        // back to its own channel, not to this one (where it would stall the pre-fill below).
        val signal = Channel<PhotoMarker>(capacity).also { this.signal = it }
        // A rendezvous channel: each send suspends until the loop takes the entry, so a backlog
        // waits in suspended senders rather than in a buffer.
        val channel = Channel<EntryWithZIndex>().also { this.channel = it }

        scope.launch {
            // Fills the pool with capacity views. The buffer holds them all, so these sends never
            // suspend. With capacity 0 nothing is put in, and the loop waits forever on signal.
            repeat(capacity) { signal.send(PhotoMarker()) }
            while (scope.isActive) {
                val entry = channel.receive()
                // The entry is taken before a free view. With capacity 2 and both views busy, a
                // third entry is held here until a render returns its view.
                val photoMarker = signal.receive()
                launch {
                    val marker = entry.createMarker(map, photoMarker)
                    // Recorded before the photo loads, so clear also removes markers that are
                    // still rendering.
                    markers.add(marker)
                    entry.refreshMarker(marker, photoMarker)
                    onEntryAdded?.invoke(entry.entry)
                    signal.send(photoMarker)
                }
            }
        }
        started = true
    }

    private suspend fun EntryWithZIndex.createMarker(
        iMap: IMap,
        partialMarker: PhotoMarker
    ): IMarker {
        return suspendCoroutine { markerContinuation ->
            val walkRecord = entry.key
            val overlapRecordList = entry.value
            val partialView = partialMarker.walkPhoneView
            val userIcon = partialView.findViewById<TextView>(R.id.tv_count)
            // Overlapping records plus this one: an empty set gives 1 and hides the badge, and
            // three overlaps give the text +4.
            val markerCount = overlapRecordList.size + 1
            if (markerCount < 2) {
                userIcon.visibility = View.GONE
            } else {
                userIcon.visibility = View.VISIBLE
                userIcon.text = "+$markerCount"
            }
            walkRecord.icon
            // The first icon is drawn from the grey placeholder; refreshMarker swaps in the photo
            // later.
            partialView.findViewById<ImageView>(R.id.iv_photo).setImageResource(R.drawable.bg_grey_round)

            val options = IMarkerOptions()
            // The zIndex given to send becomes the marker's elevation, which orders overlapping
            // markers.
            options.setElevation(zIndex)
            options.setAnchorXY(0.5f, 0.91044776f)
            options.setIconWithScale(partialView.drawMeasuredViewToBitmapWithDefaults())
            options.setPosition(walkRecord.postion)
            markerContinuation.resume(iMap.addMarker(options))
        }
    }

    private suspend fun EntryWithZIndex.refreshMarker(
        marker: IMarker,
        partialMarker: PhotoMarker
    ): Boolean {
        // Resolves true when there is no icon or the photo was drawn, and false when loading
        // failed.
        return suspendCoroutine { splitContinuation ->
            val walkRecord = entry.key
            val overlapRecordList = entry.value
            var continued = false
            // 只恢复一次
            fun Boolean.contResume() {
                runSafely {
                    // The guard keeps a second callback from resuming the continuation twice,
                    // which would throw.
                    if (!continued) {
                        splitContinuation.resume(this)
                        continued = true
                    }
                }
            }
            val partialView = partialMarker.walkPhoneView
            val userIcon = partialView.findViewById<TextView>(R.id.tv_count)
            val markerCount = overlapRecordList.size + 1
            if (markerCount < 2) {
                userIcon.visibility = View.GONE
            } else {
                userIcon.visibility = View.VISIBLE
                userIcon.text = "+$markerCount"
            }
            val icon = walkRecord.icon
            val ivPhoto = partialView.findViewById<ImageView>(R.id.iv_photo)
            if (icon.isNullOrEmpty()) {
                true.contResume()
            } else {
                // Returning true from both callbacks tells Glide the listener handled the result,
                // so no target is updated; the bitmap reaches ivPhoto only through the posted
                // block.
                Glide.with(ivPhoto).asBitmap().listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Listener callbacks may arrive off the main thread, so the view changes
                        // and the resume are posted to the main looper.
                        Handler(Looper.getMainLooper()).post {
                            ivPhoto.setImageResource(R.drawable.bg_grey_round)
                            Glide.with(ivPhoto).clear(target)
                            false.contResume()
                        }
                        return true
                    }

                    override fun onResourceReady(
                        resource: Bitmap,
                        model: Any,
                        target: Target<Bitmap>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        Handler(Looper.getMainLooper()).post {
                            if (resource == null) {
                                false.contResume()
                            } else {
                                ivPhoto.setBitmapIfValid(resource)
                                // Re-renders the whole view, badge and photo, into a new bitmap
                                // for the existing marker.
                                marker.updateIcon(partialMarker)
                                target?.let { Glide.with(ivPhoto).clear(it) }
                                true.contResume()
                            }
                        }
                        return true
                    }
                }).load(StoreConstant.toAbsoluteUrl(icon)).submit()
            }
        }
    }

    private fun IMarker.updateIcon(marker: PhotoMarker) {
        setIcon2(marker.walkPhoneView.drawMeasuredViewToBitmapWithDefaults())
    }

    /**
     * Removes every marker, then cancels the scope, which drops queued sends and the loop. It then
     * starts a fresh loop with new channels and views.
     */
    fun clear() {
        markers.forEach {
            it.remove()
        }
        markers.clear()
        if (started) {
            scope.cancel()
            launch()
        }
    }

    /**
     * clear restarts the loop, so the cancel that follows is what stops it for good.
     */
    fun release() {
        clear()
        if (::scope.isInitialized) {
            scope.cancel()
        }
    }

    /**
     * attach must run first; otherwise scope is uninitialized and this call throws. Each call
     * launches a coroutine that waits until the loop accepts the entry.
     */
    fun send(splitList: Map.Entry<WalkMarkerRecord, HashSet<WalkMarkerRecord>>, zIndex: Float) {
        scope.launch {
            channel.send(EntryWithZIndex(splitList, zIndex))
        }
    }

    private data class EntryWithZIndex(
        val entry: Map.Entry<WalkMarkerRecord, HashSet<WalkMarkerRecord>>,
        val zIndex: Float
    )

    /**
     * Holds one reusable marker view. The signal channel hands it to a single render at a time,
     * because its badge and photo are changed in place.
     */
    class PhotoMarker {

        /**
         * Inflated on first use from the application context with no parent, so the root's layout
         * params are not applied.
         */
        val walkPhoneView by lazy {
            val context = getAppContext()
            val inflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            inflater.inflate(R.layout.view_walk_photo, null)
        }
    }

}
