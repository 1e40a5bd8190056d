package com.rallavex.pawfit.viewx

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.rallavex.pawfit.R
import com.rallavex.pawfit.ext.darkUtils

/**
 * The share targets of the share screen's bottom list; a target the layout does not hold is null.
 */
class share_button(private val activity: Activity) {

    fun facebookView(): View? = activity.findViewById(R.id.ll_share_facebook)

    fun wechatView(): View? = null

    fun wechatMomentView(): View? = null

    fun twitterView(): View? = activity.findViewById(R.id.ll_share_twitter)

    fun savePhotoView(): View? = activity.findViewById(R.id.ll_save_photo)

    fun moreView(): View? = activity.findViewById(R.id.ll_share_more)

    /**
     * The labels take the current theme's text colour.
     */
    fun refreshUi(fillData: Boolean) {
        val color = darkUtils.getPrimaryTextColor()
        for (id in intArrayOf(R.id.tv_share_facebook, R.id.tv_share_twitter, R.id.tv_save_photo, R.id.tv_more)) {
            activity.findViewById<TextView>(id)?.setTextColor(color)
        }
    }
}
