/*
 * Room entity for the invitee table, holding one row per oid and pid pair with extra indexes on
 * uid and pid for lookups. Equality and hash codes use only oid and pid, the same pair as the
 * unique index, so two records for the same pair compare equal whatever their other fields are.
 * The image getters turn the stored image id into a full URL or fall back to a bundled default
 * picture, and restore merges the nickname from a previously held copy.
 */
package com.rallavex.pawfit.mvp.model.room.record;

import android.text.TextUtils;

import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.rallavex.base.interfaces.Jsonable;
import com.rallavex.pawfit.R;
import com.rallavex.pawfit.constant.StoreConstant;
import com.rallavex.pawfit.ext.ResourceExtKt;

import java.util.Objects;

/**
 * The unique index on oid and pid allows at most one invitee row per pair; the separate uid and
 * pid indexes are non-unique.
 */
@Entity(
        tableName = "invitee",
        indices = {
                @Index(unique = true, value = {"oid", "pid"}),
                @Index(unique = false, value = "uid"),
                 @Index(unique = false, value = "pid")
        }

)
public class InviteeRecord implements Jsonable {
    @PrimaryKey(autoGenerate = true) private long id;
    private long oid;
    private long pid;
    private String nickname;
    private long uid;
    private String customer;
    private long acceptedTime;
    private String image;
    private int access;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getOid() {
        return oid;
    }

    public void setOid(long oid) {
        this.oid = oid;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public long getAcceptedTime() {
        return acceptedTime;
    }

    public void setAcceptedTime(long acceptedTime) {
        this.acceptedTime = acceptedTime;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }


    public int getAccess() {
        return access;
    }

    public void setAccess(int access) {
        this.access = access;
    }

    // Keyed by oid, so every record with the same oid shares one image signature.
    public String getImageSignKey() {
        return String.valueOf(oid);
    }

    public String getImageUri() {
        // A null or empty image gives the bundled default header drawable, so callers always
        // receive a usable URI.
        if (TextUtils.isEmpty(image)){
           return  ResourceExtKt.getDrawableUri(R.drawable.ic_default_header_with_bg);
        }
        return StoreConstant.toAbsoluteUrl(image);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance never equals an InviteeRecord.
        if (o == null || getClass() != o.getClass()) return false;
        InviteeRecord that = (InviteeRecord) o;
        return oid == that.oid && pid == that.pid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(oid, pid);
    }

    /**
     * 合并内存数据
     */
    public void restore(InviteeRecord invite){
        // A null argument leaves this record unchanged; otherwise only the nickname is copied
        // over.
        if (invite != null){
            this.nickname = invite.nickname;
        }
    }
}
