/*
 * Tracks, for each user, pet and message type, the largest time value recorded as read, in the
 * message_read table. Exactly one row may exist per uid, pid and msgType.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;

/**
 * The unique three-column index enforces one row per user, pet and type. The plain uid and pid
 * index covers queries that span all message types for a pet.
 */
@Entity(indices = {@Index({"uid", "pid"}), @Index(value = {"uid", "pid", "msgType"}, unique = true)}
        , tableName = "message_read")
public class MessageReadRecord implements Jsonable {

    @PrimaryKey(autoGenerate = true)
    private long id;

    private long uid;

    private long pid;

    private long msgType;

    private long maxTime;

    // Room uses this constructor, then fills columns through the setters.
    public MessageReadRecord() {
        maxTime = 0;
    }

    // @Ignore keeps Room on the no-argument constructor. id stays 0 here, so an insert gets a
    // generated ID.
    @Ignore
    public MessageReadRecord(long uid, long pid, long msgType, long maxTime) {
        this.uid = uid;
        this.pid = pid;
        this.msgType = msgType;
        this.maxTime = maxTime;
    }

    public long getId() {
        return id;
    }

    public long getUid() {
        return uid;
    }

    public long getMaxTime() {
        return maxTime;
    }

    public long getPid() {
        return pid;
    }

    public long getMsgType() {
        return msgType;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    public void setMsgType(long msgType) {
        this.msgType = msgType;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
