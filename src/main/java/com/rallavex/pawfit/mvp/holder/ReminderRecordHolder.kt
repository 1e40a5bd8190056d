/*
 * Keeps an in-memory list of ReminderRecord objects built from ReminderResponse data, with lookup
 * by pet and type and removal by id. Only replaceReminders marks the list as loaded, so records
 * added one by one before that still leave isLoaded false.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.mvp.model.jsonbean.ReminderResponse
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord
import com.rallavex.pawfit.mvp.model.room.record.ReminderRecord

class ReminderRecordHolder {
    private var loaded = false
    private val _records = ArrayList<ReminderRecord>()
    val records: MutableList<ReminderRecord>
        get() = _records

    private fun ReminderResponse.toRecord(): ReminderRecord {
        val response = this
        return ReminderRecord().apply {
            uid = response.userId
            pid = response.petId
            id = response.id
            startTime = response.startTime
            creationTime = response.creationTime
            type = response.type
            reminderInterval = response.reminderInterval
            every = response.every
            isEnabled = response.isEnabled
        }
    }

    fun add(response: ReminderResponse) {
        _records.add(response.toRecord())
    }

    fun isLoaded(): Boolean {
        return loaded
    }

    fun findReminder(pet: BasePetRecord, type: String): ReminderRecord? {
        // Returns the first match; if several reminders share a pet and type, the others are not
        // reachable through this lookup.
        return _records.find { it.pid == pet.pid && it.type == type }
    }

    fun removeRecord(record: ReminderRecord) {
        // Removes every record with the same id, not just the instance passed in.
        _records.removeAll { it.id == record.id }
    }

    fun replaceReminders(reminderResponseList: List<ReminderResponse>) {
        loaded = true
        _records.clear()
        val reminderRecords = reminderResponseList.map { reminderResponse ->
            reminderResponse.toRecord()
        }
        _records.addAll(reminderRecords)
    }
}
