/*
 * Describes one pet in the walk-friend lists, implementing the IWalkFriendPet contract, Jsonable
 * and Android's Parcelable. Setters fill plain fields, while several overridden getters derive
 * their values. The category comes from the family flag, an empty device id or image path becomes
 * null, and the sign key is always null. Parcelling writes fourteen fields in a fixed order, and
 * the Parcel constructor reads them back in that same order. deviceId, ownerUid and walkExtras are
 * not carried across a parcel.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.rallavex.base.interfaces.Jsonable;
import com.rallavex.pawfit.constant.StoreConstant;
import com.rallavex.pawfit.mvp.model.jsonbean.WalkExtras;
import com.rallavex.pawfit.mvp.model.jsonbean.WalkPetCategory;

import org.jetbrains.annotations.NotNull;

public class WalkFriendPetRecord extends IWalkFriendPet implements Jsonable, Parcelable {

    private long id;
    private long petId;
    private long owner;
    private String deviceId;

    private String name;
    private int type;
    private String breed;
    private boolean male;
    private double weight;
    private int birthday;
    private boolean useMobile;
    private boolean isMixed;
    /**
     * Explicitly 0 at start; since it is not parcelled, a record rebuilt from a Parcel always has
     * 0 here.
     */
    private long ownerUid = 0;
    private String ownerName;
    private boolean family;
    private String image;
    /**
     * Each record gets its own WalkExtras built with a reference back to this record; it is not
     * parcelled, so an unparcelled copy starts with a fresh one.
     */
    private WalkExtras walkExtras = new WalkExtras(this);

    public WalkFriendPetRecord() {
    }

    @Override
    public int getBirthday() {
        return birthday;
    }

    public String getBreed() {
        return breed;
    }

    @NotNull
    @Override
    public WalkPetCategory getCategory() {
        // Only two categories come out of here: FAMILY when the family flag is set and OTHERS in
        // every other case.
        if (family) {
            return WalkPetCategory.FAMILY;
        } else {
            return WalkPetCategory.OTHERS;
        }
    }

    @Override
    public String getDeviceId() {
        // Both null and "" come back as null, so callers check only for null; after unparcelling
        // deviceId is always null because it is never written.
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        return deviceId;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    @Override
    public String getImageSignKey() {
        // Always null for this type, whatever image is stored.
        return null;
    }

    @Override
    public String getImageUri() {
        // No default drawable is substituted here: a missing path yields null, otherwise the path
        // is made absolute through StoreConstant.toAbsoluteUrl.
        if (TextUtils.isEmpty(image)) {
            return null;
        }
        return StoreConstant.toAbsoluteUrl(image);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public long getOriginPetId() {
        // Returns petId, the same value as getPetId, so setPetId changes both.
        return petId;
    }

    @Override
    public long getOwner() {
        return owner;
    }

    @Override
    public String getOwnerName() {
        return ownerName;
    }

    @Override
    public long getOwnerUid() {
        return ownerUid;
    }

    @Override
    public long getPetId() {
        return petId;
    }

    @Override
    public long getPid() {
        // Returns the record's own id, not petId. Example: id 7 and petId 42 give getPid 7 and
        // getPetId 42.
        return id;
    }

    public int getType() {
        return type;
    }

    @Override
    public WalkExtras getWalkExtras() {
        return walkExtras;
    }

    @Override
    public double getWeight() {
        return weight;
    }

    public boolean isFamily() {
        return family;
    }

    public boolean isMale() {
        return male;
    }

    public boolean isMixed() {
        return isMixed;
    }

    @Override
    public boolean isUseMobile() {
        return useMobile;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public void setBreed(String breed) {
        this.breed = breed;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setFamily(boolean family) {
        this.family = family;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMale(boolean male) {
        this.male = male;
    }

    public void setMixed(boolean mixed) {
        isMixed = mixed;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void setOwner(long owner) {
        this.owner = owner;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    @Override
    public void setOwnerUid(long ownerUid) {
        this.ownerUid = ownerUid;
    }

    @Override
    public void setPetId(long petId) {
        this.petId = petId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUseMobile(boolean useMobile) {
        this.useMobile = useMobile;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in exactly this sequence, so adding or moving a field here
        // needs the same change there, or every later value is read from the wrong position.
        dest.writeLong(this.id);
        dest.writeLong(this.petId);
        dest.writeLong(this.owner);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeString(this.breed);
        // Booleans travel as one byte, 1 or 0, and the reader treats any non-zero byte as true.
        dest.writeByte(this.male ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.weight);
        dest.writeInt(this.birthday);
        dest.writeByte(this.useMobile ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isMixed ? (byte) 1 : (byte) 0);
        dest.writeString(this.ownerName);
        dest.writeByte(this.family ? (byte) 1 : (byte) 0);
        dest.writeString(this.image);
    }

    /**
     * Field initializers run before this body, so ownerUid is 0 and walkExtras is a new instance,
     * while deviceId stays null.
     */
    protected WalkFriendPetRecord(Parcel in) {
        this.id = in.readLong();
        this.petId = in.readLong();
        this.owner = in.readLong();
        this.name = in.readString();
        this.type = in.readInt();
        this.breed = in.readString();
        this.male = in.readByte() != 0;
        this.weight = in.readDouble();
        this.birthday = in.readInt();
        this.useMobile = in.readByte() != 0;
        this.isMixed = in.readByte() != 0;
        this.ownerName = in.readString();
        this.family = in.readByte() != 0;
        this.image = in.readString();
    }

    /**
     * Android finds the parcel factory through this public static CREATOR; newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Creator<WalkFriendPetRecord> CREATOR = new Creator<WalkFriendPetRecord>() {
        @Override
        public WalkFriendPetRecord createFromParcel(Parcel source) {
            return new WalkFriendPetRecord(source);
        }

        @Override
        public WalkFriendPetRecord[] newArray(int size) {
            return new WalkFriendPetRecord[size];
        }
    };
}
