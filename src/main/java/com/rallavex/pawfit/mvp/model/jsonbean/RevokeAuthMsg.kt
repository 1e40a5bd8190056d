package com.rallavex.pawfit.mvp.model.jsonbean

/**
 * 服务端通知解除授权
 */
class RevokeAuthMsg(
    /**
     * 移除的授权目标pid集合
     */
    val pidSet: Set<Long>
)
