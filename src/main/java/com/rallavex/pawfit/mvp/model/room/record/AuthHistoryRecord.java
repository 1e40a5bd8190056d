/*
 * Room entity for the auth_history table. Each row records one tracking authorization for the
 * current user: the tracker and device (tid, identity, pid), the other party (friendUid,
 * friendName, friendImage) and the accept, start and end times. Unlike its sibling records it does
 * not implement Jsonable, and it has only plain getter and setter pairs for Room to use.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * All four indices are non-unique, so one user can have many history rows and several rows can
 * share a time. The time indices serve queries that filter or sort on acceptTime, startTime or
 * endTime.
 */
@Entity(tableName = "auth_history",
        indices = {@Index(unique = false,value = "uid"),
                @Index(unique = false,value = "acceptTime"),
                @Index(unique = false,value = "startTime"),
                @Index(unique = false,value = "endTime")})
public class AuthHistoryRecord {
    // The id is generated by the database. A record inserted with id 0 always becomes a new row,
    // so inserting the same authorization twice yields two rows unless the caller sets the id.
    @PrimaryKey(autoGenerate = true)
    private long id;
    /**
     * 索引 当前用户的id
     * */
    private long uid;
    private String identity;
    /**
     * 追踪器id
     * */
    private long tid;
    /**
     * 开始追踪的时间
     * */
    private long startTime;
    /**
     * 结束追踪的时间
     * */
    private long endTime;
    /**
     * 同意追踪的时间
     * */
    private long acceptTime;
    private String friendName;
    /**
     * 关联用户的头像地址
     * */
    private String friendImage;

    // Stored independently of endTime: setting one does not change the other, so callers keep the
    // two consistent themselves.
    private boolean finish;

    private long pid;

    private long friendUid;

    public AuthHistoryRecord() {
    }

    public long getAcceptTime() {
        return acceptTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getFriendImage() {
        return friendImage;
    }

    public String getFriendName() {
        return friendName;
    }

    public long getFriendUid() {
        return friendUid;
    }

    public long getId() {
        return id;
    }

    public String getIdentity() {
        return identity;
    }

    public long getPid() {
        return pid;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getTid() {
        return tid;
    }

    public long getUid() {
        return uid;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setAcceptTime(long acceptTime) {
        this.acceptTime = acceptTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }

    public void setFriendImage(String friendImage) {
        this.friendImage = friendImage;
    }

    public void setFriendName(String friendName) {
        this.friendName = friendName;
    }

    public void setFriendUid(long friendUid) {
        this.friendUid = friendUid;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTid(long tid) {
        this.tid = tid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

}
