/*
 * Crops a bitmap to a square taken from its top-left corner, with the shorter edge as the side. It
 * redraws that square in RGB_565 and returns it as quality-100 JPEG bytes, recycling the working
 * bitmap before returning.
 */
package app.bitmap

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import java.io.ByteArrayOutputStream

object BitmapUtils {
    /**
     * 压缩图片
     * @param bmp 原来的图片
     */
    fun compressToJpeg(bmp: Bitmap, needRecycle: Boolean): ByteArray {
        //取宽高中较小的值，截取正方形
        var picWidth: Int
        var picHeight: Int
        // For a 600×800 bitmap the side is 600 (the width); for 800×600 or a square input the else
        // branch takes the height.
        if (bmp.height > bmp.width) {
            picWidth = bmp.width
            picHeight = bmp.width
        } else {
            picWidth = bmp.height
            picHeight = bmp.height
        }
        var result = Bitmap.createBitmap(picWidth, picHeight, Bitmap.Config.RGB_565)
        var canvas = Canvas(result)
        while (true) {
            val srcRect = Rect(0, 0, picWidth, picHeight)
            val destRect = Rect(0, 0, picWidth, picHeight)
            canvas.drawBitmap(bmp, srcRect, destRect, null)
            // When needRecycle is true, the caller's bitmap can no longer be used after this call.
            if (needRecycle) bmp.recycle()
            var baos = ByteArrayOutputStream()
            result.compress(Bitmap.CompressFormat.JPEG, 100, baos) //质量压缩方法，把压缩后的数据存放到baos中
            result.recycle()
            var data = baos.toByteArray()

            try {
                baos.close()
                return data
            } catch (e: Exception) {
                picWidth = bmp.height
                picHeight = bmp.height
            }
        }
    }
}
