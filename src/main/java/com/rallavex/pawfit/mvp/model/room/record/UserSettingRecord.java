/*
 * Holds one user's account and app settings as a Jsonable bean with a getter and setter for each
 * field. Most fields carry a RemoteInfo name, and some also carry NotToLocal, NotToRemote or
 * Room's Ignore. Five setters publish their change through a shared PropertyChangeSupport:
 * address1, address2, customer, imageSignKey and mobile. Listeners registered with
 * addPropertyChangeListener hear about those five fields only, and every other setter assigns
 * silently. Several getters derive their result instead of returning the raw field: the current
 * temperature unit, the image URI, the sign key and the Android check.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import android.text.TextUtils;

import androidx.room.Ignore;

import com.rallavex.base.interfaces.Jsonable;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.constant.StoreConstant;
import com.rallavex.pawfit.ext.ResourceExtKt;
import com.rallavex.pawfit.mvp.ui.translate.unit.temperature.TemperatureUnit;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

public class UserSettingRecord implements Jsonable {

    @RemoteInfo(name = "address1")
    private String address1;
    @RemoteInfo(name = "address2")
    private String address2;
    @RemoteInfo(name = "os")
    private int appOSType;
    @RemoteInfo(name = "badgealert")
    private boolean badgeAlert;
    /**
     * Room's Ignore leaves channel, debug and temperatureUnit out of Room's column mapping; these
     * are also the three fields marked NotToLocal.
     */
    @NotToLocal
    @RemoteInfo(name = "channel")
    @Ignore
    private String channel;
    @RemoteInfo(name = "country")
    private String country;
    @RemoteInfo(name = "customer")
    private String customer;
    @NotToLocal
    @RemoteInfo(name = "debug")
    @Ignore
    private boolean debug;
    /**
     * enableReferral and referralCode are marked Ignore but have no RemoteInfo name, unlike most
     * of the settings around them.
     */
    @Ignore
    private boolean enableReferral;
    @RemoteInfo(name = "goalalert")
    private boolean goalAlert;
    @RemoteInfo(name = "image")
    private String image;
    /**
     * imageSignKey has no RemoteInfo name and is read through getImageSignKey, which hides a
     * stored null behind an empty string.
     */
    @NotToRemote
    private String imageSignKey;
    @RemoteInfo(name = "language")
    private String language;
    @RemoteInfo(name = "mobile")
    private String mobile;
    /**
     * msgId, projectId and tenantId carry no annotation and stay 0 until their setters run.
     */
    private long msgId;
    @RemoteInfo(name = "notification")
    private String notification;
    @RemoteInfo(name = "postcode")
    private String postcode;
    private long projectId;
    @RemoteInfo(name = "push")
    private String pushToken;
    @RemoteInfo(name = "mapaccuracy")
    private int mapAccuracy = 100;
    @Ignore
    private String referralCode;
    @RemoteInfo(name = "removalalert")
    private boolean removalAlert;
    @RemoteInfo(name = "safezonealert")
    private boolean safezoneAlert;
    @RemoteInfo(name = "sn")
    private String sn;
    @RemoteInfo(name = "tempalert")
    private boolean tempAlert;
    @NotToLocal
    @RemoteInfo(name = "temperatureunit")
    @Ignore
    private String temperatureUnit = "";
    private long tenantId;
    @RemoteInfo(name = "timezone")
    private String timezone;
    @NotToRemote
    private int tripMode = -1;
    @RemoteInfo(name = "unit")
    private String unit;
    @RemoteInfo(name = "walkalert")
    private boolean walkAlert;
    @Ignore
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener l) {
        changeSupport.addPropertyChangeListener(l);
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

    public TemperatureUnit getCurrentTemperatureUnit() {
        // equals is called on the Fahrenheit tag, so only an exact match selects Fahrenheit, and
        // null, the default "" or any other text falls through to Celsius. Example:
        // temperatureUnit "" gives CELSIUS.
        if (TemperatureUnit.FAHRENHEIT.getTag().equals(temperatureUnit)) {
            return TemperatureUnit.FAHRENHEIT;
        }
        return TemperatureUnit.CELSIUS;
    }

    public String getCustomer() {
        return customer;
    }

    public String getImage() {
        return image;
    }

    public String getImageSignKey() {
        // Null becomes "" so callers can compare or concatenate without a null check; any other
        // value is returned as stored.
        return imageSignKey == null ? "" : imageSignKey;
    }

    public String getImageUri() {
        // TextUtils.isEmpty treats both null and "" as missing, and the URI of the built-in
        // default header drawable is returned in that case; otherwise the stored path goes through
        // StoreConstant.toAbsoluteUrl.
        if (TextUtils.isEmpty(getImage())) {
            return ResourceExtKt.getDrawableUri(R.drawable.ic_default_header_with_bg);
        }
        return StoreConstant.toAbsoluteUrl(getImage());
    }

    public String getLanguage() {
        return language;
    }

    public int getMapAccuracy() {
        return mapAccuracy;
    }

    public String getMobile() {
        return mobile;
    }

    public long getMsgId() {
        return msgId;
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

    public String getSn() {
        return sn;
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

    public int getTripMode() {
        return tripMode;
    }

    public String getUnit() {
        return unit;
    }

    public boolean isAndroidOS() {
        // Only the value 1 counts; 0, the field's default, and every other number give false.
        return appOSType == 1;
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

    public boolean isRemovalAlert() {
        return removalAlert;
    }

    public boolean isSafezoneAlert() {
        return safezoneAlert;
    }

    public boolean isTempAlert() {
        return tempAlert;
    }

    public boolean isWalkAlert() {
        return walkAlert;
    }

    public void removePropertyChangeListener(PropertyChangeListener l) {
        changeSupport.removePropertyChangeListener(l);
    }

    public void setAddress1(String address1) {
        String oldValue = this.address1;
        this.address1 = address1;
        // PropertyChangeSupport skips the event when old and new values are both non-null and
        // equal, so setting the same string twice notifies listeners once; a change from null to
        // null still fires.
        changeSupport.firePropertyChange("address1", oldValue, this.address1);
    }

    public void setAddress2(String address2) {
        String oldValue = this.address2;
        this.address2 = address2;
        // Fires under the name "address2", which listeners must match exactly to react to it.
        changeSupport.firePropertyChange("address2", oldValue, this.address2);
    }

    public void setAppOSType(int appOSType) {
        // Like the other plain setters, this one fires no change event, so listeners never learn
        // of new values here.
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
        String oldValue = this.customer;
        this.customer = customer;
        // Fires under "customer" with the previous value, so listeners can see both old and new
        // names.
        changeSupport.firePropertyChange("customer", oldValue, this.customer);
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

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageSignKey(String imageSignKey) {
        String oldValue = this.imageSignKey;
        this.imageSignKey = imageSignKey;
        // The raw value, possibly null, is what listeners receive as old or new value, even though
        // getImageSignKey would report "" instead.
        changeSupport.firePropertyChange("imageSignKey", oldValue, this.imageSignKey);
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setMapAccuracy(int mapAccuracy) {
        this.mapAccuracy = mapAccuracy;
    }

    public void setMobile(String mobile) {
        String oldValue = this.mobile;
        this.mobile = mobile;
        // Same equality rule as address1: an unchanged non-null number produces no event.
        changeSupport.firePropertyChange("mobile", oldValue, this.mobile);
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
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

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setTempAlert(boolean tempAlert) {
        this.tempAlert = tempAlert;
    }

    public void setTemperatureUnit(String temperatureUnit) {
        // Stored as given; only a value equal to the Fahrenheit tag changes what
        // getCurrentTemperatureUnit returns.
        this.temperatureUnit = temperatureUnit;
    }

    public void setTenantId(long tenantId) {
        this.tenantId = tenantId;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setTripMode(int tripMode) {
        this.tripMode = tripMode;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWalkAlert(boolean walkAlert) {
        this.walkAlert = walkAlert;
    }
}
