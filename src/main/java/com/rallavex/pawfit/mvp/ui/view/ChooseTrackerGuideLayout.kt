/*
 * Shows a one-time tip bubble centred just below targetView, positioned in this layout's own
 * coordinates. showGuideIfNeeded checks and sets a flag on walkGuideDataRepository, then waits for
 * this layout to be laid out before calling showGuide. showGuide inflates the tip, waits for the
 * target and then the tip to be laid out, and converts screen positions into local offsets,
 * recording the tip's bounds in targetRectF and the tip itself in guideView.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.rallavex.base.ext.getScreenLocation
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.dpToPxInView

class ChooseTrackerGuideLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseGuideLayout(context, attrs, defStyleAttr) {

    private fun scheduleGuide() {
        ViewGlobal.runOnceLaidOut(this) {
            showGuide(this)
        }
    }

    private fun showGuide(self: ChooseTrackerGuideLayout) {
        // Nothing is shown when targetView is null.
        targetView?.let { targetView ->
            val guide = createGuideViewRes(
                R.layout.view_walk_guide_4,
                1.0f,
                R.string.tip_choose_tracker,
                gravity = Gravity.CENTER
            )
            ViewGlobal.runOnceLaidOut(targetView) {
                targetView.getScreenLocation().let { position ->
                    self.getScreenLocation().let { selfPosition ->
                        ViewGlobal.runOnceLaidOut(guide) {
                            // Screen coordinates minus this layout's screen position give local
                            // ones. Example: target at screen x 200 with width 100, tip width 160,
                            // layout at x 20 gives 200 + 50 − 80 − 20 = 150.
                            guide.x =
                                position.x + targetView.width / 2 - guide.width / 2 - selfPosition.x.toFloat()
                            guide.y =
                                position.y + targetView.height + dpToPxInView(4.0f) - selfPosition.y.toFloat()
                            // Read only after x and y are set, so the recorded bounds match where
                            // the tip is placed.
                            self.targetRectF = getGuideBounds(guide)
                        }
                        // A z of 100 draws the tip above siblings with a lower z.
                        guide.z = 100.0f
                        self.guideView = guide
                    }
                }
            }
        }
    }

    fun showGuideIfNeeded(): Boolean {
        walkGuideDataRepository?.let {
            if (!it.chooseTrackerTip) {
                scheduleGuide()
                // The flag is set when the tip is scheduled, not when it appears, so a later call
                // returns false even if the first tip never showed.
                it.chooseTrackerTip = true
                return true
            } else {
                return false
            }
        }
        // Without a repository no tip is shown and the result is false.
        return false
    }

}
