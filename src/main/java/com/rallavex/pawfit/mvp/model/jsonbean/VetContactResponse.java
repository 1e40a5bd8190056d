/*
 * Gson bean for one vet contact record tied to a user and a pet, mapped field for field from the
 * JSON keys named in the annotations; it has only getters and setters and no validation.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class VetContactResponse {
    /**
     * userId : 0
     * petId : 0
     * name : string
     * phone : string
     * note : string
     * email : string
     * address : string
     * id : 0
     */

    @SerializedName("userId")
    private long userId;
    @SerializedName("petId")
    private long petId;
    @SerializedName("name")
    private String name;
    /**
     * phone, email and address are free strings with no format checks; any may be null when the
     * key is absent.
     */
    @SerializedName("phone")
    private String phone;
    @SerializedName("note")
    private String note;
    @SerializedName("email")
    private String email;
    @SerializedName("address")
    private String address;
    /**
     * Like userId and petId this is a primitive long, so a missing JSON value leaves 0 rather than
     * null, and callers cannot tell an absent id from 0.
     */
    @SerializedName("id")
    private long id;

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNote() {
        return note;
    }

    public long getPetId() {
        return petId;
    }

    public String getPhone() {
        return phone;
    }

    public long getUserId() {
        return userId;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setPetId(long petId) {
        this.petId = petId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
