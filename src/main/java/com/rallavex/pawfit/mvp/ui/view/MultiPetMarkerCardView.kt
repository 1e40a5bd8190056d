/*
 * Builds one map marker image for a group of pets and answers taps against it. renderMarkers
 * stores the pet list and the expanded flag, then fills the card's RecyclerView either as a
 * horizontal strip (collapsed) or as a grid (expanded). It then draws the card root into a bitmap
 * and caches it. computeBounds, hitTest and findRecordAt read that cached bitmap, the stored
 * column count and the marker count, so they only give meaningful answers after a render. The
 * three adapters turn each PetMarkerCardView into an item by taking a bitmap snapshot of its pet
 * header view.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rallavex.base.ext.createBitmapOfView
import com.rallavex.base.ext.drawMeasuredViewToBitmap
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.pawfit.databinding.ItemPetListMarkerBigBinding
import com.rallavex.pawfit.databinding.ItemPetListMarkerMediumBinding
import com.rallavex.pawfit.databinding.ItemPetListMarkerSmailBinding
import com.rallavex.pawfit.databinding.ViewMultiPetMarkerCardBinding
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.getAppContext
import com.rallavex.pawfit.ext.setBitmapIfValid
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetCompare
import com.rallavex.pawfit.mvp.ui.adapter.BaseVBindingQuickAdapter

/**
 * 宠物组合marker
 *
 * @property groupId 该组合分组Id
 */
class MultiPetMarkerCardView(private val context: Context, val groupId: Long) {
    /**
     * Inflated through the application context's inflater with no parent; the root is only drawn
     * into bitmaps, while the layout managers use the constructor context.
     */
    val binding =
        ViewMultiPetMarkerCardBinding.inflate(getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
    /**
     * Last bitmap produced by renderMarkers; null until the first render, and its size is what
     * computeBounds measures.
     */
    var cachedBitmap: Bitmap? = null
        private set
    /**
     * Grid column count chosen in the expanded branch of renderMarkers; a collapsed render leaves
     * the previous value, and findRecordAt only reads it when expanded.
     */
    var columnCount = 0
        private set
    /**
     * Size of the list passed to the last render; findRecordAt uses the same more-than-20
     * threshold as the adapter choice to pick the cell size.
     */
    private var markerCount = 0
    private val smallMarkerAdapter by lazy { SmallMarkerAdapter() }
    private val mediumAdapter by lazy { MediumAdapter() }
    private val bigMarkerAdapter by lazy { BigMarkerAdapter() }
    private var expanded = false
    val isExpanded
        get() = expanded


    /**
     * Orders marker views by their pets, delegating to a PetCompare built with the given pet id.
     */
    class PetMarkerCardViewCompare(
        petId: Long? = null
    ) :
        Comparator<PetMarkerCardView> {
        private val petCompare = PetCompare(petId)
        override fun compare(o1: PetMarkerCardView, o2: PetMarkerCardView): Int {
            return petCompare.compare(o1.pet, o2.pet)
        }
    }

    /**
     * Markers from the last render, already sorted when a pet id was given; null before any
     * render.
     */
    var markerViews: List<PetMarkerCardView>? = null
        private set

    /**
     * A null list yields a new empty ArrayList rather than null.
     */
    private fun sortMarkers(list: List<PetMarkerCardView>?, petId: Long? = null): List<PetMarkerCardView> {
        return list?.asSequence()?.sortedWith(
            PetMarkerCardViewCompare(
                petId
            )
        )?.toList() ?: ArrayList()
    }

    fun containsPet(record: BasePetRecord?): Boolean {
        if (record == null) return false
        markerViews?.let {
            // Matches on pid only, so a different record object for the same pet still counts.
            return it.any { view -> view.pet.pid == record.pid }
        }

        return false
    }

    /**
     * 检测点是否落入该组合的触控区内（使用缓存尺寸快速判断）
     * @param map 地图
     * @param latlng 该组合的全局坐标
     * @param tx 点击点的x坐标
     * @param ty 点击点的y坐标
     * @return true 命中
     */
    fun hitTest(map: IMap, latlng: ILatLng, tx: Float, ty: Float): Boolean {
        val bounds = computeBounds(map, latlng)

        return bounds.contains(tx, ty)
    }

    fun computeBounds(
        map: IMap,
        latlng: ILatLng
    ): RectF {
        val bitmap = this.cachedBitmap
        // An empty RectF never contains a point, so hitTest returns false until a non-empty bitmap
        // has been rendered.
        if (bitmap == null || bitmap.width == 0 || bitmap.height == 0) {
            return RectF(0f, 0f, 0f, 0f)
        }

        val point = map.projection.toScreenPoint(latlng)

        val w = bitmap.width
        val h = bitmap.height
        // Integer division: a 101 px wide bitmap gives halfW 50 and a 100 px wide rectangle
        // centred on the point.
        val halfW = w / 2
        val anchorX = point.x
        val anchorY = point.y - dpToPx(14f)

        val left = anchorX - halfW
        // The bitmap's bottom sits on the projected point, so the top is a full bitmap height
        // above it, while the bottom edge stops 14 dp above the point; taps in that lowest 14 dp
        // strip are not hits.
        val top = point.y - h
        val right = anchorX + halfW
        val bottom = anchorY

        return RectF(
            left.toFloat(),
            top.toFloat(),
            right.toFloat(),
            bottom.toFloat()
        )
    }

    /**
     * 直接计算点击位置对应pet
     */
    fun findRecordAt(
        map: IMap,
        latlng: ILatLng,
        tx: Float,
        ty: Float
    ): Pair<Boolean, BasePetRecord?> {
        // A collapsed card resolves no pet and reports a miss even for taps inside its bounds.
        if (!isExpanded) {
            return Pair(false, null)
        }
        val views = markerViews ?: return Pair(false, null)

        val bounds = computeBounds(map, latlng)
        if (!bounds.contains(tx, ty)) {
            return Pair(false, null)
        }

        // Cell size follows the adapter chosen in renderMarkers: 40 dp above 20 markers, 56 dp
        // otherwise. Example: with 56 px cells, 4 columns and a tap 130 px right and 60 px below
        // the top-left corner, col 2 and row 1 give index 6.
        val item = dpToPx(if (markerCount > 20) 40f else 56f)
        val col = ((tx - bounds.left) / item).toInt()
        val row = ((ty - bounds.top) / item).toInt()

        val index = row * columnCount + col
        // A tap inside the card but past the last filled cell, such as an empty slot in the final
        // row, reports a hit with no pet, so callers can tell it apart from a miss.
        if (index !in views.indices) {
            return Pair(true, null)
        }

        return Pair(true, views[index].pet)
    }

    /**
     * 将多个marker合并成一张图
     */
    fun buildBitmap(): Bitmap {
        // Redraws in the current state without sorting; an unset marker list renders as empty.
        return renderMarkers(markerViews ?: emptyList(), null, expanded)
    }

    /**
     * 将多个marker合并成一张图
     */
    fun buildBitmapForPet(bindDevicePetId: Long?): Bitmap {
        return renderMarkers(markerViews ?: emptyList(), bindDevicePetId, expanded)
    }

    /**
     * 将其他的列表状态渲染成一张图
     */
    fun buildCollapsedBitmap(bindDevicePetId: Long?): Bitmap {
        // Renders the opposite state, and because renderMarkers stores isExpand, the card's
        // expanded flag flips with it.
        return renderMarkers(markerViews ?: emptyList(), bindDevicePetId, !expanded)
    }

    /**
     * 将多个marker合并成一张图
     */
    fun renderMarkers(
        markersOriginView: List<PetMarkerCardView>,
        bindDevicePetId: Long?,
        isExpand: Boolean
    ): Bitmap {
        // State is written before drawing so later hit tests use the layout that is about to be
        // cached.
        this.expanded = isExpand
        this.markerCount = markersOriginView.size
        var markers = markersOriginView
        if (bindDevicePetId != null) {
            markers = sortMarkers(markers, bindDevicePetId)
        }

        this.markerViews = markers
        //build collapse layout
        if (!isExpand) {
            binding.rvPetListHeader.run {
                layoutManager = LinearLayoutManager(this@MultiPetMarkerCardView.context, RecyclerView.HORIZONTAL, false)
                adapter = smallMarkerAdapter
            }
            smallMarkerAdapter.updateMarkers(markers)
        } else {
            val count = markers.size
            var minColumn = 5
            // Up to 5 markers fit in one row. Above that, 5 columns is the default. 4 wins when it
            // needs the same number of rows as 5 and leaves a smaller remainder. Then 3 wins when
            // it needs the same number of rows as 4 with a smaller remainder, checked regardless
            // of the 4 decision. Examples: 6 gives 3 (2 rows each, remainder 0 vs 2), 7 gives 5, 8
            // gives 4 (remainder 0 vs 3).
            this.columnCount = if (count <= 5) {
                count
            } else {
                val totalLine3 = count / 3 + if (count % 3 == 0) 0 else 1
                val totalLine4 =
                    count / 4 + if (count % 4 == 0) 0 else 1
                val totalLine5 =
                    count / 5 + if (count % 5 == 0) 0 else 1
                if (totalLine4 == totalLine5 && count % 4 < count % 5) {
                    minColumn = 4
                }
                if (totalLine3 == totalLine4 && count % 3 < count % 4) {
                    minColumn = 3
                }
                minColumn
            }

            binding.rvPetListHeader.layoutManager = GridLayoutManager(context, columnCount)
            // Up to 20 markers use the big item layout, more use the medium one; findRecordAt
            // mirrors this with 56 dp and 40 dp cells.
            if (count <= 20) {
                //use normal adapter
                binding.rvPetListHeader.adapter = bigMarkerAdapter
                bigMarkerAdapter.setNewData(markers)
            } else {
                //use medium adapter
                binding.rvPetListHeader.adapter = mediumAdapter
                mediumAdapter.setNewData(markers)
            }
        }
        val root = binding.root
        // Drawing the whole root means the cached bitmap, and therefore computeBounds, covers the
        // card as laid out by the adapter just set.
        val bitmap = root.drawMeasuredViewToBitmap(forceCreate = true)
        cachedBitmap = bitmap
        return bitmap
    }

    /**
     * Each item is a list of markers: a single-element list draws one pet, a longer list draws a
     * "+N" count badge.
     */
    class SmallMarkerAdapter :
        BaseVBindingQuickAdapter<List<PetMarkerCardView>, ItemPetListMarkerSmailBinding>() {
        override fun convert(
            helper: BaseVBViewHolder<ItemPetListMarkerSmailBinding>,
            item: List<PetMarkerCardView>
        ) {
            // Holders are recycled, so the background is reset to hidden first and shown again
            // only for a large pet.
            helper.binding.ivBg.setVisibility(View.GONE)
            if (item.size > 1) {
                helper.binding.ivAuthorization.setVisibility(View.GONE)
                helper.binding.tvMarkerCount.setVisibility(View.VISIBLE)
                // Example: with 5 markers updateMarkers makes a last group of 3, shown as " +3 ".
                helper.binding.tvMarkerCount.text = " +${item.size} "
                helper.binding.ivMarkerHeader.setImageDrawable(null)
            } else {

                helper.binding.tvMarkerCount.text = ""
                helper.binding.tvMarkerCount.setVisibility(View.GONE)

                val petView = item.firstOrNull()
                val ppApiHeader: HeaderImageView? = petView?.binding?.ivPetHeader
                if (petView != null && ppApiHeader != null) {
                    if (petView.large) {
                        helper.binding.ivBg.setVisibility(View.VISIBLE)
                    }

                    if (petView.authorized) {
                        helper.binding.ivAuthorization.setVisibility(View.VISIBLE)
                    } else {
                        helper.binding.ivAuthorization.setVisibility(View.GONE)
                    }

                    // The avatar is a bitmap snapshot of the pet marker's own header view, so it
                    // shows whatever that view currently displays.
                    helper.binding.ivMarkerHeader.setBitmapIfValid(ppApiHeader.createBitmapOfView())
                } else {
                    helper.binding.ivAuthorization.setVisibility(View.GONE)
                    helper.binding.ivMarkerHeader.setImageDrawable(null)
                }

            }
        }

        fun updateMarkers(views: List<PetMarkerCardView>) {
            if (views.isEmpty()) {
                setNewData(ArrayList())
            } else {
                // The first two pets always get their own items, and from the third on they share
                // one group item. With exactly 3 pets the group holds one marker, so convert draws
                // it as a third avatar rather than "+1".
                when (views.size) {
                    1 -> {
                        setNewData(arrayListOf(listOf(views[0])))
                    }

                    2 -> {
                        setNewData(arrayListOf(listOf(views[0]), listOf(views[1])))
                    }

                    else -> {
                        setNewData(
                            arrayListOf(
                                listOf(views[0]),
                                listOf(views[1]),
                                views.subList(2, views.size)
                            )
                        )
                    }
                }
            }
        }
    }

    class BigMarkerAdapter :
        BaseVBindingQuickAdapter<PetMarkerCardView, ItemPetListMarkerBigBinding>() {
        override fun convert(
            helper: BaseVBViewHolder<ItemPetListMarkerBigBinding>,
            item: PetMarkerCardView
        ) {
            // Every field is reset before the conditional visibility changes because recycled
            // holders keep the state of their previous pet.
            helper.binding.ivBg.setVisibility(View.GONE)
            helper.binding.tvMarkerCount.text = ""
            helper.binding.tvMarkerCount.setVisibility(View.GONE)
            val ppApiHeader: HeaderImageView = item.binding.ivPetHeader
            if (item.large) {
                helper.binding.ivBg.setVisibility(View.VISIBLE)
            }

            if (item.authorized) {
                helper.binding.ivAuthorization.setVisibility(View.VISIBLE)
            } else {
                helper.binding.ivAuthorization.setVisibility(View.GONE)
            }

            helper.binding.ivMarkerHeader.setBitmapIfValid(ppApiHeader.createBitmapOfView())
        }
    }

    /**
     * Same binding logic as BigMarkerAdapter but with the medium item layout, used for more than
     * 20 markers.
     */
    class MediumAdapter :
        BaseVBindingQuickAdapter<PetMarkerCardView, ItemPetListMarkerMediumBinding>() {
        override fun convert(
            helper: BaseVBViewHolder<ItemPetListMarkerMediumBinding>,
            item: PetMarkerCardView
        ) {
            helper.binding.ivBg.setVisibility(View.GONE)
            helper.binding.tvMarkerCount.text = ""
            helper.binding.tvMarkerCount.setVisibility(View.GONE)
            val ppApiHeader: HeaderImageView = item.binding.ivPetHeader
            if (item.large) {
                helper.binding.ivBg.setVisibility(View.VISIBLE)
            }

            if (item.authorized) {
                helper.binding.ivAuthorization.setVisibility(View.VISIBLE)
            } else {
                helper.binding.ivAuthorization.setVisibility(View.GONE)
            }

            helper.binding.ivMarkerHeader.setBitmapIfValid(ppApiHeader.createBitmapOfView())
        }
    }
}
