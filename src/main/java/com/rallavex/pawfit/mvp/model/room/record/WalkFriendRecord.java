/*
 * Holds one walk friend's profile together with that friend's pets as a Jsonable, Parcelable bean.
 * The pet list is a single final ArrayList that is never replaced. setPets copies into it while
 * holding a lock on the list, then announces CHANGE_PETS through the record's
 * PropertyChangeSupport. Two image getters exist: one returns null when no path is stored, and the
 * other falls back to a profile image path derived from uid. Parcelling writes the scalar fields
 * and then the pets, and the Parcel constructor refills the list through setPets.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.room.Ignore;

import com.rallavex.base.interfaces.Jsonable;
import com.rallavex.pawfit.constant.StoreConstant;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class WalkFriendRecord implements Jsonable, Parcelable {

    private String address1;
    private String address2;
    private String postcode;
    private String image;
    private String name;
    private long acceptedTime;
    private boolean allow;
    private String mobile;
    private String email;
    private long uid;
    private long hostId;
    private String pawfitId;
    private long id;
    private boolean family;
    /**
     * Created once and final, so every caller of getPets holds the same instance; setPets is the
     * only method here that changes its contents.
     */
    private final List<WalkFriendPetRecord> pets = new ArrayList<>();

    /**
     * Property name of every pet-list event; listeners must compare against this constant.
     */
    public static final String CHANGE_PETS = "ChangeWalkPets";

    @Ignore
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public WalkFriendRecord() {
    }

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
    }

    public long getAcceptedTime() {
        return acceptedTime;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getEmail() {
        return email;
    }

    public long getHostId() {
        return hostId;
    }

    public long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getImageUri() {
        // Null and "" both mean no image and yield null.
        if (TextUtils.isEmpty(image)) {
            return null;
        }
        return StoreConstant.toAbsoluteUrl(image);
    }

    @Nullable
    public String getImageUriWithDefault() {
        String rs = getImageUri();
        // Falls back when getImageUri gave nothing: uid becomes text (uid 15 gives "15"), is
        // passed to StoreConstant.profileImagePath, and the result is made absolute.
        if (rs == null || rs.isEmpty()) {
            return StoreConstant.toAbsoluteUrl(StoreConstant.profileImagePath(String.valueOf(uid)));
        }
        {
            return rs;
        }
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getPawfitId() {
        return pawfitId;
    }

    public List<WalkFriendPetRecord> getPets() {
        // The lock covers only the return: callers get the live list, not a copy, so any later
        // iteration or change happens outside this lock.
        synchronized (pets) {
            return pets;
        }
    }

    public String getPostcode() {
        return postcode;
    }

    public long getUid() {
        return uid;
    }

    public boolean isAllow() {
        return allow;
    }

    public boolean isFamily() {
        return family;
    }

    public Boolean isImageEmpty() {
        // Returns a boxed Boolean, true for both a null and an empty image path.
        return TextUtils.isEmpty(image);
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

    public void setAcceptedTime(long acceptedTime) {
        this.acceptedTime = acceptedTime;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setAllow(boolean allow) {
        this.allow = allow;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFamily(boolean family) {
        this.family = family;
    }

    public void setHostId(long hostId) {
        this.hostId = hostId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPawfitId(String pawfitId) {
        this.pawfitId = pawfitId;
    }

    public void setPets(List<WalkFriendPetRecord> pets) {
        synchronized (this.pets) {
            // Passing the record's own list back in must skip clear, because clearing first would
            // empty the source before addAll copies it and leave no pets.
            if (this.pets != pets) {
                this.pets.clear();
                // A null argument makes addAll throw after clear has already emptied the list.
                this.pets.addAll(pets);
            }
            // Old and new values are the constants false and true, which always differ, so every
            // call notifies listeners, even when the list is unchanged, and the event fires while
            // the list lock is held.
            changeSupport.firePropertyChange(CHANGE_PETS, false, true);
        }
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the same order the Parcel constructor reads, with the pets last as a typed
        // list using each pet's own writeToParcel.
        dest.writeString(this.address1);
        dest.writeString(this.address2);
        dest.writeString(this.postcode);
        dest.writeString(this.image);
        dest.writeString(this.name);
        dest.writeLong(this.acceptedTime);
        dest.writeByte(this.allow ? (byte) 1 : (byte) 0);
        dest.writeString(this.mobile);
        dest.writeString(this.email);
        dest.writeLong(this.uid);
        dest.writeLong(this.hostId);
        dest.writeString(this.pawfitId);
        dest.writeLong(this.id);
        dest.writeByte(this.family ? (byte) 1 : (byte) 0);
        dest.writeTypedList(this.pets);
    }

    protected WalkFriendRecord(Parcel in) {
        this.address1 = in.readString();
        this.address2 = in.readString();
        this.postcode = in.readString();
        this.image = in.readString();
        this.name = in.readString();
        this.acceptedTime = in.readLong();
        this.allow = in.readByte() != 0;
        this.mobile = in.readString();
        this.email = in.readString();
        this.uid = in.readLong();
        this.hostId = in.readLong();
        this.pawfitId = in.readString();
        this.id = in.readLong();
        this.family = in.readByte() != 0;
        // setPets copies the unparcelled pets into the final list; changeSupport already exists
        // from its field initializer, so the event fires to no listeners instead of failing.
        this.setPets(in.createTypedArrayList(WalkFriendPetRecord.CREATOR));
    }

    public static final Creator<WalkFriendRecord> CREATOR = new Creator<WalkFriendRecord>() {
        @Override
        public WalkFriendRecord createFromParcel(Parcel source) {
            return new WalkFriendRecord(source);
        }

        @Override
        public WalkFriendRecord[] newArray(int size) {
            return new WalkFriendRecord[size];
        }
    };
}
