/*
 * A user's stored settings as mapped from JSON by Gson: locale and units, alert switches, contact
 * and address details, push registration and referral data. Most members are plain accessors;
 * isOsTypeOne derives a flag from appOSType, and updateFrom pulls four values out of a
 * UserUpdateSetting. That update object uses different JSON keys for the same data, such as "os"
 * for appOSType and "push" for pushToken, so updateFrom, not shared field names, keeps the two
 * classes in step.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class UserSettingData {

    @SerializedName("timezone")
    private String timezone;

    /**
     * An integer code; the only value this class singles out is 1, in isOsTypeOne.
     */
    @SerializedName("appOSType")
    private int appOSType;

    /**
     * Set by updateFrom from UserUpdateSetting's fireBaseRefreshToken, which that class sends
     * under the key "push".
     */
    @SerializedName("pushToken")
    private String pushToken;

    @SerializedName("channel")
    private String channel;

    @SerializedName("unit")
    private String unit;

    @SerializedName("temperatureUnit")
    private String temperatureUnit;

    /**
     * Its getter is isWalkAlertEnabled while its setter is setWalkAlert, unlike the other alert
     * flags.
     */
    @SerializedName("walkAlert")
    private boolean walkAlert;

    @SerializedName("goalAlert")
    private boolean goalAlert;

    @SerializedName("removalAlert")
    private boolean removalAlert;

    @SerializedName("tempAlert")
    private boolean tempAlert;

    @SerializedName("safezoneAlert")
    private boolean safezoneAlert;

    /**
     * A single string as received; nothing here parses it.
     */
    @SerializedName("snAccounts")
    private String snAccounts;

    @SerializedName("badgeAlert")
    private boolean badgeAlert;

    /**
     * A string here; UserUpdateSetting carries a separate disablenotification string, and
     * updateFrom copies neither.
     */
    @SerializedName("notification")
    private String notification;

    @SerializedName("customer")
    private String customer;

    @SerializedName("language")
    private String language;

    /**
     * UserUpdateSetting also carries country, language, mobile and customer, but updateFrom does
     * not copy them.
     */
    @SerializedName("country")
    private String country;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("debug")
    private boolean debug;

    @SerializedName("address1")
    private String address1;

    @SerializedName("address2")
    private String address2;

    @SerializedName("postcode")
    private String postcode;

    @SerializedName("imageId")
    private String imageId;

    /**
     * A float, unlike the other numeric fields; it reads as 0 when missing from the JSON.
     */
    @SerializedName("mapAccuracy")
    private float mapAccuracy;

    @SerializedName("lastMessageId")
    private long lastMessageId;

    /**
     * tenantId, projectId and id are longs, matching UserData.
     */
    @SerializedName("tenantId")
    private long tenantId;

    @SerializedName("projectId")
    private long projectId;

    @SerializedName("id")
    private long id;

    @SerializedName("referralCode")
    private String referralCode;

    @SerializedName("enableReferral")
    private boolean enableReferral;

    /**
     * Sets nothing, so any key missing from the JSON leaves strings null, numbers 0 and booleans
     * false.
     */
    public UserSettingData() {

    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }

    public int getAppOSType() {
        return appOSType;
    }

    public String getChannel() {
        return channel;
    }

    public String getCountry() {
        return country;
    }

    public String getCustomer() {
        return customer;
    }

    public long getId() {
        return id;
    }

    public String getImageId() {
        return imageId;
    }

    public String getLanguage() {
        return language;
    }

    public long getLastMessageId() {
        return lastMessageId;
    }

    public float getMapAccuracy() {
        return mapAccuracy;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNotification() {
        return notification;
    }

    public String getPostcode() {
        return postcode;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public String getSnAccounts() {
        return snAccounts;
    }

    public String getTemperatureUnit() {
        return temperatureUnit;
    }

    public long getTenantId() {
        return tenantId;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isBadgeAlert() {
        return badgeAlert;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isEnableReferral() {
        return enableReferral;
    }

    public boolean isGoalAlert() {
        return goalAlert;
    }

    /**
     * Compares appOSType with the literal 1; after updateFrom with a UserUpdateSetting whose os
     * was never set, appOSType is 1 and this returns true.
     */
    public boolean isOsTypeOne() {
        return appOSType == 1;
    }

    public boolean isRemovalAlert() {
        return removalAlert;
    }

    public boolean isSafezoneAlert() {
        return safezoneAlert;
    }

    public boolean isTempAlert() {
        return tempAlert;
    }

    public boolean isWalkAlertEnabled() {
        return walkAlert;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setAppOSType(int appOSType) {
        this.appOSType = appOSType;
    }

    public void setBadgeAlert(boolean badgeAlert) {
        this.badgeAlert = badgeAlert;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setEnableReferral(boolean enableReferral) {
        this.enableReferral = enableReferral;
    }

    public void setGoalAlert(boolean goalAlert) {
        this.goalAlert = goalAlert;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setLastMessageId(long lastMessageId) {
        this.lastMessageId = lastMessageId;
    }

    public void setMapAccuracy(float mapAccuracy) {
        this.mapAccuracy = mapAccuracy;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNotification(String notification) {
        this.notification = notification;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public void setRemovalAlert(boolean removalAlert) {
        this.removalAlert = removalAlert;
    }

    public void setSafezoneAlert(boolean safezoneAlert) {
        this.safezoneAlert = safezoneAlert;
    }

    public void setSnAccounts(String snAccounts) {
        this.snAccounts = snAccounts;
    }

    public void setTempAlert(boolean tempAlert) {
        this.tempAlert = tempAlert;
    }

    public void setTemperatureUnit(String temperatureUnit) {
        this.temperatureUnit = temperatureUnit;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWalkAlert(boolean walkAlert) {
        this.walkAlert = walkAlert;
    }

    /**
     * Copies only the timezone, OS type, push token and channel from the given update, replacing
     * them even when the source values are null, and leaves every other setting untouched. A null
     * argument throws NullPointerException.
     */
    public void updateFrom(UserUpdateSetting userUpdateSetting) {
        timezone = userUpdateSetting.getTimezone();
        // os starts at 1 in UserUpdateSetting, so an update built without setOs stores 1 here.
        appOSType = userUpdateSetting.getOs();
        // The update's token, sent under the key "push", lands in pushToken.
        pushToken = userUpdateSetting.getFireBaseRefreshToken();
        channel = userUpdateSetting.getChannel();
    }
}
