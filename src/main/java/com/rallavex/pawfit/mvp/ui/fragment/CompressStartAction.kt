/*
 * Starts compress mode on the marker, aimed at the user card view's compress target.
 */
package com.rallavex.pawfit.mvp.ui.fragment

/**
 * 进入压缩模式时执行
 */
class CompressStartAction(
    private val fragment : BaseMainMapFragment
): () -> Unit {

    override fun invoke() {
        fragment.compressViewMarker.onCompressStart(
            fragment.userCardView.compressTarget()
        )
    }
}
