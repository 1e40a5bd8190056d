/*
 * Holds one reminder for a uid and pid as a plain Jsonable data object. It stores an enabled flag,
 * a type string, an interval string with an every count, an icon id, and start and creation times.
 * It contains no logic, and every setter stores its value unchecked.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import com.rallavex.base.interfaces.Jsonable;

public class ReminderRecord implements Jsonable {
    private long creationTime;
    private boolean enabled;
    private int every;
    private int iconId;
    private long id;
    private long pid;
    /**
     * Kept as free text. Nothing here checks it against every or type.
     */
    private String reminderInterval;
    private long startTime;
    private String type;
    private long uid;

    public ReminderRecord() {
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

    public long getPid() {
        return pid;
    }

    public String getReminderInterval() {
        return reminderInterval;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public boolean isEnabled() {
        return enabled;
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

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setReminderInterval(String reminderInterval) {
        this.reminderInterval = reminderInterval;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
