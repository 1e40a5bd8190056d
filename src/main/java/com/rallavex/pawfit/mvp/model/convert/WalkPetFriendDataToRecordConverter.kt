/*
 * Converts walk-friend server data into friend and pet records, reusing existing records when ids
 * match so that fields this code does not set are kept. convertFriends looks for matches among the
 * user's family and other friends. convertFriend hands each friend's old pets to convertPets,
 * which matches every pet by a non-null id before convertPet fills it.
 */
package com.rallavex.pawfit.mvp.model.convert

import com.rallavex.pawfit.common.util.UserProfileChecker
import com.rallavex.pawfit.mvp.model.jsonbean.WalkFriendData
import com.rallavex.pawfit.mvp.model.jsonbean.WalkFriendPet
import com.rallavex.pawfit.mvp.model.room.record.UserRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendPetRecord
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

class WalkPetFriendDataToRecordConverter(
    private val user: UserRecord
) {

    fun convertFriends(friends: List<WalkFriendData>?): List<WalkFriendRecord> {
        val list = mutableListOf<WalkFriendRecord>()
        // Family friends are added first, so if the same id appears in both lists, firstOrNull
        // picks the family entry.
        list.addAll(user.familyFriends)
        list.addAll(user.otherFriends)
        // A null friends list gives an empty result, and the output keeps the input order.
        return (friends ?: emptyList()).map { friend ->
            convertFriend(friend, list.firstOrNull { it.id == friend.id })
        }
    }

    /**
     * 顺序有关系
     * */
    fun convertPets(
        data: WalkFriendData?,
        pets: List<WalkFriendPet>?,
        oldPets: List<WalkFriendPetRecord>
    ): List<WalkFriendPetRecord> {
        // A pet with a null id never matches an old record, so it always gets a new one.
        return pets?.map { petData ->
            convertPet(data, petData, oldPets.firstOrNull { petData.id != null && it.id == petData.id })
        } ?: emptyList()
    }

    fun convertFriend(walkFriend: WalkFriendData, record: WalkFriendRecord? = null): WalkFriendRecord {
        // The old pets are read before apply overwrites pets with the converted list.
        val oldPets = record?.pets ?: emptyList()
        return (record ?: WalkFriendRecord()).apply {
            this.id = walkFriend.id
            this.image = walkFriend.imageId ?: ""
            this.name = walkFriend.customer ?: ""
            this.acceptedTime = walkFriend.acceptedTime
            this.isAllow = walkFriend.isAllow
            this.mobile = walkFriend.mobile ?: ""
            // The email is kept when it is null, blank or valid according to UserProfileChecker. A
            // non-blank invalid address becomes "", and a null one also becomes "".
            this.email =
                if (walkFriend.email.isNullOrBlank() || UserProfileChecker.isValidEmail(walkFriend.email!!)) {
                    // 空或匹配
                    walkFriend.email ?: ""
                } else {
                    // 不匹配
                    ""
                }

            this.hostId = walkFriend.hostId
            this.uid = walkFriend.userId
            this.pawfitId = walkFriend.pawfitId ?: ""
            this.isFamily = walkFriend.isFamily
            this.pets = convertPets(walkFriend, walkFriend.pets, oldPets)
            this.address1 = walkFriend.address1 ?: ""
            this.address2 = walkFriend.address2 ?: ""
            this.postcode = walkFriend.postcode ?: ""
        }
    }

    fun convertPet(
        data: WalkFriendData?,
        pet: WalkFriendPet,
        record: WalkFriendPetRecord? = null
    ): WalkFriendPetRecord {
        return (record ?: WalkFriendPetRecord()).apply {
            // A null originPetId leaves petId as it was, so a reused record keeps its earlier
            // petId.
            pet.originPetId?.let {
                this.petId = it
            }
            this.id = pet.id
            this.setName(pet.name ?: "")
            this.type = pet.type
            this.breed = pet.breed ?: ""
            this.setMixed(pet.isMixed)
            this.isMale = pet.isMale
            this.image = pet.imagePath

            // With null data, owner, ownerUid and isFamily are left unchanged, while the owner
            // name is set to "".
            data?.let {
                this.owner = it.id
                this.ownerUid = it.userId
            }

            this.setWeight(pet.weight)

            this.setBirthday(pet.birthday)
            this.breed = pet.breed ?: ""
            this.setUseMobile(pet.isUseMobile)
            data?.let {
                this.isFamily = it.isFamily
            }

            this.setOwnerName(data?.customer ?: "")
            this.setDeviceId(pet.deviceId)
        }
    }
}
