/*
 * Orders AudioData by ascending id using compareValues, where a null id, if any, sorts first.
 */
package com.rallavex.pawfit.mvp.model.source.tracker

import com.rallavex.pawfit.mvp.model.jsonbean.AudioData

class P3TrackerRepositoryUploadP3AudioSortBy<T> : Comparator<AudioData> {
    override fun compare(o1: AudioData, o2: AudioData): Int {
        return compareValues(o1.id, o2.id)
    }
}
