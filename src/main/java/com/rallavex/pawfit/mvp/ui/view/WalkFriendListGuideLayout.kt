/*
 * Shows a one-time guide pointing at the add-friend target when the user has no walk friends.
 * showIfNoFriends checks the repository's addFriendTip flag and the friend list, schedules the
 * guide and sets the flag. scheduleGuide waits for this layout, the target view and the inflated
 * guide view to be laid out before it positions the guide and records its bounds as targetRectF.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import com.rallavex.base.ext.getScreenLocation
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord

@StabilityInferred(parameters = 1)
class WalkFriendListGuideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseGuideLayout(context, attrs, defStyleAttr) {

    private fun scheduleGuide() = ViewGlobal.runOnceLaidOut(this) {
        targetView?.also {
            val guideAddPetView = createGuideViewRes(
                R.layout.view_walk_guide_2,
                1f,
                R.string.tip_add_walk_friend
            )
            ViewGlobal.runOnceLaidOut(it) {
                val screenLocation = it.getScreenLocation()
                val screenLocation1 = getScreenLocation()
                ViewGlobal.runOnceLaidOut(guideAddPetView) {
                    // Lines the guide's right edge up with the target's horizontal centre, in this
                    // layout's coordinates. For example, with target x 300, width 40, guide width
                    // 100 and layout x 0, the guide's x is 220.
                    guideAddPetView.x = (screenLocation.x + it.width / 2 - guideAddPetView.width - screenLocation1.x).toFloat()
                    guideAddPetView.y = (screenLocation.y + dpToPxInView(52f) - screenLocation1.y).toFloat()
                    targetRectF = getGuideBounds(guideAddPetView)
                }
                guideView = guideAddPetView
            }
        }
    }

    /**
     * @param list 好友列表状态经常更新。为null 则只检查是否需要显示 并显示
     */
    fun showIfNoFriends(list: List<WalkFriendRecord>? = null) : Boolean {
        walkGuideDataRepository?.also {
            if (!it.addFriendTip && (list.isNullOrEmpty())) {
                scheduleGuide()
                // Set as soon as the guide is scheduled, so later calls return false while the
                // flag stays set.
                it.addFriendTip = true
                return true
            }

        }
        return false
    }
}
