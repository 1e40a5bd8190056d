/*
 * Shows a one-time guide bubble near a friend avatar when the first pet's friend list is known to
 * be empty, and records in the guide repository that the tip was shown. tryShowGuide checks the
 * stored flag and the list, then queues showGuide until this layout is laid out. showGuide waits
 * first for the avatar and then for the inflated guide view to be laid out. It then positions the
 * guide in this layout's coordinates and stores its bounds as targetRectF.
 */
package com.rallavex.pawfit.mvp.ui.view

import android.content.Context
import android.util.AttributeSet
import com.rallavex.base.ext.getScreenLocation
import com.rallavex.base.utils.ViewGlobal
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.dpToPxInView
import com.rallavex.pawfit.mvp.model.room.record.IWalkPet
import com.rallavex.pawfit.mvp.model.room.record.WalkFriendRecord
import com.rallavex.pawfit.mvp.ui.adapter.mulit.NormalItemEntry

class ShareFriendGuideLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
): BaseGuideLayout(context, attrs, defStyle){

    private fun postShowGuide(){
        ViewGlobal.runOnceLaidOut(this) { showGuide(this) }
    }

    private fun showGuide(layout: ShareFriendGuideLayout) {
        // Without a target view the guide is skipped.
        val friendAvatar = layout.targetView?: return
        val guideView =
            layout.createGuideViewRes(R.layout.view_walk_guide_4, 1f, R.string.tip_add_live_share, 0.7f)
        ViewGlobal.runOnceLaidOut(friendAvatar){
            val avatarRect = friendAvatar.getScreenLocation()
            val layoutRect = layout.getScreenLocation()
            ViewGlobal.runOnceLaidOut(guideView){
                // The avatar's screen x minus half the guide width gives a guide centred on the
                // avatar. Subtracting the layout's screen x converts it to local coordinates, and
                // 140dp then shifts it right. For example, avatar 300, guide width 200, layout 0
                // and 140dp = 420px give 620.
                guideView.x = (avatarRect.x - guideView.width / 2 - layoutRect.x + layout.dpToPxInView(140f)).toFloat()
                guideView.y = (avatarRect.y + layout.dpToPxInView(62f) - layoutRect.y).toFloat()

                // The bounds are taken only after x and y are set, so they match the final
                // position.
                layout.targetRectF = layout.getGuideBounds(guideView)
            }
            layout.guideView = guideView
        }
    }

    fun tryShowGuide(pair: List<NormalItemEntry<Pair<IWalkPet, List<WalkFriendRecord>?>>>) : Boolean{
        // A null repository yields null, which is not false, so no guide is shown.
        if (walkGuideDataRepository?.liveShareTip == false){
            val friends = pair.getOrNull(0)?.data?.second
            // only when the first pet has no friends yet
            if (friends?.isNotEmpty() == false){
                // A null list or a missing first entry makes the comparison null, so only a known
                // empty list shows the guide.
                postShowGuide()
                // The flag is set at once, before the guide is drawn, so the tip is offered only
                // once per stored flag.
                walkGuideDataRepository?.liveShareTip = true
                return true
            }
        }
        return false
    }
}
