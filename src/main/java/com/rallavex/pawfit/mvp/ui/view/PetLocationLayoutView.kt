/*
 * Shows a pet's location status as two text lines on a shadowed card. Line one is the pet title,
 * followed by "offline", a three-frame satellite-search animation, or how long ago the pet was
 * last seen. Line two is an inaccurate-location notice, a safe-zone or Wi-Fi name, or the distance
 * and compass direction from the user's last position. updatePet cancels any earlier refresh loop,
 * binds the tap handlers and renders once. It then starts a coroutine that re-renders every 300 ms
 * while the lifecycle is started. Each line's text goes to both a visible TextView and its hint
 * TextView.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleCoroutineScope
import com.rallavex.base.ext.setOnMultiClickListener
import com.rallavex.base.utils.AppLog
import com.rallavex.imap.ILatLng
import com.rallavex.imap.distance
import com.rallavex.pawfit.App
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.DirectionUtils
import com.rallavex.pawfit.common.util.TextStyleBuilder
import com.rallavex.pawfit.databinding.ViewLayoutPetLocationBinding
import com.rallavex.pawfit.ext.getColorInView
import com.rallavex.pawfit.ext.currentUser
import com.rallavex.pawfit.ext.darkUtils
import com.rallavex.pawfit.ext.getPluralString
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.ext.isGpsLive
import com.rallavex.pawfit.ext.isInsideSafeZone
import com.rallavex.pawfit.ext.currentLatLng
import com.rallavex.pawfit.ext.setTintColor
import com.rallavex.pawfit.mvp.model.jsonbean.TrackerExtras
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.ISafeZoneRecord
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.point.setOnPointClickListener
import com.rallavex.pawfit.mvp.ui.view.ShadowDrawable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.absoluteValue

class PetLocationLayoutView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IThemeView, IThemeExclude {
    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding = ViewLayoutPetLocationBinding.inflate(LayoutInflater.from(context), this, true)
    var showGpsInaccurateCallback: (() -> Unit)? = null
    var toMapCallback: ((String, ILatLng) -> Unit)? = null
    /**
     * Holds the current 300 ms refresh loop; it is replaced on every bind and cleared by
     * cancelLastJob.
     */
    var lastJob: Job? = null
    /**
     * The user is read on the first safe-zone lookup and then kept for the life of the view.
     */
    private val user: UserRecord by lazy { currentUser }
    /**
     * Frame position of the satellite animation; showPetStatus keeps it within 0..2.
     */
    var currentDotIndex = 0
    /**
     * Searching state from the previous render, used to restart the animation only when searching
     * begins.
     */
    private var wasGpsSearching = false

    init {
        binding.cvRoot.setOnMultiClickListener {

        }
        // This touch area is visible only while the accuracy value is at least 10.3, so the help
        // callback can fire only in that state.
        binding.vTouchGpsInaccurate.setOnPointClickListener("navi_help") {
            showGpsInaccurateCallback?.invoke()
        }
        // setDarkMode never reads its argument, so this call simply applies the darkUtils colors
        // when the view is created.
        setDarkMode(true)
    }

    /**
     * Called at the start of every bind, so at most one refresh loop from this view is running at
     * a time.
     */
    fun cancelLastJob() {
        lastJob?.cancel()
        lastJob = null
    }

    /**
     * Ensures only the first failure from bindPet is logged during the view's lifetime; later
     * failures are swallowed without a log.
     */
    private var errorLogged = false

    fun updatePet(pet: BasePetRecord?, lifecycleScope: LifecycleCoroutineScope) {
        try {
            bindPet(pet, lifecycleScope)
        } catch (e: Throwable) {
            if (!errorLogged) {
                errorLogged = true
                AppLog.debug(
                    "PetLocationLayoutView", AppLog.getStackTrace(e)
                )
            }
        }
    }

    /**
     * Builds the three text frames of the satellite-search animation, each already containing the
     * title and the parentheses.
     */
    class AcquiringSatellite(petLocationTitle: String) {
        /**
         * Built lazily, so the frames are only made the first time the pet is found searching.
         */
        val satellites: List<SpannableString> by lazy {
            val item =
                arrayListOf<SpannableString>()
            val acquiring = getString2(R.string.Acquiring_satellites)
            repeat(3) {
                val builder = TextStyleBuilder()
                builder.appendText(petLocationTitle)
                builder.appendText("(")
                builder.appendText(acquiring)
                // Every frame holds the same three dots, so the text width stays the same. Frames
                // 0 and 1 append the dots in two pieces and call addColor(Color.TRANSPARENT) after
                // the second piece; frame 2 appends all three without a color.
                when (it) {
                    0 -> {
                        builder.appendText(".")
                        builder.appendText("..")
                        builder.addColor(Color.TRANSPARENT)
                    }

                    1 -> {
                        builder.appendText("..")
                        builder.appendText(".")
                        builder.addColor(Color.TRANSPARENT)
                    }

                    else -> {
                        builder.appendText("...")
                    }
                }
                builder.appendText(")")
                item.add(builder.toSpannable())
            }
            item
        }
    }

    private fun showPetStatus(
        pet: BasePetRecord, petLocationTitle: String, acquiringSatellite: AcquiringSatellite
    ) {
        val trackerExtras = pet.notNullTrackerExtras
        // Searching is only checked while GPS live mode is on; otherwise the normal last-seen text
        // is shown.
        val isGpsSearchingStatus = if (pet.isGpsLive()) {
            pet.notNullTrackerExtras.isGpsSearchingStatus(pet.gpsLiveCheckTimer)
        } else {
            false
        }
        // The index is reset only on a change from not searching to searching, so the animation
        // always starts at frame 0.
        if (isGpsSearchingStatus && wasGpsSearching != isGpsSearchingStatus) {
            currentDotIndex = 0 // 状态切换时重置偏移量
        }
        wasGpsSearching = isGpsSearchingStatus
        var useSatelliteAnimation = false
        // Priority order: offline, then satellite search, then last-seen age.
        val statusText: CharSequence? = when {
            !trackerExtras.isOnline -> {
                getString2(R.string.Offline)
            }

            isGpsSearchingStatus -> {
                if (acquiringSatellite.satellites.isNotEmpty()) {
                    useSatelliteAnimation = true
                    val size = acquiringSatellite.satellites.size  // 应该是 3
                    // Worked example: index 0 shows frame 0 and stores 1; index 2 shows frame 2
                    // and stores 0. At the 300 ms refresh rate, a full cycle takes 900 ms.
                    val baseIndex = currentDotIndex % size
                    val textIndex = baseIndex % acquiringSatellite.satellites.size
                    currentDotIndex = (baseIndex + 1) % size  // 确保永远在 0,1,2 之间循环
                    acquiringSatellite.satellites.getOrNull(textIndex)
                } else {
                    buildLastSeenText(trackerExtras)
                }
            }

            else -> {
                buildLastSeenText(trackerExtras)
            }
        }

        // Satellite frames already contain the title, so they are not wrapped again. An empty
        // status shows the title alone.
        val petStatusLine1 = if (useSatelliteAnimation) {
            // 直接使用卫星动画状态（已经是完整的 SpannableString）
            statusText
        } else if (statusText.isNullOrEmpty()) {
            petLocationTitle
        } else {
            "$petLocationTitle($statusText)"
        }
        binding.tvPetStatusLine1.text = petStatusLine1
        binding.hintTvPetStatusLine1.text = petStatusLine1

        val currentUser = App.instance.recordDataRepository.getLastLatLng()
        val origin = pet.currentLatLng()

        // Poor accuracy takes precedence, so neither distance nor safe-zone text is shown while
        // the value is at least 10.3.
        if (trackerExtras.accuracy >= 10.3) {
            binding.tvPetStatusLine2.setText(R.string.content_location_inaccurate)
            binding.hintTvPetStatusLine2.setText(R.string.content_location_inaccurate)
            binding.ivQuestion.visibility = View.VISIBLE
            binding.vTouchGpsInaccurate.visibility = View.VISIBLE
        } else {
            val distanceText = buildDistanceText(pet, trackerExtras, currentUser, origin)
            binding.tvPetStatusLine2.text = distanceText
            binding.hintTvPetStatusLine2.text = distanceText
            binding.ivQuestion.visibility = View.INVISIBLE
            binding.vTouchGpsInaccurate.visibility = View.GONE
        }
    }

    private fun bindPet(pet: BasePetRecord?, lifecycleScope: LifecycleCoroutineScope) {
        cancelLastJob()
        // With no pet, all four texts are blanked with a space and map taps are disabled. No
        // refresh loop is started.
        if (pet == null) {
            binding.tvPetStatusLine1.text = " "
            binding.tvPetStatusLine2.text = " "
            binding.hintTvPetStatusLine1.text = " "
            binding.hintTvPetStatusLine2.text = " "
            binding.vOpenMapTouch.setOnClickListener(null)
            return
        }
        wasGpsSearching = false
        val petLocationTitle = String.format(getString2(R.string.title_pet_location), pet.name ?: "")
        // The location is read again at tap time, so the map opens at the latest position. Taps
        // with a missing or invalid location are ignored.
        binding.vOpenMapTouch.setOnPointClickListener("navi_map") {
            val location = pet.currentLatLng()
            if (location != null && location.isValid()) {
                toMapCallback?.invoke(petLocationTitle, location)
            }
        }

        val acquiringSatellite = AcquiringSatellite(petLocationTitle)
        // Renders once immediately, so the first frame does not wait for the first 300 ms delay.
        updateStatusSafely(pet, petLocationTitle, acquiringSatellite)
        // The loop pauses while the lifecycle is below started and stops when cancelled. It
        // captures this pet record, so each tick re-reads that same object.
        lastJob = lifecycleScope.launchWhenStarted {
            while (isActive) {
                delay(300)
                updateStatusSafely(pet, petLocationTitle, acquiringSatellite)
            }
        }
    }

    private fun buildDistanceText(
        pet: BasePetRecord,
        trackerExtras: TrackerExtras,
        currentUser: ILatLng?,
        origin: ILatLng?,
    ): String {
        // Returns an empty line if either position is missing or invalid.
        if (currentUser == null || origin == null || currentUser.isValid() == false || origin.isValid() == false) {
            return ""
        }
        val distance = currentUser.distance(origin)
        val distanceMeters = distance * 1000.0
        val safeZoneName = buildSafeZoneText(pet, trackerExtras)
        var showDirection = false
        // Safe-zone or Wi-Fi text comes first. Below 50 m the near-by text is shown. Only the
        // distance branch gets a direction prefix.
        var result = if (safeZoneName != null) {
            safeZoneName
        } else if (!(distanceMeters < 50.0)) {
            showDirection = true
            // distance is in km. For example, 0.347 km gives 347 m, which is floored to 340 m; 3.8
            // km becomes 3 km; anything from 10 km up is shown as 10 km.
            if (distance < 1) {
                ">" + String.format(getString2(R.string.unit_distance_m), distanceMeters.toInt() / 10 * 10)
            } else if (distance < 10) {
                ">" + String.format(getString2(R.string.unit_distance_km), distance.toInt())
            } else {
                ">" + String.format(getString2(R.string.unit_distance_km), 10)
            }
        } else {
            getString2(R.string.text_locate_near_by)
        }
        if (showDirection) {
            val directionName = DirectionUtils.getDirectionName(DirectionUtils.bearingIndex(currentUser, origin))
            if (result.isNotEmpty()) {
                result = "$directionName $result"
            }
        }
        return result
    }

    private fun buildSafeZoneText(pet: BasePetRecord, trackerExtras: TrackerExtras): String? {
        // Near-by while offline returns the near-by text, which overrides the distance. A null
        // result means the caller falls back to the distance.
        val nearByOffline = trackerExtras.isNearBy && !trackerExtras.isOnline
        val nearByOnline = trackerExtras.isNearBy && trackerExtras.isOnline
        val gpsLocation = trackerExtras.isGpsLocation
        val wifiName = trackerExtras.wifiAccessPointSsid
        return when {
            nearByOffline -> {
                getString2(R.string.text_locate_near_by)
            }

            !trackerExtras.isTR3OrAbove || wifiName.isNullOrEmpty() -> {
                null
            }

            else -> {
                // Invitee pets look up the safe zones stored under the pet's oid; other pets use
                // the user's own zones.
                val zones = if (pet is InviteePetRecord) {
                    user.inviteeSafeZoneManager.getRecordList(pet.oid)
                } else {
                    user.safeZoneRecords
                }
                // Picks the first of the pet's enabled zones that has a Wi-Fi entry whose MAC
                // matches the connected access point (ignoring case) and that contains the
                // reported position.
                val inZone: ISafeZoneRecord? = zones.filter {
                    pet.safeZones.contains(it.sid)
                }.firstOrNull {
                    if (!it.isEnable) {
                        return@firstOrNull false
                    }
                    val wifis = it.wifis
                    if (wifis.isEmpty()) {
                        return@firstOrNull false
                    }
                    wifis.any { bssid ->
                        bssid.mac.equals(trackerExtras.wifiAccessPointMac, true)
                    } && it.isInsideSafeZone(trackerExtras.position)
                }
                inZone?.let {
                    return String.format(getString2(R.string.at_safety_zone), it.name)
                }
                // With no matching zone, the line names the Wi-Fi SSID the tracker reports.
                String.format(getString2(R.string.near_location_format), wifiName)
            }
        }
    }

    private fun buildLastSeenText(trackerExtras: TrackerExtras): String {
        val seconds = trackerExtras.utcDateSecond
        // A timestamp of zero or less is treated as unknown and shows the N/A text.
        if (seconds <= 0L) return getString2(R.string.na)
        // The absolute value is used, so a timestamp in the future is treated like one the same
        // distance in the past.
        val elapsed = (System.currentTimeMillis() / 1000 - seconds).absoluteValue
        val diff = elapsed.toInt()
        return when {
            diff <= 5 -> {
                getString2(R.string.intervals_in_5_second)
            }

            diff < 60 -> {
                getPluralString(R.plurals.intervals_in_1_min, diff, diff)
            }

            else -> {
                // Examples: 150 s gives 2 minutes; 7,200 s gives 2 hours; 90,000 s gives 25 hours,
                // which falls into the over-24-hour text. Hours are floored, so 24 h 59 m still
                // counts as 24.
                val minute = diff / 60
                val hour = minute / 60
                when {
                    hour < 1 -> {
                        getPluralString(R.plurals.intervals_in_1_hour, minute, minute)
                    }

                    hour <= 24 -> {
                        getPluralString(R.plurals.intervals_in_1_day, hour, hour)
                    }

                    else -> {
                        getString2(R.string.intervals_over_24_hour)
                    }
                }
            }
        }
    }

    /**
     * Any failure during a render blanks all four lines with a space. Errors while blanking are
     * ignored, so the refresh loop keeps running.
     */
    private fun updateStatusSafely(
        pet: BasePetRecord, title: String, acquiringSatellite: AcquiringSatellite
    ) {
        try {
            showPetStatus(pet, title, acquiringSatellite)
        } catch (error: Throwable) {
            try {
                binding.tvPetStatusLine1.text = " "
                binding.tvPetStatusLine2.text = " "
                binding.hintTvPetStatusLine1.text = " "
                binding.hintTvPetStatusLine2.text = " "
            } catch (_: Throwable) {
            }
        }
    }

    override fun setDarkMode(isDarkMode: Boolean) {
        // Background color with a 5 dp radius, a shadow-colored 4 dp value and zero offsets; the
        // meaning of those parameters depends on ShadowDrawable.
        ShadowDrawable.applyShadowWithColor(
            binding.cvRoot,
            darkUtils.getBackgroundColor(),
            dpToPxInView(5f),
            getColorInView(R.color.text_shadow),
            dpToPxInView(4f),
            0,
            0
        )
        // Only the visible text lines and the open-maps label are recolored; the hint TextViews
        // keep their own colors.
        binding.tvPetStatusLine1.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvPetStatusLine2.setTextColor(darkUtils.getPrimaryTextColor())
        binding.tvOpenMaps.setTextColor(darkUtils.getPrimaryTextColor())
        binding.ivQuestion.setTintColor(darkUtils.getArrowTint())
        binding.ivPetLocationLogo.setTintColor(darkUtils.getArrowTint())
        binding.ivArrow.setTintColor(darkUtils.getArrowTint())
    }
}
