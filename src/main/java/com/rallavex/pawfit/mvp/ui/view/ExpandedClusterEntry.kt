/*
 * Predicate over Long-keyed card view entries that is true when the MultiPetMarkerCardView value
 * is expanded.
 */
package com.rallavex.pawfit.mvp.ui.view

private object ExpandedClusterEntry : (Map.Entry<Long, MultiPetMarkerCardView>) -> Boolean {
    override fun invoke(it: Map.Entry<Long, MultiPetMarkerCardView>): Boolean {
        return it.value.isExpanded
    }
}
