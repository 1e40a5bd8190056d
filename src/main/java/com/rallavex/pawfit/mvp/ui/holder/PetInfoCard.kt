/*
 * Renders a pet's card layout off-screen into a bitmap and passes it, with an anchor point, to the
 * callback on every redraw. A redraw happens at construction, when position changes to a new
 * value, and when the pet's "imageSignKey" property changes, which is posted to the UI thread. It
 * also happens every 20 seconds while the header image has not reported loaded. Call release() to
 * detach the property listener, release the header view and stop the timer.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.view.LayoutInflater
import android.view.View
import com.rallavex.base.ext.drawMeasuredViewToBitmapWithDefaults
import com.rallavex.base.ext.observeOnMainThread
import com.rallavex.base.ext.runOnUiThread
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.base.fieldchange.FieldChangeRxListener
import com.rallavex.pawfit.databinding.ViewPetInfoBinding
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class PetInfoCard(
    private val pet: BasePetRecord,
    private val onPetCardDrawFinishCallback: (bitmap: Bitmap, anchor: PointF) -> Unit
) {

    /**
     * Subscription of the 20-second redraw timer; release() disposes it and sets it to null.
     */
    private var disposable: Disposable? = null

    /**
     * Inflated lazily through the application context's inflater, with no parent, so the view is
     * never attached to a window.
     */
    private val viewBinding: ViewPetInfoBinding by lazy {
        ViewPetInfoBinding.inflate(getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
    }

    /**
     * Copied from ivPetHeader.loaded after each draw; while it stays false, each timer tick
     * triggers another redraw.
     */
    private var headerLoaded = false

    private val fieldChangeListener = FieldChangeRxListener()

    /**
     * Used as an index into PetCardView.ANCHOR_OFFSETS and collapseScales, so it must be valid for
     * both.
     */
    var position: Int = 0
        set(value) {
            val old = field
            field = value
            // Only a real change redraws; assigning the current index again does nothing.
            if (old != value) {
                setBackgroundAnchor()
            }
        }

    init {
        initPetCard()
    }

    private fun initPetCard() {
        headerLoaded = false
        // Reading root forces the lazy binding to inflate before any child view is configured.
        viewBinding.root
        viewBinding.ivBg.setImageResource(R.drawable.ic_pet_collapse_card)
        viewBinding.tvPetName.text = pet.name
        viewBinding.tvPetName.visibility = View.GONE
        viewBinding.ivSignalStatus.visibility = View.GONE
        viewBinding.ivPowerStatus.visibility = View.GONE
        viewBinding.ivIcLocateStatus.visibility = View.GONE
        viewBinding.tvLocateStatus.visibility = View.GONE
        viewBinding.ivIcWaitTime.visibility = View.GONE
        viewBinding.tvWaitTime.visibility = View.GONE
        setBackgroundAnchor()
        fieldChangeListener.addRxListener("imageSignKey") {
            it.runOnUiThread {
                setBackgroundAnchor()
            }
        }
        pet.addPropertyChangeListener(fieldChangeListener)
        // Redraw periodically until the header image has loaded; timer errors are ignored
        disposable = Observable.interval(20, TimeUnit.SECONDS).observeOnMainThread().subscribe({
            if (!headerLoaded) {
                setBackgroundAnchor()
            }
        }, {})
    }

    private fun setBackgroundAnchor() {
        // Both sums are made positive, so the anchor never has negative coordinates; for example,
        // a sum of -0.2 becomes 0.2. The anchor is computed before the asynchronous refresh, so it
        // reflects the position at call time.
        val anchor = PetCardView.ANCHOR_OFFSETS[position].run {
            PointF(
                abs(PetCardView.COLLAPSE_MARGIN_RATIO + x),
                abs(PetCardView.OFFSET_RATIO + y),
            )
        }
        // The same position indexes COLLAPSE_SCALES, and its components are converted to Float for
        // the view scale.
        val scalePoint = PetCardView.COLLAPSE_SCALES[position]
        viewBinding.ivBg.scaleX = scalePoint.x.toFloat()
        viewBinding.ivBg.scaleY = scalePoint.y.toFloat()
        // The bitmap is drawn only in the refresh callback, so it includes whatever header image
        // refreshFrom produced; headerLoaded is updated first.
        viewBinding.ivPetHeader.refreshFrom(pet, true) {
            headerLoaded = viewBinding.ivPetHeader.loaded
            val bitmap = viewBinding.root.drawMeasuredViewToBitmapWithDefaults()
            onPetCardDrawFinishCallback(
                bitmap,
                anchor
            )
        }
    }

    /**
     * Detaches in the reverse order of setup: the property listener, then the header view, then
     * the timer.
     */
    fun release() {
        pet.removePropertyChangeListener(fieldChangeListener)
        viewBinding.ivPetHeader.release()
        disposable?.dispose()
        disposable = null
    }

}
