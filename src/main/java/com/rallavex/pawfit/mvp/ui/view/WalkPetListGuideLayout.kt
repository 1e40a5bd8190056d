/*
 * Shows a one-time guide tip next to a target view in the walk pet list. showGuideIfNeeded checks
 * a repository flag and the list. When the tip is still unseen and the list is null or empty, it
 * marks the tip as shown and schedules setup. Setup waits for three layout passes in turn: this
 * layout, then the target, then the new guide view. That way every size and screen position is
 * known before the guide is placed and its bounds are stored in targetRectF.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import com.rallavex.base.ext.getScreenLocation
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet

class WalkPetListGuideLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseGuideLayout(context, attrs, defStyle) {

    companion object {

        private fun addGuideView(layout: WalkPetListGuideLayout) {
            // Without a target view there is nothing to point at, so no guide is created.
            val targetView = layout.targetView ?: return

            val guideView = layout.createGuideViewRes(
                R.layout.view_walk_guide_2, 1f,  R.string.tip_add_walk_pet)
            ViewGlobal.runOnceLaidOut(targetView) {
                positionGuide(targetView, layout, guideView)
            }
        }

        private fun positionGuide(
            targetView: View, layout: WalkPetListGuideLayout, guideView: View) {

            val targetPosition = targetView.getScreenLocation()
            val parentPosition = layout.getScreenLocation()

            ViewGlobal.runOnceLaidOut(guideView) {
                setGuidePosition(guideView, targetPosition, targetView, parentPosition, layout)
            }
            // The guide is stored at once, even though its position is set only after its own
            // layout pass.
            layout.guideView = guideView
        }

        private fun setGuidePosition(
            guideView: View,
            position: Point,
            targetView: View,
            parentPosition: Point,
            layout: WalkPetListGuideLayout
        ) {
            // Puts the guide's right edge at the target's horizontal center, in this layout's
            // coordinates. For example, target x 300 and width 100, guide width 200 and parent x 0
            // give 300 + 50 − 200 = 150. The width is halved with integer division.
            guideView.x = (position.x.toFloat()
                    + targetView .width / 2
                    - guideView.width
                    - parentPosition.x)
            // The guide's top sits 52 dp below the target's top, shifted into layout coordinates.
            guideView.y = (position.y
                    + layout.dpToPxInView(52f)
                    - parentPosition.y).toFloat()
            layout.targetRectF =
                layout.getGuideBounds(guideView)
        }

    }

    private fun postGuideSetup() {
        ViewGlobal.runOnceLaidOut(this) {
            addGuideView(this)
        }
    }

    fun showGuideIfNeeded(list: List<IWalkPet>? = null): Boolean {
        // A null repository means no guide and a false result.
        walkGuideDataRepository?.run {
            if (!addWalkPetTip && (list == null || list.isEmpty())) {
                postGuideSetup()
                // The flag is set before the guide is drawn, so a second call returns false even
                // if setup never finishes.
                addWalkPetTip = true
            } else {
                return false
            }

        } ?: return false
        return true
    }

}
