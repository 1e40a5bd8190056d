// Replacement for BGAQRCode (not served): reads a QR code from a picture with the served zxing core.
package cn.bingoogolapple.qrcode.zxing

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer

object QRCodeDecoder {
    @JvmStatic
    fun syncDecodeQRCode(bitmap: Bitmap): String? = try {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.TRY_HARDER to true)).text
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun syncDecodeQRCode(picturePath: String): String? = BitmapFactory.decodeFile(picturePath)?.let { syncDecodeQRCode(it) }
}
