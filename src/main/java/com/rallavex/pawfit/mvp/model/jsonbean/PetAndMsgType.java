/*
 * Pairs a pet id with a message type as a value object, so two instances holding the same pair
 * count as the same map key or set member. It is Parcelable: writeToParcel writes pid and then
 * msgType, and the protected constructor that CREATOR calls reads them back in that same order.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class PetAndMsgType implements Parcelable {
    private long pid;
    private long msgType;

    public PetAndMsgType() {
    }

    public long getMsgType() {
        return msgType;
    }

    public long getPid() {
        return pid;
    }

    public void setMsgType(long msgType) {
        this.msgType = msgType;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    /**
     * Equal only when the runtime class matches exactly and both pid and msgType agree, so a
     * subclass instance never equals a PetAndMsgType.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PetAndMsgType that = (PetAndMsgType) o;
        return pid == that.pid &&
                msgType == that.msgType;
    }

    /**
     * Hashes the same two fields that equals compares, so equal objects hash alike. If a setter
     * changes either field while the object sits in a HashSet or HashMap, the object stays filed
     * under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(pid, msgType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.pid);
        dest.writeLong(this.msgType);
    }

    public PetAndMsgType(long pid, long msgType) {
        this.pid = pid;
        this.msgType = msgType;
    }

    /**
     * Reads the longs in the order writeToParcel wrote them, pid first; swapping either side would
     * put the message type into pid.
     */
    protected PetAndMsgType(Parcel in) {
        this.pid = in.readLong();
        this.msgType = in.readLong();
    }

    public static final Parcelable.Creator<PetAndMsgType> CREATOR = new Parcelable.Creator<PetAndMsgType>() {
        @Override
        public PetAndMsgType createFromParcel(Parcel source) {
            return new PetAndMsgType(source);
        }

        @Override
        public PetAndMsgType[] newArray(int size) {
            return new PetAndMsgType[size];
        }
    };
}
