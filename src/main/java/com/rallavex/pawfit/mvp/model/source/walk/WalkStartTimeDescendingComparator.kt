/*
 * Sorts walk records by start time, latest first, by passing right before left to compareValues.
 */
package com.rallavex.pawfit.mvp.model.source.walk

import com.rallavex.pawfit.mvp.model.room.record.PawfitWalkRecord

class WalkStartTimeDescendingComparator<T> : Comparator<PawfitWalkRecord> {
    override fun compare(left: PawfitWalkRecord, right: PawfitWalkRecord): Int {
        return compareValues(right.startTime, left.startTime)
    }

}
