/*
 * Handles the user choosing a walk marker type. It logs the choice, hides the WalkMarkerNoDialog
 * and opens the fragment's selection dialog, whose callback later passes the confirmed type and
 * selections to the walk view model.
 */
package com.rallavex.pawfit.mvp.ui.fragment

import com.rallavex.base.utils.AppLog
import com.rallavex.pawfit.mvp.model.jsonbean.PawfitWalkMarkerType
import com.rallavex.pawfit.mvp.ui.dialog.WalkMarkerNoDialog

class MarkerTypeSelectedAction(
    private val dialog: WalkMarkerNoDialog,
    private val fragment: PawfitWalkMainFragment
) :
    Function1<PawfitWalkMarkerType, Unit> {
    override fun invoke(markerType: PawfitWalkMarkerType) {
        AppLog.debug("selected_walk_marker_type = $markerType")
        dialog.hide()
        // The callback hides the loading indicator before it updates the view model, so the
        // indicator does not stay visible.
        fragment.showMarkerSelectedDialog(markerType) { type, selected ->
            fragment.loadingDialogHolder.hide()
            // toList hands applyMarkerType a List built from whatever collection the dialog
            // reports.
            fragment.walkViewModel.applyMarkerType(selected.toList(), type)
        }
    }
}
