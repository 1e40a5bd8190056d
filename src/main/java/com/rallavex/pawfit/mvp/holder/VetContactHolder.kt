/*
 * Holds vet contacts per pet id in memory in two maps. One holds contacts loaded for other pets,
 * and the other holds contacts saved here, with savedFlags marking each saved id. getVetContact
 * prefers a saved contact over a loaded one. The getters return the live maps, so a caller's
 * changes alter this holder's state.
 */
package com.rallavex.pawfit.mvp.holder

import com.rallavex.pawfit.mvp.model.jsonbean.VetContactInfo

class VetContactHolder {

    private val otherPetContacts = HashMap<Long, VetContactInfo>()

    private val savedFlags = HashMap<Long, Boolean>()
    private val vetContacts = HashMap<Long, VetContactInfo>()
    private var loaded = false
    fun getOtherPetVetContactList(id:Long) :List<Pair<String,VetContactInfo>>{
        // Drops the given pet's entry, pairs each remaining contact with its name and sorts by
        // that name; with ids 1, 2 and 3 stored and id 2 passed, two pairs come back.
        return otherPetContacts.asSequence().filter { it.key != id }.map { it.value }.filterNotNull().map { it.name to it }.sortedBy { it.first }.toList()
    }

    fun isLoaded(): Boolean {
        return loaded
    }

    fun setOtherPetContacts(map: Map<Long, VetContactInfo>) {
        loaded = true
        // loaded is set even on the identity case. Without this check, passing the holder's own
        // map would clear it before copying and leave it empty.
        if (otherPetContacts === map) return
        otherPetContacts.clear()
        otherPetContacts.putAll(map)
    }

    fun getSavedFlags(): HashMap<Long, Boolean> {
        return savedFlags
    }

    fun putOtherPetContact(id: Long, vetContactInfo: VetContactInfo) {
        otherPetContacts[id] = vetContactInfo
    }

    fun putVetContact(id: Long, vetContactInfo: VetContactInfo) {
        vetContacts[id] = vetContactInfo
        // The flag is never cleared here; removeOtherPetContact drops the saved contact but leaves
        // its flag true.
        savedFlags[id] = true
    }

    fun getOtherPetContact(id: Long): VetContactInfo? {
        return otherPetContacts[id]
    }

    fun getOtherPetContacts(): HashMap<Long, VetContactInfo> {
        return otherPetContacts
    }

    fun isSaved(id: Long):Boolean{
        // An id never saved counts as not saved.
        return savedFlags[id]?:false
    }

    fun getVetContacts(): HashMap<Long, VetContactInfo> {
        return vetContacts
    }

    /** The pet's contact: one saved here, else the one the contact list loaded for it. */
    fun getVetContact(id: Long): VetContactInfo? {
        return vetContacts[id] ?: otherPetContacts[id]
    }
    fun removeOtherPetContact(id:Long,petId: Long){
        // A contact saved here is dropped with it, so a deleted contact is not shown again.
        if (vetContacts[id]?.contactId == petId) vetContacts.remove(id)
        // Removes only the entry whose key is id and whose contactId equals petId, so a loaded
        // contact for that id with a different contactId stays.
        val iterator = otherPetContacts.iterator()
        while (iterator.hasNext()){
            val map = iterator.next()
            if (map.key!=id)continue
            else if (map.value.contactId==petId){
                iterator.remove()
            }
        }
    }
}
