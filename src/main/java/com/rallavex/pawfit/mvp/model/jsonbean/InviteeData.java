/*
 * Gson bean for one invitee, holding an int access value, the time they accepted, a customer
 * string, an image id and a user id. Fields are filled straight from the JSON keys of the same
 * names with no checks. Primitive fields default to 0 when a key is missing, and the class is not
 * Parcelable.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class InviteeData {

    @SerializedName("access")
    private int access;
    @SerializedName("acceptedTime")
    private long acceptedTime;
    @SerializedName("customer")
    private String customer;
    /**
     * imageId is kept as the raw string from the JSON, and no conversion to a URL happens here.
     */
    @SerializedName("imageId")
    private String imageId;
    @SerializedName("userId")
    private long userId;

    public long getAcceptedTime() {
        return acceptedTime;
    }

    public int getAccess() {
        return access;
    }

    public String getCustomer() {
        return customer;
    }

    public String getImageId() {
        return imageId;
    }

    public long getUserId() {
        return userId;
    }

    public void setAcceptedTime(long acceptedTime) {
        this.acceptedTime = acceptedTime;
    }

    public void setAccess(int access) {
        this.access = access;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
