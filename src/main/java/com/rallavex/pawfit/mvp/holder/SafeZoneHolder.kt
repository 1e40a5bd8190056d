/*
 * Draws pet safe zones on a map: refresh gathers zone records for the current user's own pets and
 * for enabled invitee pets, then turns each record into a filled circle or polygon plus a centred
 * icon marker. The records and circles sets are shared state that clearCircles empties together,
 * so each refresh replaces the previous overlays. With no map attached, createCircle returns null
 * and nothing is drawn, although records still fill. detachMap removes the overlays and drops the
 * map reference.
 */
package com.rallavex.pawfit.mvp.holder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.ColorUtils
import com.rallavex.base.ext.approximatelyEqual
import com.rallavex.imap.CircleOptions
import com.rallavex.imap.ICover
import com.rallavex.imap.ILatLng
import com.rallavex.imap.IMap
import com.rallavex.imap.IMarker
import com.rallavex.imap.IMarkerOptions
import com.rallavex.imap.IPolygonOptions
import com.rallavex.pawfit.constant.SafeZoneConstants
import com.rallavex.pawfit.ext.dpToPx
import com.rallavex.pawfit.ext.toBitmap
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.ISafeZoneRecord
import com.rallavex.pawfit.mvp.model.room.record.InviteePetRecord
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser

@StabilityInferred(parameters = 0)
class SafeZoneHolder {

    data class SafeZoneCircle(
        val circle: ICover,
        val marker: IMarker
    ) {
        /**
         * Both the shape and its marker live on the map, so both must be removed before the holder
         * forgets a zone.
         */
        fun remove(){
            circle.remove()
            marker.remove()
        }
    }

    private var map:IMap?=null

    private var mapAttached = false

    /**
     * A set, so a zone reached through several pets is stored once, as far as record equality
     * allows.
     */
    private val records = HashSet<ISafeZoneRecord>()

    private val circles = HashSet<SafeZoneCircle>()

    private val user: UserRecord = AppUser.getCurrentUser()



    /**
     * Pixel sizes are computed on first use; a 16dp icon inside 4dp padding gives a 24dp badge.
     */
    private val iconPadding:Int by lazy { dpToPx(4f) }
    private val iconSize : Int
        get() = dp16
    private val dp16:Int by lazy { dpToPx(16f) }

    private val constants = SafeZoneConstants()

    private fun createCircle(record: ISafeZoneRecord):SafeZoneCircle?{
        val map  = this.map?:return null
        val latlng = ILatLng(record.latitude ,record.longitude )
        val color = constants.colorMap[record.icon]?:return null
        // Lazy, so a marker is added only once a shape is actually created; early returns leave no
        // stray marker.
        val icon = lazy { map.addMarker(
            IMarkerOptions().setAnchorXY(0.5f,0.5f)
                .setIcon(drawIcon(record.icon))
                .setPosition(latlng)
        )  }
        // shape 0: circle
        if (record.shape == 0){
            // A zero radius draws nothing and yields no entry.
            if (approximatelyEqual(record.radius, 0.0)){
                return null
            }
            val icon1 = map.addCircle(
                CircleOptions()
                    .setRadius(record.radius)
                    .setCenter(latlng)
                    .setStrokeWidth(2f)
                    .setFillColor(color)
                    .setStrokeColor(ColorUtils.setAlphaComponent(color,51))
            )
            return SafeZoneCircle(icon1, icon.value)
        }
        // shape 1: polygon
        if (record.shape == 1){
            val latlngList = record.vertices?.latLngs?:return null
            // The polygon is drawn if at least one vertex is valid, and every vertex is then
            // passed to it.
            if (!latlngList.any { it.isValid() }){
                return null
            }
            return  map.addPolygon(IPolygonOptions().addLatLngs(*latlngList)
                .withStrokeWidth(2f)
                .withFillColor(color)
                .withStrokeColor(ColorUtils.setAlphaComponent(color,51))
            ).let {
                SafeZoneCircle(it, icon.value)
            }

        }
        // Any shape code other than 0 or 1 is skipped.
        return null
    }

    private fun drawIcon(icon:Int):Bitmap{
        // The icon code must have entries in both maps, or the !! throws a NullPointerException.
        val drawable = constants.iconMap[icon]!!
        val color = constants.colorMap[icon]!!
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.color = color
        val iconBit = drawable.toBitmap(iconSize, iconSize)
        // Example: if 16dp is 48px and 4dp is 12px, the badge is 72px, its radius is 36, and the
        // icon's top-left corner is at 36 - 24 = 12, which centres it.
        val bgSize = iconSize+ 2 * iconPadding
        val bgBit = Bitmap.createBitmap(bgSize, bgSize, Bitmap.Config.ARGB_8888)
        val bgRadius = bgSize / 2f
        val iconPoint = iconSize / 2
        val canvas = Canvas(bgBit)
        canvas.drawCircle(bgRadius, bgRadius,bgRadius,paint)
        canvas.drawBitmap(iconBit , bgRadius -iconPoint,bgRadius  - iconPoint ,paint)
        return bgBit
    }

    /**
     * For each enabled invitee pet with an oid, takes every zone in that owner's map and keeps it
     * if any pet in the list links its sid.
     */
    private fun refreshInvitee(pets:List<BasePetRecord>?){
        if (pets == null) return
        pets
            .asSequence()
            .filter { it is InviteePetRecord && it.isEnable }
            .map { it as InviteePetRecord }
            .map { it.oid }
            .filterNotNull()
            .flatMap { oid ->
                user.getOidSafeZoneMap(oid).values.asSequence()
            }
            .filterNotNull()
            .filter { zone ->
                pets.any { pet -> pet.safeZones.contains(zone.sid) }
            }
            .toCollection(records)
    }


    private fun refreshMine(pets: List<BasePetRecord>?){
        if (pets == null) return
        val myPets = pets
            .filterIsInstance<PetRecord>()
            .toList()

        val mySafeZones = user.safeZoneRecords

        // Keeps the user's enabled zones that are linked to at least one of the user's own pets.
        mySafeZones
            .asSequence()
            .filter { it.isEnable }
            .filter { zone ->
                myPets.any { pet -> pet.safeZones.contains(zone.sid) }
            }
            .toCollection(records)

    }


    fun clearCircles(){
        circles.forEach { it.remove() }
        circles.clear()
        records.clear()
    }

    fun attachMap(map:IMap){
        // Attaching draws nothing; refresh must be called afterwards.
        this.mapAttached = true
        this.map = map
    }


    fun detachMap(){
        // Makes repeated or premature detach calls harmless.
        if (!mapAttached){
            return
        }
        clearCircles()
        this.map = null
        mapAttached = false
    }


    fun refresh(pets: List<BasePetRecord>?){
        // Clears first, then collects, then draws; a null list leaves the map empty.
        clearCircles()
        refreshMine(pets)
        refreshInvitee(pets)

        records
            .mapNotNull { createCircle(it) }
            .toCollection(circles)
    }

}
