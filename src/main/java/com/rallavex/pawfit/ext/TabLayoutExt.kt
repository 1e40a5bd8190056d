/*
 * Reworks the spacing of a TabLayout's tabs. It clears each tab's minimum width and horizontal
 * padding, then sets margins so the outer edges get leftMargin and the inner sides get
 * rightMargin.
 */
package com.rallavex.pawfit.ext

import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout

fun TabLayout.setTabMargins(leftMargin:Int,rightMargin:Int) {
    val strip = getChildAt(0)
    if (strip is ViewGroup){
        val childCount = strip.childCount
        for (index in 0 until childCount){
            val tab = strip.getChildAt(index)
            tab.minimumWidth = 0
            tab.setPadding(0, tab.paddingTop, 0, tab.paddingBottom)
            if (tab.layoutParams is ViewGroup.MarginLayoutParams){
                val margin = tab.layoutParams as ViewGroup.MarginLayoutParams
                if (index == 0){
                    // With 16 and 4 on three tabs, the margins are 16/4, 4/4 and 4/16, leaving 8
                    // between neighbours.
                    margin.setMargins(leftMargin,rightMargin)
                }else if (index == childCount -1){
                    margin.setMargins(rightMargin,leftMargin)
                }else{
                    margin.setMargins(rightMargin,rightMargin)
                }
            }
        }
        // Needed so the changed layout params take effect.
        requestLayout()
    }
}

private fun ViewGroup.MarginLayoutParams.setMargins(leftMargin:Int,rightMargin:Int){
    // Sets both relative and absolute margins so they agree whichever the layout direction
    // resolves to.
    marginStart = leftMargin
    marginEnd = rightMargin
    this.leftMargin = leftMargin
    this.rightMargin = rightMargin
}
