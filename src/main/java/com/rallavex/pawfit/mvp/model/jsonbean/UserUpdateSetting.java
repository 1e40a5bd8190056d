/*
 * Builds the body of a user settings update for Gson to serialize. Setters return this so calls
 * can chain, for example new UserUpdateSetting().setTimezone(tz).setChannel(ch). Several fields
 * are sent under keys that differ from their Java names, and UserSettingData.updateFrom reads the
 * timezone, os, token and channel back out of it.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class UserUpdateSetting {

    @SerializedName("timezone")
    private String timezone;

    /**
     * Starts at 1 on construction, so unless setOs is called, 1 is what gets sent and what
     * updateFrom copies into appOSType. Gson reading JSON without "os" also keeps 1, since it
     * builds through the no-argument constructor.
     */
    @SerializedName("os")
    private int os = 1;

    /**
     * Sent under the short key "push"; renaming the Java field leaves the JSON unchanged, but
     * editing the annotation does not.
     */
    @SerializedName("push")
    private String fireBaseRefreshToken;

    @SerializedName("channel")
    private String channel;

    @SerializedName("email")
    private String email;

    @SerializedName("customer")
    private String customer;

    @SerializedName("address")
    private String address;

    /**
     * The key is the all lower-case "disablenotification", and the value is a String, not a
     * boolean.
     */
    @SerializedName("disablenotification")
    private String disableNotification;

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("language")
    private String language;

    @SerializedName("country")
    private String country;

    @SerializedName("mobile")
    private String mobile;

    /**
     * The Java name differs from its key "sn"; code reaches it through getSocialAccount and
     * setSocialAccount.
     */
    @SerializedName("sn")
    private String socialAccount;

    public UserUpdateSetting() {
    }

    public String getAddress() {
        return address;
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

    public String getDisableNotification() {
        return disableNotification;
    }

    public String getEmail() {
        return email;
    }

    public String getFireBaseRefreshToken() {
        return fireBaseRefreshToken;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLanguage() {
        return language;
    }

    public String getMobile() {
        return mobile;
    }

    public int getOs() {
        return os;
    }

    public String getSocialAccount() {
        return socialAccount;
    }

    public String getTimezone() {
        return timezone;
    }

    /**
     * Each setter here returns this instead of void so calls chain; unlike in UserSettingData,
     * none of them checks its value.
     */
    public UserUpdateSetting setAddress(String address) {
        this.address = address;
        return this;
    }

    public UserUpdateSetting setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public UserUpdateSetting setCountry(String country) {
        this.country = country;
        return this;
    }

    public UserUpdateSetting setCustomer(String customer) {
        this.customer = customer;
        return this;
    }

    public UserUpdateSetting setDisableNotification(String disableNotification) {
        this.disableNotification = disableNotification;
        return this;
    }

    public UserUpdateSetting setEmail(String email) {
        this.email = email;
        return this;
    }

    public UserUpdateSetting setFireBaseRefreshToken(String fireBaseRefreshToken) {
        this.fireBaseRefreshToken = fireBaseRefreshToken;
        return this;
    }

    public UserUpdateSetting setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public UserUpdateSetting setLanguage(String language) {
        this.language = language;
        return this;
    }

    public UserUpdateSetting setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public UserUpdateSetting setOs(int os) {
        this.os = os;
        return this;
    }

    public UserUpdateSetting setSocialAccount(String socialAccount) {
        this.socialAccount = socialAccount;
        return this;
    }

    public UserUpdateSetting setTimezone(String timezone) {
        this.timezone = timezone;
        return this;
    }
}
