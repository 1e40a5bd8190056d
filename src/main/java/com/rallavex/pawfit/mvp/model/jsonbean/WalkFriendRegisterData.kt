/*
 * Holds the fields of a walk-friend form, checks them and turns them into records and request
 * maps. getError checks the whole form, while checkFriend first calls diffFrom against a stored
 * WalkFriendRecord and checks only what changed. copyFrom loads a record into the form and
 * fillRecord writes it back. The companion Parceler writes and reads the fields in one fixed
 * order, so the two methods must change together.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.os.Parcel
import android.os.Parcelable

import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.UserProfileChecker
import com.rallavex.pawfit.ext.getString2
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

@Parcelize
class WalkFriendRegisterData:Parcelable {
    /**
     * getError and checkFriend split this on single spaces. The first two parts are checked as
     * first and last name, and any later parts are not checked.
     */
    var name = ""
    var email = ""
    /**
     * The Parceler does not write this field. Each instance that create builds gets its own
     * checker through the constructor.
     */
    private val checker = UserProfileChecker()
    var allow = false
    //Contact (Business Phone)
    var mobile = ""
    //location
    var address1 = ""
    var address2 = ""
    var postcode = ""

    /**
     * The flag travels as 1 or 0. A string read back as null becomes "", so the fields of a
     * rebuilt instance are never null.
     */
    companion object : Parceler<WalkFriendRegisterData> {
        override fun WalkFriendRegisterData.write(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeString(email)
            parcel.writeInt(if (allow) 1 else 0)
            parcel.writeString(mobile)
            parcel.writeString(address1)
            parcel.writeString(address2)
            parcel.writeString(postcode)
        }

        override fun create(parcel: Parcel): WalkFriendRegisterData = WalkFriendRegisterData().apply {
            name = parcel.readString() ?: ""
            email = parcel.readString() ?: ""
            allow = parcel.readInt() != 0
            mobile = parcel.readString() ?: ""
            address1 = parcel.readString() ?: ""
            address2 = parcel.readString() ?: ""
            postcode = parcel.readString() ?: ""
        }
    }

    /**
     * The elvis chain returns the first message that is not null, in this order: name, email or
     * mobile needed, email, mobile, address, postcode. For example, "Ann" splits to ["Ann"], so it
     * is checked as first name "Ann" and last name "".
     */
    fun getError(): String?{
        val nameArray = name.split(" ")
        return checker.validateName(nameArray.getOrElse(0){""},nameArray.getOrElse(1){""})
            ?: if (email.isBlank() && mobile.isBlank()) {
                getString2(R.string.error_create_walk_friend_with_contract)
            } else {
                null
            }
            ?: if (email.isNotBlank()) {
                checker.validateEmail(email)
            } else {
                null
            }
            //Contact (Business Phone)
            ?: if (mobile.isNotBlank()) {
                checker.validateContact(mobile)
            } else {
                null
            }
            ?: checker.validateAddress(address1, address2)
            ?: checker.validatePostcode(postcode)
    }

    /**
     * Returns (null, false) when nothing differs from the record, and otherwise (first error or
     * null, true). Name, email, address and postcode are checked only if they changed. The need
     * for a contact and the mobile format are always checked on the current values. For example,
     * if only the postcode changed, the name check is skipped.
     */
    fun checkFriend(friend: WalkFriendRecord): Pair<String?,Boolean>{
        val map = diffFrom(friend)
        if (map.isEmpty()) {
            return Pair(null, false)
        }
        // An unchanged name comes out as "", which makes the name check further down return null.
        val name = map["name"] as? String ?: ""
        val email = map["email"] as? String
        val address1 = map["address1"] as? String
        val address2 = map["address2"] as? String
        val postcode = map["postcode"] as? String
        val mobile = map["mobile"] is String

        val nameArray = name.split(" ")
        val error = if (name.isEmpty()) {
            null
        } else {
            checker.validateName(nameArray.getOrElse(0){""},nameArray.getOrElse(1){""})

        } ?: if (this.email.isBlank()) {
            if (this.mobile.isBlank()) {
                getString2(R.string.error_create_walk_friend_with_contract)
            } else {
                null
            }
        } else {
            null
        } ?: if (!email.isNullOrBlank()) {
            checker.validateEmail(email)
        } else {
            null
        }  ?: if (this.mobile.isNotBlank()) {
            checker.validateContact(this.mobile)
        } else {
            null
        } ?:
            if (!address1.isNullOrEmpty() || !address2.isNullOrEmpty()) {
                checker.validateAddress(address1, address2)
            } else {
                null
            } ?: if (!postcode.isNullOrEmpty()) {
            checker.validatePostcode(postcode)
        } else {
            null
        }

        return Pair(error,true)
    }

    @JvmOverloads
    fun fillRecord(id: Long, record: WalkFriendRecord? = null): WalkFriendRecord {
        return (record ?: WalkFriendRecord().also {
            it.id = id
        }).also {
            it.name = this.name
            it.email = this.email
            it.mobile = this.mobile
            it.address1 = this.address1
            it.address2 = this.address2
            it.postcode = this.postcode
        }
    }


    /**
     * Null fields of the record become "". diffFrom compares against the record's raw values, so a
     * field that is null there shows up as changed.
     */
    fun copyFrom(friend: WalkFriendRecord){
        this.name = friend.name ?: ""
        this.email = friend.email ?: ""
        this.allow = friend.isAllow()
        this.mobile = friend.mobile ?: ""
        this.address1 = friend.address1 ?: ""
        this.address2 = friend.address2 ?: ""
        this.postcode = friend.postcode ?: ""
    }

    /**
     * Name, mobile and email are always sent, even when blank. Address lines and postcode are sent
     * only when they are not blank.
     */
    fun toMap(): HashMap<String,Any>{
        val map = HashMap<String,Any>()

        map["name"] = name
        //Contact (Business Phone)
        map["mobile"] = mobile
        map["email"] = email

        if (this.address1.isNotBlank()) {
            map["address1"] = this.address1
        }

        if (this.address2.isNotBlank()) {
            map["address2"] = this.address2
        }

        if (this.postcode.isNotBlank()) {
            map["postcode"] = this.postcode
        }

        return map
    }
    
    /**
     * Returns only the fields that differ. The "friend" id is added if any field other than allow
     * changed, because allow is compared after that step. For example, if only allow differs, the
     * result is {"allow": true} with no "friend" key.
     */
    fun diffFrom(friend: WalkFriendRecord): HashMap<String,Any>{
        val map = HashMap<String,Any>()

        if (name != friend.name){
            map["name"] = name
        }
        if (email != friend.email){
            map["email"] = email
        }
        if (address1 != friend.address1) {
            map["address1"] = address1
        }
        if (address2 != friend.address2) {
            map["address2"] = address2
        }
        if (postcode != friend.postcode) {
            map["postcode"] = postcode
        }

        if (mobile != friend.mobile){
            map["mobile"] = mobile
        }
        if (map.isNotEmpty()){
            map["friend"] = friend.id
        }
        if (allow != friend.isAllow()){
            map["allow"] = allow
        }
        return map
    }
}
