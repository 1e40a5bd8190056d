/*
 * Scales the volume of 16-bit little-endian PCM audio sample by sample, clamping each result to a
 * limit 255 short of full scale.
 */
package com.rallavex.pawfit.common.util;

/**
 * pcm音量处理
 */
public class VolumePCMUtils{
    public static short positiveLimit = 32767 - 255;
    public static short negativeLimit = -32767 + 255;

    //读取 读第一个字节 和读第二个字节 ，转成16位，byte数组为小端序
    public static short readSample(byte[] data, int start) {
        // The low byte is masked to 0..255 while the high byte keeps its sign, so bytes 0x34, 0x12
        // give 0x1234 = 4660 and bytes 0x00, 0xFF give -256.
        return (short) ((((data[start] & 0xff) | (data[start+1] << 8))));
    }
    /** 调节音量 */
    public static int scalePcm16(byte[] buffBytes, int length, byte[] scaleBuffBytes, int bytesPerSample, float mScale) {
        // Scaling runs only when bytesPerSample equals 16; otherwise the output buffer is left
        // untouched, and 0 is returned either way.
        if (16 == bytesPerSample) {
            //16bit
            for (int i = 0; i < length; ) {
                // Reads bytes i and i+1 and writes the same two positions, so length must be even
                // and no larger than either buffer.
                int sample = readSample(buffBytes,i);//原始数据
                // The limits are ±32512: a sample of 20000 scaled by 2.0 gives 40000, which is
                // clamped to 32512 before being written back low byte first.
                sample = (int) (sample * mScale);
                //限幅
                if (sample >= negativeLimit) {
                    sample = (sample <= positiveLimit) ? sample : positiveLimit;
                } else {
                    sample = negativeLimit;
                }
                //输出数据
                scaleBuffBytes[i] = (byte) (sample & 0xFF);
                scaleBuffBytes[i+1] = (byte) ((sample >> 8) & 0xFF);
                i += 2;
            }
        }

        return 0;
    }

}
