/*
 * Holds a vet's contact details and turns them into string maps for requests. It builds either a
 * full map tied to a pet, or a map of only the fields that differ from an earlier copy plus the
 * record id. Equality and hashing cover name, phone, note, email and address but not contactId, so
 * entries with different ids and the same details are equal. copyFrom follows the same split and
 * leaves contactId alone.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.common.util.GsonsHolder
import com.rallavex.pawfit.mvp.model.room.record.BasePetRecord

class VetContactInfo {
    var contactId: Long? = null
    var address: VetContactInfoAddress? = null
    var name: String = ""
    var phone: String = ""
    var note: String = ""
    var email: String = ""

    /**
     * Returns an empty string when address is null, and a null address line counts as empty.
     */
    fun getFormattedAddress(): String {
        val addressIn = address ?: return ""
        val address1 = addressIn.address1 ?: ""
        val address2 = addressIn.address2 ?: ""
        return buildString {
            append(address1)
            // The separator appears only between two non-empty lines: "12 Main St" and "" give "12
            // Main St".
            if (address1.isNotEmpty() && address2.isNotEmpty()) {
                append(", ")
            }
            append(address2)
        }
    }

    /**
     * contactId is left out of the comparison, and hashCode uses the same five fields so equal
     * objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as VetContactInfo

        if (name != other.name) return false
        if (phone != other.phone) return false
        if (note != other.note) return false
        if (email != other.email) return false
        if (address != other.address) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + phone.hashCode()
        result = 31 * result + note.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + (address?.hashCode() ?: 0)
        return result
    }


    /**
     * Every key is always present: the address goes as Gson JSON, or as an empty string when there
     * is none.
     */
    fun toParamMap(pet: BasePetRecord): Map<String, String> {
        val map = HashMap<String, String>()
        map["petid"] = pet.pid.toString()
        map["name"] = name
        map["phone"] = phone
        map["note"] = note
        map["email"] = email
        if (address != null) {
            val addressStr: String = GsonsHolder.gson.toJson(address)
            map["address"] = addressStr
        } else {
            map["address"] = ""
        }
        return map
    }

    /**
     * Only differing fields are included: if just the phone differs, the result holds phone and
     * id.
     */
    fun changedParams(lastContactInfo: VetContactInfo, id: Long): Map<String, String> {
        val map = HashMap<String, String>()

        if (lastContactInfo.name != name) {
            map["name"] = name
        }
        if (lastContactInfo.phone != phone) {
            map["phone"] = phone
        }
        if (lastContactInfo.email != email) {
            map["email"] = email
        }
        if (lastContactInfo.note != note) {
            map["note"] = note
        }
        // A cleared address is sent as an empty string so the change is still reported.
        if (lastContactInfo.address != address) {
            address?.let {
                map["address"] = GsonsHolder.gson.toJson(it)
            } ?: map.put("address", "")
        }
        // With nothing changed, the map stays empty and carries no id, so an empty result means no
        // change.
        if (map.isEmpty()) {
            return map
        }
        map["id"] = id.toString()
        return map
    }

    /**
     * Copies the fields that take part in equality; contactId is not copied.
     */
    fun copyFrom(newContactInfo: VetContactInfo) {
        this.name = newContactInfo.name
        this.phone = newContactInfo.phone
        this.email = newContactInfo.email
        this.note = newContactInfo.note
        val f = newContactInfo.address
        // The address reference is replaced only when it differs by equals, so an equal existing
        // object is kept.
        if (f != this.address) {
            this.address = f
        }
    }


}
