/*
 * A single shared object takes FuncRequestAction values through record.
 */
package com.rallavex.pawfit.mvp.ui.holder

import com.rallavex.pawfit.mvp.model.jsonbean.FuncRequestAction

/**
 * 功能行为记录者
 */
object FuncActionRecorder {

    fun record(action: FuncRequestAction) {}
}
