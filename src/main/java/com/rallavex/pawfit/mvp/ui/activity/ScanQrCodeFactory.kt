/*
 * Each call creates a new ScanQrCodeView, and no instance is shared between calls.
 */
package com.rallavex.pawfit.mvp.ui.activity

import com.rallavex.pawfit.mvp.ui.view.ScanQrCodeView

object ScanQrCodeFactory : () -> ScanQrCodeView {
    override fun invoke(): ScanQrCodeView {
        return ScanQrCodeView()
    }
}
