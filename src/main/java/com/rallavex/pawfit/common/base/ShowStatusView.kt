package com.rallavex.pawfit.common.base

/**
 * 状态展示View<br>
 * 用于展示接口返回成功或者失败状态
 * Callers may omit tip, which is then null.
 */
interface ShowStatusView {

    fun showSuccess(id: String, tip: String? = null)

    fun showFail(id: String, tip: String? = null)
}
