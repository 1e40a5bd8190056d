/*
 * Turns images grey in two ways. toGreyscale builds a new ARGB_8888 bitmap in which each pixel's
 * RGB is replaced by one weighted grey value copied into all three color bytes, keeping the
 * pixel's original alpha and leaving the source bitmap unchanged. applyGreyFilter instead
 * desaturates a live view through a hardware layer's color filter and can undo it.
 */
package com.rallavex.pawfit.common.util.glide;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

public class GreyPicTransform {


    public static Bitmap toGreyscale(Bitmap bitmap) {
        int width, height;
        height = bitmap.getHeight();
        width = bitmap.getWidth();
        int[] pixels = new int[width * height];
        //把bitmap的像素点都添加到一个数组里面
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        //循环处理每一个像素点
        for (int i = 0; i < height; i++) {
            for (int j = 0; j < width; j++) {
                int grey = pixels[width * i + j];
                //透明部分不需要处理
                if (grey == 0x000000) {
                    continue;
                }
                //分别获得像素点里面的RGB值
                int red = ((grey & 0x00FF0000) >> 16);
                int green = ((grey & 0x0000FF00) >> 8);
                int blue = (grey & 0x000000FF);

                // The weights 0.44, 0.45 and 0.11 sum to 1, so grey stays within 0..255; red 200,
                // green 100 and blue 50 give 88 + 45 + 5.5 = 138.5, truncated to 138.
                double dd=0.44;
                double e = 0.45;
                //求出灰色值
                grey = (int) ((float) red * dd + (float) green * e + (float) blue * 0.11);

                //色值混合
                grey = (pixels[width * i + j] & 0xFF000000) | (grey << 16) | (grey << 8) | grey;
                //把新颜色值添加到数组
                pixels[width * i + j] = grey;
            }
        }
        //创建新的bitmap
        Bitmap modifyBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //写入处理后的像素
        modifyBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return modifyBitmap;
    }

    // 应用灰色滤镜
    public static void applyGreyFilter(View imageView, boolean isGrey) {
        if (isGrey) {
            ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0); // 设置为0会让图像变成灰度

            Paint paint = new Paint();
            paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));

            // The paint's filter applies whenever the view draws through its hardware layer; a
            // FrameLayout also gets a white foreground at alpha 50 of 255 as a lighter wash.
            imageView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
            if (imageView instanceof FrameLayout) {
               ((FrameLayout) imageView).setForeground(new ColorDrawable(Color.argb(50,255 ,255 ,255)));
            }
        } else {
            // Dropping the layer removes the filter and clearing the foreground removes the wash,
            // so calls with true and false switch cleanly between the two states.
            imageView.setLayerType(View.LAYER_TYPE_NONE, null);
            if (imageView instanceof FrameLayout) {
                ((FrameLayout) imageView).setForeground(null);
            }


        }
    }
}
