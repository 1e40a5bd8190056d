/*
 * Value object that ties a pet id to a list index and an int code; equals and hashCode both use
 * all three fields.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import java.util.Objects;

public class PetOfList {
    private int code;
    private int index;
    private long pid;

    /**
     * Takes its arguments in the order pid, index, code, which differs from the order the fields
     * are declared.
     */
    public PetOfList(long pid, int index, int code) {
        this.index = index;
        this.pid = pid;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public int getIndex() {
        return index;
    }

    public long getPid() {
        return pid;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PetOfList that = (PetOfList) o;
        // Equal only when index, pid and code all match, so the same pet at index 0 and at index 1
        // counts as two different values.
        return index == that.index && pid == that.pid  && code == that.code;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    @Override
    public int hashCode() {
        return Objects.hash(index, pid, code);
    }
}
