/*
 * Builds a QR code bitmap through QRCodeEncoder and, when a logo drawable is given, paints that
 * logo over the centre of the code. Running out of memory is caught, so callers must be ready for
 * a null result.
 */
package com.baidu.searchbox.barcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.baidu.searchbox.AppContextHolder;
import com.baidu.searchbox.qrcode.encode.QRCodeEncoder;
import com.baidu.titan.runtime.InterceptResult;
import com.baidu.titan.runtime.Interceptable;

public final class BarcodeBitmapUtil {
    public static Interceptable $ic = null;
    public static final boolean DEBUG = AppContextHolder.GLOBAL_DEBUG;

    /**
     * 生成二维码图片,内存不足时可能返回Null
     * @param content 二维码内容
     * @param logo 二维码中间的logo
     * @return 返回二维码图片
     */
    public static Bitmap createQrBitmap(String content, int size, boolean hasPadding, Drawable logo) {
        InterceptResult invokeCommon;
        Interceptable interceptable = $ic;
        // When the $ic hook is set and returns a result, its object value is returned as the
        // bitmap instead.
        if (interceptable != null && (invokeCommon = interceptable.invokeCommon(40567, null, new Object[]{content, Integer.valueOf(size), Boolean.valueOf(hasPadding), logo})) != null) {
            return (Bitmap) invokeCommon.objValue;
        }
        Bitmap qrImage = null;
        try {
            qrImage = QRCodeEncoder.encode(content, size, hasPadding);
            if (logo != null) {
                // The logo must be a BitmapDrawable; any other Drawable type makes this cast throw
                // ClassCastException, which is not caught.
                Bitmap logoBitmap = ((BitmapDrawable) logo).getBitmap();
                // 将logo绘制在二维码中央
                Canvas canvas = new Canvas(qrImage);
                // Halving the size difference with a right shift centres the logo: a 400-pixel
                // code with a 100-pixel logo draws it at offset 150. A logo larger than the code
                // gets a negative offset and is clipped.
                canvas.drawBitmap(logoBitmap, (qrImage.getWidth() - logoBitmap.getWidth()) >> 1,
                        (qrImage.getHeight() - logoBitmap.getHeight()) >> 1, null);
            }
        } catch (OutOfMemoryError ex) {
            // An OutOfMemoryError during encoding leaves qrImage null. One raised while drawing
            // returns the encoded code, which may lack its logo.
            ex.printStackTrace();
        }
        return qrImage;
    }
}
