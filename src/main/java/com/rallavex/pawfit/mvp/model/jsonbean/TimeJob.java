/*
 * Pairs a payload of any type with an id and a time. Sorting uses time and then id, while equals
 * and hashCode use id alone, so a sorted set and a hash set can treat the same two jobs
 * differently.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import java.util.Objects;

public class TimeJob<T>implements Comparable<TimeJob<T>>{

    /**
     * 每一个都是独立的，都需要一个独特的id
     */
    private long id;

    /**
     * <0时，定时功能时关闭状态
     */
    private long time;
    private T job;

    @Override
    public int compareTo(TimeJob<T> o) {
        // Equal times fall back to id, and Long.compare avoids the overflow a subtraction could
        // hit; time 5 with id 2 against time 5 with id 7 gives -1, so id 2 sorts first.
        if (o.time == this.time) {
            return Long.compare(this.id,o.id);
        }
        return Long.compare(this.time,o.time);
    }

    /**
     * Returns a job with time -1, so isUnset is true, with id 0 and a null payload.
     */
    public static <T> TimeJob<T> empty() {
        TimeJob<T> timeJob = new TimeJob<>();
        timeJob.time = -1;
        return timeJob;
    }

    public long getId() {
        return id;
    }

    /**
     * 只看id
     * @param o the reference object with which to compare.
     * @return id是否相同
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TimeJob<?> timeJob = (TimeJob<?>) o;
        return id == timeJob.id;
    }

    public T getJob() {
        return job;
    }

    public long getTime() {
        return time;
    }

    public boolean isUnset() {
        return time < 0;
    }

    /**
     * 只看id
     * @return id的哈希
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setJob(T job) {
        this.job = job;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public TimeJob(long id, T job, long time) {
        this.id = id;
        this.time = time;
        this.job = job;
    }

    public TimeJob(){}
}
