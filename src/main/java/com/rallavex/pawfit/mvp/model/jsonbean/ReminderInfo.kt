/*
 * Describes a weight reminder: create fills it from the current time, and buildParams checks its
 * fields and turns them, with the pet id, into a string request map.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

class ReminderInfo {
    var recordId: Long? = null
    var type: String? = null
    var interval: String? = null
    var start: Long = 0L
    /**
     * Repeat count per interval; buildParams rejects anything below 1.
     */
    var every = 1

    companion object {

        /**
         * start is wall-clock milliseconds at the call, and type is always TYPE_WEIGHT.
         */
        fun create(currentInterval: String, every: Int = 1): ReminderInfo {
            val reminderInfo = ReminderInfo()
            reminderInfo.start = System.currentTimeMillis()
            reminderInfo.interval = currentInterval
            reminderInfo.every = every
            reminderInfo.type = TYPE_WEIGHT
            return reminderInfo
        }

        const val TYPE_WEIGHT = "WEIGHT"
        /**
         * Allowed interval values, stored as plain strings and not checked by buildParams.
         */
        const val INTERVAL_NOT_REPEATING = "NOTREPEATING"
        const val INTERVAL_DAILY = "DAILY"
        const val INTERVAL_WEEKLY = "WEEKLY"
        const val INTERVAL_MONTHLY = "MONTHLY"
        const val INTERVAL_YEARLY = "YEARLY"
    }

    fun buildParams(pet: BasePetRecord): Map<String, String>? {
        val params = HashMap<String, String>()
        val type = type
        val interval = interval

        // Any null or blank field gives null instead of a partial map.
        if (type.isNullOrBlank() || interval.isNullOrBlank()) return null

        if (every < 1) return null

        // A start of 0, the default when create was not used, also returns null.
        if (start < 1) return null


        params["type"] = type
        params["interval"] = interval
        params["every"] = every.toString()
        params["start"] = start.toString()
        params["petid"] = pet.pid.toString()
        // value and remark go out empty and iconid as "0", so every map has eight keys.
        params["value"] = ""
        params["remark"] = ""
        params["iconid"] = "0"
        return params
    }
}
