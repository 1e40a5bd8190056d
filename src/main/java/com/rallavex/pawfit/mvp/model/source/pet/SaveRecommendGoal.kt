/*
 * Builds a recommend goal record from the goals, breed and type, then inserts it through the
 * repository's recommendDao.
 */
package com.rallavex.pawfit.mvp.model.source.pet

import com.rallavex.pawfit.mvp.model.room.record.RecommendGoalRecord

internal suspend fun NeoPetDataRepository.saveRecommendGoal(
    goals: List<Int>?,
    breed: String,
    type: Int
) {
    RecommendGoalRecord().apply {
        // A null goals list becomes an empty ArrayList.
        this.goals = ArrayList(goals.orEmpty())
        this.breed = breed
        this.type = type
    }.apply {
        recommendDao.insertRecommendGoal(this)
    }
}
