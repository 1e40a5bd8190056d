/*
 * Holds template parameters as an insertion-ordered map from key names to Long, String or Boolean
 * values, and turns the handled ones into a positional String array for filling a message
 * template. TemplateValuesTypeAdapter usually fills the map, and its key groups set each value's
 * type, which the casts in toArrayArgs rely on. The array follows the map's insertion order, so
 * the arguments line up with the order in which the keys arrived.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.base.interfaces.Jsonable
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

class TemplateValues @JvmOverloads constructor(
    var values: LinkedHashMap<String, Any> = LinkedHashMap()
) : Jsonable {

    /**
     * linkedMapOf keeps the pair order, and a repeated key keeps its first position but takes the
     * last value.
     */
    constructor(vararg pairs: Pair<String, Any>) : this(linkedMapOf(*pairs))

    /**
     * Keys outside the cases below are dropped, so the result has one entry per handled key; e.g.
     * {PID=5, WALK_ID=9, BADGE_NAME="Gold"} gives [name of pet 5, "Gold"].
     */
    fun toArrayArgs(user: UserRecord, safeZones: Map<Long, String>? = null): Array<String> {
        return values.mapNotNull { (key, value) ->
            when (key) {
                "PID" -> {
                    // Throws ClassCastException unless PID holds a Long, as the adapter reads it;
                    // an unknown pet id gives "?".
                    user.getBasePetById(value as Long)?.name ?: "?"
                }

                "SAFE_ZONE_ID" -> {
                    // SAFE_ZONE_NAME is skipped as a key of its own, so it appears only here, as
                    // the fallback when safeZones is null or lacks the id.
                    safeZones?.get(value as Long)
                        ?: values["SAFE_ZONE_NAME"] as? String
                        ?: "?"
                }

                "FRIEND_NAME" -> {
                    value as? String ?: ""
                }

                "TYPE_STR_VALUE" -> {
                    value as? String ?: ""
                }

                "TIME" -> {
                    " "
                }

                "BADGE_NAME" -> {
                    value as? String ?: ""
                }

                "TYPE_NUMBER_VALUE" -> {
                    value as? String ?: ""
                }

                else -> {
                    return@mapNotNull null
                }
            }
        }.toTypedArray()
    }

    /**
     * Key names shared with TemplateValuesTypeAdapter, whose groups decide each key's JSON type;
     * WALK_SHARING is the value of TYPE_SHARING.
     */
    companion object {
        const val TYPE_AGREE = "AGREE"
        const val TYPE_BADGE_ID = "BADGE_ID"
        const val TYPE_BADGE_NAME = "BADGE_NAME"
        const val TYPE_BADGE_STEPS = "BADGE_STEPS"
        const val TYPE_END_TIME = "END_TIME"
        const val TYPE_FRIEND_ID = "FRIEND_ID"
        const val TYPE_FRIEND_NAME = "FRIEND_NAME"
        const val TYPE_FRIEND_REQUEST_MSG = "FRIEND_REQUEST_MSG"
        const val TYPE_HEADER_IMG = "HEADER_IMG"
        const val TYPE_INFO = "TYPE_INFO"
        const val TYPE_NUMBER_VALUE = "TYPE_NUMBER_VALUE"
        const val TYPE_PID = "PID"
        const val TYPE_SAFE_ZONE_ID = "SAFE_ZONE_ID"
        const val TYPE_SAFE_ZONE_NAME = "SAFE_ZONE_NAME"
        const val TYPE_SHARING = "WALK_SHARING"
        const val TYPE_START_TIME = "START_TIME"
        const val TYPE_STR_VALUE = "TYPE_STR_VALUE"
        const val TYPE_TIME = "TIME"
        const val TYPE_TYPE = "TYPE_TYPE"
        const val TYPE_WALK_ID = "WALK_ID"
        const val TYPE_WALK_PET_NAME = "WALK_PET_NAME"
    }
}
