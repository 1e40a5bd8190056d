/*
 * Gson bean for one walk friend entry: the friend's account ids, contact details, a family flag,
 * an allow flag, an accepted timestamp and the list of that friend's pets as WalkFriendPet
 * objects. Every field maps to the JSON key in its annotation and is reached only through plain
 * getters and setters, which share no state beyond the fields themselves.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WalkFriendData {

    /**
     * The JSON key is isFamily while the field and accessors use family; Gson goes by the
     * annotation, so renaming the field does not change the wire name, but changing the annotation
     * does.
     */
    @SerializedName("isFamily")
    private boolean family;
    @SerializedName("id")
    private long id;
    @SerializedName("userId")
    private long userId;
    @SerializedName("hostId")
    private long hostId;
    @SerializedName("pawfitId")
    private String pawfitId;
    @SerializedName("customer")
    private String customer;
    @SerializedName("imageId")
    private String imageId;
    @SerializedName("email")
    private String email;
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("address1")
    private String address1;
    @SerializedName("address2")
    private String address2;
    @SerializedName("postcode")
    private String postcode;
    /**
     * allow and family are primitive booleans, so an absent key reads as false.
     */
    @SerializedName("allow")
    private boolean allow;
    /**
     * acceptedTime is a long left at 0 when the JSON omits it.
     */
    @SerializedName("acceptedTime")
    private long acceptedTime;
    /**
     * getPets returns this same list object, not a copy, so changes by a caller show up here; it
     * is null when the key is absent.
     */
    @SerializedName("pets")
    private List<WalkFriendPet> pets;

    public long getAcceptedTime() {
        return acceptedTime;
    }

    public void setPawfitId(String pawfitId) {
        this.pawfitId = pawfitId;
    }

    public void setPets(List<WalkFriendPet> pets) {
        this.pets = pets;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public String getCustomer() {
        return customer;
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

    public String getImageId() {
        return imageId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPawfitId() {
        return pawfitId;
    }

    public List<WalkFriendPet> getPets() {
        return pets;
    }

    public String getPostcode() {
        return postcode;
    }

    public long getUserId() {
        return userId;
    }

    public boolean isAllow() {
        return allow;
    }

    public boolean isFamily() {
        return family;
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

    public void setCustomer(String customer) {
        this.customer = customer;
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

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
