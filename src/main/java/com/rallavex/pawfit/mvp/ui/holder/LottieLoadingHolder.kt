/*
 * Finds the first LottieAnimationView inside a loading container and switches both together.
 * bindLoadingLayout searches for the view and hides the container, show makes the container
 * visible and plays the animation, and hide sets it GONE and cancels the animation. show and hide
 * do nothing until bindLoadingLayout has run.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import java.util.LinkedList

class LottieLoadingHolder {
    /**
     * 请在找不到或者初始化的时候 调用 [hide]
     */
    private var animationView: LottieAnimationView? = null
    private var rootLayout: ViewGroup? = null

    fun bindLoadingLayout(loadingLayout: ViewGroup) {
        rootLayout = loadingLayout
        var view: View? = null
        if (loadingLayout != null) {
            // The search is breadth-first, so the shallowest animation wins, leftmost first on a
            // tie. If there is none, animationView stays null.
            val linkedList = LinkedList<ViewGroup>()
            linkedList.add(loadingLayout)
            while (linkedList.isNotEmpty()) {
                val parent = linkedList.pollFirst()
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    if (child is LottieAnimationView) {
                        view = child
                        break
                    } else if (child is ViewGroup) {
                        //add viewGroup
                        linkedList.add(child)
                    }
                }
                // The break above only leaves the child loop; this check also ends the queue loop.
                if (view != null) {
                    break
                }
            }
        }
        animationView = view as LottieAnimationView?
        loadingLayout.visibility = View.GONE
    }

    fun hide() {
        val loadingLayout = rootLayout
        loadingLayout?.visibility = View.GONE
        animationView?.apply {
            cancelAnimation()
        }
    }

    fun show() {
        rootLayout?.visibility = View.VISIBLE
        animationView?.apply {
            playAnimation()
        }
    }
}
