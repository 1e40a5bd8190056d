/*
 * Models a walk status as Loading, Pending, or a Started instance that carries a mutable started
 * flag.
 */
package com.rallavex.pawfit.mvp.model.jsonbean

sealed class PawfitWalkMainStatus {

    object Loading : PawfitWalkMainStatus()

    object Pending : PawfitWalkMainStatus()

    class Started : PawfitWalkMainStatus() {
        var started = false
    }

    /**
     * 检查 type 是否相同 Started 还比较 started
     * @param s2 PawfitWalkMainStatus
     * @return Boolean
     */
    fun isSameStatus(s2: PawfitWalkMainStatus): Boolean {
        // isInstance matches by class, so two Loading values count as the same, while two Started
        // instances also need equal started flags.
        return if (javaClass.isInstance(s2)) {
            return if (this is Started && s2 is Started) {
                 this.started == s2.started
            } else {
                true
            }
        } else {
            false
        }
    }
}
