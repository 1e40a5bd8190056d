/*
 * The account's profile as mapped from JSON by Gson, with the user's pets, safe zones and settings
 * nested under one object. It holds no logic, and its getters return the stored objects
 * themselves, so a caller who changes a returned list changes this instance.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserData {

    @SerializedName("createTime")
    private long createTime;

    @SerializedName("lastLoginTime")
    private long lastLoginTime;

    @SerializedName("name")
    private String name;

    /**
     * tenantId and projectId are longs here, while TripData holds keys of the same names as ints.
     */
    @SerializedName("tenantId")
    private long tenantId;

    @SerializedName("projectId")
    private long projectId;

    @SerializedName("id")
    private long id;

    @SerializedName("pawfitId")
    private String pawfitId;

    /**
     * Null when the key is missing; User.getPets passes that null through.
     */
    @SerializedName("pets")
    private List<PetData> pets;

    /**
     * Null when the key is missing, not an empty list.
     */
    @SerializedName("safezones")
    private List<SafeZoneData> safezones;

    /**
     * Nested settings object; its updateFrom copies four fields from a UserUpdateSetting.
     */
    @SerializedName("userSetting")
    private UserSettingData userSetting;

    public UserData() {
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }

    public String getName() {
        return name;
    }

    public String getPawfitId() {
        return pawfitId;
    }

    public List<PetData> getPets() {
        return pets;
    }

    public long getProjectId() {
        return projectId;
    }

    public List<SafeZoneData> getSafezones() {
        return safezones;
    }

    public long getTenantId() {
        return tenantId;
    }

    public UserSettingData getUserSetting() {
        return userSetting;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastLoginTime(long lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPawfitId(String pawfitId) {
        this.pawfitId = pawfitId;
    }

    public void setPets(List<PetData> pets) {
        this.pets = pets;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setSafezones(List<SafeZoneData> safezones) {
        this.safezones = safezones;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public void setUserSetting(UserSettingData userSetting) {
        this.userSetting = userSetting;
    }

}
