/*
 * Configures the AutoSize library to scale layouts against screen height, then corrects the design
 * screen size once, from the first activity it adapts. The correction removes the navigation bar
 * and part of the status bar from the raw screen height and caps the result at twice the width.
 * The adapted flag records that this has run, so setAdapted(false) makes the next adapted activity
 * measure again.
 */
package com.rallavex.pawfit.common.util

import android.app.Activity
import android.app.Application
import me.jessyan.autosize.AutoSizeConfig
import me.jessyan.autosize.onAdaptListener
import me.jessyan.autosize.utils.ScreenUtils

object AutoSizeUtils {
    private var adapted = false
    @JvmStatic
    fun isAdapted() = adapted
    @JvmStatic
    fun setAdapted(value: Boolean){
        adapted = value
    }

    /**
     * 屏幕适配
     */
    fun initAutoSize(app: Application) {
        val instance = AutoSizeConfig.getInstance()
        instance.apply {
            isBaseOnWidth = false  //以高度为基准适配
            isCustomFragment = true
            // Starting height taken from the application; it is replaced in onAdaptBefore the
            // first time an activity is adapted.
            screenHeight = ScreenUtils.getScreenSize(app)[1]
        }
        //适配前按实际可用高度修正屏幕尺寸，只执行一次
        instance.onAdaptListener = object : onAdaptListener {
            override fun onAdaptBefore(target: Any, activity: Activity) {

                if (!isAdapted()){
                    val screenSize = ScreenUtils.getRawScreenSize(activity)
                    val screenWidth = screenSize[0]
                    val statusBarHeight = BarUtils.getStatusBarHeight(activity)//状态栏高度
                    val barHeight = ScreenUtils.getStatusBarHeight()
                    // Only the difference between the two reported status bar heights is
                    // subtracted below, not a whole status bar.
                    val statushH = statusBarHeight - barHeight
                    val navigationBarHeight = BarUtils.getNavigationBarHeight(activity)
                    val realH = screenSize[1] - (statushH+navigationBarHeight)
                    // Example: a 1080-wide screen with realH 2300 is capped at 2160, while realH
                    // 2000 stays 2000.
                    val screenHeight = if (realH > 2 * screenWidth) 2 * screenWidth  else realH  //高度最多为宽度的两倍
                    instance.screenWidth = screenWidth
                    instance.screenHeight = screenHeight
                    setAdapted(true)
                }
            }

            override fun onAdaptAfter(target: Any, activity: Activity) {

            }
        }

        AutoSizeConfig.getInstance().isExcludeFontScale = true //AutoSize会将字体设为不随系统设置大小变化
    }
}
