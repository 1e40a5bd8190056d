/*
 * Sends an Activity's key-down events through DoubleClickChecker. It passes a test that accepts
 * only back-key presses, a callback that shows the exit-confirmation tip, and a callback that
 * exits the app.
 */
package com.rallavex.pawfit.mvp.ui.holder

import android.app.Activity
import android.view.KeyEvent
import com.rallavex.pawfit.R
import com.rallavex.pawfit.common.util.DoubleClickChecker
import com.rallavex.pawfit.ext.app
import com.rallavex.pawfit.ext.showInfoRes

/**
 * 双击退出持有者
 *
 * 控制双击退出
 */
class DoubleClickExitHolder(private val activity: Activity) {

    private val doubleClickChecker: DoubleClickChecker by lazy {
        DoubleClickChecker()
    }

    /**
     * Returns true when the checker reports the press as handled, so the caller stops dispatching
     * it. Otherwise it returns null, never false, meaning the event is left to normal handling.
     */
    fun handleOnKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean? {
        if (doubleClickChecker.handleClick(
                processor = { keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN },
                firstClickUi = {
                    activity.showInfoRes(R.string.tip_ensure_exit)
                },
                doubleClickUi = {
                    app.exitApp()
                }
            )
        ) {
            //如果返回true 说明返回键被拦截 事件不需要分发
            return true
        }
        //返回null不处理事件
        return null
    }
}
