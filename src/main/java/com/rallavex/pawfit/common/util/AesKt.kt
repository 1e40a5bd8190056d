/*
 * Encrypts and decrypts strings with AES-GCM, packing the result as Base64 of a message laid out
 * as a 4-byte IV length, the IV, then the ciphertext with its tag. The password is zero-padded to
 * a multiple of 16 bytes and used directly as the key, and encryptGcm lets the cipher pick a fresh
 * IV on each call. Both methods catch every exception and return null, so callers cannot tell a
 * wrong key from tampered or malformed input.
 */
package com.rallavex.pawfit.common.util

import android.util.Base64
import java.nio.ByteBuffer
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesKt {
    private const val transformation = "AES/GCM/NoPadding"

    const val TAG = "AesKt"

    /**
     * 用 0 填充末尾，使长度为 16 的整数倍
     */
    private fun String.toAlignedBytes(charset: Charset): ByteArray {
        // Example: a 5-byte password gives a 16-byte key with 11 trailing zeros, and exactly 16
        // bytes is returned unchanged; a 40-byte password becomes 48 bytes, which AES rejects as a
        // key length, so the caller's catch returns null.
        val bytes = toByteArray(charset)
        val alignedSize = bytes.size
        if (alignedSize % 16 == 0) {
            return bytes
        }
        val targetBytes = ByteArray(alignedSize + 16 - alignedSize % 16)
        System.arraycopy(bytes,0,targetBytes,0,alignedSize)
        return targetBytes
    }

    /**
     * 裁掉尾部的0
     */
    private fun ByteArray.trimTrailingZeros(): ByteArray {
        // Counts zero bytes back from the end and stops at the first non-zero one: [1,0,2,0,0]
        // becomes [1,0,2], an all-zero array becomes empty, and an array with no trailing zero is
        // returned as is.
        var aligenSize = size
        val originSize = size
        for (i in originSize - 1 downTo 0){
            if (this[i] == 0.toByte()){
                aligenSize--
            }else{
                break
            }
        }
        if (aligenSize == originSize){
            return this
        }else{
            val targetArray = ByteArray(aligenSize)
            System.arraycopy(this, 0, targetArray, 0, aligenSize)
            return targetArray
        }

    }
    fun decryptGcm(pwd: String, data: String,charset: Charset): String? {
        try {
            val cipher = Cipher.getInstance(transformation)
            val secret = SecretKeySpec(pwd.toAlignedBytes(charset), "AES")


            // 打开消息缓冲，读取 IV 长度、IV 及密文
            val buffer = ByteBuffer.wrap(Base64.decode(data, Base64.DEFAULT))
            // buffer.int reads 4 big-endian bytes, ByteBuffer's default order and the one putInt
            // wrote; a negative length or one longer than the remaining bytes throws and ends in
            // null.
            val iv = ByteArray(buffer.int) // 头部为 IV 长度
            buffer[iv]
            // Everything after the IV is ciphertext followed by the 16-byte tag that matches the
            // 128-bit length below.
            val secureData = ByteArray(buffer.remaining())
            buffer[secureData]

        /*
         * 初始化解密器，认证标签长度为 128 位
         */
            val parameterSpec = GCMParameterSpec(128, iv)
            cipher.init(Cipher.DECRYPT_MODE, secret, parameterSpec)

        /*
         * 解密动作。
         * 当密文被篡改时，抛出异常
         */
            val decryptedData = cipher.doFinal(secureData)
            return String(decryptedData, charset)
        }catch (ex : Exception){
            return null
        }
    }

    fun encryptGcm(pwd:String, data: String,charset: Charset): String? {
        try {
            val cipher = Cipher.getInstance(transformation)
            val secret = SecretKeySpec(pwd.toAlignedBytes(charset), "AES")

            cipher.init(Cipher.ENCRYPT_MODE, secret)
            // No IV was passed to init, so the provider generates one and it is read back here;
            // with a 12-byte IV, 5 bytes of data give 5 ciphertext bytes plus a 16-byte tag, a
            // packed message of 4 + 12 + 21 = 37 bytes.
            val iv = cipher.iv
            val secureData = cipher.doFinal(data.toByteArray(charset))

            // 打开消息缓冲，写入 IV 长度、IV 及密文
            val encryption = ByteBuffer.allocate(Int.SIZE_BYTES + iv.size + secureData.size)
            encryption.putInt(iv.size) // IV 的长度作为消息头部，用于提取 IV
            encryption.put(iv) // 放入 Iv
            encryption.put(secureData)
            // Base64.DEFAULT wraps long output across lines, unlike the NO_WRAP text from
            // AESTools; decryptGcm decodes it with the same flag.
            return Base64.encodeToString(encryption.array(), Base64.DEFAULT)
        }catch (ex: Exception){
            return null
        }
    }
}
