/*
 * Builds, from one search keyword, the sets of pets, friends, message types, safe zones,
 * temperature values and pet-template pairs whose text matches, all computed once in the
 * constructor. Every match is a case-insensitive substring test. Pets whose names do not match are
 * also tested by formatting each template in MessageTemplateConstants.TEMPLATE_IDS for them and
 * checking the text, which can grow the matched zone and value sets. The results are then
 * flattened into templatePids and templateIds.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import com.rallavex.pawfit.constant.MessageTemplateConstants
import com.rallavex.pawfit.constant.MessageTemplates
import com.rallavex.pawfit.constant.MessageTypeConstants
import com.rallavex.pawfit.mvp.model.room.record.TemperatureValuesRecord
import com.rallavex.pawfit.mvp.model.source.user.AppUser

class MessageFilter(
    private val keywords: String,
    val safeZones: HashMap<Long, String>,
    temperatureValuesRecords: List<TemperatureValuesRecord>,
) {
    /**
     * Holds matching pet pids plus negated uids of matching friends, so both share one id space.
     */
    var matchedPids = mutableSetOf<Long>()
        private set
    var matchedTypes = mutableSetOf<Long>()
        private set
    var petTemplates = mutableListOf<PetAndTemplate>()
        private set
    var matchedValues = mutableSetOf<String>()
        private set
    var matchedSafeZones = mutableSetOf<Long>()
        private set
    var matchedSafeZoneIds = mutableSetOf<Long>()
        private set
    var templatePids = mutableSetOf<Long>()
    var templateIds = mutableSetOf<Long>()

    init {
        val template = MessageTemplates()
        val appUser = AppUser.getCurrentUser()!!
        val allPets = appUser.allPets!!
        // Example: keyword "bo" with pets Bobby (pid 5) and Max (pid 7) gives matchedPids {5} and
        // myPids {7}.
        matchedPids = allPets
            .asSequence()
            .filter { pet ->
                pet.name?.contains(keywords, ignoreCase = true) == true
            }
            .map {
                it.pid
            }
            .toHashSet()
        // Only pets that did not match by name go on to template matching.
        val myPids = allPets
            .asSequence()
            .filter { pet ->
                matchedPids.contains(pet.pid).not()
            }
            .map {
                it.pid
            }
            .toMutableSet()
        // A type matches when its name from MessageTemplates.getMsgTypeName contains the keyword;
        // a null name never matches.
        matchedTypes = MessageTypeConstants.TYPE_IDS.asSequence().filter { id ->
            val content = MessageTemplates.getMsgTypeName(id)
            content?.contains(keywords, ignoreCase = true) == true
        }.toHashSet()
        // A null friend list adds nothing here.
        val friendsList = mutableListOf<Long>().apply {
            addAll(appUser.familyFriends?.filter {
                it.name.contains(keywords, ignoreCase = true)
            }?.map {
                -it.uid
            } ?: listOf())
            addAll(appUser.otherFriends?.filter {
                it.name.contains(keywords, ignoreCase = true)
            }?.map {
                -it.uid
            } ?: listOf())
        }
        // Friends are added after myPids is built, so they never enter template matching.
        matchedPids.addAll(friendsList)
        matchedSafeZones.addAll(safeZones.filter {
            it.value.contains(keywords, true)
        }.keys)
        // Starts as a copy; below, zones matched by formatting template 401 go only into this set
        // and those matched by 402 only into matchedSafeZones.
        matchedSafeZoneIds.addAll(matchedSafeZones)
        // A matching zone name pairs every unmatched pet with 402 and 401 directly, before any
        // formatting.
        if (matchedSafeZones.isNotEmpty()) {
            myPids.forEach {
                petTemplates.add(PetAndTemplate(it, 402L))
                petTemplates.add(PetAndTemplate(it, 401L))
            }
        }
        // Collected into a set, so a value repeated across records is tested once.
        val deviceValues = temperatureValuesRecords.map {
            it.value
        }.toMutableSet()
        matchedValues.addAll(deviceValues.filter {
            it!!.contains(keywords, true)
        })
        if (matchedValues.isNotEmpty()) {
            myPids.forEach {
                petTemplates.add(PetAndTemplate(it, 403L))
            }
        }
        // Values already matched are removed so formatting below only tests the rest.
        deviceValues.removeAll(matchedValues)
        // Zones whose names did not match, as id-name pairs, to be tried through template text.
        val otherSafeZones =
            safeZones.filter { !matchedSafeZones.contains(it.key) }.map { it.key to it.value }
        // Each template id yields the (pid, template id) pairs it matched; ids without a branch
        // yield none.
        val tempPairs = MessageTemplateConstants.TEMPLATE_IDS.flatMap { id ->
            when (id) {
                400L, 404L -> {
                    val ids = mutableListOf<Pair<Long, Long>>()
                    myPids.forEach { pid ->
                        val templateValues = TemplateValues("PID" to pid, "TIME" to 0L)
                        val result = template.formatOrNull(
                            id,
                            appUser,
                            templateValues
                        )
                        if (result?.contains(keywords, true) == true) {
                            ids.add(pid to id)
                        }
                    }
                    ids
                }
                // 进出安全区
                401L, 402L ->{
                    val enter = id == 401L
                    val ids = mutableListOf<Pair<Long, Long>>()
                    myPids.forEach { pid ->
                        if (matchedSafeZones.isNotEmpty()) {
                            matchedSafeZones.forEach {
                                ids.add(pid to id)
                            }
                        }
                        if (matchedSafeZoneIds.isNotEmpty()) {
                            matchedSafeZoneIds.forEach {
                                ids.add(pid to id)
                            }
                        }
                        otherSafeZones.forEach {
                            val templateValues = TemplateValues("PID" to pid, "TIME" to 0L, "SAFE_ZONE_ID" to it.first)
                            val result = template.formatOrNull(
                                id,
                                appUser,
                                templateValues
                            )
                            if (result?.contains(keywords, true) == true) {
                                if (enter) {
                                    matchedSafeZoneIds.add(it.first)
                                } else {
                                    matchedSafeZones.add(it.first)
                                }
                                ids.add(pid to id)
                            }
                        }
                    }
                    ids
                }
                //温度记录
                403L->{
                    val ids = mutableListOf<Pair<Long, Long>>()
                    myPids.forEach { pid ->
                        if (matchedValues.isNotEmpty()) {
                            matchedValues.forEach {
                                ids.add(pid to id)
                            }
                        }
                        deviceValues.forEach {
                            // Each remaining value is substituted as TYPE_NUMBER_VALUE; a match
                            // also moves it into matchedValues.
                            val templateValues = TemplateValues("PID" to pid, "TIME" to 0L, "TYPE_NUMBER_VALUE" to it)
                            val result = template.formatOrNull(
                                id,
                                appUser,
                                templateValues
                            )
                            if (result?.contains(keywords, true) == true) {
                                matchedValues.add(it!!)
                                ids.add(pid to id)
                            }
                        }
                    }
                    ids
                }
                else -> listOf()
            }
        }
        // Appended after the pairs added for matched zones and values, so the same pair can appear
        // more than once.
        tempPairs.mapTo(petTemplates) {
            PetAndTemplate(it.first, it.second)
        }
        // Pids and template ids go into separate sets, so which pid went with which id is not
        // kept.
        petTemplates.forEach {
            templatePids.add(it.pid)
            templateIds.add(it.temolateId)
        }
    }
}
