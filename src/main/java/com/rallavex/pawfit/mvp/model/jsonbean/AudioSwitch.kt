/*
 * AudioSwitch holds five on/off flags for the tracker's audio items: pet name, user name, contact,
 * address and silence. It crosses process boundaries as five bytes through Parcel. The companion
 * builds instances in three ways: create sets defaults from the records, fromRecords keeps a
 * stored pet flag only when the matching data exists, and fromPet copies the stored flags as they
 * are. toHashMap turns the flags back into the idpet, idname, idphone, idaddress and idsilence
 * keys, checking again that the data exists.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.pawfit.ext.trackerModel
import com.rallavex.pawfit.mvp.model.room.record.PetRecord
import com.rallavex.pawfit.mvp.model.room.record.UserRecord

@StabilityInferred(parameters = 0)
class AudioSwitch(
    var petNameOn: Boolean,
    var userNameOn: Boolean,
    var contactOn: Boolean,
    var addressOn: Boolean,
    var silenceOn: Boolean
) : Parcelable {

    /**
     * Reads one byte per flag in the same order writeToParcel writes them, and any nonzero byte
     * counts as on, so both methods must change together.
     */
    constructor(parcel: Parcel) : this(
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * The companion named CREATOR serves as the Parcelable creator and also holds the availability
     * checks shared by the builders and toHashMap.
     */
    companion object CREATOR : Parcelable.Creator<AudioSwitch> {

        @JvmStatic
        fun hasPetName(pet: PetRecord): Boolean = !pet.name.isNullOrBlank()

        @JvmStatic
        fun hasMobile(user: UserRecord): Boolean = !user.userSettingRecord.mobile.isNullOrBlank()

        @JvmStatic
        fun hasCustomer(user: UserRecord): Boolean = !user.userSettingRecord.customer.isNullOrBlank()

        // An address counts as present when either line has non-blank text.
        @JvmStatic
        fun hasAddress(user: UserRecord): Boolean = !user.userSettingRecord.address1.isNullOrBlank() || !user.userSettingRecord.address2.isNullOrBlank()

        @JvmStatic
        fun isDeviceSupported(pet: PetRecord): Boolean = DeviceModel.isTr345(pet.trackerModel())

        @JvmStatic
        fun create(user: UserRecord, pet: PetRecord): AudioSwitch {
            // Default flags: pet name is on only if the pet has a name, and contact is on only if
            // the user has a mobile number; the other three start off.
            return AudioSwitch(
                hasPetName(pet),
                false,
                hasMobile(user),
                false,
                false
            )
        }

        @JvmStatic
        fun fromRecords(user: UserRecord, pet: PetRecord): AudioSwitch {
            val petName = pet.isIdpet && hasPetName(pet)
            val userName = pet.isIdname && hasCustomer(user)
            val contact = pet.isIdphone && hasMobile(user)
            val address = pet.isIdaddress && hasAddress(user)
            // Silence turns on only when no other item survives the checks, so silence and spoken
            // items never mix. For example, isIdsilence and isIdpet both set with a named pet
            // gives petName true and silence false.
            val silence = pet.isIdsilence && isDeviceSupported(pet) && !petName && !userName && !contact && !address
            return AudioSwitch(petName, userName, contact, address, silence)
        }

        @JvmStatic
        fun fromPet(pet: PetRecord): AudioSwitch {
            // Performs no availability check, so a flag can be on while its data is blank.
            return AudioSwitch(
                pet.isIdpet,
                pet.isIdname,
                pet.isIdphone,
                pet.isIdaddress,
                pet.isIdsilence
            )
        }

        override fun createFromParcel(parcel: Parcel): AudioSwitch {
            return AudioSwitch(parcel)
        }

        override fun newArray(size: Int): Array<AudioSwitch?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each value is the flag ANDed with the same check fromRecords uses, so a flag left on for a
     * blank field is sent as false. Silence is not cleared here when other items are on.
     */
    fun toHashMap(user: UserRecord, pet: PetRecord): HashMap<String, Any> {
        return hashMapOf<String, Any>(
            "idpet" to (petNameOn && hasPetName(pet)),
            "idname" to (userNameOn && hasCustomer(user)),
            "idphone" to (contactOn && hasMobile(user)),
            "idaddress" to (addressOn && hasAddress(user)),
            "idsilence" to (silenceOn && isDeviceSupported(pet)),
        )
    }

    /**
     * Looks only at the raw flags, not at whether the data behind them exists.
     */
    fun isAllOff(): Boolean {
        return (!petNameOn) && (!userNameOn) && (!contactOn) && (!addressOn) && (!silenceOn)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (petNameOn) 1 else 0)
        parcel.writeByte(if (userNameOn) 1 else 0)
        parcel.writeByte(if (contactOn) 1 else 0)
        parcel.writeByte(if (addressOn) 1 else 0)
        parcel.writeByte(if (silenceOn) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AudioSwitch

        if (petNameOn != other.petNameOn) return false
        if (userNameOn != other.userNameOn) return false
        if (contactOn != other.contactOn) return false
        if (addressOn != other.addressOn) return false
        return silenceOn == other.silenceOn
    }

    /**
     * Combines the same five fields as equals with the usual multiply-by-31 step, so equal
     * switches hash alike.
     */
    override fun hashCode(): Int {
        var result = petNameOn.hashCode()
        result = 31 * result + userNameOn.hashCode()
        result = 31 * result + contactOn.hashCode()
        result = 31 * result + addressOn.hashCode()
        result = 31 * result + silenceOn.hashCode()
        return result
    }

    override fun toString(): String {
        return "AudioSwitch(petname=$petNameOn, username=$userNameOn, contact=$contactOn, address=$addressOn, silence=$silenceOn)"
    }

}
