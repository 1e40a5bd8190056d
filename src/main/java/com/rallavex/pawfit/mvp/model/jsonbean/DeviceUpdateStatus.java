/*
 * Tracks one upgrade run: the ids it covers, when it started, the latest progress fraction and
 * when the download finished. startNewUpgradeStatus creates a fresh record. markProgress then
 * updates the fraction, the caller-supplied progress timestamp and lastUpgradeTime.
 * markDownloadFinish closes the download by forcing progress to 1. As a Jsonable bean, its fields
 * can also be set directly through the setters.
 */
package com.rallavex.pawfit.mvp.model.jsonbean;

import com.rallavex.base.interfaces.Jsonable;

public class DeviceUpdateStatus implements Jsonable {

    /**
     * getPid reads element 0, so this array must be non-null and non-empty when that method is
     * called.
     */
    private Long[] pidArray;

    private long startTime;

    /**
     * 上次升级进行的时间戳
     */
    private long lastUpgradeTime;


    /**
     * -1 means the download has not finished. Any other value is the timestamp passed to
     * markDownloadFinish.
     */
    private long downloadFinish = -1;

    /**
     * 当前进度 0~1
     */
    private double realProgress = 0;

    /**
     * 上次进度时间戳
     */
    private long lastProgressCount = 0;

    public static DeviceUpdateStatus startNewUpgradeStatus(Long[] pid) {
        DeviceUpdateStatus updateStatus = new DeviceUpdateStatus();
        updateStatus.pidArray = pid;
        // startTime and lastUpgradeTime share one clock read, so a new run begins with identical
        // values.
        updateStatus.startTime = updateStatus.lastUpgradeTime = System.currentTimeMillis();
        updateStatus.realProgress = 0;
        updateStatus.lastProgressCount = 0;
        return updateStatus;
    }
    public long getLastProgressCount() {
        return lastProgressCount;
    }

    public long getLastUpgradeTime() {
        return lastUpgradeTime;
    }

    public long getPid() {
        // Throws NullPointerException for a null array and ArrayIndexOutOfBoundsException for an
        // empty one. A null first element also throws when it is unboxed.
        return pidArray[0];
    }

    public Long[] getPidArray() {
        return pidArray;
    }

    public double getRealProgress() {
        return realProgress;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * 是否下载完毕
     * @return -1 没有 >0 进行时间戳
     */
    public long isDownloadFinish(){
        return downloadFinish;
    }

    /**
     * 标记下载完毕时间戳
     */
    public void markDownloadFinish(long finishCount){
        // Progress is set to 1 first. The same finishCount then becomes both lastProgressCount and
        // downloadFinish.
        markProgress(1,finishCount);
        downloadFinish = finishCount;
    }

    /**
     * 标记进度
     */
    public void markProgress(double progress, long date) {
        setRealProgress(progress);
        this.lastProgressCount = date;
        // lastUpgradeTime always takes the device clock, independent of the date argument, so it
        // records when this update happened locally.
        this.lastUpgradeTime = System.currentTimeMillis();
    }

    /**
     * 设置下载完毕时间戳，-1 表示未完成
     */
    public void setDownloadFinish(long downloadFinish) {
        this.downloadFinish = downloadFinish;
    }

    public void setLastProgressCount(long lastProgressCount) {
        this.lastProgressCount = lastProgressCount;
    }

    public void setLastUpgradeTime(long lastUpgradeTime) {
        this.lastUpgradeTime = lastUpgradeTime;
    }

    public void setPidArray(Long[] pid) {
        this.pidArray = pid;
    }

    public void setRealProgress(double realProgress) {
        // Only the upper bound is clamped: 1.3 becomes 1, while negative values are stored as
        // given.
        if (realProgress >= 1) {
            this.realProgress = 1;
            return;
        }
        this.realProgress = realProgress;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

}
