/*
 * Gson bean for one reminder record. It holds owner and pet ids, the type and interval fields, an
 * icon id, several time stamps as long values, free text, and the processed and enabled flags. It
 * only stores and returns values; nothing here checks them or keeps them consistent with each
 * other, for example nextTime against lastTime.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.google.gson.annotations.SerializedName;

public class ReminderResponse {
    /**
     * Primitive fields keep 0 or false when the JSON omits their key, so here a missing id cannot
     * be told apart from 0.
     */
    @SerializedName("userId")
    private long userId;

    @SerializedName("petId")
    private long petId;

    @SerializedName("id")
    private long id;

    /**
     * type, reminderInterval, remark and value are strings, and they stay null when their key is
     * absent.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("every")
    private int every;

    @SerializedName("reminderInterval")
    private String reminderInterval;

    @SerializedName("iconId")
    private int iconId;

    /**
     * The time fields are kept as long numbers exactly as received, with no unit or time zone
     * conversion here.
     */
    @SerializedName("creationTime")
    private long creationTime;

    @SerializedName("startTime")
    private long startTime;

    @SerializedName("nextTime")
    private long nextTime;

    @SerializedName("lastTime")
    private long lastTime;

    @SerializedName("reminderTime")
    private long reminderTime;

    @SerializedName("remark")
    private String remark;

    @SerializedName("value")
    private String value;

    /**
     * processed and enabled map to separate JSON booleans and do not depend on each other in this
     * class.
     */
    @SerializedName("processed")
    private boolean processed;

    @SerializedName("enabled")
    private boolean enabled;

    /**
     * Each setter replaces one field and checks nothing.
     */
    public void setReminderInterval(String reminderInterval) {
        this.reminderInterval = reminderInterval;
    }

    public void setReminderTime(long reminderTime) {
        this.reminderTime = reminderTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public int getEvery() {
        return every;
    }

    public int getIconId() {
        return iconId;
    }

    public long getId() {
        return id;
    }

    public long getLastTime() {
        return lastTime;
    }

    public long getNextTime() {
        return nextTime;
    }

    public long getPetId() {
        return petId;
    }

    public String getRemark() {
        return remark;
    }

    public String getReminderInterval() {
        return reminderInterval;
    }

    public long getReminderTime() {
        return reminderTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getType() {
        return type;
    }

    public long getUserId() {
        return userId;
    }

    public String getValue() {
        return value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isProcessed() {
        return processed;
    }

    public void setCreationTime(long creationTime) {
        this.creationTime = creationTime;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEvery(int every) {
        this.every = every;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLastTime(long lastTime) {
        this.lastTime = lastTime;
    }

    public void setNextTime(long nextTime) {
        this.nextTime = nextTime;
    }

    public void setPetId(long petId) {
        this.petId = petId;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
