package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;
import com.rallavex.pawfit.mvp.model.jsonbean.TemplateValues;

/**
 * None of these indexes is unique, so several rows may share the same seq or the same uid, pid and
 * templateId. The indexes serve lookups by those columns and ordering by receiveTime.
 */
@Entity(indices = {@Index({"uid", "pid"}), @Index("msgTypeId"),@Index({"uid", "pid", "templateId"}),@Index("seq"),@Index("receiveTime")}, tableName = "message")
public class MessageRecord implements Jsonable {

    @PrimaryKey(autoGenerate = true)
    protected long mid;

    protected long pid;

    protected long uid;

    protected long msgTypeId;

    protected long templateId;

    // Starts as "" so a new record never holds a null seq. setSeq can still store null.
    protected String seq = "";

    protected long receiveTime;

    // A stored column, so Room needs a type converter for TemplateValues. It is null until set.
    protected TemplateValues values;

    public long getMid() {
        return mid;
    }

    public long getMsgTypeId() {
        return msgTypeId;
    }

    public long getPid() {
        return pid;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public String getSeq() {
        return seq;
    }

    public long getTemplateId() {
        return templateId;
    }

    public long getUid() {
        return uid;
    }

    public TemplateValues getValues() {
        return values;
    }

    public void setMid(long mid) {
        this.mid = mid;
    }

    public void setMsgTypeId(long msgTypeId) {
        this.msgTypeId = msgTypeId;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public void setTemplateId(long templateId) {
        this.templateId = templateId;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setValues(TemplateValues values) {
        this.values = values;
    }
}
