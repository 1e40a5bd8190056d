// Plain stand-in for zxing-lite 1.x's camera access (not served; a camera device).
package com.king.zxing.camera

@Suppress("DEPRECATION")
class OpenCamera(val camera: android.hardware.Camera)

class CameraManager {
    val openCamera: OpenCamera? = null
}
