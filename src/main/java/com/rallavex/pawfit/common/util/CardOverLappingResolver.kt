/*
 * Picks one candidate rectangle per pet so that no two chosen rectangles intersect, using
 * depth-first backtracking over the pets in list order. resolve() returns the first complete
 * choice as a map from pet id to (box index, box), or an empty map when no choice exists.
 */
package com.rallavex.pawfit.common.util

import android.graphics.RectF
import com.rallavex.pawfit.ext.intersects

class CardOverLappingResolver(
        private val petBoxs: List<Pair<Long, LinkedHashMap<Int, RectF>>>
) {
    private val petCount = petBoxs.size
    private var resolved: ArrayList<Pair<Long, Pair<Int, RectF>>> = arrayListOf()

    // Backtracking search that picks one box per pet so that no picked boxes intersect
    private fun findPlacement(
            currentPet: Int,
            currentSolution: ArrayList<Pair<Long, Pair<Int, RectF>>>
    ) {
        // The first full assignment is kept; once resolved is non-empty, every other branch stops.
        if (resolved.isEmpty() && currentPet == petCount) {
            resolved.addAll(currentSolution)
            return
        }

        if (resolved.isEmpty()) {
            val current = petBoxs[currentPet]
            for (index in 0 until current.second.size) {
                // Boxes are looked up by key, so each map's keys must be 0 until its size.
                val box = current.second[index]!!
                val collision = currentSolution.find { it.second.second.intersects(box) }
                if (collision == null) {
                    currentSolution.add(current.first to (index to box))
                    findPlacement(currentPet + 1, currentSolution)
                    // Before the add the list held currentPet entries, so this index removes the
                    // box just added.
                    currentSolution.removeAt(currentPet)
                }
            }
        }
    }

    fun resolve(): Map<Long, Pair<Int, RectF>> {
        findPlacement(0, ArrayList())
        return resolved.toMap()
    }
}
