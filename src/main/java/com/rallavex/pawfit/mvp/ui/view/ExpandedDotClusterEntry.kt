/*
 * True for a Long-keyed entry whose MultiPetMarkerCardView value reports isExpanded, and false
 * otherwise.
 */
package com.rallavex.pawfit.mvp.ui.view

private object ExpandedDotClusterEntry : (Map.Entry<Long, MultiPetMarkerCardView>) -> Boolean {
    override fun invoke(it: Map.Entry<Long, MultiPetMarkerCardView>): Boolean {
        return it.value.isExpanded
    }
}
