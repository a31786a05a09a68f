/*
 * Produces encoded bytes for a bitmap under a byte limit: the lossless PNG encoding is kept when
 * it already fits, otherwise lossy JPEG encodings replace it step by step.
 */
package app.bitmap;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class BitmapCompressor {

    public static byte[] compressToSize(Bitmap bitmap, int maxSize) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int quality = 100;
        // Re-encode as JPEG with falling quality (100 down to 20) until the data fits
        while (baos.toByteArray().length > maxSize && quality != 10) {
            //重置baos即让下一次的写入覆盖之前的内容
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality = quality - 10;
        }
        // If quality 20 still exceeds maxSize, quality then reaches 10, the loop ends and those
        // oversized bytes are returned.
        return baos.toByteArray();
    }
}
