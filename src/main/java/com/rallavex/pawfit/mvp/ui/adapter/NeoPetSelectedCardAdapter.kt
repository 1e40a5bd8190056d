/*
 * Shows a strip of pet cards in a RecyclerView, picking one of four card layouts by how many pets
 * are set, and keeps each visible card's tracker status live. setPets copies the pets into pets
 * and builds the entries. No pets gives a single append card, while one, two, or three or more
 * pets give cards of type 1, 2 or 3. Each pet card is fully drawn once, then a coroutine on scope
 * redraws its status every 300 ms until its cleanup lambda cancels it. Selection lives in
 * selectedPosition, which callers set, and pets and data are kept index-aligned by swapItems.
 */
package com.rallavex.pawfit.mvp.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.SignalDrawable
import com.rallavex.pawfit.databinding.RvItemNeoSelectedCard0Binding
import com.rallavex.pawfit.databinding.RvItemNeoSelectedCard1Binding
import com.rallavex.pawfit.databinding.RvItemNeoSelectedCard2Binding
import com.rallavex.pawfit.databinding.RvItemNeoSelectedCard3Binding
import com.rallavex.pawfit.ext.getColor2
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getDrawable
import com.rallavex.pawfit.ext.getPluralString
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.isInsideSafeZone
import com.rallavex.pawfit.ext.isPetConnected
import com.rallavex.pawfit.ext.isTr3Tracker
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.ext.trackerModel
import com.rallavex.pawfit.mvp.model.jsonbean.DeviceModel
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.ISafeZoneRecord
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.ui.adapter.mulit.PetCardItemEntry
import com.rallavex.pawfit.mvp.ui.view.PetCardHeader
import com.rallavex.pawfit.mvp.ui.view.ShadowDrawable
import com.rallavex.pawfit.mvp.ui.view.TrackerFunctionListView
import com.rallavex.pawfit.mvp.ui.view.TrackerPowerView
import java.util.Collections
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class NeoPetSelectedCardAdapter(val scope: CoroutineScope) : BaseMultiItemQuickAdapter<PetCardItemEntry, NeoPetSelectedCardAdapter.ViewHolder>(
    mutableListOf()
), IClearAdapter {
    /**
     * Invoked from a pet card tap with the pet and the holder's adapter position at tap time; taps
     * while the holder has a negative position are dropped.
     */
    var onPetClick: ((pet: BasePetRecord, position: Int) -> Unit)? = null
    /**
     * Invoked when the append card's add-pet area is tapped; repeated-tap handling comes from
     * setOnMultiClickListener.
     */
    var onAppendClick: (() -> Unit)? = null
    /**
     * Resolved from currentUser on first access, which happens only when a card needs the user's
     * own safe zones or the invitee safe-zone manager for the WiFi status text; it is then kept
     * for the adapter's lifetime.
     */
    private val user: UserRecord by lazy { currentUser }
    /**
     * Holds the same pets in the same order as the pet cards in data, so a card's adapter position
     * indexes its pet here; setPets replaces the contents and swapItems reorders both lists
     * together.
     */
    val pets: MutableList<BasePetRecord> = mutableListOf()
    /**
     * A read-only typed view returning the same list object as pets, so later setPets or swapItems
     * calls show through it.
     */
    val petRecords: List<BasePetRecord>
        get() = pets

    companion object {
        const val TAG = "NeoPetSelectedCardAdapter"
    }

    /**
     * 查找pid对应的宠物下标, 宠物少于2只或未找到时返回null
     */
    fun findPositionByPid(pid: Long): Int? {
        // With zero or one pet the result is null whatever pid is. With two or more pets it is the
        // first matching index: pets with pids [7, 9] and pid 9 give 1, and pid 4 gives null.
        return when (pets.size) {
            0 -> null
            1 -> {
                pets.getOrNull(0)?.pid
                null
            }
            else -> {
                val index = pets.indexOfFirst { it.pid == pid }
                if (index == -1) {
                   null
                } else {
                    index
                }
            }
        }
    }

    /**
     * Maps item type to layout: 0 is the append card, 1 the lone-pet card, 2 the half-width card
     * used for exactly two pets, and 3 the card used for three or more.
     */
    init {
        addItemType(0, R.layout.rv_item_neo_selected_card_0)
        addItemType(1, R.layout.rv_item_neo_selected_card_1)
        addItemType(2, R.layout.rv_item_neo_selected_card_2)
        addItemType(3, R.layout.rv_item_neo_selected_card_3)
    }

    /**
     * Set by setPets to true only for a non-empty list; it is false for null and for empty, even
     * though an empty list still shows the append card.
     */
    private var hasPets: Boolean = false

    val hasPetsFlag: Boolean
        get() = hasPets

    /**
     * 选中宠物下标
     * 只有多只宠物，才显示选中框
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION

    /**
     * 选中的宠物
     */
    fun getSelectedPets(): List<BasePetRecord> {
        // With two or more pets, selectedPosition is used directly as an index, so callers must
        // set it to a valid position first; with one pet that pet is returned whatever
        // selectedPosition holds.
        return when (pets.size) {
            0 -> emptyList()
            1 -> listOf(pets[0])
            else -> listOf(pets[selectedPosition])
        }
    }

    /**
     * true 处于正在编辑中的状态
     */
    var isEditing = false

    /**
     * Type 0 entries carry no pet and get the add-pet card; every other type is bound as a pet
     * card from item.pet.
     */
    override fun convert(helper: ViewHolder, item: PetCardItemEntry) {
        if (item.itemType == 0) {
            helper.bindAppendItem()
        } else {
            helper.bindItem(item.pet)
        }
    }

    /**
     * viewType is matched against the layout ids registered in init, so any other value reaches
     * the else branch and throws.
     */
    override fun createBaseViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = when (viewType) {
            R.layout.rv_item_neo_selected_card_0 -> {
                RvItemNeoSelectedCard0Binding.inflate(mLayoutInflater, parent, false).root
            }
            R.layout.rv_item_neo_selected_card_1 -> {
                RvItemNeoSelectedCard1Binding.inflate(mLayoutInflater, parent, false).root
            }
            R.layout.rv_item_neo_selected_card_2 -> {
                val view = RvItemNeoSelectedCard2Binding.inflate(mLayoutInflater, parent, false).root
                // Two-pet cards split the parent's measured width minus a 4 dp gap, e.g. 720 px at
                // 2 px per dp gives (720 - 8) / 2 = 356 px each. If the parent is not measured yet
                // the result is not positive, so a fixed 178 dp is used; the height is always 108
                // dp.
                val width = parent.measuredWidth
                val cardWidth = (width - dpToPx(4f)) / 2
                val realCardWidth = if (cardWidth <= 0){
                    dpToPx(178f)
                }else{
                    cardWidth
                }
                view.layoutParams = RecyclerView.LayoutParams(realCardWidth, dpToPx(108f))
                view
            }
            R.layout.rv_item_neo_selected_card_3 -> {
                RvItemNeoSelectedCard3Binding.inflate(mLayoutInflater, parent, false).root
            }
            else -> throw IllegalStateException()
        }
        return ViewHolder(view)
    }

    /**
     * Calls the holder's recycle(), which bindItem also calls before rebinding, so the per-card
     * work set up there can be torn down.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        holder.recycle()
    }

    fun setPets(pets: List<BasePetRecord>?) {
        // The previous cards' callbacks are handled by clear() before either list changes.
        clear()
        hasPets = !(pets == null || pets.isEmpty())
        this.pets.clear()
        pets?.let {
            this.pets.addAll(it)
        }
        // Null leaves the adapter with no cards at all, whereas an empty list still produces one
        // append card.
        if (pets == null) {
            super.setNewData(mutableListOf())
        } else {
            val newData: MutableList<PetCardItemEntry> = mutableListOf()
            // All cards in one list share a type chosen by count, e.g. 2 pets give two DataItem2
            // half-width cards and 5 pets give five DataItem3 cards.
            when (pets.size) {
                0 -> {
                    newData.add(PetCardItemEntry.DataItem0())
                }

                1 -> {
                    newData.addAll(pets.map { PetCardItemEntry.DataItem1(it) })
                }

                2 -> {
                    newData.addAll(pets.map { PetCardItemEntry.DataItem2(it) })
                }

                else -> {
                    newData.addAll(pets.map { PetCardItemEntry.DataItem3(it) })
                }
            }
            super.setNewData(newData)
        }
    }

    /**
     * Looks up the pet-card views by id once per holder; layouts 1 to 3 must contain every id,
     * since each result is held as a non-null type and a missing id fails on first use.
     */
    class RvItemBindViewBinding(private val root: View) {
        val selectedView: View = root.findViewById(R.id.v_selected)
        val petInfoLayout: ConstraintLayout = root.findViewById(R.id.cl_pet_info)
        val selectedIcon: ImageView = root.findViewById(R.id.iv_selected)
        val petHeader: PetCardHeader = root.findViewById(R.id.iv_pet_header)
        val gpsStatusText: TextView = root.findViewById(R.id.tv_gps_status)
        val powerStatusText: TextView = root.findViewById(R.id.tv_power_status)
        val timeStatusText: TextView = root.findViewById(R.id.tv_time_status)
        val petNameText: TextView = root.findViewById(R.id.tv_pet_name)
        val trackerPowerView: TrackerPowerView = root.findViewById(R.id.v_tracker_power)
        val trackerFunctionView: TrackerFunctionListView = root.findViewById(R.id.v_tracker_function_view)
        val gpsStatusContainer: FrameLayout = root.findViewById(R.id.fl_gps_status)
        val timeStatusContainer: FrameLayout = root.findViewById(R.id.fl_time_status)
        val signalIcon: ImageView = root.findViewById(R.id.iv_signal_status)
        val bleIcon: ImageView = root.findViewById(R.id.iv_ble)
        val familyCareIcon: ImageView = root.findViewById(R.id.iv_family_pet_care)
    }

    /**
     * Binds either the append card or a pet card; for pet cards it owns the polling job and the
     * BLE animation state that carries across 300 ms refresh ticks.
     */
    inner class ViewHolder(val view: View) : BaseClearViewHolder(view) {
        /**
         * 当前BLE动画顺序
         */
        private var bleFrame: Int = 0

        /**
         * 是否正在播放BLE动画
         */
        private var bleAnimating = false

        private val textColorLight by lazy {
            getColor2(R.color.colorTextPrimaryBlack)
        }

        private val textColorDark by lazy {
            getColor2(R.color.colorTextPrimaryWhite)
        }

        /**
         * Fixed light-mode colour for the power label, paired with textColorDark in dark mode.
         */
        private val colorPowerTextOnLight by lazy {
            Color.parseColor("#ff5d626d")
        }

        /**
         * Passed as the dark-side text colour to pickColor for every locate state except near-by,
         * which passes white.
         */
        private val textColorOnDark by lazy {
            getColor2(R.color.colorBackgroundBlack)
        }

        private val goodColor by lazy {
            getColor2(R.color.locate_good)
        }

        private val weakColor by lazy {
            getColor2(R.color.locate_fair)
        }

        private val poorColor by lazy {
            getColor2(R.color.locate_poor)
        }

        private val veryPoorColor by lazy {
            getColor2(R.color.locate_very_poor)
        }
        private val offlineColor by lazy {
            getColor2(R.color.locate_offline)
        }

        private val nearByColor by lazy {
            getColor2(R.color.locate_near_by)
        }

        private val nearByColorOnDark by lazy {
            getColor2(R.color.white)
        }

        private val nearByBGColor by lazy {
            getColor2(R.color.background_locate_near_by)
        }

        private val nearByBGColorOnDark by lazy {
            getColor2(R.color.background_locate_near_by_on_dark)
        }

        private val goodBgColor by lazy {
            getColor2(R.color.background_locate_good)
        }

        private val goodBgColorOnDark by lazy {
            getColor2(R.color.background_locate_good_dark)
        }

        private val weakBGColor by lazy {
            getColor2(R.color.background_locate_fair)
        }

        private val weakBGColorOnDark by lazy {
            getColor2(R.color.background_locate_fair_dark)
        }

        private val poorBGColor by lazy {
            getColor2(R.color.background_locate_poor)
        }

        private val poorBGColorOnDark by lazy {
            getColor2(R.color.background_locate_poor_dark)
        }

        private val veryPoorBGColor by lazy {
            getColor2(R.color.background_locate_very_poor)
        }

        private val veryPoorBGColorOnDark by lazy {
            getColor2(R.color.background_locate_very_poor_dark)
        }

        /**
         * Offline colours have no dark pair and are applied unchanged in both themes.
         */
        private val offlineBGColor by lazy {
            getColor2(R.color.background_locate_offline)
        }

        /**
         * Each helper passes darkUtils.pickColor a locate colour first and its dark counterpart
         * second; they are called on every tick, so a theme change appears on the next refresh.
         */
        private fun getPoorBgColorByTheme(): Int {
            return darkUtils.pickColor(poorBGColor, poorBGColorOnDark)
        }

        private fun getPoorColorByTheme(): Int {
            return darkUtils.pickColor(poorColor, textColorOnDark)
        }

        private fun getVeryPoorBgColorByTheme(): Int {
            return darkUtils.pickColor(veryPoorBGColor, veryPoorBGColorOnDark)
        }

        private fun getVeryPoorColorByTheme(): Int {
            return darkUtils.pickColor(veryPoorColor, textColorOnDark)
        }

        private fun getWeakBgColorByTheme(): Int {
            return darkUtils.pickColor(weakBGColor, weakBGColorOnDark)
        }

        private fun getWeakColorByTheme(): Int {
            return darkUtils.pickColor(weakColor, textColorOnDark)
        }

        private fun getGoodBgColorByTheme(): Int {
            return darkUtils.pickColor(goodBgColor, goodBgColorOnDark)
        }

        private fun getGoodColorByTheme(): Int {
            return darkUtils.pickColor(goodColor, textColorOnDark)
        }

        private fun getNearByBgColorByTheme(): Int {
            return darkUtils.pickColor(nearByBGColor, nearByBGColorOnDark)
        }

        private fun getNearByColorByTheme(): Int {
            return darkUtils.pickColor(nearByColor, nearByColorOnDark)
        }

        /**
         * Three BLE scan frames that bindPetInfo cycles while the tracker is connected, each held
         * for two refresh ticks.
         */
        private val p3BleOnDrawable by lazy {
            arrayOf(
                getDrawable(R.drawable.ic_p3_ble_scan_on_0),
                getDrawable(R.drawable.ic_p3_ble_scan_on_1),
                getDrawable(R.drawable.ic_p3_ble_scan_on_2)
            )
        }

        /**
         * 选中时 更新阴影, 黑夜模式
         */
        private fun updateSelectionShadow() {
            // The selected shadow and check icon appear only on the card at selectedPosition, and
            // only when there is more than one card; a lone card always gets the plain shadow.
            if (adapterPosition == selectedPosition && data.size > 1) {
                ShadowDrawable.applyShadowWithColor(
                    binding.selectedView,
                    darkUtils.getCardColor(),
                    dpToPx(10f),
                    getColor2(R.color.card_selected_shadow),
                    dpToPx(4f),
                    0,
                    dpToPx(0f)
                )
                binding.petInfoLayout.background = null
                binding.selectedIcon.visibility = View.VISIBLE
            } else {
                ShadowDrawable.applyShadowWithColor(
                    binding.selectedView,
                    darkUtils.getCardColor(),
                    dpToPx(10f),
                    getColor2(R.color.text_shadow),
                    dpToPx(4f),
                    0,
                    dpToPx(0f)
                )
                binding.selectedIcon.visibility = View.GONE
                binding.petInfoLayout.background = null
            }
        }

        /**
         * Built on first use, which happens only in pet-card binding; the append card looks up its
         * own views with findViewById instead.
         */
        private val binding by lazy {
            RvItemBindViewBinding(view)
        }

        fun bindAppendItem() {
            ShadowDrawable.applyShadowWithColor(
                view.findViewById(R.id.v_selected),
                darkUtils.getCardColor(),
                dpToPx(10f),
                getColor2(R.color.text_shadow),
                dpToPx(4f),
                0,
                dpToPx(0f)
            )
            // Nullable lookups let these tint calls be skipped when the view is absent, while
            // ll_addpet is looked up as non-null.
            view.findViewById<ImageView?>(R.id.iv_app_new_pet)?.setTintColor(darkUtils.getArrowTint())
            view.findViewById<TextView?>(R.id.tv_app_new_pet)?.setTextColor(darkUtils.getTextAlpha60Color())
            view.findViewById<View>(R.id.ll_addpet).setOnMultiClickListener{
                onAppendClick?.invoke()
            }
        }

        /**
         * 绑定卡片
         */
        fun bindItem(pet: BasePetRecord) {
            // 重用前要先清除
            recycle()
            // adapterPosition is read at tap time, so a card moved by swapItems reports its
            // current position; a negative value means the holder is detached and the tap is
            // ignored.
            binding.petInfoLayout.setOnMultiClickListener{
                if (adapterPosition >= 0) {
                    onPetClick?.invoke(pet, adapterPosition)
                }
            }
            // Full bind first: header, power view, function list and BLE icon visibility are set
            // only here, while the loop below refreshes the status chips, BLE frame, name and
            // colours.
            bindPetInfo(pet, true)
            // Each tick touches views, so scope must run on the main thread. While isEditing is
            // true the loop keeps waiting in 300 ms steps without redrawing; otherwise it redraws
            // every 300 ms, which advances the BLE animation and the report-age text.
            val job = scope.launch {
                while (isActive) {
                    if (isEditing) {
                        delay(300L)
                        continue
                    } else {
                        delay(300L)
                        bindPetInfo(pet, false)
                    }
                }
            }
            // The cleanup removes itself from the adapter's callbacks set, cancels the polling job
            // and releases the custom views. It is kept on the holder and added to callbacks, so
            // it can be run from either side.
            onRecycle = {
                BaseClearViewHolder.removeRecycleCallback(this@NeoPetSelectedCardAdapter.callbacks, onRecycle)
                job.cancel()
                binding.trackerPowerView.dispose()
                binding.trackerFunctionView.dispose()
                binding.petHeader.clearPet()
            }
            BaseClearViewHolder.addRecycleCallback(this@NeoPetSelectedCardAdapter.callbacks, onRecycle)
        }

        /**
         * 绑定宠物信息
         * @param refreshAll 是否为刷新 base info (不包含 power/time/signal)
         */
        private fun bindPetInfo(pet: BasePetRecord, refreshAll: Boolean) {
            // A full bind resets the BLE animation so it restarts at frame 0, and decides once
            // whether the BLE icon is visible at all.
            if (refreshAll) {
                bleAnimating = false
                binding.bleIcon.visibility = if (pet.isTr3Tracker()) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
            // Read once per bind, so the name and power colours below use one consistent theme
            // value.
            val darkMode = darkUtils.dark
            // 选中宠物
            updateSelectionShadow()
            if (refreshAll) {
                binding.petHeader.setPet(pet)
                // The power view learns whether this card is selected only on a full bind, so a
                // selection change needs a rebind to reach it.
                binding.trackerPowerView.setPet(pet, adapterPosition == selectedPosition)
                binding.trackerFunctionView.setPet(pet)
            }
            // Pets without a tracker skip the status chips, BLE, signal and power updates and get
            // only the name, colours and family-care icon below.
            if (pet.hasTracker()) {
                val trackerExtras = pet.notNullTrackerExtras
                val online = trackerExtras.isOnline

                if (pet.isTr3Tracker()) {
                    val ble = pet.isPetConnected()
                    if (ble) {
                        if (!bleAnimating) {
                            bleAnimating = true
                            bleFrame = 0
                        }
                        // bleFrame cycles 0..5 and each image covers two ticks: frames 0 and 1
                        // show image 0, frames 2 and 3 image 1, and frames 4 and 5 image 2. At 300
                        // ms per tick each image lasts about 600 ms and the cycle repeats every
                        // 1.8 s.
                        bleFrame %= 6
                        val drawableIndex = bleFrame / 2
                        p3BleOnDrawable.getOrNull(drawableIndex)?.let {
                            binding.bleIcon.setImageDrawable(it)
                        }
                        bleFrame ++
                    } else {
                        // Disconnecting clears the flag so the next connection restarts at the
                        // first image.
                        bleAnimating = false
                        binding.bleIcon.setImageResource(R.drawable.ic_p3_ble_off)
                    }
                } else {
                    binding.bleIcon.setImageDrawable(null)
                }

                // Near-by is its own state only when the tracker is offline; near-by while online
                // only feeds the colour choice.
                val showNearBy = trackerExtras.isNearBy && !trackerExtras.isOnline
                val showNearByWhenOnline = trackerExtras.isNearBy && trackerExtras.isOnline

                // gps status (显示定位状态或安全区)
                val gpsGood = trackerExtras.isGpsLocation
                var useWifi = false
                binding.gpsStatusText.isSelected = true
                // Text priority: offline near-by first, then a plain good or poor GPS label when
                // isTR3OrAbove is false or the SSID is null or empty, and otherwise a WiFi-based
                // label.
                val gpsText: String = when {
                    showNearBy -> {
                        getString2(R.string.text_locate_near_by)
                    }

                    !trackerExtras.isTR3OrAbove() ||
                            trackerExtras.wifiAccessPointSsid == null ||
                            trackerExtras.wifiAccessPointSsid!!.isEmpty() -> {
                        getString2(if (gpsGood) R.string.text_locate_good else R.string.text_locate_poor)
                    }

                    else -> {
                        useWifi = true
                        //获取可订阅的安全区
                        val subscribedSafeZones: List<ISafeZoneRecord> = (if (pet is InviteePetRecord) {
                            user.getInviteeSafeZoneManager().getRecordList(pet.oid)
                        } else {
                            user.safeZoneRecords
                        }).filter {
                            //获取已订阅的安全区
                            pet.safeZones.contains(it.sid)
                        }
                        var stripSafeZone: ISafeZoneRecord? = null
                        // A zone matches only if it is enabled, has WiFi entries, has an entry
                        // whose mac equals the tracker's access-point mac ignoring case, and
                        // contains the tracker position; the first match in list order wins.
                        for (safeZone in subscribedSafeZones) {
                            //是否启用snc
                            if (!safeZone.isEnable) continue
                            val wifis = safeZone.wifis
                            //是否设置了wifi
                            if (wifis.isEmpty()) continue
                            //是否在配置的wifi中
                            val wifiMatched = wifis
                                .any {
                                    it.mac.equals(
                                        trackerExtras.wifiAccessPointMac,
                                        ignoreCase = true
                                    )
                                }
                            if (!wifiMatched) continue
                            //是否在snc的圆内
                            val location = trackerExtras.position
                            if (safeZone.isInsideSafeZone(location)) {
                                // 只找第一个匹配
                                stripSafeZone = safeZone
                                break
                            }
                        }
                        // A match yields the safe-zone text with its name; otherwise the text
                        // names the SSID, so this branch never falls back to the good or poor
                        // label.
                        if (stripSafeZone != null) {
                            String.format(
                                getString2(R.string.at_safety_zone),
                                stripSafeZone.name
                            )
                        } else {
                            String.format(
                                getString2(R.string.near_location_format),
                                trackerExtras.wifiAccessPointSsid
                            )
                        }
                    }
                }
                // Text is assigned only when it changed, so the 300 ms loop does not reassign
                // identical text every tick.
                if (gpsText != binding.gpsStatusText.text) {
                    binding.gpsStatusText.text = gpsText
                }

                // component gps color and background color
                val gpsBgColor = getDrawable(R.drawable.bg_colorful_round_max) as GradientDrawable
                when {
                    showNearBy -> {
                        binding.gpsStatusText.setTextColor(getNearByColorByTheme())
                        gpsBgColor.setColor(getNearByBgColorByTheme())
                    }

                    !online -> {
                        binding.gpsStatusText.setTextColor(offlineColor)
                        gpsBgColor.setColor(offlineBGColor)
                    }

                    gpsGood || useWifi -> {
                        binding.gpsStatusText.setTextColor(getGoodColorByTheme())
                        gpsBgColor.setColor(getGoodBgColorByTheme())
                    }

                    gpsGood && !showNearByWhenOnline -> {
                        // empty block
                    }

                    else -> {
                        binding.gpsStatusText.setTextColor(getWeakColorByTheme())
                        gpsBgColor.setColor(getWeakBgColorByTheme())
                    }
                }
                binding.gpsStatusContainer.background = gpsBgColor

                // time status
                var timeTextColor: Int
                var timeBgColor: Int
                val utcDateSecond = trackerExtras.utcDateSecond
                // A non-positive timestamp means no report time is known, so n/a is shown in
                // very-poor colours.
                if (utcDateSecond <= 0) {
                    binding.timeStatusText.text = getString2(R.string.na)
                    timeTextColor = getVeryPoorColorByTheme()
                    timeBgColor = getVeryPoorBgColorByTheme()
                } else {
                    // Age is the absolute gap in seconds between the phone clock and the report
                    // time, so a timestamp ahead of the phone is aged the same way.
                    val localDate = System.currentTimeMillis().div(1000)
                    val diff =
                        abs(localDate - utcDateSecond).toInt()
                    // Age bands: up to 5 s is good with fixed text, under 60 s is good and counted
                    // in seconds, and under an hour is weak in minutes. Up to 24 whole hours is
                    // poor in hours, and beyond that is very poor. E.g. diff 3700 gives minutes 61
                    // and hours 1, so poor with count 1; diff 125 gives minutes 2 and hours 0, so
                    // weak with count 2.
                    if (diff <= 5) {
                        timeTextColor = getGoodColorByTheme()
                        timeBgColor = getGoodBgColorByTheme()
                        binding.timeStatusText.text =
                            getString2(R.string.intervals_in_5_second)
                    } else {
                        val minutes = diff / 60
                        if (diff < 60) { // 1min 内
                            // The seconds count serves as both the plural quantity and the format
                            // argument, so diff 30 formats 30.
                            binding.timeStatusText.text = getPluralString(
                                R.plurals.intervals_in_1_min,
                                diff,
                                diff
                            )
                            timeTextColor = getGoodColorByTheme()
                            timeBgColor = getGoodBgColorByTheme()
                        } else {
                            val hours = minutes / 60
                            when {
                                hours < 1 -> { // 1h 内
                                    timeTextColor = getWeakColorByTheme()
                                    timeBgColor = getWeakBgColorByTheme()
                                    binding.timeStatusText.text = getPluralString(
                                        R.plurals.intervals_in_1_hour,
                                        minutes,
                                        minutes,
                                    )
                                }

                                hours <= 24 -> {
                                    timeTextColor = getPoorColorByTheme()
                                    timeBgColor = getPoorBgColorByTheme()
                                    binding.timeStatusText.text =
                                        getPluralString(
                                            R.plurals.intervals_in_1_day,
                                            hours,
                                            hours
                                        )
                                }

                                else -> { // 大于 24h
                                    timeTextColor = getVeryPoorColorByTheme()
                                    timeBgColor = getVeryPoorBgColorByTheme()
                                    binding.timeStatusText.text =
                                        getString2(R.string.intervals_over_24_hour)
                                }
                            }
                        }
                    }
                }
                // Offline near-by and offline override the age colours but keep the age text.
                if (showNearBy) {
                    timeTextColor = getNearByColorByTheme()
                    timeBgColor = getNearByBgColorByTheme()
                } else if (!online) {
                    timeTextColor = offlineColor
                    timeBgColor = offlineBGColor
                }
                val timeBgColorDrawable =
                    getDrawable(R.drawable.bg_colorful_round_max) as GradientDrawable
                timeBgColorDrawable.setColor(timeBgColor)
                binding.timeStatusText.setTextColor(timeTextColor)
                binding.timeStatusContainer.background = timeBgColorDrawable

                //signal status 显示GPS,GPRS信号强度 & WiFi信号强度
                if (trackerExtras.isWifiPasswordError && DeviceModel.isTr3(pet.trackerModel())) {
                    binding.signalIcon.setImageResource(SignalDrawable.getWifiErrorIcon())
                } else if (!trackerExtras.isOnline) {
                    binding.signalIcon.setImageResource(SignalDrawable.getGsmOfflineIcon())
                } else if (pet.isTr3Tracker() &&
                    trackerExtras.networkType > 0
                ) {
                    binding.signalIcon.setImageDrawable(
                        getDrawable(
                            SignalDrawable.getWifiIcon(
                                trackerExtras.signalLevel
                            )
                        )
                    )
                } else {
                    binding.signalIcon.setImageDrawable(
                        getDrawable(
                            SignalDrawable.getGsmIcon(
                                trackerExtras.signalLevel
                            )
                        )
                    )
                }

                // power status
                val percentage = trackerExtras.powerLevel
                // Power text shows only for TR3 trackers with a known level, and -1 blanks it. %3d
                // pads to three characters, so 5 gives "  5%" and 100 gives "100%".
                if (
                    pet.isTr3Tracker()
                    && percentage != -1
                ) {
                    binding.powerStatusText.text = String.format("%3d%%", percentage)
                } else {
                    binding.powerStatusText.text = ""
                }
            }

            // badge status
            binding.petNameText.text = pet.name
            // Name and power colours are reapplied on every tick from the theme value read above.
            binding.petNameText.setTextColor(darkUtils.getPrimaryTextColor())
            binding.powerStatusText.setTextColor(if (darkMode) textColorDark else colorPowerTextOnLight)
            // Invitee pets show the family-care icon; all others hide it.
            binding.familyCareIcon.visibility = if (pet.isInviteePet) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }


    }

    /**
     * Backs the callbacks set exposed through IClearAdapter, which each bound pet card adds its
     * cleanup lambda to.
     */
    private val clearImpl = ClearAdapterImpl()
    override val callbacks: HashSet<() -> Unit>
        get() = clearImpl.callbacks

    /**
     * Delegates to ClearAdapterImpl; setPets calls it before replacing the data.
     */
    override fun clear() {
        clearImpl.clear()
    }

    /**
     * 重排序宠物, 同步data与pets
     */
    fun swapItems(fromPosition: Int, toPosition: Int) {
        // Both lists are swapped at the same indices so pets stays aligned with the pet cards.
        // Nothing here notifies the RecyclerView, so the caller must move the item on screen.
        Collections.swap(data, fromPosition, toPosition)
        Collections.swap(pets, fromPosition, toPosition)
    }

}
