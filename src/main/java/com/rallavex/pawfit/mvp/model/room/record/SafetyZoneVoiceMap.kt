package com.rallavex.pawfit.mvp.model.room.record

import com.rallavex.base.interfaces.Jsonable

/**
 * Tracker id to voice (audio) id of one safe zone, stored as JSON by SafetyZoneVoiceMapConverter.
 */
class SafetyZoneVoiceMap : Jsonable {
    var map: HashMap<Long?, Long?>? = hashMapOf()
}
