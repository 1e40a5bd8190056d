/*
 * Maps the tracker's raw activity number to a status: null or 0 means offline, 1 means active, and
 * any other value is taken as the last wake time in seconds. getState gives that number back, so
 * the raw value can be rebuilt from a status.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

import kotlin.math.max

sealed class TrackerActiveStatus {
    abstract fun getState(): Long

    class StatusActive : TrackerActiveStatus() {
        override fun getState(): Long {
            return 1
        }
    }

    /**
     * @param lastActiveSecond 上次唤醒的时间戳 单位为秒
     */
    class StatusLastActive(private val lastActiveSecond: Long) : TrackerActiveStatus() {
        override fun getState(): Long {
            return lastActiveSecond
        }

        /**
         * The wake lasts 900 s from lastActiveSecond; e.g. woken at 1000 with the clock now at
         * 1300 gives 600, and once that time has passed the result stays at 1 instead of 0 or a
         * negative number.
         */
        fun getSecondsRemaining(): Long {
            return max((lastActiveSecond + 900) - (System.currentTimeMillis() / 1000), 1)
        }

        /**
         * Rounds up to whole minutes and never goes below 1: 600 s gives 10 and 601 s gives 11.
         */
        fun getMinutesRemaining(): Long {
            val seconds = getSecondsRemaining()
            return max(
                (seconds / 60) +
                        if ((seconds % 60) == 0L)
                            0L
                        else
                            1L, 1
            )
        }
    }

    class StatusOffline : TrackerActiveStatus() {
        override fun getState(): Long {
            return 0
        }
    }

    /**
     * Reports 0 like offline; fromValue never creates it.
     */
    class StatusUnknown : TrackerActiveStatus() {
        override fun getState(): Long {
            return 0
        }
    }

    companion object {

        @JvmStatic
        fun fromValue(value: Long?): TrackerActiveStatus {
            return when {
                value == null || value == 0L -> {
                    StatusOffline()
                }

                value == 1L -> {
                    StatusActive()
                }

                else -> {
                    StatusLastActive(value)
                }
            }
        }
    }
}
