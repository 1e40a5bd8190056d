/*
 * Records a live share of a walk for a user in the live_share table, with one row per uid and
 * walkId pair. Each row holds two timestamps and the set of pet IDs taking part.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;

import java.util.HashSet;

@Entity(indices = @Index(unique = true, value = {"uid","walkId"}), tableName = "live_share")
public class LiveShareRecord implements Jsonable {

    @PrimaryKey(autoGenerate = true)
    private long id;

    private long uid;
    private long walkId;
    private long time;
    private long receiveTime;
    // Stored as a column, so Room needs a type converter for HashSet<Long>. It has no initializer
    // and is null until set.
    private HashSet<Long> pets;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getWalkId() {
        return walkId;
    }

    public void setWalkId(long walkId) {
        this.walkId = walkId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public HashSet<Long> getPets() {
        return pets;
    }

    public void setPets(HashSet<Long> pets) {
        this.pets = pets;
    }
}
