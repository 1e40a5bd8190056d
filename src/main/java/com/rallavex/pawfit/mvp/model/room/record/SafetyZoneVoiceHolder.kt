/*
 * Keeps, for each pet id, a map from tracker id to audio id, with every method guarded by one
 * shared lock object. A pet gets an entry only through setVoices, and putVoice does nothing for an
 * unknown pet, so setVoices must come first. Removal works by pet, by tracker across all pets, or
 * by a matching tracker and audio pair. The last two return the ids of pets whose maps changed, so
 * callers can act on just those pets.
 */
package com.rallavex.pawfit.mvp.model.room.record

import com.rallavex.base.utils.AppLog

/**
 * 安全区域语音状态缓存
 */
class SafetyZoneVoiceHolder {

    /**
     * The outer key is the pet id and the inner map goes from tracker id to audio id; inner maps
     * are created only by setVoices.
     */
    private val voicesByPet = hashMapOf<Long, HashMap<Long, Long>>()

    /**
     * One monitor guards the outer and inner maps together, so a read never sees a half-finished
     * removal loop.
     */
    private val lock = Any()


    fun containsPet(petId: Long): Boolean {
        synchronized(lock) {
            return voicesByPet.containsKey(petId)
        }
    }


    fun getVoices(petId: Long): HashMap<Long, Long>? {
        synchronized(lock) {
            return voicesByPet[petId]
        }
    }

    fun getVoice(petId: Long, trackerId: Long): Long? {
        synchronized(lock) {
            // A null result means the pet is unknown, and 0 means the pet is known but has no
            // audio for that tracker; with pet 5 holding {7 to 3}, getVoice(5, 7) is 3,
            // getVoice(5, 8) is 0 and getVoice(6, 7) is null.
            val voices = voicesByPet[petId] ?: return null
            return voices[trackerId] ?: 0
        }
    }

    /**
     * @param petId 宠物标识
     * @param newVoices 语音编号
     */
    fun setVoices(petId: Long, newVoices: Map<Long, Long>) {
        synchronized(lock) {
            // Copying into a fresh map means later changes to the caller's map do not reach the
            // cache, and any earlier map for the pet is replaced whole.
            voicesByPet[petId] = HashMap<Long, Long>().also {
                it.putAll(newVoices)
            }
        }
    }

    /**
     * 设置一个语音
     */
    fun putVoice(petId: Long, trackerId: Long, audioId: Long) {
        synchronized(lock) {
            // A pet with no entry is ignored, so no entry is created here.
            val voices = voicesByPet[petId] ?: return
            voices[trackerId] = audioId
        }
    }


    fun removePet(petId: Long) {
        synchronized(lock) {
            voicesByPet.remove(petId)
        }
    }

    /**
     * 删除语音使能
     * @param trackId 项圈标识
     */
    fun removeTracker(trackId: Long): Set<Long> {
        synchronized(lock) {
            val petIdList = mutableSetOf<Long>()
            voicesByPet.iterator().let {
                while (it.hasNext()) {
                    val entry = it.next()
                    val petId = entry.key
                    val voices = entry.value
                    // A pet's entry stays even when its inner map becomes empty, so containsPet
                    // still reports it.
                    if (voices.containsKey(trackId)) {
                        voices.remove(trackId)
                        petIdList.add(petId)
                    }
                }
            }
            return petIdList
        }
    }

    /**
     * 删除语音使能
     * @param trackId 项圈标识
     */
    fun removeVoice(petId: Long, trackId: Long) {
        synchronized(lock) {
            voicesByPet[petId]?.remove(trackId)
        }
    }

    /**
     * 删除项圈上使用指定语音的记录
     * @param trackerId 项圈标识
     * @param audioId 语音编号
     * @return 受影响的宠物编号
     */
    fun deleteVoice(trackerId: Long, audioId: Long): Set<Long> {
        synchronized(lock) {
            val petIdList = mutableSetOf<Long>()
            voicesByPet.iterator().let {
                while (it.hasNext()) {
                    val entry = it.next()
                    val currentPetId = entry.key
                    val voices = entry.value
                    val voiceIt = voices.iterator()
                    var remove = false
                    while (voiceIt.hasNext()) {
                        val voiceEntry = voiceIt.next()
                        // An entry is removed only when both the tracker and the audio match, so
                        // tracker 7 mapped to audio 3 survives deleteVoice(7, 4).
                        if (voiceEntry.key != trackerId || voiceEntry.value != audioId) continue
                        // Removing through the iterator lets entries be dropped during the loop
                        // without a ConcurrentModificationException.
                        voiceIt.remove()
                        remove = true
                        AppLog.debug("deletePawfitVoice trackerid = ${voiceEntry.key} audioId=$audioId")
                    }
                    if (remove) petIdList.add(currentPetId)
                }
            }
            return petIdList
        }
    }
}
